/*
 * Turns sunrise and sunset strings into local clock times on the Speedo theme screen. Each string
 * is read as a UTC "hh:mm:ss a" time, passed through SunTimesListener.onToday and formatted as
 * "hh:mm a" in the device's default zone. Nothing on screen changes unless both strings parse.
 * Only then are both spinners hidden and the sunrise_time and sunset_time views filled.
 */
package app.compass.handlers;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassSpeedoTheme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SpeedoSunTimesView implements SunTimesListener {

    public final TinyCompassSpeedoTheme theme;

    /**
     * Create a new instance
     */
    public SpeedoSunTimesView(TinyCompassSpeedoTheme currentFragment)
    {
        this.theme = currentFragment;
    }

    @Override
    public void onSunTimesReady(String sunrise, String sunset, String dawn, String dusk)
    {
        Date sunriseDate = null, sunsetDate = null;
        // Locale.ENGLISH keeps AM/PM parsing independent of the device language, and the UTC zone
        // fixes how the input time is interpreted.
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

        // The parsed time is on today's date, so the offset used is that zone's offset for today.
        String sunriseText = targetFormat.format(sunriseDate);

        // A new UTC parser is needed because the previous one was moved to the default zone.
        originalFormat = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
        originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            sunsetDate = SunTimesListener.onToday(originalFormat.parse(sunset));
        } catch (ParseException e) {
            e.printStackTrace();
            // Leaving here discards the sunrise text as well, because the views are written only
            // after both parses succeed.
            return;
        }
        originalFormat.setTimeZone(TimeZone.getDefault());
        formattedDate = originalFormat.format(sunsetDate);
        targetFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        String sunsetText = targetFormat.format(sunsetDate);

        // Spinners are hidden just before the text appears, so a failed parse leaves them
        // spinning.
        theme.progress_sunrise.setVisibility(View.GONE);
        TextView sunriseText_ = theme.findViewById(R.id.sunrise_time);
        sunriseText_.setText(Html.fromHtml(sunriseText));
        theme.progress_sun_set.setVisibility(View.GONE);
        TextView sunsetText_ = theme.findViewById(R.id.sunset_time);
        sunsetText_.setText(Html.fromHtml(sunsetText));
    }


}
