/*
 * Singleton wrapper over System.currentTimeMillis; elapsed time is the difference between two
 * now() readings.
 */
package com.valratix.auth.common.util;

/**
 * 毫秒时钟，用于计算耗时
 */
public final class SystemClock {

    private static final SystemClock MILLIS_CLOCK = new SystemClock();

    private SystemClock() {
    }

    public static SystemClock millisClock() {
        return MILLIS_CLOCK;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
