/*
 * Click listener for the city list's add button; it opens the fragment's add-city dialog.
 */
package app.forecast;

import android.view.View;

class AddCityClickListener implements View.OnClickListener {

	final  FamousCitiesFragment fragment;
	AddCityClickListener(FamousCitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showChangeCityDialog();

	}
}
