/*
 * Receives the JSON answer to a current-weather request made for HomeFragment. On success the
 * response is parsed with the fragment's currentTime and shown. On failure the status and error
 * are logged and a toast is shown. Both paths dismiss progressDialog and stop the swipe spinner,
 * so progressDialog must be set before the request is sent.
 */
package app.forecast;

import android.util.Log;
import android.widget.Toast;

import app.weather.CurrentConditions;

import cz.msebera.android.httpclient.Header;

import com.evdarel.hawa.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class CurrentWeatherHandler extends JsonHttpResponseHandler {
	final  HomeFragment fragment;
	CurrentWeatherHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Log.d("WeatherApp", "status Code" + statusCode);
		Log.d("WeatherApp", "response2: " + errorResponse);
		Log.d("WeatherApp", "Throwable: " + throwable.toString());
		fragment.progressDialog.dismiss();
		Toast.makeText(fragment.context,
				fragment.getString(R.string.Request_For_Weather_is_Fail),
				Toast.LENGTH_LONG).show();
		fragment.swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.d("WeatherApp", "Success! JSON" + response.toString());
		Log.d("WeatherApp", "response1: " + response.toString());
		CurrentConditions conditions = CurrentConditions.parseConditions(response ,fragment.currentTime);
		fragment.showWeather(conditions);
		fragment.progressDialog.dismiss();
		fragment.swipeRefresh.setRefreshing(false);

	}
}
