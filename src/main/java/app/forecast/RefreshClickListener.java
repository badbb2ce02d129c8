/*
 * Refresh button handler for the city list. When online it discards stored weather and fetches
 * every saved city again; otherwise it only shows a toast.
 */
package app.forecast;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.evdarel.hawa.R;
import com.evdarel.hawa.utils.WeatherUtils;

class RefreshClickListener implements View.OnClickListener {

	final FamousCitiesFragment fragment;

	RefreshClickListener(FamousCitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		WeatherUtils helper = new WeatherUtils();
		if (helper.isNetworkAvailable(fragment.getActivity()))
		{
			// The stored weather is dropped only when online, since only loadCityNames fills the
			// list again.
			fragment.cityDatabase.clearCityWeather();
			// The dialog must be shown before loadCityNames, which dismisses it itself when no
			// cities are saved.
			fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", fragment.getString(R.string.Please_Wait));

			fragment.loadCityNames();
		} else
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.Check_Internet_msg), Toast.LENGTH_SHORT).show();
	}
}
