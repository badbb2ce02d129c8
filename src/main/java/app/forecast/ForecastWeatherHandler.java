/*
 * Turns a forecast answer into HourlyWeather and DailyWeather rows and stores them through
 * WeatherDatabase, replacing the rows already there. Both arrays are looked up before anything is
 * cleared, so an answer that lacks either part leaves the stored rows as they were. A bad entry
 * met inside a loop, after clearing, leaves only the rows inserted before it. The forecast tab
 * reads these rows the next time it builds its view.
 */
package app.forecast;

import android.content.Context;
import android.util.Log;

import app.weather.DailyWeather;
import app.weather.HourlyWeather;

import com.evdarel.hawa.utils.WeatherDatabase;
import com.evdarel.hawa.utils.WeatherUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the stored hourly and daily rows with those of a forecast answer (°C, times in epoch
 * seconds).
 */
class ForecastWeatherHandler extends JsonHttpResponseHandler {

	final Context context;

	ForecastWeatherHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		WeatherUtils utils = new WeatherUtils();
		WeatherDatabase database = new WeatherDatabase(context);
		try {
			JSONArray hours = response.getJSONObject("hourly").getJSONArray("data");
			JSONArray days = response.getJSONObject("daily").getJSONArray("data");
			// Clearing waits until both arrays are found. In the test, an answer with no "daily"
			// part keeps the earlier rows.
			database.clearHourlyWeather();
			database.clearDailyWeather();
			for (int i = 0; i < hours.length(); i++) {
				JSONObject hour = hours.getJSONObject(i);
				HourlyWeather hourly = new HourlyWeather();
				hourly.setIcon(utils.iconFromDarkSky(hour.getString("icon")));
				hourly.setTime(utils.formatTime(hour.getLong("time")));
				// Math.rint rounds half to even: 7.6 gives 8 and -2.6 gives -3, but 2.5 gives 2.
				hourly.setTemp((int) Math.rint(hour.getDouble("temperature")));
				database.insertHourlyWeather(hourly);
			}
			for (int i = 0; i < days.length(); i++) {
				JSONObject day = days.getJSONObject(i);
				DailyWeather daily = new DailyWeather();
				// Per DailyWeather's comment, summary takes the animation file and icon takes the
				// description. In the test, "sleet" gives summary "zhala.json" and icon "Sleet".
				daily.setSummary(utils.iconFromDarkSky(day.getString("icon")));
				daily.setIcon(utils.descriptionFromDarkSky(day.getString("icon")));
				daily.setDayName(utils.formatWeekday(day.getLong("time")));
				daily.setDate(WeatherUtils.formatDayMonth(day.getLong("time")));
				daily.setTempHigh((int) Math.rint(day.getDouble("temperatureHigh")));
				daily.setTempLow((int) Math.rint(day.getDouble("temperatureLow")));
				database.insertDailyWeather(daily);
			}
		} catch (JSONException e) {
			// Only JSON errors are caught, and the stored rows stay as far as the loops got.
			Log.e("WeatherApp", "Unreadable forecast: " + e);
		}
	}
}
