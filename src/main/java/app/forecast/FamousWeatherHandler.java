package app.forecast;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.weather.CurrentWeather;

import c.a.a.a.e_2;

import org.json.JSONObject;

/**
 * Handles one city's request and starts the next one, so the cities load strictly one at a time.
 */
class FamousWeatherHandler extends b.b.a.a.o {

	final FamousCitiesFragment fragment;
	final String cityName;

	FamousWeatherHandler(FamousCitiesFragment fragment, String cityName) {
		this.fragment = fragment;
		this.cityName = cityName;
	}

	@Override
	public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject errorResponse) {
		Log.e("WeatherApp", "Fail: " + throwable.toString());
		// A failed city is only reported; i() still moves the chain on.
		Toast.makeText(fragment.e(), "Request of Weather for " + cityName + "  is Fail", Toast.LENGTH_LONG).show();
	}

	@Override
	public void a(int statusCode, e_2[] headers, JSONObject response) {
		Log.d("cheking", "Success! JSON" + response.toString());
		CurrentWeather.parseCurrent(response, fragment.e());
	}

	@Override
	public void i() {
		super.i();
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
