package com.evdarel.hawa.Extra;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AddCityDialogFragment owner;

    CancelClickListener(AddCityDialogFragment aThis) {
        this.owner = aThis;
    }

    /**
     * Left empty: the dialog closes on its own after a button click.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
