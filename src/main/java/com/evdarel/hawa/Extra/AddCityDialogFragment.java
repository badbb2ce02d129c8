/*
 * Shows a non-cancelable dialog that asks the user for a city name. The result goes to the target
 * fragment through AddCityListener.
 */
package com.evdarel.hawa.Extra;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evdarel.hawa.R;

public class AddCityDialogFragment extends DialogFragment {

    public interface AddCityListener{
        void addCity(String newCity);
    }

    EditText cityInput;
    AddCityListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The listener is the target fragment, so the caller must call setTargetFragment with
            // a fragment that implements AddCityListener. A fragment of any other type causes a
            // ClassCastException here.
            listener= (AddCityListener)getTargetFragment();
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()+"must implement addcityinterface");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.add_city_dialog,null);

        // With this off, back presses and outside touches do not close the dialog, so only the two
        // buttons can.
        setCancelable(false);
        builder.setView(view);


        builder.setTitle(getString(R.string.Add_New_City));

       builder.setNegativeButton(getString(R.string.Cancel), new CancelClickListener(this) );



        builder.setPositiveButton(getString(R.string.Add), new AddCityClickListener(this));


        // Assigned after the button listeners are created. They read the field only when a button
        // is clicked, so it is set by then.
        cityInput = view.findViewById(R.id.et_add_city);

        return builder.create();
    }


}
