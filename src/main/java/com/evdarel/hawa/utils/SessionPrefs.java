/*
 * Singleton wrapper over the private "HAWA_SESSION" preferences that stores location, last
 * searched city and language as strings. The context from the first getInstance call builds the
 * one instance; contexts passed later are ignored. One shared editor serves every setter, and each
 * write commits synchronously before returning.
 */
package com.evdarel.hawa.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    int mode = Context.MODE_PRIVATE;
    String sessionName = "HAWA_SESSION";
    private String languageKey = "hawa_LANGUAGE";


    private SessionPrefs(Context context) {
        prefs = context.getSharedPreferences(sessionName, mode);
        editor = prefs.edit();
    }

    private static SessionPrefs instance;

    public static SessionPrefs getInstance(Context context) {
        if (instance == null)
            instance = new SessionPrefs(context);
        return instance;
    }



    /**
     * Returns "" when no latitude has been stored; longitude and searched city follow the same
     * rule.
     */
    public String getLatitude() {
        return prefs.getString("HAWA_LAT", "");
    }

    public void setLatitude(String latitude) {
        editor.putString("HAWA_LAT", latitude);
        editor.commit();
    }

    public String getLongitude() {
        return prefs.getString("HAWA_LON", "");
    }

    public void setLongitude(String longitude) {
        editor.putString("HAWA_LON", longitude);
        editor.commit();
    }
    public String getSearchedCity() {
        return prefs.getString("HAWA_SEARECHED_CITY_NAME", "");
    }

    public void setSearchedCity(String city) {
        editor.putString("HAWA_SEARECHED_CITY_NAME", city);
        editor.commit();
    }
    /**
     * Removing the key makes getSearchedCity return "" again.
     */
    public void clearSearchedCity() {
        editor.remove("HAWA_SEARECHED_CITY_NAME");
        editor.commit();
    }






    public void setLanguage(String language) {
        editor.putString(languageKey, language);
        editor.commit();
    }
}
