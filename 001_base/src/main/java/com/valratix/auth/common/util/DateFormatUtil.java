/*
 * Formats a Date as yyyy-MM-dd HH:mm:ss in the JVM default time zone, with a new formatter on each
 * call.
 */
package com.valratix.auth.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
