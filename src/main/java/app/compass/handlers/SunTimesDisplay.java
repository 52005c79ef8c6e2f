/*
 * Implements SunTimesListener by turning UTC sunrise and sunset clock times into device-local
 * "hh:mm a" text on the Octa theme screen. Each time is parsed as "hh:mm:ss a" in UTC, moved onto
 * today's date with SunTimesListener.onToday, then formatted by a formatter left in the default
 * time zone. Only after both times parse are the two progress views hidden and the sunrise_time
 * and sunset_time text views filled.
 */
package app.compass.handlers;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassOctaTheme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SunTimesDisplay implements SunTimesListener {

    public final TinyCompassOctaTheme theme;

    // Constructor
    public SunTimesDisplay(TinyCompassOctaTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onSunTimesReady(String sunrise, String sunset, String solarNoon, String dayLength) {
        String sunriseLocaltime = "";
        String sunsetlocaltime = "";
        Date sunrise_date = null;
        Date sunset_date = null;

        SimpleDateFormat formatter;
        // Locale.ENGLISH keeps the AM/PM markers matching the English input whatever the device
        // language is.
        formatter = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // For example, "6:05:12 AM" parses to 21,912,000 ms after the epoch; onToday adds that
            // to today's UTC midnight, so in a UTC+2 zone it later prints as "08:05 AM".
            sunrise_date = SunTimesListener.onToday(formatter.parse(sunrise));
        } catch (ParseException e) {
            e.printStackTrace();
            // An unreadable time is treated as a failed fetch: the spinners stay.
            return;
        }

        formatter.setTimeZone(TimeZone.getDefault());
        sunriseLocaltime = formatter.format(sunrise_date);
        // Format localtime: hh:mm
        SimpleDateFormat formatter2 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        sunriseLocaltime = formatter2.format(sunrise_date);

        // Sunset
        formatter = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            sunset_date = SunTimesListener.onToday(formatter.parse(sunset));
        } catch (ParseException e) {
            // A bad sunset also returns early, so the sunrise that was already formatted is not
            // shown either.
            e.printStackTrace();
            return;
        }
        formatter.setTimeZone(TimeZone.getDefault());
        sunsetlocaltime = formatter.format(sunset_date);
        // Format localtime: hh:mm
        SimpleDateFormat formatter3 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        sunsetlocaltime = formatter3.format(sunset_date);

        theme.sunriseProgress.setVisibility(View.GONE);
        ((TextView) theme.findViewById(R.id.sunrise_time)).setText(Html.fromHtml(sunriseLocaltime));
        theme.sunsetProgress.setVisibility(View.GONE);
        ((TextView) theme.findViewById(R.id.sunset_time)).setText(Html.fromHtml(sunsetlocaltime));

    }
}
