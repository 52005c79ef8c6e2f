package app.compass.handlers;

public interface SunTimesCallback2 {
    /**
     * Receives the raw result strings; SunTimesDisplay parses sunrise and sunset as UTC.
     */
    void onSunTimesReady(String sunrise, String sunset, String solarNoon, String dayLength);
}
