/*
 * Builds the forecast tab from the hourly and daily rows already held in WeatherDatabase, so it
 * shows whatever the last forecast answer stored and fetches nothing itself. Hourly entries scroll
 * sideways and daily entries scroll down. hideHomeItems is shared with the settings tab: it
 * retitles the shared toolbar and hides the two items that belong to the home tab.
 */
package app.forecast;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weather.adapter.DailyForecastAdapter;
import app.weather.adapter.HourlyForecastAdapter;

import com.evdarel.hawa.R;
import com.evdarel.hawa.utils.WeatherDatabase;

/**
 * The hourly and daily forecast stored when the home tab last loaded.
 */
public class ForecastFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forecast, container, false);
		// The toolbar is looked up in the activity, not in the view inflated above, so the
		// activity must already hold it when this view is created.
		hideHomeItems(this, R.string.Forecast);
		WeatherDatabase database = new WeatherDatabase(getActivity());

		RecyclerView hourlyList = view.findViewById(R.id.hourly_recycler_view);
		hourlyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		// The rows are read only once, here. Anything the forecast handler stores later shows only
		// after this view is built again.
		hourlyList.setAdapter(new HourlyForecastAdapter(getActivity(), database.getHourlyWeatherList()));

		RecyclerView dailyList = view.findViewById(R.id.daily_recycler_view);
		dailyList.setLayoutManager(new LinearLayoutManager(getActivity()));
		dailyList.setAdapter(new DailyForecastAdapter(getActivity(), database.getDailyWeatherList()));
		return view;
	}

	/**
	 * Like the cities tab, hides the home tab's items on the shared toolbar, whose listener
	 * still points at the home tab.
	 */
	static void hideHomeItems(Fragment fragment, int title) {
		// getActivity() is only non-null while the fragment is attached. Both menu items must
		// exist in the toolbar's menu, or findItem returns null and setVisible throws.
		Toolbar toolbar = fragment.getActivity().findViewById(R.id.toolbar);
		toolbar.getMenu().findItem(R.id.action_share).setVisible(false);
		toolbar.getMenu().findItem(R.id.action_h_changeCity).setVisible(false);
		toolbar.setTitle(title);
	}
}
