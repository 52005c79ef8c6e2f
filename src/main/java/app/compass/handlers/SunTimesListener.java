package app.compass.handlers;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public interface SunTimesListener {
    /**
     * Receives the raw result strings; SunTimesDisplay parses sunrise and sunset as UTC.
     */
    void onSunTimesReady(String sunrise, String sunset, String solarNoon, String dayLength);

    /**
     * A clock time parsed in UTC lands on 1 January 1970; this moves it to today's date, so it is
     * shown with the device zone's offset for today.
     */
    static Date onToday(Date utcClock) {
        Calendar local = Calendar.getInstance();
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.clear();
        today.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return new Date(today.getTimeInMillis() + utcClock.getTime());
    }
}
