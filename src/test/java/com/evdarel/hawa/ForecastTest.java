/*
 * Checks the forecast tab's hourly and daily lists: their row counts, time and temperature text in
 * the chosen unit, and their animations. It also checks that a second load replaces the stored
 * rows rather than adding to them. Each test waits on WeatherDatabase contents, because the
 * forecast arrives asynchronously.
 */
package com.evdarel.hawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evdarel.hawa.utils.WeatherDatabase;

import org.junit.Test;

public class ForecastTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so only visible
     * positions such as 0 work here.
     */
    private View row(int list, int position, int view) {
        RecyclerView recycler = activity.findViewById(list);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    private String rowText(int list, int position, int view) {
        return ((TextView) row(list, position, view)).getText().toString();
    }

    @Test
    public void forecastTabShowsHourlyAndDailyRowsInChosenUnit() throws Exception {
        WeatherDatabase database = new WeatherDatabase(app);
        start(KABUL);
        // idleUntil returns without failing when its steps run out, so a forecast that never
        // arrives shows up as a later assertion failure.
        AppStart.idleUntil(() -> database.getDailyWeatherList().size() == 7);
        tab(R.id.navigation_hour_daily);
        assertEquals(24, ((RecyclerView) activity.findViewById(R.id.hourly_recycler_view)).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.daily_recycler_view)).getAdapter().getItemCount());
        assertTrue(rowText(R.id.hourly_recycler_view, 0, R.id.time_tv_hour).matches("\\d\\d:\\d\\d [AP]M"));
        // Hourly temperatures put a space before the unit letter. The daily row does not: 13 and
        // 23 °C give 55.4 and 73.4 °F, shown as 55°F and 73°F.
        assertTrue(rowText(R.id.hourly_recycler_view, 0, R.id.time_tv_hour_temp).matches("\\d+° F"));
        // Kabul's usual 18 °C: the stand-in's first day is 13 to 23 °C.
        assertEquals("55°F   73°F", rowText(R.id.daily_recycler_view, 0, R.id.time_tv_daily_temp));
        AppStart.idleUntil(() -> ((LottieAnimationView) row(R.id.daily_recycler_view, 0, R.id.time_daily_img)).getComposition() != null);
        assertNotNull(((LottieAnimationView) row(R.id.hourly_recycler_view, 0, R.id.time_img)).getComposition());

        // commit writes synchronously, so the new unit is stored before the round trip through the
        // home tab rebuilds the rows.
        app.getSharedPreferences("sett_sharedprefs", 0).edit().putString("unit", "Celsius").commit();
        tab(R.id.navigation_home);
        waitForDialog();
        tab(R.id.navigation_hour_daily);
        assertEquals("13°C   23°C", rowText(R.id.daily_recycler_view, 0, R.id.time_tv_daily_temp));
        assertTrue(rowText(R.id.hourly_recycler_view, 0, R.id.time_tv_hour_temp).matches("\\d+° C"));
    }

    @Test
    public void secondLoadReplacesRows() throws Exception {
        WeatherDatabase database = new WeatherDatabase(app);
        start(KABUL);
        AppStart.idleUntil(() -> database.getDailyWeatherList().size() == 7);
        swipe();
        // If rows are replaced, the count never passes 7, so this wait runs all 300 steps and
        // gives the reload time to finish before the counts are checked.
        AppStart.idleUntil(() -> database.getDailyWeatherList().size() > 7);
        assertEquals(24, database.getHourlyWeatherList().size());
        assertEquals(7, database.getDailyWeatherList().size());
    }
}
