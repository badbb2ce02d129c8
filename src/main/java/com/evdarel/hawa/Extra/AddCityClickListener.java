/*
 * Handles the dialog's positive button by reading the typed city name from the owner fragment and
 * passing it to the owner's listener.
 */
package com.evdarel.hawa.Extra;

import android.content.DialogInterface;

class AddCityClickListener implements DialogInterface.OnClickListener {
    final AddCityDialogFragment owner;

    AddCityClickListener(AddCityDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String newCity = owner.cityInput.getText().toString();
        owner.listener.addCity(newCity);
    }
}
