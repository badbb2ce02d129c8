/*
 * Feeds ForecastWeatherHandler one hand-built answer and checks the stored hourly and daily rows.
 * It then feeds an answer with empty hourly data and no daily part, and checks that the earlier
 * rows remain.
 */
package app.forecast;

import static org.junit.Assert.assertEquals;

import app.weather.DailyWeather;
import app.weather.HourlyWeather;

import com.evdarel.hawa.utils.WeatherDatabase;
import com.evdarel.hawa.utils.WeatherUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ForecastWeatherHandlerTest {

    @Test
    public void answerBecomesRowsAndUnreadableAnswerKeepsThem() throws Exception {
        // Weekday names follow the default Locale; English makes "Sunday" the expected text.
        Locale.setDefault(Locale.ENGLISH);
        WeatherDatabase database = new WeatherDatabase(RuntimeEnvironment.getApplication());
        ForecastWeatherHandler handler = new ForecastWeatherHandler(RuntimeEnvironment.getApplication());
        // Noon of Sunday 4 January 1970.
        long sunday = 3 * 86400 + 43200;
        // Hourly 7.6 should round to 8, daily 4.4 to 4 and -2.6 to -3.
        handler.onSuccess(200, null, new JSONObject("{\"hourly\":{\"data\":[{\"time\":" + sunday
                + ",\"icon\":\"rain\",\"temperature\":7.6}]},\"daily\":{\"data\":[{\"time\":" + sunday
                + ",\"icon\":\"sleet\",\"temperatureHigh\":4.4,\"temperatureLow\":-2.6}]}}"));

        HourlyWeather hour = database.getHourlyWeatherList().get(0);
        assertEquals("light_rain.json", hour.getIcon());
        // Compared through formatTime itself, so the expected text does not depend on the time
        // zone.
        assertEquals(new WeatherUtils().formatTime(sunday), hour.getTime());
        assertEquals(8, hour.getTemp());
        DailyWeather day = database.getDailyWeatherList().get(0);
        assertEquals("zhala.json", day.getSummary());
        assertEquals("Sleet", day.getIcon());
        assertEquals("Sunday", day.getDayName());
        // Day then month: 4 January gives "04/01".
        assertEquals("04/01", day.getDate());
        assertEquals(4, day.getTempHigh());
        assertEquals(-3, day.getTempLow());

        // "daily" is missing, so the handler throws before clearing and exactly one row of each
        // kind remains.
        handler.onSuccess(200, null, new JSONObject("{\"hourly\":{\"data\":[]}}"));
        assertEquals(1, database.getHourlyWeatherList().size());
        assertEquals(1, database.getDailyWeatherList().size());
    }
}
