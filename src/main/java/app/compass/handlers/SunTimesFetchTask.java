/*
 * Fetches sun times off the main thread and passes them to a SunTimesListener. doInBackground
 * reads latitude, longitude and date from its parameters and calls ThemeHelpers.fetchSunTimes.
 * onPostExecute, back on the main thread, reads sunrise, sunset, solar_noon and day_length from
 * the "results" object and hands them to the listener.
 */
package app.compass.handlers;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SunTimesFetchTask extends AsyncTask {

    // Field.
    public SunTimesListener listener = null;

    // Constructor.
    public SunTimesFetchTask(SunTimesListener listener) {
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The params array must itself be a String[] with at least three entries, in the order
        // latitude, longitude, date; otherwise the cast or the indexing throws.
        String latitude = ((String[]) params)[0];
        String longitude = ((String[]) params)[1];
        String date = ((String[]) params)[2];
        JSONObject json = null;

        try {
            json = d.b.a.c.ThemeHelpers.fetchSunTimes( latitude, longitude, date );
        } catch (Exception e) {
            Log.d( "Error", "Cannot process JSON results", e );
        }

        // The result is null after any failure, and onPostExecute skips null without calling the
        // listener.
        return json;
    }

    @Override
    public void onPostExecute(Object result) {
        JSONObject json = (JSONObject) result;
        if (json != null) {

            try {
                JSONObject jo = json.getJSONObject( "results" );
                String sunriseUTC = jo.getString( "sunrise" );
                String sunsetUTC = jo.getString( "sunset" );
                String noon = jo.getString( "solar_noon" );
                String dayLength = jo.getString( "day_length" );

                listener.onSunTimesReady( sunriseUTC, sunsetUTC, noon, dayLength );


            } catch (JSONException e) {

                // A missing "results" object or key lands here, so the listener is not called.
                e.printStackTrace();

            }

        }
    }
}
