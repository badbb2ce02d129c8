/*
 * Application subclass that keeps process-wide handles (a static context and instance) and
 * switches the app's locale among three languages. onCreate must run first: it fills the static
 * context and instance and creates the session and settings preference objects that setLanguage,
 * applySavedLanguage and onConfigurationChanged rely on. Both language methods map a display name
 * to a Locale, make it the JVM default, then push it into the resources configuration, with layout
 * direction set on API 17 and later; setLanguage also records the choice in SessionPrefs.
 */
package com.evdarel.hawa.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;
import android.util.DisplayMetrics;


import java.util.Locale;

public class MyApplication extends Application {

    private SessionPrefs sessionPrefs;
    private static Context appContext;
    SharedPreferences settingsPrefs;

    /**
     * Configuration.setLayoutDirection exists from API 17 on, so callers check this before using
     * it.
     */
    public static boolean supportsLayoutDirection() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }


    /**
     * Display names matched by setLanguage and applySavedLanguage; the Dari and Pashto names are
     * written in their own scripts.
     */
    public static String englishLanguage = "English", dariLanguage = "دری", pashtoLanguage = "پښتو";

    /**
     * Holds null until onCreate has run; getInstance behaves the same way.
     */
    public  static Context getAppContext() {
        return MyApplication.appContext;
    }
    /**
     * An unrecognised name leaves Locale.getDefault() as it was, yet the configuration is still
     * rewritten and the name still saved. Dari and English match ignoring case, while Pashto needs
     * an exact match.
     */
    public void setLanguage(String language){
        Locale localeva;

        if (language.equalsIgnoreCase(dariLanguage)){
            localeva = new Locale("fa", "af");
            Locale.setDefault(localeva);

        }
        else if (language.equalsIgnoreCase(englishLanguage)){
            localeva = Locale.ENGLISH;
            Locale.setDefault(localeva);

        }
        else if (language.equals(pashtoLanguage)){
            localeva = new Locale("ps", "af");
            Locale.setDefault(localeva);

        }


        // Both the layout direction and the locale come from Locale.getDefault(), which the
        // branches above may just have changed.
        final Configuration config = getResources().getConfiguration();
        if (supportsLayoutDirection()) {
            config.setLayoutDirection(Locale.getDefault());
        }
        config.locale = Locale.getDefault();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        getResources().updateConfiguration(config, dm);


        // The display name itself is saved, not a locale code.
        sessionPrefs.setLanguage(language);

    }


    @Override
    protected void attachBaseContext(final Context context) {

            // On API 25 and later the base context is replaced by the one LocaleHelper.applyLocale
            // returns; older versions keep the incoming context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                super.attachBaseContext(LocaleHelper.applyLocale(context));
            } else {
                super.attachBaseContext(context);
            }

    }

    /**
     * Applies the language saved under "lang" in the settings preferences.
     */
    public void applySavedLanguage() {
        // A missing key yields "Null", which matches none of the three names, so the current
        // default locale is reapplied unchanged. Requires onCreate to have assigned settingsPrefs
        // first.
        String savedlang = settingsPrefs.getString("lang", "Null");
        Locale localeva;

        if (savedlang.equalsIgnoreCase(dariLanguage)) {
            localeva = new Locale("fa", "af");
            Locale.setDefault(localeva);

        } else if (savedlang.equalsIgnoreCase(englishLanguage)) {
            localeva = Locale.ENGLISH;
            Locale.setDefault(localeva);
        } else if (savedlang.equals(pashtoLanguage)) {
            localeva = new Locale("ps", "af");
            Locale.setDefault(localeva);
        }

        final Configuration config = getResources().getConfiguration();
        if (supportsLayoutDirection()) {
            config.setLayoutDirection(Locale.getDefault());
        }
        config.locale = Locale.getDefault();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        getResources().updateConfiguration(config, dm);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Saves the new locale's language code, such as "fa", rather than a display name.
        LocaleHelper.applyLocale(this);
        sessionPrefs.setLanguage(newConfig.locale.getLanguage());

    }

    public static MyApplication getInstance() {
        return instance;
    }

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.appContext = getApplicationContext();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        instance = this;

        sessionPrefs = SessionPrefs.getInstance(this);


        settingsPrefs=getSharedPreferences("sett_sharedprefs",Context.MODE_PRIVATE);
    }

}
