package app.compass.handlers;

import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassSunnyTheme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

// Callback receiving sunrise and sunset times
public class SunTimesCallback implements SunTimesListener {
    public final TinyCompassSunnyTheme theme;

    public SunTimesCallback(TinyCompassSunnyTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onSunTimesReady(String sunriseInUTC, String sunsetInUTC, String solarNoon, String sunAzimuth) {
        // SUNRISE using UTC format and conversion
        SimpleDateFormat initialSunriseFormatUTC = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
        // The input is read as UTC; the resulting Date holds no zone, so later formatters decide
        // what is shown.
        initialSunriseFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Here, input as parse argument should be string made of time format hh:mm:ss a value
        Date utcSunriseText = null;
        try {
            // The input must match "hh:mm:ss a" in English, e.g. "06:05:30 AM". A mismatch is treated
            // as a failed fetch: nothing is shown and the spinners stay.
            utcSunriseText = SunTimesListener.onToday(initialSunriseFormatUTC.parse(sunriseInUTC));
        } catch (ParseException ParseError) {
            ParseError.printStackTrace();
            return;
        }
        // Switching the same formatter to the device zone re-renders the parsed instant as local
        // time.
        initialSunriseFormatUTC.setTimeZone(TimeZone.getDefault());
        String localSunriseTimeText = initialSunriseFormatUTC.format(utcSunriseText);

        // Subsequently need to convert the parsed date and updated simple date formatter object into HHMM AM format
        SimpleDateFormat displayTimeFormatUTC = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // Additional safety when using pattern builder
        Objects.requireNonNull(utcSunriseText);
        // The Date is on today's date, so the offset applied is the zone's offset for today.
        String finalHHMMTimeSunrise = displayTimeFormatUTC.format(utcSunriseText);

        // SUNSET using UTC format and conversion
        SimpleDateFormat initialSunsetFormatUTC = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
        initialSunsetFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Here, input as parse argument should be string made of time format hh:mm:ss a value
        Date utcSunsetText = null;
        try {
            // Same rule as for sunrise: the input must parse as "hh:mm:ss a", or nothing is
            // shown.
            utcSunsetText = SunTimesListener.onToday(initialSunsetFormatUTC.parse(sunsetInUTC));
        } catch (ParseException ParseError) {
            ParseError.printStackTrace();
            return;
        }
        initialSunsetFormatUTC.setTimeZone(TimeZone.getDefault());
        String localSunsetTimeText = initialSunsetFormatUTC.format(utcSunsetText);

        // Subsequently need to convert the parsed date and updated simple date formatter object into HHMM AM format
        SimpleDateFormat sunsetDisplayTimeFormatUTC = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // Additional safety when using pattern builder
        Objects.requireNonNull(utcSunsetText);
        // The default zone applies here too, so sunset is shown as device-local "hh:mm a".
        String finalHHMMTimeSunset = sunsetDisplayTimeFormatUTC.format(utcSunsetText);

        ProgressBar SunRiseProgress = theme.sunriseProgress;
        // The progress bar is hidden only after both times have been formatted without throwing.
        SunRiseProgress.setVisibility(View.GONE);
        TextView sunRiseTimeObject = theme.findViewById(R.id.sunrise_time);
        sunRiseTimeObject.setText(Html.fromHtml(finalHHMMTimeSunrise));

        // On receiving of sunset TimeStamp, Progress element becomes disappeared
        SunRiseProgress = theme.sunsetProgress;
        SunRiseProgress.setVisibility(View.GONE);
        TextView sunSetTimeObject = theme.findViewById(R.id.sunset_time);
        sunSetTimeObject.setText(Html.fromHtml(finalHHMMTimeSunset));
    }
}
