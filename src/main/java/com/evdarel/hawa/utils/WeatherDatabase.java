/*
 * SQLite helper that caches weather data in four tables (hourly, daily, favourite-city current
 * weather and city names) and creates a fifth for searched cities. Data goes in through the insert
 * methods, which copy model getters into columns, and comes back through the get...List methods,
 * which build a new model object from each cursor row, or raw through the query methods as
 * cursors. The clear methods delete every row of one table so a fresh set can be inserted. The db
 * field is reassigned from getWritableDatabase() by most methods before use.
 */
package com.evdarel.hawa.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.weather.CurrentWeather;
import app.weather.DailyWeather;
import app.weather.HourlyWeather;

import java.util.ArrayList;
import java.util.List;

public class WeatherDatabase extends SQLiteOpenHelper {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade, which drops and recreates every
     * table.
     */
    private static final int DB_VERSION = 1;
    public static final String DB_NAME = "weatherdb";
    public static final String TEMPERATURE_TABLE = "hour_weather";
    public static final String DAILY_TABLE = "daily_weather";
    public static final String FAVORITE_TABLE = "fCities_weather";
    public static final String CITIES_TABLE = "cities_list";
    public static final String CITIES_SEARCH_TABLE = "searched_cities_list";



    /**
     * Initialised right after the superclass constructor, so building a helper opens the database
     * at once and, on first install, runs onCreate.
     */
    SQLiteDatabase db = this.getWritableDatabase();

    public WeatherDatabase(Context context) {
        super(context, DB_NAME , null, DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every data column is NOT NULL, so an insert whose model getter returns null fails and
        // insert returns -1.
        db.execSQL("CREATE TABLE " + TEMPERATURE_TABLE + "(" +
                "  w_id             INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  tImageID         VARCHAR(64) NOT NULL," +
                "  tTime            VARCHAR(64) NOT NULL," +
                "  tTemp            INTEGER NOT NULL" +
                " );"
        );

        db.execSQL("CREATE TABLE " + DAILY_TABLE + "(" +
                "  d_w_id             INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  lDescription       VARCHAR(128) NOT NULL," +
                "  lImageID           VARCHAR(64) NOT NULL," +
                "  lTime              VARCHAR(64) NOT NULL," +
                "  lDayname           VARCHAR(64) NOT NULL," +
                "  lMaxTemp           INTEGER NOT NULL," +
                "  lMinTemp           INTEGER NOT NULL" +
                " );"
        );

        db.execSQL("CREATE TABLE " + FAVORITE_TABLE + "(" +
                "  f_w_id             INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  fDescription       VARCHAR(64) NOT NULL," +
                "  fImageID           VARCHAR(64) NOT NULL," +
                "  fcity              VARCHAR(64) NOT NULL," +
                "  fcountry           VARCHAR(64) NOT NULL," +
                "  fMaxTemp           INTEGER NOT NULL," +
                "  fMinTemp           INTEGER NOT NULL" +
                " );"
        );

        // UNIQUE on city_name makes a second insert of the same name fail instead of adding a
        // duplicate row.
        db.execSQL("CREATE TABLE " + CITIES_TABLE + "(" +
                "  c_id             INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  city_name       VARCHAR(64) NOT NULL UNIQUE" +
                " );"
        );
        db.execSQL("CREATE TABLE " + CITIES_SEARCH_TABLE + "(" +
                "  c_id             INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  city_name       VARCHAR(64) NOT NULL UNIQUE" +
                " );"
        );



    }

    /**
     * Returns an open cursor over every row, with no ORDER BY, so row order is whatever SQLite
     * returns; the caller must close it. The other query methods work the same way on their
     * tables.
     */
    public Cursor queryDailyWeather() {
        db = getWritableDatabase();
        return db.rawQuery(" SELECT * FROM " + DAILY_TABLE + " ", null);
    }

    public Cursor queryHourlyWeather() {
        db = getWritableDatabase();
        return db.rawQuery(" SELECT * FROM " + TEMPERATURE_TABLE + " ", null);
    }

    public Cursor queryCities() {
        db = getWritableDatabase();
        return db.rawQuery(" SELECT * FROM " + CITIES_TABLE + " ", null);
    }

    public Cursor queryCityWeather() {
        db = getWritableDatabase();
        return db.rawQuery(" SELECT * FROM " + FAVORITE_TABLE + " ", null);
    }

    /**
     * Deletes all rows but keeps the table; with AUTOINCREMENT the ids keep counting from the last
     * one used.
     */
    public void clearDailyWeather() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(" DELETE FROM " + DAILY_TABLE + " ");
        db.close();
    }

