package suntimes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement for the public sunrise and sunset web service, which can't be reached here. It
 * answers GET /json?lat=..&lng=..&date=.. (dd.MM.yyyy or yyyy-MM-dd) with the service's JSON:
 * sunrise, sunset and solar noon as UTC clock times ("7:27:02 AM") and the day length, computed
 * with the standard sunrise equation. Runs bind it to 127.0.0.1.
 */
public class SunTimesServer {
    public static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("h:mm:ss a", Locale.ENGLISH);

    /** Starts the server on a free port of 127.0.0.1. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/json", SunTimesServer::answer);
        server.start();
        return server;
    }

    public static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? java.net.URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String body;
        int status = 200;
        try {
            double latitude = Double.parseDouble(query.get("lat"));
            double longitude = Double.parseDouble(query.get("lng"));
            String date = query.getOrDefault("date", "");
            LocalDate day = date.isEmpty() ? LocalDate.now()
                    : LocalDate.parse(date, DateTimeFormatter.ofPattern(date.contains(".") ? "dd.MM.yyyy" : "yyyy-MM-dd"));
            double[] times = compute(latitude, longitude, day);
            body = "{\"results\":{\"sunrise\":\"" + clock(times[0]) + "\",\"sunset\":\"" + clock(times[1])
                    + "\",\"solar_noon\":\"" + clock(times[2]) + "\",\"day_length\":\""
                    + LocalTime.ofSecondOfDay(Math.round((times[1] - times[0]) * 86400) % 86400).format(DateTimeFormatter.ofPattern("H:mm:ss"))
                    + "\"},\"status\":\"OK\"}";
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"results\":\"\",\"status\":\"INVALID_REQUEST\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Sunrise, sunset and solar noon as Julian dates, for the place and day. Where the sun
     * neither rises nor sets, the hour angle is held at its limit.
     */
    public static double[] compute(double latitude, double longitude, LocalDate day) {
        double julianDay = day.toEpochDay() + 2440587.5 + 0.5;
        double n = Math.ceil(julianDay - 2451545.0 + 0.0008);
        double meanNoon = n - longitude / 360.0;
        double anomaly = Math.toRadians((357.5291 + 0.98560028 * meanNoon) % 360.0);
        double center = 1.9148 * Math.sin(anomaly) + 0.0200 * Math.sin(2 * anomaly) + 0.0003 * Math.sin(3 * anomaly);
        double eclipticLongitude = Math.toRadians((Math.toDegrees(anomaly) + center + 180.0 + 102.9372) % 360.0);
        double transit = 2451545.0 + meanNoon + 0.0053 * Math.sin(anomaly) - 0.0069 * Math.sin(2 * eclipticLongitude);
        double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(Math.toRadians(23.4397)));
        double phi = Math.toRadians(latitude);
        double cosHourAngle = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * Math.sin(declination))
                / (Math.cos(phi) * Math.cos(declination));
        double hourAngle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, cosHourAngle))));
        return new double[]{transit - hourAngle / 360.0, transit + hourAngle / 360.0, transit};
    }

    /** A Julian date's UTC clock time. */
    public static String clock(double julianDate) {
        double dayFraction = (julianDate + 0.5) % 1.0;
        return LocalTime.ofSecondOfDay(Math.round(dayFraction * 86400) % 86400).format(CLOCK);
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/json");
    }
}
