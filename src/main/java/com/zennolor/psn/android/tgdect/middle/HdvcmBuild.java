/*
 * Answers device and package questions: whether the CPU is ARMv7 with NEON, the app label and
 * version name from PackageManager, and audio settings chosen by matching Build.DEVICE prefixes. A
 * static initializer parses the SDK level and tries to load a native library from a fixed path. If
 * the load fails it logs a warning instead of failing, but nativeHasNeon needs a loaded native
 * library to run.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zennolor.psn.android.tgdect.model.ModelInterface;

public final class HdvcmBuild {
	
	final private static int buildVersion;
	static private Boolean sHasNeon;
	
	static {
		// Build.VERSION.SDK is a string. If parseInt throws here, class initialization fails.
		buildVersion = Integer.parseInt(Build.VERSION.SDK);
		loadOptionalLibrary("/data/data/com.zennolor.psn.android.tgdect/lib/libhdvcm_android.so");
	}
	
	static private void loadOptionalLibrary(String s) {
		try {
			System.load(s);
		} catch (Throwable throwable) {
			Log.w("HdvcmBuild#loadOptionalLibrary() Unable to load optional library lib", s);
		}
	}
	
	static public boolean isSupported() {
		boolean flag;
		// isArmv7 runs first, so the native check happens only on ARMv7 CPUs.
		flag = isArmv7() && hasNeon();
		return flag;
	}

	public static String getAppName(Context context){
		PackageManager pm = context.getPackageManager();
		String appName = null;
		try {
			// On NameNotFoundException the method returns null.
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			appName = packageInfo.applicationInfo.loadLabel(pm).toString();
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("Application name not found.");
		}
		return appName;
	}

	public static String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		String versionName = null;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("package not found.");
		}
		return versionName;
	}

	public static String getMyMACAddress() {
		return ModelInterface.getInstance().getOwnMacAddress();
	}

	protected static boolean isArmv7() {
		boolean flag;
		try {
			flag = Build.CPU_ABI.startsWith("armeabi-v7");
		} catch (Throwable throwable) {
			flag = false;
		}
		return flag;
	}
	
	static private boolean hasNeon() {
		// The result of the native check is cached; null means it has not been checked yet.
		if (sHasNeon == null)
			sHasNeon = Boolean.valueOf(nativeHasNeon());
		return sHasNeon.booleanValue();
	}
	
	/**
	 * Returns 10 for devices that needLouderMicVolume matches and 1 for all others.
	 */
	static public double getMicVolume() {
		if (needLouderMicVolume())
			return 10D;
		else
			return 1D;			
	}
	
	static private boolean needLouderMicVolume() {
		return isP07D();
	}
	
	static private boolean isP07D() {
		return Build.DEVICE.startsWith("P-07D");
	}
	
	static public boolean hasBuiltInEchoCanceller() {
		return isGTI9100();
	}
	
	static private boolean isGTI9100() {
		return Build.DEVICE.startsWith("GT-I9100");
	}

	static public String getDevice() {
		return Build.DEVICE;
	}

	/**
	 * True when Build.DEVICE starts with any of the four listed prefixes.
	 */
	static public boolean shouldMuteOffInCommunication() {
		return (Build.DEVICE.startsWith("GT-I9100") ||  Build.DEVICE.startsWith("SC-02C") 
				|| Build.DEVICE.startsWith("SC-05D") || Build.DEVICE.startsWith("GT-N7000"));
	}

	static private native boolean nativeHasNeon();
}
