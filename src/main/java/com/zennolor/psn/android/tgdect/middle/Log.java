package com.zennolor.psn.android.tgdect.middle;

/**
 * the class is a encapsulated class of android system Log and we can control
 * display log or not.
 *
 */
public class Log {
    private static final boolean useIsLoggable = true;
    /**
     * TAG.
     */
    public static final String TAG = "Hdvcm";

    static {
        // Runs once when the class loads. The arguments join without a separator, so it logs
        // "debugmode = false" only if INFO is loggable.
        i("debugmode = ", false);
    }

    /**
     * Output info .
     *
     * @param msgs
     *            log data
     */
    public static void i(final Object... msgs) {
        // Messages are built only after the tag "Hdvcm" passes isLoggable. By default Android
        // allows INFO and above, so d() output needs the tag's level lowered.
        if (isLoggable(android.util.Log.INFO)) {
            android.util.Log.i(TAG, toString(msgs));
        }
    }

    /**
     * Output info with exception message.
     *
     * @param tr
     *            Throwable
     * @param msgs
     *            log data
     */
    public static void i(final Throwable tr, final Object... msgs) {
        if (isLoggable(android.util.Log.INFO)) {
            android.util.Log.i(TAG, toString(msgs), tr);
        }
    }

    /**
     * Output debug.
     *
     * @param msgs
     *            log data
     */
    public static void d(final Object... msgs) {
        if (isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(TAG, toString(msgs));
        }
    }

    /**
     * Output debug with exception message.
     *
     * @param tr
     *            Throwable
     * @param msgs
     *            log data
     */
    public static void d(final Throwable tr, final Object... msgs) {
        if (isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(TAG, toString(msgs), tr);
        }
    }

    /**
     * Output warning.
     *
     * @param msgs
     *            log data
     */
    public static void w(final Object... msgs) {
        if (isLoggable(android.util.Log.WARN)) {
            android.util.Log.w(TAG, toString(msgs));
        }
    }

    /**
     * Output warning with exception message.
     *
     * @param tr
     *            Throwable
     * @param msgs
     *            log data
     */
    public static void w(final Throwable tr, final Object... msgs) {
        if (isLoggable(android.util.Log.WARN)) {
            android.util.Log.w(TAG, toString(msgs), tr);
        }
    }

    /**
     * Output error.
     *
     * @param msgs
     *            log data
     */
    public static void e(final Object... msgs) {
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(TAG, toString(msgs));
        }
    }

    /**
     * Output error with exception message.
     *
     * @param tr
     *            Throwable
     * @param msgs
     *            log data
     */
    public static void e(final Throwable tr, final Object... msgs) {
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(TAG, toString(msgs), tr);
        }
    }

    /**
     * Rethrows the exception when error logging is enabled.
     *
     * @param t
     *            Exception
     * @throws Exception
     *             Exception
     */
    public static void f(final Exception t) throws Exception {
        // Throws only when ERROR is loggable for the tag; otherwise the exception is dropped
        // without any log entry.
        if (isLoggable(android.util.Log.ERROR)) {
            throw t;
        }
    }

    private static boolean isLoggable(final int level) {
        return android.util.Log.isLoggable(TAG, level);
    }

    /**
     * Joins the arguments with no separator. Null elements appear as "null", and no arguments give
     * an empty string.
     */
    private static String toString(final Object... objs) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : objs) {
            sb.append(obj);
        }
        return sb.toString();
    }
}
