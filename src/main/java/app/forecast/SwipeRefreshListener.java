package app.forecast;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.evdarel.hawa.R;
import com.evdarel.hawa.utils.WeatherUtils;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final  HomeFragment activity;
	SwipeRefreshListener(HomeFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		WeatherUtils w = new WeatherUtils();
		if (w.isNetworkAvailable(activity.getActivity())) {
			activity.swipeRefresh.setRefreshing(true);
			// getSearchedCity() must not be null. The location path runs only for an empty saved city
			// name; any non-empty name is fetched directly.
			if (activity.appPrefs.getSearchedCity().isEmpty() && "".equals(activity.appPrefs.getSearchedCity())) {
				// This dialog is closed later by the weather handler or by the location-failure
				// handler.
				activity.progressDialog = ProgressDialog.show(activity.getActivity(), "",
						activity.getString(R.string.Please_Wait));
				activity.checkLocationPermission();

			} else
				activity.fetchWeatherByCity(activity.appPrefs.getSearchedCity());
		} else {
			// When offline, the spinner is stopped right away, since no request will stop it.
			activity.swipeRefresh.setRefreshing(false);
			Toast.makeText(activity.getActivity(), activity.getString(R.string.Check_Internet_msg),
					Toast.LENGTH_SHORT).show();
		}
	}
}
