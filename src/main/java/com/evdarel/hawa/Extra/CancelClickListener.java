/*
 * Handles the negative button with an empty body, so pressing it just closes the dialog.
 */
package com.evdarel.hawa.Extra;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AddCityDialogFragment owner;

    CancelClickListener(AddCityDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
