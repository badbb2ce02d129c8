/*
 * Pull-to-refresh handler for HomeFragment. Offline, it stops the spinner and shows a toast.
 * Online, it keeps the spinner on and refreshes by the saved city name or, when none is saved,
 * through the location permission and update chain.
 */
package app.forecast;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.evdarel.hawa.R;
import com.evdarel.hawa.utils.WeatherUtils;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final  HomeFragment fragment;
	SwipeRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		WeatherUtils w = new WeatherUtils();
		if (w.isNetworkAvailable(fragment.getActivity())) {
			fragment.swipeRefresh.setRefreshing(true);
			// getSearchedCity() must not be null. The location path runs only for an empty saved city
			// name; any non-empty name is fetched directly.
			if (fragment.appPrefs.getSearchedCity().isEmpty() && "".equals(fragment.appPrefs.getSearchedCity())) {
				// Only the location path shows the progress dialog here; CurrentWeatherHandler and
				// LocationFailureListener later dismiss it and stop the spinner.
				fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "",
						fragment.getString(R.string.Please_Wait));
				fragment.checkLocationPermission();

			} else
				fragment.fetchWeatherByCity(fragment.appPrefs.getSearchedCity());
		} else {
			fragment.swipeRefresh.setRefreshing(false);
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.Check_Internet_msg),
					Toast.LENGTH_SHORT).show();
		}
	}
}
