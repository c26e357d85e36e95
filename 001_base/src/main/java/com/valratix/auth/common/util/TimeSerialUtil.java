/*
 * Builds a 21-character serial: 17 digits of local time to the millisecond, then a zero-padded
 * random 0000 to 9999. For example, a random 42 appends 0042.
 */
package com.valratix.auth.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 流水号：时间戳加4位随机数，用于串联同一次请求的日志
 */
public final class TimeSerialUtil {

    private TimeSerialUtil() {
    }

    public static String createTimeSerial() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                + String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
    }
}
