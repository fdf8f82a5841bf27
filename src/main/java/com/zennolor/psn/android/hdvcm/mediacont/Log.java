/*
 * Static logging shim that passes each call's arguments unchanged to the middle-layer Log class of
 * the same level, so callers in this package share its output.
 */
package com.zennolor.psn.android.hdvcm.mediacont;

/**
 * <p>Description: This class forwards to com.zennolor.psn.android.tgdect.middle.Log.</p>
 */
public final class Log
{

	public static void e(Object... arg) {
		com.zennolor.psn.android.tgdect.middle.Log.e(arg);
		return;
	}

	/**
	 * Verbose calls are routed to the info-level method, since this class has no verbose target of
	 * its own.
	 */
	public static void v(Object... arg) {
		com.zennolor.psn.android.tgdect.middle.Log.i(arg);
		return;
	}

	public static void d(Object... arg) {
		com.zennolor.psn.android.tgdect.middle.Log.d(arg);
		return;
	}

	public static void i(Object... arg) {
		com.zennolor.psn.android.tgdect.middle.Log.i(arg);
		return;
	}

	public static void w(Object... arg) {
		com.zennolor.psn.android.tgdect.middle.Log.w(arg);
		return;
	}

}