    public void clearHourlyWeather() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(" DELETE FROM " +  TEMPERATURE_TABLE + " ");
        db.close();
    }
    public void clearCityWeather() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(" DELETE FROM " +  FAVORITE_TABLE + " ");
        db.close();
    }


    /**
     * Stores one city's current weather as a favourite-table row; true when insert returned a row
     * id, false when it returned -1.
     */
    public Boolean insertCityWeather(CurrentWeather city) {
        db = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("fDescription", city.getDescription());
        values.put("fImageID", city.getIcon());
        values.put("fcity", city.getCity());
        values.put("fcountry", city.getCountry());
        values.put("fMaxTemp", city.getTempMax());
        values.put("fMinTemp", city.getTempMin());

        long rowID = db.insert(FAVORITE_TABLE, null, values);
        Log.d("cheking" ,"insert");


        db.close();

        if (rowID == -1) { // insertion failed

            return false;

        } else // insertion succeeded
        {
            return true;
        }
    }
    public Boolean insertDailyWeather(DailyWeather daily_w) {
        db = getWritableDatabase();

        ContentValues values = new ContentValues();

        // Columns are filled crosswise: icon into lDescription, summary into lImageID, day name
        // into lTime and date into lDayname. getDailyWeatherList reads them back with the same
        // pairing, so each value returns to its own field; the two methods must be changed
        // together.
        values.put("lDescription", daily_w.getIcon());
        values.put("lImageID", daily_w.getSummary());
        values.put("lTime", daily_w.getDayName());
        values.put("lDayname", daily_w.getDate());
        values.put("lMaxTemp", daily_w.getTempHigh());
        values.put("lMinTemp", daily_w.getTempLow());

        long rowID = db.insert(DAILY_TABLE, null, values);

        if (rowID == -1) { // insertion failed

            return false;

        } else // insertion succeeded
        {
            return true;
        }
    }
    /**
     * Unlike insertCityWeather and insertCity, this method and insertDailyWeather leave the
     * database open after inserting.
     */
    public Boolean insertHourlyWeather(HourlyWeather hourly_w) {
        db = getWritableDatabase();


        ContentValues values = new ContentValues();



        values.put("tImageID", hourly_w.getIcon());
        values.put("tTime", hourly_w.getTime());
        values.put("tTemp", hourly_w.getTemp());

        long rowID = db.insert(TEMPERATURE_TABLE, null, values);

        if (rowID == -1) { // insertion failed

            return false;

        } else // insertion succeeded
        {
            return true;
        }
    }

    /**
     * Example: inserting "Kabul" twice gives true and then false, because the UNIQUE city_name
     * constraint rejects the second row and insert returns -1.
     */
    public Boolean insertCity(String city) {
        db = getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("city_name", city);

        long rowID = db.insert(CITIES_TABLE, null, values);

        db.close();

        return rowID != -1;
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // All five tables are dropped, so every cached row and city is lost on a version change
        // before onCreate rebuilds the empty schema.
        db.execSQL("DROP TABLE IF EXISTS " + TEMPERATURE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DAILY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + FAVORITE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CITIES_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CITIES_SEARCH_TABLE);

        onCreate(db);
    }


    /**
     * Builds one HourlyWeather per row, looking columns up by name so their order in the table
     * doesn't matter; an empty table gives an empty list.
     */
    public List<HourlyWeather> getHourlyWeatherList() {

        List<HourlyWeather> HourlyWList = new ArrayList<HourlyWeather>();
        db = getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TEMPERATURE_TABLE + " ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HourlyWeather hourly_w = new HourlyWeather();



                hourly_w.setIcon(cursor.getString(cursor.getColumnIndex("tImageID")));
                hourly_w.setTime(cursor.getString(cursor.getColumnIndex("tTime")));
                hourly_w.setTemp(cursor.getInt(cursor.getColumnIndex("tTemp")));



                HourlyWList.add(hourly_w);
            } while (cursor.moveToNext());
        }

        // Only the cursor is closed; the database stays open for later calls.
        cursor.close();
        return HourlyWList;
    }

    public List<DailyWeather> getDailyWeatherList() {
        List<DailyWeather> DailyWList = new ArrayList<DailyWeather>();
        db = getWritableDatabase();
        String selectQuery = "SELECT * FROM " + DAILY_TABLE + " ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DailyWeather daily_w = new DailyWeather();


                // Mirrors the crosswise column mapping of insertDailyWeather, so each model field
                // gets back the value it was stored from.
                daily_w.setIcon(cursor.getString(cursor.getColumnIndex("lDescription")));
                daily_w.setSummary(cursor.getString(cursor.getColumnIndex("lImageID")));
                daily_w.setDayName(cursor.getString(cursor.getColumnIndex("lTime")));
                daily_w.setDate(cursor.getString(cursor.getColumnIndex("lDayname")));
                daily_w.setTempHigh(cursor.getInt(cursor.getColumnIndex("lMaxTemp")));
                daily_w.setTempLow(cursor.getInt(cursor.getColumnIndex("lMinTemp")));


                DailyWList.add(daily_w);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return DailyWList;
    }

    /**
     * Returns favourite-city rows as CurrentWeather objects; only the six stored fields are set
     * and the rest keep the model's defaults.
     */
    public List<CurrentWeather> getCityWeatherList() {
        Log.d("cheking" ,"select");
        List<CurrentWeather> CurrentWList = new ArrayList<CurrentWeather>();
        db = getWritableDatabase();
        String selectQuery = "SELECT * FROM " + FAVORITE_TABLE + " ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CurrentWeather Current_w = new CurrentWeather();


                Current_w.setDescription(cursor.getString(cursor.getColumnIndex("fDescription")));
                Current_w.setIcon(cursor.getString(cursor.getColumnIndex("fImageID")));
                Current_w.setCity(cursor.getString(cursor.getColumnIndex("fcity")));
                Current_w.setCountry(cursor.getString(cursor.getColumnIndex("fcountry")));
                Current_w.setTempMax(cursor.getInt(cursor.getColumnIndex("fMaxTemp")));
                Current_w.setTempMin(cursor.getInt(cursor.getColumnIndex("fMinTemp")));



                CurrentWList.add(Current_w);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return CurrentWList;
    }



}
