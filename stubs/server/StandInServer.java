/*
 * Stand-in for the app's backend server (the one the code names under the *.example hosts), which can't be had.
 * A small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver. Its data (cities with their
 * climate, forecast report texts, tide areas, stations and buoys, news, reports, seasons, activities,
 * notifications) is read from stubs/server/server-data.json; every answer is computed from the request (city id,
 * coordinates, page, language, search text, user id) and the clock, and what is posted (contact messages,
 * devices, device languages) is stored and answered from. The app reaches it when the system property
 * qweather.server=http://127.0.0.1:PORT is set (WeatherService rewrites every *.example request to it).
 * Run alone: java -cp <test class path> server.StandInServer [port] [data file].
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer {
    public static final String DEFAULT_DATA = "stubs/server/server-data.json";
    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    private final JSONObject data;
    private final HttpServer http;
    /** Posted contact messages, in arrival order. */
    public final List<Map<String, String>> contactMessages = new CopyOnWriteArrayList<>();
    /** Registered devices by udid: user_id, device (token), language. */
    public final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    private long nextUserId = 100;

    public StandInServer(int port, String dataFile) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a stand-in on a free port with the default data file. */
    public static StandInServer start() throws Exception {
        StandInServer server = new StandInServer(0, DEFAULT_DATA);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        server.http.start();
        System.out.println("Server stand-in at " + server.url() + " (run the app with -Dqweather.server=" + server.url() + ")");
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            // The hosts' paths start with /prod/api/ or /api/; anything else is a media file (seasonal icons).
            String path = ex.getRequestURI().getPath().replaceFirst("^/prod", "");
            if (!path.startsWith("/api/")) {
                image(ex, path);
                return;
            }
            String route = path.substring(4);
            boolean post = "POST".equals(ex.getRequestMethod());
            if (route.startsWith("/xml/") && post) {
                send(ex, 405, "application/json", error("method not allowed"));
                return;
            }
            if (!route.startsWith("/xml/") && !post) {
                send(ex, 405, "application/json", error("method not allowed"));
                return;
            }
            Matcher news = Pattern.compile("/news/(\\d+)").matcher(route);
            if (news.matches()) {
                newsItem(ex, Long.parseLong(news.group(1)));
                return;
            }
            switch (route) {
                case "/check-version": checkVersion(ex, p); break;
                case "/cities": cities(ex); break;
                case "/cities/search": search(ex, p); break;
                case "/current_weather/city": currentWeather(ex, p); break;
                case "/location/intnl_city": nearestCity(ex, p); break;
                case "/location/city": registerDevice(ex, p); break;
                case "/device/update": updateDevice(ex, p); break;
                case "/xml/qatarforecast": forecastReports(ex); break;
                case "/xml/tide_hourly": tides(ex); break;
                case "/xml/ews_all": stations(ex, data.getJSONArray("stations")); break;
                case "/xml/ews_bouy": stations(ex, data.getJSONArray("buoys")); break;
                case "/news": newsPage(ex, p); break;
                case "/reports": reports(ex); break;
                case "/seasonal_data": season(ex); break;
                case "/activities": activities(ex, p); break;
                case "/user/getnotifications": notifications(ex, p); break;
                case "/user/savecontactmessage": contact(ex, p); break;
                default: send(ex, 404, "application/json", error("no such endpoint: " + route));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** The form body (url-encoded or multipart) merged with the query parameters; a query value wins. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("name=\"([^\"]+)\"\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").matcher(body);
            while (m.find()) p.put(m.group(1), m.group(2));
        } else {
            decode(body, p);
        }
        decode(ex.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void ok(HttpExchange ex, Object result) throws Exception {
        JSONObject response = new JSONObject().put("status", true).put("result", result);
        send(ex, 200, "application/json", new JSONObject().put("Response", response).toString());
    }

    private static String error(String message) {
        return "{\"Response\":{\"status\":false,\"message\":" + JSONObject.quote(message) + "}}";
    }

    private static String lang(Map<String, String> p) {
        return "ar".equals(p.get("lang")) ? "ar" : "en";
    }

    private static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** A slice of a list as a Laravel-style page: current_page, last_page, data. */
    private static JSONObject paged(List<JSONObject> all, int page, int size) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.put(all.get(i));
        int last = Math.max(1, (all.size() + size - 1) / size);
        return new JSONObject().put("current_page", page).put("last_page", last).put("per_page", size)
                .put("total", all.size()).put("data", items);
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String format(String pattern, long epochSeconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(GMT);
        return f.format(new Date(epochSeconds * 1000));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- version, devices, contact ----

    private void checkVersion(HttpExchange ex, Map<String, String> p) throws Exception {
        JSONObject v = data.getJSONObject("version");
        boolean supported = "android".equals(p.get("os")) && compareVersions(p.getOrDefault("version", ""), v.getString("minimum")) >= 0;
        JSONObject response = new JSONObject().put("status", supported);
        if (!supported) {
            response.put("errors", new JSONObject().put("url", v.getString("url"))
                    .put("message_en", v.getString("message_en")).put("message_ar", v.getString("message_ar")));
        }
        send(ex, 200, "application/json", new JSONObject().put("Response", response).toString());
    }

    /** Compares "2.0.9-Release" style versions by their numeric parts. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("-")[0].split("\\."), y = b.split("-")[0].split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int yi = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (xi != yi) return Integer.compare(xi, yi);
        }
        return 0;
    }

    private synchronized void registerDevice(HttpExchange ex, Map<String, String> p) throws Exception {
        String udid = p.get("udid");
        if (udid == null || udid.isEmpty() || "null".equals(udid)) {
            send(ex, 422, "application/json", error("udid is required"));
            return;
        }
        Map<String, String> device = devices.computeIfAbsent(udid, k -> new LinkedHashMap<>());
        device.putIfAbsent("user_id", String.valueOf(nextUserId++));
        device.put("device", p.getOrDefault("device", ""));
        device.put("device_os", p.getOrDefault("device_os", ""));
        device.put("language", lang(p));
        ok(ex, new JSONObject().put("user_id", Long.parseLong(device.get("user_id"))));
    }

    private synchronized void updateDevice(HttpExchange ex, Map<String, String> p) throws Exception {
        Map<String, String> device = devices.get(p.get("udid"));
        if (device == null) {
            send(ex, 404, "application/json", error("unknown device"));
            return;
        }
        device.put("language", lang(p));
        device.put("device", p.getOrDefault("device", device.get("device")));
        ok(ex, new JSONObject().put("udid", p.get("udid")).put("lang", device.get("language")));
    }

    private void contact(HttpExchange ex, Map<String, String> p) throws Exception {
        String email = p.getOrDefault("email", ""), message = p.getOrDefault("message", "");
        boolean valid = email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && !message.trim().isEmpty();
        if (valid) {
            Map<String, String> stored = new LinkedHashMap<>(p);
            stored.put("received_at", format("yyyy-MM-dd HH:mm:ss", now()));
            contactMessages.add(stored);
        }
        JSONObject response = new JSONObject().put("status", valid).put("count", contactMessages.size());
        send(ex, 200, "application/json", new JSONObject().put("Response", response).toString());
    }

    // ---- cities and weather ----

    private List<JSONObject> allCities() throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray cities = data.getJSONArray("cities");
        for (int i = 0; i < cities.length(); i++) list.add(cities.getJSONObject(i));
        return list;
    }

    private JSONObject city(long id) throws Exception {
        for (JSONObject c : allCities()) if (c.getLong("city_id") == id) return c;
        return null;
    }

    /** The city fields the app reads, without the climate values the stand-in keeps. */
    private static JSONObject cityJson(JSONObject c) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"city_id", "name", "name_ar", "country", "country_name", "country_name_ar",
                "latitude", "longitude", "utc_offset"}) o.put(k, c.get(k));
        return o;
    }

    /** Qatar's cities and the world cities offered by default, each with its current weather. */
    private void cities(HttpExchange ex) throws Exception {
        JSONArray qatar = new JSONArray(), world = new JSONArray();
        JSONArray selected = data.getJSONArray("selected_world");
        for (JSONObject c : allCities()) {
            JSONObject city = cityJson(c).put("current_weather", currentWeatherOf(c, now()));
            if ("QA".equals(c.getString("country"))) qatar.put(city);
            else for (int i = 0; i < selected.length(); i++) if (selected.getLong(i) == c.getLong("city_id")) world.put(city);
        }
        ok(ex, new JSONObject().put("cities", new JSONObject().put("qatar", qatar).put("world", world)));
    }

    private void search(HttpExchange ex, Map<String, String> p) throws Exception {
        String q = p.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        JSONArray world = new JSONArray();
        for (JSONObject c : allCities()) {
            String text = (c.getString("name") + "|" + c.getString("name_ar") + "|" + c.getString("country_name") + "|"
                    + c.getString("country_name_ar")).toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && text.contains(q)) world.put(cityJson(c));
        }
        ok(ex, new JSONObject().put("cities", new JSONObject().put("world", world)));
    }

    private static int offsetSeconds(JSONObject c) throws Exception {
        String[] hm = c.getString("utc_offset").replace("+", "").split(":");
        int h = Integer.parseInt(hm[0]), m = Integer.parseInt(hm[1]);
        return (h * 60 + (h < 0 ? -m : m)) * 60;
    }

    /** The weather of a city at a moment: a daily cycle around the city's climate, varied from day to day. */
    private JSONObject weatherAt(JSONObject c, long t) throws Exception {
        long local = t + offsetSeconds(c);
        double hour = (local % 86400) / 3600.0;
        long day = Math.floorDiv(local, 86400);
        long id = c.getLong("city_id");
        double cycle = Math.sin(2 * Math.PI * (hour - 9) / 24);
        double temperature = c.getDouble("temp") + c.getDouble("range") / 2 * cycle + ((day * 7 + id) % 5 - 2) * 0.8;
        JSONArray types = data.getJSONArray("weather_types");
        JSONObject type = types.getJSONObject((int) Math.floorMod(day * 3 + id, types.length()));
        boolean daytime = hour >= 6 && hour < 18;
        return new JSONObject()
                .put("timestamp", t)
                .put("temperature", Math.round(temperature * 10) / 10.0)
                .put("humidity", Math.max(5, Math.min(100, Math.round(c.getDouble("humidity") - 15 * cycle))))
                .put("wind_power", 2 + Math.floorMod(day * 5 + (long) hour, 7)) // m/s, as the app reads it
                .put("wind_direction", Math.floorMod(day * 45 + (long) hour * 10, 360))
                .put("visibility", 10 - Math.floorMod(day, 4))
                .put("uv_index", daytime ? Math.round(Math.max(0, 10 * Math.sin(Math.PI * (hour - 6) / 12))) : 0)
                .put("weather_type", type.getString("en"))
                .put("weather_type_ar", type.getString("ar"))
                .put("weather_icon", type.getString("icon") + (daytime ? "d" : "n"));
    }

    private JSONObject currentWeatherOf(JSONObject c, long t) throws Exception {
        long local = t + offsetSeconds(c);
        long midnightLocal = local - Math.floorMod(local, 86400) - offsetSeconds(c);
        return weatherAt(c, t).put("time", t)
                .put("sunrise", midnightLocal + 5 * 3600 + 30 * 60)
                .put("sunset", midnightLocal + 17 * 3600 + 45 * 60);
    }

    private void currentWeather(HttpExchange ex, Map<String, String> p) throws Exception {
        JSONObject c;
        try {
            c = city(Long.parseLong(p.getOrDefault("city_id", "")));
        } catch (NumberFormatException e) {
            c = null;
        }
        if (c == null) {
            send(ex, 404, "application/json", error("unknown city"));
            return;
        }
        long t = now();
        long today = t - Math.floorMod(t, 86400);
        JSONArray daily = new JSONArray(), hourly = new JSONArray();
        for (int d = 0; d < 7; d++) {
            long noon = today + d * 86400L + 12 * 3600;
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
            JSONArray details = new JSONArray();
            for (int h = 0; h < 24; h += 3) {
                JSONObject w = weatherAt(c, today + d * 86400L + h * 3600L);
                min = Math.min(min, w.getDouble("temperature"));
                max = Math.max(max, w.getDouble("temperature"));
                details.put(w.put("time", (h % 12 == 0 ? 12 : h % 12) + (h < 12 ? "AM" : "PM")));
            }
            daily.put(weatherAt(c, noon).put("temperature_min", min).put("temperature_max", max));
            if (d < 3) hourly.put(new JSONObject().put("date", format("dd-MM-yy", noon)).put("day_details", details));
        }
        ok(ex, cityJson(c).put("current_weather", currentWeatherOf(c, t)).put("daily_weather", daily).put("hourly_data", hourly));
    }

    /** The nearest city within 300 km of the point (Qatar's only when is_qatar=1); city_id 0 when there is none. */
    private void nearestCity(HttpExchange ex, Map<String, String> p) throws Exception {
        double lat = Double.parseDouble(p.getOrDefault("lat", "0")), lon = Double.parseDouble(p.getOrDefault("long", "0"));
        boolean qatarOnly = "1".equals(p.get("is_qatar"));
        JSONObject best = null;
        double bestKm = 300;
        for (JSONObject c : allCities()) {
            if (qatarOnly && !"QA".equals(c.getString("country"))) continue;
            double km = distanceKm(lat, lon, c.getDouble("latitude"), c.getDouble("longitude"));
            if (km < bestKm) {
                bestKm = km;
                best = c;
            }
        }
        if (best == null) {
            ok(ex, new JSONObject().put("city_id", 0).put("name", ""));
            return;
        }
        long t = now(), today = t - Math.floorMod(t, 86400);
        JSONArray daily = new JSONArray();
        for (int d = 0; d < 7; d++) daily.put(dayOf(best, today + d * 86400L));
        ok(ex, cityJson(best).put("distance_km", Math.round(bestKm * 10) / 10.0).put("current_weather", currentWeatherOf(best, t))
                .put("daily_weather", daily));
    }

    /** One day of a city from midnight (as the forecast's days): its weather at noon with the day's low and high. */
    private JSONObject dayOf(JSONObject c, long midnight) throws Exception {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int h = 0; h < 24; h += 3) {
            double temperature = weatherAt(c, midnight + h * 3600L).getDouble("temperature");
            min = Math.min(min, temperature);
            max = Math.max(max, temperature);
        }
        return weatherAt(c, midnight + 12 * 3600).put("temperature_min", min).put("temperature_max", max);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- XML: forecast reports, tides, stations and buoys ----

    /** Each report dated today 00:00 GMT, with one block per day and language. */
    private void forecastReports(HttpExchange ex) throws Exception {
        long t = now();
        String date = format("yyyy/MM/dd", t) + " 00:00:00";
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<reports>\n");
        JSONArray reports = data.getJSONArray("forecast_reports");
        for (int i = 0; i < reports.length(); i++) {
            JSONObject r = reports.getJSONObject(i);
            out.append("<report>\n<title>").append(xml(r.getString("title"))).append("</title>\n<id>").append(r.getInt("id"))
                    .append("</id>\n<date utcoffset=\"GMT\">").append(date).append("</date>\n");
            JSONArray days = r.getJSONArray("days");
            for (String language : new String[]{"en", "ar"}) {
                for (int d = 0; d < days.length(); d++) {
                    JSONObject fields = days.getJSONObject(d).getJSONObject(language);
                    out.append("<block title=\"").append("en".equals(language) ? "English" : "Arabic").append(" day ").append(d + 1).append("\">\n");
                    for (String key : fields.keySet()) {
                        out.append("<field title=\"").append(xml(key)).append("\" type=\"text\">").append(xml(fields.getString(key))).append("</field>\n");
                    }
                    out.append("</block>\n");
                }
            }
            out.append("</report>\n");
        }
        send(ex, 200, "application/xml", out.append("</reports>\n").toString());
    }

    /**
     * Hourly tide heights of each area for five days from today: a semi-diurnal cycle. The server gives its hours in
     * Qatar time, which is the phone's there; the app reads them in the phone's zone (its today and current hour), so
     * the stand-in gives them in the zone of the machine it runs on.
     */
    private void tides(HttpExchange ex) throws Exception {
        long now = now();
        long local = now + TimeZone.getDefault().getOffset(now * 1000) / 1000;
        long start = local - Math.floorMod(local, 86400);
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tides>\n");
        JSONArray areas = data.getJSONArray("tide_areas");
        for (int i = 0; i < areas.length(); i++) {
            JSONObject a = areas.getJSONObject(i);
            out.append("<location name=\"").append(xml(a.getString("name"))).append("\" nameAr=\"").append(xml(a.getString("nameAr")))
                    .append("\" type=\"").append(xml(a.getString("type"))).append("\">\n");
            for (int h = 0; h < 5 * 24; h++) {
                long t = start + h * 3600L;
                double height = a.getDouble("mean") + a.getDouble("amplitude") * Math.cos(2 * Math.PI * (t / 3600.0 - a.getDouble("phase")) / 12.42);
                out.append("<value time=\"").append(format("yyyyMMddHH", t)).append("\">")
                        .append(String.format(Locale.US, "%.2f", height)).append("</value>\n");
            }
            out.append("</location>\n");
        }
        send(ex, 200, "application/xml", out.append("</tides>\n").toString());
    }

    /** Readings of each station or buoy, computed from the weather of the city it stands in. */
    private void stations(HttpExchange ex, JSONArray list) throws Exception {
        long t = now();
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<areas>\n");
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            JSONObject w = weatherAt(city(s.getLong("city_id")), t);
            out.append("<area id=\"").append(xml(s.getString("id"))).append("\" name=\"").append(xml(s.getString("name")))
                    .append("\" nameArabic=\"").append(xml(s.getString("nameArabic"))).append("\" latitude=\"").append(s.getDouble("latitude"))
                    .append("\" longitude=\"").append(s.getDouble("longitude")).append("\" type=\"").append(s.getInt("type")).append("\">\n");
            reading(out, "Temperature", "°C", w.get("temperature"));
            reading(out, "Humidity", "%", w.get("humidity"));
            reading(out, "Wind speed", "KT", w.get("wind_power"));
            reading(out, "Wind direction", "°", w.get("wind_direction"));
            if (s.getInt("type") == 2) reading(out, "Wave height", "m", String.format(Locale.US, "%.1f", 0.5 + w.getDouble("wind_power") / 20));
            out.append("</area>\n");
        }
        send(ex, 200, "application/xml", out.append("</areas>\n").toString());
    }

    private static void reading(StringBuilder out, String id, String unit, Object value) {
        out.append("<parameter id=\"").append(xml(id)).append("\"><value unit=\"").append(xml(unit)).append("\">")
                .append(value).append("</value></parameter>\n");
    }

    // ---- news, reports, seasons, activities, notifications ----

    private List<JSONObject> newest(String key, String dateKey) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = data.getJSONArray(key);
        for (int i = 0; i < a.length(); i++) list.add(a.getJSONObject(i));
        list.sort((x, y) -> y.optString(dateKey).compareTo(x.optString(dateKey)));
        return list;
    }

    private void newsPage(HttpExchange ex, Map<String, String> p) throws Exception {
        ok(ex, new JSONObject().put("news", paged(newest("news", "created_at"), page(p), data.getInt("news_page_size"))));
    }

    private void newsItem(HttpExchange ex, long id) throws Exception {
        for (JSONObject n : newest("news", "created_at")) {
            if (n.getLong("id") == id) {
                ok(ex, new JSONObject().put("news", n));
                return;
            }
        }
        send(ex, 404, "application/json", error("no such news"));
    }

    private void reports(HttpExchange ex) throws Exception {
        JSONObject reports = data.getJSONObject("reports");
        long t = now();
        // Each report is stamped with the period it covers: the monthly one last month, the daily one yesterday.
        Calendar c = Calendar.getInstance(GMT);
        c.setTimeInMillis(t * 1000);
        c.add(Calendar.MONTH, -1);
        JSONObject monthly = new JSONObject(reports.getJSONObject("monthly").toString())
                .put("month", MONTHS[c.get(Calendar.MONTH)]).put("year", c.get(Calendar.YEAR));
        JSONObject daily = new JSONObject(reports.getJSONObject("daily").toString()).put("date", format("yyyy-MM-dd", t - 86400));
        ok(ex, new JSONObject().put("reports", new JSONObject().put("monthly", monthly).put("daily", daily)));
    }

    /** The season the current date falls in (each starts on an MM-dd and lasts its duration in days). */
    private void season(HttpExchange ex) throws Exception {
        Calendar now = Calendar.getInstance(GMT);
        int year = now.get(Calendar.YEAR);
        JSONArray seasons = data.getJSONArray("seasons");
        JSONObject current = null;
        String start = null;
        for (int y = year - 1; y <= year; y++) {
            for (int i = 0; i < seasons.length(); i++) {
                JSONObject s = seasons.getJSONObject(i);
                String[] md = s.getString("start").split("-");
                Calendar from = Calendar.getInstance(GMT);
                from.clear();
                from.set(y, Integer.parseInt(md[0]) - 1, Integer.parseInt(md[1]));
                Calendar to = (Calendar) from.clone();
                to.add(Calendar.DATE, s.getInt("duration"));
                if (!now.before(from) && now.before(to)) {
                    current = s;
                    start = String.format(Locale.US, "%04d-%02d-%02d", y, from.get(Calendar.MONTH) + 1, from.get(Calendar.DATE));
                }
            }
        }
        if (current == null) {
            send(ex, 404, "application/json", error("no season"));
            return;
        }
        JSONObject result = new JSONObject(current.toString()).put("start_date", start);
        result.remove("start");
        ok(ex, result);
    }

    /** A solid PNG whose colour follows the file name, so different icons tell apart. */
    private static void image(HttpExchange ex, String path) throws Exception {
        if (!path.endsWith(".png")) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(path.hashCode() & 0xffffff);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = ex.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /** Activities of a type, paged; each is recommended when Doha's weather now is within its limits. */
    private void activities(HttpExchange ex, Map<String, String> p) throws Exception {
        String type = p.getOrDefault("type", "");
        JSONObject w = weatherAt(city(290030), now());
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = data.getJSONArray("activities");
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            if (!a.getString("type").equals(type)) continue;
            boolean fine = w.getDouble("temperature") <= a.getDouble("max_temp") && w.getDouble("wind_power") * 3.6 <= a.getDouble("max_wind") // km/h
                    && !w.getString("weather_type").matches("Rain|Thunderstorm");
            list.add(new JSONObject().put("id", a.getLong("id")).put("title", a.getString("title")).put("title_ar", a.getString("title_ar"))
                    .put("content", a.getString("content")).put("content_ar", a.getString("content_ar")).put("image", a.getString("image"))
                    .put("label", a.getString("label_" + lang(p))).put("is_recommended", fine ? "yes" : "no"));
        }
        ok(ex, new JSONObject().put("activities", paged(list, page(p), data.getInt("activities_page_size"))));
    }

    /** The user's own and everyone's (user_id 0) notifications, newest first, paged, grouped by month. */
    private void notifications(HttpExchange ex, Map<String, String> p) throws Exception {
        long user;
        try {
            user = Long.parseLong(p.getOrDefault("id", "0"));
        } catch (NumberFormatException e) {
            send(ex, 422, "application/json", error("bad user id"));
            return;
        }
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject n : newest("notifications", "created_at")) {
            if (n.getLong("user_id") == 0 || n.getLong("user_id") == user) mine.add(n);
        }
        JSONArray pageItems = paged(mine, page(p), data.getInt("notifications_page_size")).getJSONArray("data");
        JSONArray list = new JSONArray();
        JSONObject month = null;
        for (int i = 0; i < pageItems.length(); i++) {
            JSONObject n = pageItems.getJSONObject(i);
            String created = n.getString("created_at");
            String name = MONTHS[Integer.parseInt(created.substring(5, 7)) - 1], year = created.substring(0, 4);
            if (month == null || !month.getString("month").equals(name) || !month.getString("year").equals(year)) {
                month = new JSONObject().put("month", name).put("year", year).put("data", new JSONArray());
                list.put(month);
            }
            month.getJSONArray("data").put(new JSONObject(n.toString()).put("user_id", user).put("readStatus", 0)
                    .put("updated_at", created).put("del_status", 0));
        }
        ok(ex, new JSONObject().put("list", list));
    }
}
