package com.valbelia.stretchit.core_lib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();
    /**
     * Locale.US keeps ASCII digits on every device; SimpleDateFormat is not thread-safe, and this
     * instance is shared.
     */
    private static final SimpleDateFormat yyyyMMddTHHmmss = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);

    private DateUtils() {
    }

    public final SimpleDateFormat getYyyyMMddTHHmmss() {
        return yyyyMMddTHHmmss;
    }
}
