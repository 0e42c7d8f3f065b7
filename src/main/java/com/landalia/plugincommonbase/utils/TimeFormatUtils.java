package com.landalia.plugincommonbase.utils;

import java.util.Locale;

/**
 * Formats milliseconds as times.
 */
public class TimeFormatUtils {

    /** A label: 65000 gives 01:05, and an hour or more adds the hours, 01:00:05. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return formatDuration(millis);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** An ffmpeg time: 90000 gives 00:01:30. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
