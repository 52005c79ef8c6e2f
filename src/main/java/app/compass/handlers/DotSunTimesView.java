/*
 * Turns sunrise and sunset strings into local clock times on the Dot theme screen. Each string is
 * parsed as a UTC "hh:mm:ss a" time and passed through SunTimesListener.onToday. It is then
 * formatted as "hh:mm a" in the device's default zone. Views change only after both times parse:
 * then both progress spinners are hidden and both text views are filled.
 */
package app.compass.handlers;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassDotTheme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DotSunTimesView implements SunTimesListener {

    public final TinyCompassDotTheme theme;

    /**
     * Create a new instance
     */
    public DotSunTimesView(TinyCompassDotTheme currentFragment)
    {
        this.theme = currentFragment;
    }

    @Override
    public void onSunTimesReady(String sunrise, String sunset, String dawn, String dusk)
    {
        Date sunriseDate = null, sunsetDate = null;
        // Locale.ENGLISH makes the AM/PM marker parse the same way whatever the device language
        // is, and the UTC zone fixes how the input is read.
        SimpleDateFormat originalFormat = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
        originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            sunriseDate = SunTimesListener.onToday(originalFormat.parse(sunrise));
        } catch (ParseException e) {
            e.printStackTrace();
            // An unreadable time is treated as a failed fetch: the spinners stay.
            return;
        }
        originalFormat.setTimeZone(TimeZone.getDefault());
        String formattedDate = originalFormat.format(sunriseDate);
        SimpleDateFormat targetFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        // The parsed time is moved to today's date, so the zone offset is taken for today.
        String sunriseText = targetFormat.format(sunriseDate);

        // A fresh parser is built because the previous one was switched to the default zone, and
        // sunset must again be read as UTC.
        originalFormat = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
        originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            sunsetDate = SunTimesListener.onToday(originalFormat.parse(sunset));
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning here also drops the sunrise text that was already computed, because
            // nothing has been written to the screen yet.
            return;
        }
        originalFormat.setTimeZone(TimeZone.getDefault());
        formattedDate = originalFormat.format(sunsetDate);
        targetFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        String sunsetText = targetFormat.format(sunsetDate);

        // Html.fromHtml on the plain time text returns it unchanged as a Spanned.
        theme.sunriseProgress.setVisibility(View.GONE);
        TextView sunriseText_ = theme.findViewById(R.id.sunrise_time);
        sunriseText_.setText(Html.fromHtml(sunriseText));
        theme.sunsetProgress.setVisibility(View.GONE);
        TextView sunsetText_ = theme.findViewById(R.id.sunset_time);
        sunsetText_.setText(Html.fromHtml(sunsetText));
    }
}
