package d.b.a.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's helpers for the theme screens: the two display switches of the settings screen, the
 * network check and the sun times request.
 */
public class ThemeHelpers {
    /** The sun times service; the setting "tinycompass.suntimes.url" points it elsewhere. */
    public static final String SUN_TIMES_URL = "https://api.sunrise-sunset.org/json";

    /** Keep the screen on, from the settings screen. */
    public static boolean keepScreenOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("keep_screen_on", false);
    }

    /** Full screen, from the settings screen. */
    public static boolean fullScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("full_screen", false);
    }

    /** Whether a network is up. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The sun times of the place and date ("dd.MM.yyyy"), as the service's JSON. */
    public static JSONObject fetchSunTimes(String latitude, String longitude, String date) throws IOException, JSONException {
        Uri uri = Uri.parse(System.getProperty("tinycompass.suntimes.url", SUN_TIMES_URL)).buildUpon()
                .appendQueryParameter("lat", latitude).appendQueryParameter("lng", longitude)
                .appendQueryParameter("date", date).build();
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
