/*
 * Parses a current-weather answer into the values the home tab shows: city, full country name,
 * simplified description, animation, background, rounded °C, humidity and pressure. The animation
 * and background are chosen from the condition id. Every field is read inside one try, so any
 * missing field gives null rather than a half-filled object.
 */
package app.weather;

import android.util.Log;

import com.evdarel.hawa.utils.WeatherUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current weather that the home tab shows. The temperature is rounded °C.
 */
public class CurrentConditions {

	private String city, country, description, animation, background;
	private int temperature, humidity, pressure;

	/**
	 * currentTime ("hh:mm a") picks the day or night animation. A malformed answer gives null.
	 */
	public static CurrentConditions parseConditions(JSONObject response, String currentTime) {
		WeatherUtils utils = new WeatherUtils();
		CurrentConditions conditions = new CurrentConditions();
		try {
			// Only the first entry of "weather" is used. An empty array throws JSONException, so
			// the method returns null.
			JSONObject condition = response.getJSONArray("weather").getJSONObject(0);
			JSONObject main = response.getJSONObject("main");
			int id = condition.getInt("id");
			conditions.city = response.getString("name");
			conditions.country = utils.countryName(response.getJSONObject("sys").getString("country"));
			conditions.description = utils.simplifyDescription(condition.getString("description"));
			// The animation depends on both the condition id and the time; the background depends
			// on the id alone.
			conditions.animation = utils.animationForCode(id, currentTime);
			conditions.background = utils.backgroundForCode(id);
			// The server sends kelvin; for example, 294.15 gives 21.
			conditions.temperature = CurrentWeather.toCelsius(main.getDouble("temp"));
			conditions.humidity = main.getInt("humidity");
			conditions.pressure = main.getInt("pressure");
		} catch (JSONException e) {
			Log.e("WeatherApp", "Unreadable weather: " + e);
			return null;
		}
		return conditions;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getDescription() {
		return description;
	}

	public String getAnimation() {
		return animation;
	}

	public String getBackground() {
		return background;
	}

	public int getTemperature() {
		return temperature;
	}

	public int getHumidity() {
		return humidity;
	}

	public int getPressure() {
		return pressure;
	}
}
