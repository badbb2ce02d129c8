package app.forecast;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.weather.CurrentWeather;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Handles one city's request and starts the next one, so the cities load strictly one at a time.
 */
class FamousWeatherHandler extends JsonHttpResponseHandler {

	final FamousCitiesFragment fragment;
	final String cityName;

	FamousWeatherHandler(FamousCitiesFragment fragment, String cityName) {
		this.fragment = fragment;
		this.cityName = cityName;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Log.e("WeatherApp", "Fail: " + throwable.toString());
		// A failed city is only reported; onFinish() still moves the chain on.
		Toast.makeText(fragment.getActivity(), "Request of Weather for " + cityName + "  is Fail", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.d("cheking", "Success! JSON" + response.toString());
		CurrentWeather.parseCurrent(response, fragment.getActivity());
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Requests run one after another: show the list after the last city, else load the next one
		if (fragment.currentCityIndex == fragment.cityNames.length - 1) {
			// With 3 cities, requests go 0, 1, 2. When currentCityIndex is 2, the list appears
			// 3000 ms later.
			new Handler().postDelayed(new DismissProgressRunnable(this), 3000);

		} else {
			// nextCityIndex is always currentCityIndex + 1. Both advance only after the next
			// request is started.
			fragment.loadWeather(fragment.cityNames[fragment.nextCityIndex]);
			fragment.nextCityIndex++;
			fragment.currentCityIndex++;
		}
	}
}
