package com.zennolor.psn.android.tgdect.datamanager.log;

import android.util.Log;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;

/**
 * Log output of the database layer. d and milestone print only while DataManager.DBG is true.
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (DataManager.DBG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** A step passed, traced at verbose level. */
    public static void milestone(String tag, String msg) {
        if (DataManager.DBG) {
            Log.v(tag, msg);
        }
    }

    /** A utility's error with its code, method and parameters (params may be null). */
    public static void utilityError(String tag, String code, String method, String[] params, String msg) {
        Log.e(tag, utilityMessage(code, method, params, msg));
    }

    /** A utility's warning, as utilityError. */
    public static void utilityWarning(String tag, String code, String method, String[] params, String msg) {
        Log.w(tag, utilityMessage(code, method, params, msg));
    }

    /** "[code] method(a, b) msg" */
    private static String utilityMessage(String code, String method, String[] params, String msg) {
        String args = (params == null) ? "" : String.join(", ", params);
        return "[" + code + "] " + method + "(" + args + ") " + msg;
    }
}
