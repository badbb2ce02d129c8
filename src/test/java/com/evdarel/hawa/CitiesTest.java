/*
 * Drives the cities tab after starting near Kabul. It covers adding cities, adding a duplicate
 * name, adding an unknown name, refreshing with and without a network, an empty list and a change
 * of unit. Rows are read as plain text from the list's views, so each assertion compares what the
 * user sees.
 */
package com.evdarel.hawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.weather.CurrentWeather;

import com.evdarel.hawa.utils.WeatherDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CitiesTest extends AppTest {

    private void openCities() throws Exception {
        start(KABUL);
        // Waits again because opening the tab may show its own wait dialog.
        tab(R.id.navigation_famouse_list);
        waitForDialog();
    }

    private void addCity(String name) throws Exception {
        // idle lets the add dialog show before it is fetched as the latest dialog.
        activity.findViewById(R.id.f_btn_add).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_add_city)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the request to finish, then idles once more so that the list can redraw.
        waitForDialog();
        idle();
    }

    /** Each row as "City, Country Description max/min". */
    private String rows() {
        // Only attached child views are read, so rows that are not laid out are left out.
        RecyclerView list = activity.findViewById(R.id.f_recycler_view);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(i == 0 ? "" : "; ");
            for (int id : new int[] {R.id.f_city_name, R.id.f_tv_w_condition, R.id.f_tv_w_max_temp, R.id.f_tv_w_min_temp}) {
                // Every field except the maximum is followed by a space, so the "; " separator
                // comes after the previous row's trailing space, as in "59° ; Herat". trim drops
                // the final space.
                rows.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(id == R.id.f_tv_w_max_temp ? "" : " ");
            }
        }
        return rows.toString().trim();
    }

    @Test
    public void addedCitiesListWithTheirWeatherInChosenUnit() throws Exception {
        openCities();
        addCity("Kabul");
        addCity("Herat");
        // The unit is unset, so Fahrenheit shows: 21°C gives 69.8, which rounds to 70, and 15°C
        // gives 59; Herat's 25 and 19 give 77 and 66.
        assertEquals("Kabul, Afghanistan Clear sky 70°/59° ; Herat, Afghanistan Scattered clouds 77°/66°", rows());

        app.getSharedPreferences("sett_sharedprefs", 0).edit().putString("unit", "Celsius").commit();
        // Selecting the tab again rebuilds the list in the new unit.
        tab(R.id.navigation_famouse_list);
        assertEquals("Kabul, Afghanistan Clear sky 21°/15° ; Herat, Afghanistan Scattered clouds 25°/19°", rows());
    }

    @Test
    public void savedNameIsNotAddedTwice() throws Exception {
        openCities();
        addCity("Kabul");
        addCity("Kabul");
        // The second add of the same name is refused with a toast, and the list keeps one row.
        assertEquals("City not added", ShadowToast.getTextOfLatestToast());
        assertEquals("Kabul, Afghanistan Clear sky 70°/59°", rows());
    }

    @Test
    public void unknownCityFailsAndOthersStillShow() throws Exception {
        openCities();
        addCity("Kabul");
        addCity("Atlantis");
        // showedToast compares the whole message, including its double space.
        assertTrue(ShadowToast.showedToast("Request of Weather for Atlantis  is Fail"));
        assertEquals("Kabul, Afghanistan Clear sky 70°/59°", rows());
    }

    @Test
    public void refreshReloadsEveryCityAndNeedsNetwork() throws Exception {
        WeatherDatabase database = new WeatherDatabase(app);
        database.insertCity("Kabul");
        CurrentWeather stale = new CurrentWeather();
        stale.setDescription("Old");
        stale.setIcon("loading.json");
        stale.setCity("Old");
        stale.setCountry("Old");
        // The stale row's temperatures stay at 0°C and show as 32°F.
        database.insertCityWeather(stale);
        openCities();
        assertEquals("Old, Old Old 32°/32°", rows());

        activity.findViewById(R.id.f_btn_refresh).performClick();
        // Waits until the refreshed row replaces the stale one.
        AppStart.idleUntil(() -> rows().startsWith("Kabul"));
        assertEquals("Kabul, Afghanistan Clear sky 70°/59°", rows());

        setOffline();
        activity.findViewById(R.id.f_btn_refresh).performClick();
        // An offline refresh only shows a toast.
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyListShowsMessageAndClosesDialog() throws Exception {
        openCities();
        // An empty list shows a toast and still closes the wait dialog.
        assertEquals("Your city list is empty", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
    }
}
