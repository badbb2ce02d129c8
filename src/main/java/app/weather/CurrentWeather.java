/*
 * Holds one saved city's current weather and builds it from a current-weather answer. parseCurrent
 * fills the fields and then stores the row through WeatherDatabase. Parsing finishes before the
 * insert, so a malformed answer writes no row. toCelsius is shared with CurrentConditions.
 */
package app.weather;

import android.content.Context;
import android.util.Log;

import com.evdarel.hawa.utils.WeatherDatabase;
import com.evdarel.hawa.utils.WeatherUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One saved city's current weather, as the cities tab lists it. Temperatures are rounded °C.
 */
public class CurrentWeather {

	private String description, icon, city, country;
	private int tempMax, tempMin;

	/**
	 * Kelvin, as the weather server sends it, to rounded °C.
	 */
	static int toCelsius(double kelvin) {
		// For example, 294.15 gives 21.0, which becomes 21, and 288.15 gives 15. Math.rint rounds
		// exact halves to the even neighbour.
		return (int) Math.rint(kelvin - 273.15);
	}

	/**
	 * Reads one current-weather answer and stores it with insertCityWeather. A malformed answer
	 * stores nothing and gives null.
	 */
	public static CurrentWeather parseCurrent(JSONObject response, Context context) {
		WeatherUtils utils = new WeatherUtils();
		CurrentWeather weather = new CurrentWeather();
		try {
			JSONObject condition = response.getJSONArray("weather").getJSONObject(0);
			JSONObject main = response.getJSONObject("main");
			// The description is simplified and then capitalised, as in "Clear sky" in the cities
			// list.
			weather.setDescription(utils.capitalize(utils.simplifyDescription(condition.getString("description"))));
			weather.setIcon(utils.iconForCode(condition.getInt("id")));
			weather.setCity(response.getString("name"));
			weather.setCountry(utils.countryName(response.getJSONObject("sys").getString("country")));
			// Maximum and minimum come from temp_max and temp_min, not from temp.
			weather.setTempMax(toCelsius(main.getDouble("temp_max")));
			weather.setTempMin(toCelsius(main.getDouble("temp_min")));
		} catch (JSONException e) {
			Log.e("WeatherApp", "Unreadable weather: " + e);
			return null;
		}
		// The row is inserted only after every field has parsed, each call through a new
		// WeatherDatabase.
		new WeatherDatabase(context).insertCityWeather(weather);
		return weather;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public int getTempMax() {
		return tempMax;
	}

	public void setTempMax(int tempMax) {
		this.tempMax = tempMax;
	}

	public int getTempMin() {
		return tempMin;
	}

	public void setTempMin(int tempMin) {
		this.tempMin = tempMin;
	}
}
