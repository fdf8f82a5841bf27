/*
 * Logging helpers that append the caller's class, method and line to each message, taken from a
 * Throwable the caller creates. Each i, d, w and e overload asks isLoggable for its level, joins
 * the message parts with toString, decorates them with buildDebugString and writes to
 * android.util.Log. Overloads taking a second Throwable pass it on so its stack trace is logged. f
 * throws an exception instead of logging.
 */
package com.zennolor.psn.android.tgdect.middle;

/**
 * DebugLog出力関連.
 * <p>
 * ログレベルは android.util.Log を参照
 * </p>
 */
public class DebugLog extends Log {

    /** TAG. */
    public static final String TAG = "Hdvcm";

    /** TRUE if use isLoggable() to skip when not loggable. */
    private static final boolean useIsLoggable = true;

    static {
        // Runs once when the class loads, through the superclass Log rather than android.util.Log.
        Log.i("debugmode = ", false);
    }

    /**
     * デバッグメッセージを生成する.
     * 出力形式：メッセージ[クラス名.メソッド名:当該行数]
     * @param throwable 呼び出し元を特定する為に使用する
     * @param message メッセージを設定する
     * @return デバッグメッセージ
     */
    private static String buildDebugString(Throwable throwable, String message) {
        // 呼び出し元のスタックフレーム
        final int depth = 1;
        final StackTraceElement[] elems = throwable.getStackTrace();
        final String methodName = elems[depth].getMethodName();
        final String className = elems[depth].getClassName();
        final int lineNumber = elems[depth].getLineNumber();
        final StringBuilder builder = new StringBuilder(60);
        builder.append(message)
               .append("[").append(className).append(".").append(methodName).append(":").append(lineNumber).append("]");
        return builder.toString();
    }

    public static void i(final String tag, final Throwable throwable, final Object... message) {
        // The check always uses TAG, even when another tag is passed, so enabling that tag alone
        // does not turn these messages on.
        if (isLoggable(android.util.Log.INFO)) {
            android.util.Log.i(tag, buildDebugString(throwable, toString(message)));
        }
    }

    public static void i(final Throwable throwable, final Object... message) {
        if (isLoggable(android.util.Log.INFO)) {
            android.util.Log.i(TAG, buildDebugString(throwable, toString(message)));
        }
    }

    public static void i(final Throwable throwable, final Throwable tr, final Object... message) {
        if (isLoggable(android.util.Log.INFO)) {
            android.util.Log.i(TAG, buildDebugString(throwable, toString(message)), tr);
        }
    }

    public static void d(final String tag, final Throwable throwable, final Object... message) {
        // Android's default isLoggable threshold is INFO, so these lines print only when the TAG
        // property allows DEBUG.
        if (isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(tag, buildDebugString(throwable, toString(message)));
        }
    }

    public static void d(final Throwable throwable, final Object... message) {
        if (isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(TAG, buildDebugString(throwable, toString(message)));
        }
    }

    public static void d(final Throwable throwable, final Throwable tr, final Object... message) {
        if (isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(TAG, buildDebugString(throwable, toString(message)), tr);
        }
    }

    public static void w(final Throwable throwable, final Object... message) {
        if (isLoggable(android.util.Log.WARN)) {
            android.util.Log.w(TAG, buildDebugString(throwable, toString(message)));
        }
    }

    public static void w(final Throwable throwable, final Throwable tr, final Object... message) {
        if (isLoggable(android.util.Log.WARN)) {
            android.util.Log.w(TAG, buildDebugString(throwable, toString(message)), tr);
        }
    }

    public static void e(final String tag, final Throwable throwable, final Object... message) {
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(tag, buildDebugString(throwable, toString(message)));
        }
    }

    public static void e(final Throwable throwable, final Object... message) {
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(TAG, buildDebugString(throwable, toString(message)));
        }
    }

    public static void e(final Throwable throwable, final Throwable tr, final Object... message) {
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(TAG, buildDebugString(throwable, toString(message)), tr);
        }
    }

    public static void f(final Exception detailMessage) throws Exception {
        // The exception is thrown only when ERROR is loggable for TAG; otherwise the method
        // returns normally, so callers must handle both outcomes.
        if (isLoggable(android.util.Log.ERROR)) {
            // ERRORレベルが有効な時は渡された例外を投げる
            throw detailMessage;
        }
    }

    /**
     * {@link android.util.Log#isLoggable(String, int)}で出力可否を判定する.
     * @param level ログレベル
     * @return 出力する場合 true
     */
    private static boolean isLoggable(final int level) {
        // useIsLoggable is a compile-time true, so the result always comes from
        // android.util.Log.isLoggable.
        if (useIsLoggable) {
            return android.util.Log.isLoggable(TAG, level);
        } else {
            return true;
        }
    }

    /**
     * メッセージを連結した文字列を生成する.
     * @param message メッセージ
     * @return メッセージ文字列
     */
    private static String toString(final Object... message) {
        StringBuilder builder = new StringBuilder();
        // Appends the parts with no separator; null parts become "null" and no parts give an empty
        // string. Example: ("id=", 7, null) gives "id=7null".
        for (Object object : message) {
            builder.append(object);
        }
        return builder.toString();
    }
}
