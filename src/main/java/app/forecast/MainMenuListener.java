/*
 * Toolbar menu handler for HomeFragment: the change-city item opens the place picker and the share
 * item shares weather info.
 */
package app.forecast;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.evdarel.hawa.R;
import com.evdarel.hawa.utils.WeatherUtils;

class MainMenuListener implements Toolbar.OnMenuItemClickListener {

	final  HomeFragment fragment;
	MainMenuListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_h_changeCity:
				fragment.startPlacePicker();
				break;
			case R.id.action_share:
				WeatherUtils w = new WeatherUtils();
				// Sharing uses the fragment's host context from fragment.getActivity().
				w.shareWeatherInfo(fragment.getActivity());
				break;

		}

		// Returns true for every item, so any click is reported as handled, including item ids not
		// matched above.
		return true;
	}
}
