/*
 * Stand-in for the two weather servers that the app's URLs name (api.openweathermap.org and
 * api.darksky.net; the hosts file stubs/hosts points both at 127.0.0.1). It answers on
 * 127.0.0.1:80, computing each answer from the query and the city table cities.csv:
 * current weather by q, id or lat/lon (404 for a city it does not know), and the hourly and
 * daily forecast of the city nearest to LAT,LON from the time of the request.
 */
package com.evdarel.hawa.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {

    private static final List<String[]> CITIES = readCities();

    private WeatherServer() {
    }

    /** Starts the server once per JVM: every Robolectric sandbox shares it. */
    public static synchronized void start() throws IOException {
        if (System.getProperty("weather.server") != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/data/2.5/weather", WeatherServer::current);
        server.createContext("/forecast/", WeatherServer::forecast);
        server.start();
        System.setProperty("weather.server", "started");
    }

    private static List<String[]> readCities() {
        List<String[]> cities = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("/cities.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#")) {
                    cities.add(line.split(","));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return cities;
    }

    private static void current(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Every query parameter is read, but the appid key is never checked, whereas
        // OpenWeatherMap rejects a missing or wrong key.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String[] city = null;
        for (String[] row : CITIES) {
            if (row[0].equalsIgnoreCase(query.get("q")) || row[2].equals(query.get("id"))) {
                city = row;
            }
        }
        if (city == null && query.containsKey("lat")) {
            city = nearest(query.get("lat"), query.get("lon"));
        }
        if (city == null) {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
            return;
        }
        double kelvin = Double.parseDouble(city[7]) + 273.15;
        // Unlike the real answer, which also has fields such as wind, clouds and dt, this sends
        // only these fields. Its temp_min and temp_max sit a fixed 3 K either side of temp.
        send(exchange, 200, String.format(Locale.ROOT,
                "{\"coord\":{\"lon\":%s,\"lat\":%s},\"weather\":[{\"id\":%s,\"description\":\"%s\"}],"
                        + "\"main\":{\"temp\":%.2f,\"pressure\":%s,\"humidity\":%s,\"temp_min\":%.2f,\"temp_max\":%.2f},"
                        + "\"sys\":{\"country\":\"%s\"},\"id\":%s,\"name\":\"%s\",\"cod\":200}",
                city[4], city[3], city[5], city[6], kelvin, city[9], city[8], kelvin - 3, kelvin + 3,
                city[1], city[2], city[0]));
    }

    /** /forecast/KEY/LAT,LON: 24 hours from the current hour and 7 days from today (UTC). */
    private static void forecast(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String[] latLon = path[path.length - 1].split(",");
        // The KEY segment of the path is ignored, whereas Dark Sky rejects a bad key.
        String[] city = latLon.length == 2 ? nearest(latLon[0], latLon[1]) : null;
        if (city == null) {
            send(exchange, 400, "{\"code\":400,\"error\":\"The given location is invalid.\"}");
            return;
        }
        double usual = Double.parseDouble(city[7]);
        long hour = System.currentTimeMillis() / 1000 / 3600 * 3600;
        long day = hour / 86400 * 86400;
        StringBuilder hours = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            long time = hour + i * 3600L;
            // Warmest at 15:00 local solar time, coolest at 03:00.
            double solarHour = (time % 86400) / 3600.0 + Double.parseDouble(city[4]) / 15;
            double temperature = usual + 5 * Math.cos((solarHour - 15) * Math.PI / 12);
            hours.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"time\":%d,\"icon\":\"%s\",\"temperature\":%.2f}", time, city[10], temperature));
        }
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Days begin at UTC midnight here, whereas Dark Sky starts them at the place's local
            // midnight.
            days.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"time\":%d,\"icon\":\"%s\",\"temperatureHigh\":%.2f,\"temperatureLow\":%.2f}",
                    day + i * 86400L, city[10], usual + 5 + i % 3, usual - 5 - i % 2));
        }
        send(exchange, 200, String.format(Locale.ROOT,
                "{\"latitude\":%s,\"longitude\":%s,\"hourly\":{\"data\":[%s]},\"daily\":{\"data\":[%s]}}",
                city[3], city[4], hours, days));
    }

    /** The city closest to lat/lon, or null when either is not a number. */
    private static String[] nearest(String lat, String lon) {
        double latitude, longitude;
        try {
            latitude = Double.parseDouble(lat);
            longitude = Double.parseDouble(lon);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] row : CITIES) {
            double distance = Math.hypot(Double.parseDouble(row[3]) - latitude,
                    (Double.parseDouble(row[4]) - longitude) * Math.cos(Math.toRadians(latitude)));
            if (distance < bestDistance) {
                best = row;
                bestDistance = distance;
            }
        }
        return best;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
