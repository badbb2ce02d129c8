/*
 * Helpers for the weather screens: they turn Unix-second timestamps into day, weekday and clock
 * strings at a fixed +04:30 offset, map numeric condition codes or icon keywords to background
 * names and animation file names, tidy description text, check connectivity and share a weather
 * summary. animationForCode depends on toHour and isNightHour to parse a time string, so its time
 * argument must be in the "hh:mm a" form that formatTime produces. Only formatDayMonth is static;
 * every other method needs an instance.
 */
package com.evdarel.hawa.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class WeatherUtils {

    /**
     * Takes a 24-hour hour string from toHour; hours 0–4 and 19–23 count as night and 5–18 as day.
     * Example: "19" gives true and "18" false. A non-numeric string throws NumberFormatException.
     */
    private Boolean isNightHour(String hour) {
        int h = Integer.parseInt(hour);
        return h < 5 || h > 18;
    }

    /**
     * Shifts the instant by the zone's offset (16,200,000 ms for +04:30) and then formats in GMT,
     * so the output shows +04:30 wall-clock time whatever the device zone is. Example: time 0
     * becomes 04:30 on 1 January 1970 and prints "01/01". Any exception yields "Error".
     */
    public static String formatDayMonth(long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("GMT+04:30");
            calendar.setTimeInMillis(time * 1000L);
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            return "Error";
        }
    }


    /**
     * False when no network is active; otherwise whether the active one is connected.
     */
    public Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Codes outside every range (negative, 805–899, above 1000) keep the default colour string
     * instead of a background name. Example: 500 is caught by the second branch and 501 by the
     * third, both giving "rainy_bg"; 700 falls in the snowy range.
     */
    public String backgroundForCode(int code) {
        String bg = "#D9F1F8FE";
        if (code >= 0 && code < 300) {
            bg = "cloudy_bg";
        } else if (code >= 300 && code <= 500) {
            bg = "rainy_bg";
        } else if (code > 500 && code < 600) {
            bg = "rainy_bg";
        } else if (code >= 600 && code <= 700) {
            bg = "snowy_bg";
        } else if (code >= 701 && code <= 771) {
            bg = "cloudy_bg";
        } else if (code >= 772 && code < 800) {
            bg = "cloudy_bg";
        } else if (code == 800) {
            bg = "sunny_bg";
        } else if (code == 801) {
            bg = "cloudy_bg";
        } else if (code == 802) {
            bg = "cloudy_bg";
        } else if (code == 803) {
            bg = "cloudy_bg";
        } else if (code == 804) {
            bg = "cloudy_bg";
        } else if (code >= 900 && code <= 902) {
            bg = "cloudy_bg";
        } else if (code == 903) {
            bg = "snowy_bg";
        } else if (code == 904) {
            bg = "sunny_bg";
        } else if (code >= 905 && code <= 1000) {
            bg = "cloudy_bg";
        }
        return bg;
    }

    /**
     * Uses the same code ranges as iconForCode, but for codes 800, 801, 803 and 904 it also checks
     * the time to pick a night variant. Example: code 800 with "07:30 PM" makes toHour return
     * "19", which isNightHour calls night, so the result is "clear_night.json".
     */
    public String animationForCode(int code, String time) {
        String json = "loading.json";
        if (code >= 0 && code < 300) { //Thunderstorm
            json = "storm.json";
        } else if (code >= 300 && code <= 500) {//Drizzly
            json = "light_rain2.json";
        } else if (code > 500 && code < 600) {//Raining
            json = "light_rain.json";
        } else if (code >= 600 && code <= 700) {//Snowy
            json = "snow.json";
        } else if (code >= 701 && code <= 771) {//Foggy
            json = "fog.json";
        } else if (code >= 772 && code < 800) {//windy
            json = "shower2.json";
        } else if (code == 800) {//Clear Sky
            if (isNightHour(toHour(time))) {
                json = "clear_night.json";
            } else {
                json = "sunny.json";
            }
        } else if (code == 801) {//Mostly Clear Sky
            if (isNightHour(toHour(time))) {
                json = "cloudy_night.json";
            } else {
                json = "cloudy.json";
            }
        } else if (code == 802) {//part of Sky
            json = "overcast_cloudy.json";
        } else if (code == 803) {//part of sky
            if (isNightHour(toHour(time))) {
                json = "cloudy_night.json";
            } else {
                json = "cloudy.json";
            }
        } else if (code == 804) {//mostly clouds
            json = "overcast_cloudy.json";
        } else if (code >= 900 && code <= 902) {//clouds
            json = "cloud_refresh.json";
        } else if (code == 903) {//Extreme cold
            json = "snow.json";
        } else if (code == 904) {//Extreme heat

            if (isNightHour(toHour(time))) {
                json = "clear_night.json";
            } else {
                json = "sunny.json";
            }

        } else if (code >= 905 && code <= 1000) {//Extreme windy or weird
            json = "cloud_refresh.json";
        }
        return json;
    }

    /**
     * Converts a 12-hour "hh:mm a" string into a two-digit 24-hour hour, e.g. "07:30 PM" becomes
     * "19". Both formats use the default locale, so the AM/PM marker must be in that locale's
     * form, as formatTime writes it.
     */
    public String toHour(String time) {
        SimpleDateFormat outFormat = new SimpleDateFormat("HH");
        SimpleDateFormat informat = new SimpleDateFormat(
                "hh:mm a");
        Date dt = null;
        try {
            dt = informat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outFormat.format(dt);
    }
    /**
     * Same offset handling as formatDayMonth, printing the full weekday name in the default
     * locale; time 0 gives "Thursday" in English.
     */
    public String formatWeekday(long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("GMT+04:30");
            calendar.setTimeInMillis(time * 1000L);
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            return "Error";
        }
    }

    /**
     * Upper-cases only the first character and keeps the rest unchanged; an empty string makes
     * charAt(0) throw.
     */
    public String capitalize(String words) {
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /**
     * Same code-to-file mapping as animationForCode but without the time check, so it always
     * returns the day variants; unmatched codes give "loading.json".
     */
    public String iconForCode(int code) {
        String json = "loading.json";
        if (code >= 0 && code < 300) { //Thunderstorm
            json = "storm.json";
        } else if (code >= 300 && code <= 500) {//Drizzly
            json = "light_rain2.json";
        } else if (code > 500 && code < 600) {//Raining
            json = "light_rain.json";
        } else if (code >= 600 && code <= 700) {//Snowy
            json = "snow.json";
        } else if (code >= 701 && code <= 771) {//Foggy
            json = "fog.json";
        } else if (code >= 772 && code < 800) {//windy
            json = "shower2.json";
        } else if (code == 800) {//Clear Sky
            json = "sunny.json";
        } else if (code == 801) {//Mostly Clear Sky
            json = "cloudy.json";
        } else if (code == 802) {//part of Sky
            json = "overcast_cloudy.json";
        } else if (code == 803) {//part of sky
            json = "cloudy.json";
        } else if (code == 804) {//mostly clouds
            json = "overcast_cloudy.json";
        } else if (code >= 900 && code <= 902) {//clouds
            json = "cloud_refresh.json";
        } else if (code == 903) {//Extreme cold
            json = "snow.json";
        } else if (code == 904) {//Extreme heat
            json = "sunny.json";
        } else if (code >= 905 && code <= 1000) {//Extreme windy or weird
            json = "cloud_refresh.json";
        }
        return json;
    }

    /**
     * Same offset handling as formatDayMonth; time 0 gives "04:30 AM" in an English locale. This
     * "hh:mm a" form is what toHour parses.
     */
    public String formatTime(long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("GMT+04:30");
            calendar.setTimeInMillis(time * 1000L);
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            return "Error";
        }
    }

    /**
     * Missing keys show "?" or 0. The Pressure line prints the value stored under "sh_pressure",
     * followed by ".0 hPa".
     */
    public void shareWeatherInfo(Context context) {
        // Reads a snapshot stored under "home_sharedprefs"; for example, a stored humidity of 40
        // produces the line "Humidity:40%".
        SharedPreferences sharedPreferences = context.getSharedPreferences("home_sharedprefs", Context.MODE_PRIVATE);
        String city = sharedPreferences.getString("sh_city","?");
        String des = sharedPreferences.getString("sh_w_des","?");
        String temp = sharedPreferences.getString("sh_w_temp","?");
        int humidity = sharedPreferences.getInt("sh_humidity",0);
        int pressure = sharedPreferences.getInt("sh_pressure",0);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String weatherInfo=("City:"+city+"\nTemperature:"+temp+"\nDescription:"+des+"\nPressure:"+pressure+".0 hPa\nHumidity:"+humidity+"%");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Weather Info");
        sendIntent.putExtra(Intent.EXTRA_TEXT, weatherInfo);
        // The chooser lets the user pick which app receives the plain-text summary.
        context.startActivity(Intent.createChooser(sendIntent, "Share Weather Info"));
    }

    /**
     * Case-sensitive match on six two-letter codes; any other code, such as "us", comes back
     * unchanged.
     */
    public String countryName(String shortCode){
        if (shortCode.equals("PK")){
            return "Pakistan";
        }else if (shortCode.equals("IN")){
            return "India";
        }else if (shortCode.equals("TJ")){
            return "Tajikistan";
        }else if (shortCode.equals("IR")){
            return "Iran";
        }else if (shortCode.equals("TR")){
            return "Turkey";
        }else if (shortCode.equals("AF")){
            return "Afghanistan";
        }else {
            return shortCode;
        }
    }

    /**
     * Unknown keywords fall back to "loading.json"; "wind" and "fog" share "wind.json".
     */
    public String iconFromDarkSky(String apiIcon){
        if (apiIcon.equals("clear-day")){
            return "sunny.json";
        }else if (apiIcon.equals("clear-night")){
            return "clear_night.json";
        }else if (apiIcon.equals("rain")){
            return "light_rain.json";
        }else if (apiIcon.equals("snow")){
            return "snow.json";
        }else if (apiIcon.equals("sleet")){
            return "zhala.json";
        }else if (apiIcon.equals("wind")){
            return "wind.json";
        }else if (apiIcon.equals("fog")){
            return "wind.json";
        }else if (apiIcon.equals("cloudy")){
            return "overcast_cloudy.json";
        }else if (apiIcon.equals("partly-cloudy-day")){
            return "cloudy.json";
        }else if (apiIcon.equals("partly-cloudy-night")){
            return "cloudy_night.json";
        }else {
            return "loading.json";
        }
    }
    /**
     * Takes the same keywords as iconFromDarkSky and returns an English label; "fog" maps to
     * "Smoke" and unknown keywords to "No Description".
     */
    public String descriptionFromDarkSky(String apiIcon){
        if (apiIcon.equals("clear-day")){
            return "Sunny";
        }else if (apiIcon.equals("clear-night")){
            return "Clear night";
        }else if (apiIcon.equals("rain")){
            return "Rain";
        }else if (apiIcon.equals("snow")){
            return "Snow";
        }else if (apiIcon.equals("sleet")){
            return "Sleet";
        }else if (apiIcon.equals("wind")){
            return "Wind";
        }else if (apiIcon.equals("fog")){
            return "Smoke";
        }else if (apiIcon.equals("cloudy")){
            return "Cloudy";
        }else if (apiIcon.equals("partly-cloudy-day")){
            return "Cloudy day";
        }else if (apiIcon.equals("partly-cloudy-night")){
            return "Cloudy night";
        }else {
            return "No Description";
        }
    }

    /**
     * Exact, case-sensitive matches shorten long descriptions, e.g. "very heavy rain" becomes
     * "heavy rain"; any other text is returned with the same content.
     */
    public String simplifyDescription(String description){
        if(description.equals("thunderstorm with light rain")){
            return "light rain";
        }else if(description.equals("thunderstorm with rain")){
            return "light rain";
        }else if(description.equals("thunderstorm with heavy rain")){
            return "rain";
        }else if(description.equals("thunderstorm with light drizzle")){
            return "light drizzle";
        }else if(description.equals("thunderstorm with drizzle")){
            return "thunderstorm";
        }else if(description.equals("thunderstorm with heavy drizzle"))
        {
            return "thunderstorm";
        }else if(description.equals("light intensity drizzle")){
            return "light drizzle";
        }else if(description.equals("heavy intensity drizzle")){
            return "heavy drizzle";
        }else if(description.equals("light intensity drizzle rain")){
            return "light rain";
        }else if(description.equals("shower rain and drizzle")){
            return "drizzle rain";
        }else if(description.equals("heavy shower rain and drizzle")){
            return "rain";
        }else if(description.equals("heavy intensity rain")){
            return "rain";
        }else if(description.equals("very heavy rain")){
            return "heavy rain";
        }else if(description.equals("light intensity shower rain")){
            return "light rain";
        }else if(description.equals("heavy intensity shower rain")){
            return "shower rain";
        }else if(description.equals("agged shower rain")){
            return "shower rain";
        }else if(description.equals("light rain and snow")){
            return "snow";
        }else if(description.equals("light shower snow")){
            return "light snow";
        }else if(description.equals("heavy shower snow")){
            return "snow";
        }else if(description.equals("sand, dust whirls")){
            return "sand";
        }else {
            return description + "";
        }


    }



}
