/*
 * Covers the settings tab's unit and language choices, which are stored in the sett_sharedprefs
 * preferences under unit and lang. It checks their effect on the home tab, on the layout direction
 * and on weekday names, and tests LocaleHelper on its own. A language choice is expected to
 * replace the running activity, so chooseLanguage takes the new instance from the controller.
 */
package com.evdarel.hawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.evdarel.hawa.utils.LocaleHelper;
import com.evdarel.hawa.utils.MyApplication;
import com.evdarel.hawa.utils.WeatherUtils;

import java.util.Locale;

import org.junit.Test;

public class SettingsTest extends AppTest {

    @Test
    public void unitChoiceChangesHomeTemperature() throws Exception {
        start(KABUL);
        assertEquals("64°F", text(R.id.h_tv_temp));
        tab(R.id.navigation_setting);
        activity.findViewById(R.id.rb_celsius).performClick();
        tab(R.id.navigation_home);
        waitForDialog();
        assertEquals("18°C", text(R.id.h_tv_temp));
        tab(R.id.navigation_setting);
        activity.findViewById(R.id.rb_fahrenheit).performClick();
        assertEquals("Fahrenheit", app.getSharedPreferences("sett_sharedprefs", 0).getString("unit", null));
    }

    /**
     * Returns the new activity and also stores it in the activity field, which the later lookups
     * in each test read.
     */
    private Activity chooseLanguage(int button) throws Exception {
        tab(R.id.navigation_setting);
        Activity before = activity;
        activity.findViewById(button).performClick();
        idle();
        activity = controller.get();
        assertNotSame(before, activity);
        return activity;
    }

    @Test
    public void dariIsRightToLeftKeptAcrossStartsAndEnglishTurnsItBack() throws Exception {
        start(KABUL);
        chooseLanguage(R.id.rb_dari);
        assertEquals(MyApplication.dariLanguage, app.getSharedPreferences("sett_sharedprefs", 0).getString("lang", null));
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        // Day 0 of the Unix epoch is a Thursday, so day 3 is a Sunday. The added 12 hours keep it
        // Sunday in any zone within 12 hours of UTC.
        assertEquals("یکشنبه", new WeatherUtils().formatWeekday(3 * 86400 + 43200));

        // A new start: the default Locale is the device's again until the saved language applies.
        Locale.setDefault(Locale.US);
        controller = AppStart.launch();
        activity = controller.get();
        waitForDialog();
        assertEquals("fa", Locale.getDefault().getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());

        chooseLanguage(R.id.rb_english);
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());
        assertEquals("Sunday", new WeatherUtils().formatWeekday(3 * 86400 + 43200));
    }

    @Test
    public void localeHelperAppliesTheSavedLanguageOnly() {
        Locale.setDefault(Locale.US);
        // Nothing is saved under lang yet, so the wrapped context keeps the default Locale.US.
        Configuration unset = LocaleHelper.wrapContext(app).getResources().getConfiguration();
        assertEquals(Locale.US, unset.getLocales().get(0));
        app.getSharedPreferences("sett_sharedprefs", 0).edit().putString("lang", MyApplication.pashtoLanguage).commit();
        // Once a Pashto choice is saved, applyLocale is expected to give a ps locale and
        // right-to-left layout.
        Configuration pashto = LocaleHelper.applyLocale(app).getResources().getConfiguration();
        assertEquals("ps", pashto.getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, pashto.getLayoutDirection());
    }
}
