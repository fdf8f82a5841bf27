/*
 * Checks permission sets for BaseActivity and calls back into it. Each WithPermissionCheck method
 * tests one fixed set and takes one of three paths. If every permission is held, it calls the
 * matching BaseActivity method at once. If a rationale should be shown, it hands the activity a
 * PermissionRequest and waits. Otherwise it asks the system directly. The system's answer must be
 * forwarded to onRequestPermissionsResult, which finds the set again by request code. It then
 * calls the granted, denied or never-ask-again method. Each set pairs one-to-one with a request
 * code, a check method and a result case.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {

	/**
	 * Request codes 0 to 5, one per permission set. onRequestPermissionsResult uses them to tell
	 * which check a result answers, so they must stay distinct.
	 */
	private static final int REQUEST_NEEDPERMISSIONTORUNAPP = 0;

	private static final int REQUEST_NEEDPERMISSIONTORUNAPP29 = 1;

	private static final int REQUEST_NEEDPERMISSIONTORUNAPP30 = 2;

	private static final int REQUEST_NEEDPERMISSIONTORUNAPP33 = 3;

	private static final int REQUEST_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION = 4;

	private static final int REQUEST_NEEDPERMISSIONTORUNAPPFOREGROUNDLOCATION = 5;

	/**
	 * hasSelfPermissions takes the whole array, so needPermissionToRunApp runs only when all nine
	 * permissions are held.
	 */
	private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPP = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

	/**
	 * The base set plus ACCESS_BACKGROUND_LOCATION, ten entries in all.
	 */
	private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPP29 = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

	/**
	 * The base set without location and both Bluetooth permissions, leaving six.
	 */
	private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPP30 = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

	/**
	 * The 30 set without WRITE_EXTERNAL_STORAGE, with POST_NOTIFICATIONS added.
	 */
	private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPP33 = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.POST_NOTIFICATIONS"};

	/**
	 * Requested on its own under code 4, separate from the fine and coarse location pair.
	 */
	private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION = new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"};

	private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPPFOREGROUNDLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

	private BaseActivityPermissionsDispatcher() {
	}

	/**
	 * If fine and coarse location are both held, it runs the target method now. If a rationale is
	 * wanted, it passes a request object to showRationaleForPermissionForegroundLocation and
	 * nothing else happens until proceed or cancel. Otherwise it sends a system request, whose
	 * answer returns with code 5.
	 */
	static void needPermissionToRunAppForegroundLocationWithPermissionCheck(BaseActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPFOREGROUNDLOCATION)) {
			target.needPermissionToRunAppForegroundLocation();
		} else {
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPPFOREGROUNDLOCATION)) {
				target.showRationaleForPermissionForegroundLocation(new BaseActivityNeedPermissionToRunAppForegroundLocationPermissionRequest(target));
			} else {
				ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPFOREGROUNDLOCATION, REQUEST_NEEDPERMISSIONTORUNAPPFOREGROUNDLOCATION);
			}
		}
	}

	/**
	 * Same three-way decision for the single background location permission, with code 4.
	 */
	static void needPermissionToRunAppBackgroundLocationWithPermissionCheck(BaseActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION)) {
			target.needPermissionToRunAppBackgroundLocation();
		} else {
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION)) {
				target.showRationaleForPermissionBackgroundLocation(new BaseActivityNeedPermissionToRunAppBackgroundLocationPermissionRequest(target));
			} else {
				ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION, REQUEST_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION);
			}
		}
	}

	/**
	 * Has no rationale step. When any of the six permissions is missing, the system request goes
	 * out at once with code 3.
	 */
	static void needPermissionToRunApp33WithPermissionCheck(BaseActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP33)) {
			target.needPermissionToRunApp33();
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP33, REQUEST_NEEDPERMISSIONTORUNAPP33);
		}
	}

	/**
	 * Example: CAMERA is missing and no rationale is wanted, so the request goes out with code 2.
	 * A denial then reaches onRequestPermissionsResult as code 2, which calls showDenied30 or
	 * onPermissionNeverAskAgain30.
	 */
	static void needPermissionToRunApp30WithPermissionCheck(BaseActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP30)) {
			target.needPermissionToRunApp30();
		} else {
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP30)) {
				target.showRationaleForPermission30(new BaseActivityNeedPermissionToRunApp30PermissionRequest(target));
			} else {
				ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP30, REQUEST_NEEDPERMISSIONTORUNAPP30);
			}
		}
	}

	/**
	 * Same decision for the ten-entry set, using code 1 and the 29 callbacks.
	 */
	static void needPermissionToRunApp29WithPermissionCheck(BaseActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP29)) {
			target.needPermissionToRunApp29();
		} else {
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP29)) {
				target.showRationaleForPermission29(new BaseActivityNeedPermissionToRunApp29PermissionRequest(target));
			} else {
				ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP29, REQUEST_NEEDPERMISSIONTORUNAPP29);
			}
		}
	}

	/**
	 * Same decision for the nine-entry base set, using code 0.
	 */
	static void needPermissionToRunAppWithPermissionCheck(BaseActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP)) {
			target.needPermissionToRunApp();
		} else {
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP)) {
				target.showRationaleForPermission(new BaseActivityNeedPermissionToRunAppPermissionRequest(target));
			} else {
				ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP, REQUEST_NEEDPERMISSIONTORUNAPP);
			}
		}
	}

	/**
	 * The array holds the system's grant results, not permission names. verifyPermissions succeeds
	 * only when they report every permission granted. This must be fed from the activity's
	 * permission-result callback; otherwise granted and denied callbacks never fire.
	 */
	static void onRequestPermissionsResult(BaseActivity target, int requestCode, int permissions[]) {
		switch (requestCode) {
		case REQUEST_NEEDPERMISSIONTORUNAPP:
			if (PermissionUtils.verifyPermissions(permissions)) {
				target.needPermissionToRunApp();
			} else {
				// After a denial, a false rationale answer means the system will no longer show
				// the request, so it is handled as never-ask-again. A true answer is a plain
				// denial.
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP)) {
					target.onPermissionNeverAskAgain();
				} else {
					target.showDenied();
				}
			}
			break;
		case REQUEST_NEEDPERMISSIONTORUNAPP29:
			if (PermissionUtils.verifyPermissions(permissions)) {
				target.needPermissionToRunApp29();
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP29)) {
					target.onPermissionNeverAskAgain29();
				} else {
					target.showDenied29();
				}
			}
			break;
		case REQUEST_NEEDPERMISSIONTORUNAPP30:
			if (PermissionUtils.verifyPermissions(permissions)) {
				target.needPermissionToRunApp30();
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP30)) {
					target.onPermissionNeverAskAgain30();
				} else {
					target.showDenied30();
				}
			}
			break;
		// This set has no never-ask-again branch. Every denial goes to showDenied33.
		case REQUEST_NEEDPERMISSIONTORUNAPP33:
			if (PermissionUtils.verifyPermissions(permissions)) {
				target.needPermissionToRunApp33();
			} else {
				target.showDenied33();
			}
			break;
		case REQUEST_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION:
			if (PermissionUtils.verifyPermissions(permissions)) {
				target.needPermissionToRunAppBackgroundLocation();
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION)) {
					target.onPermissionNeverAskAgainBackgroundLocation();
				} else {
					target.showDeniedBackgroundLocation();
				}
			}
			break;
		case REQUEST_NEEDPERMISSIONTORUNAPPFOREGROUNDLOCATION:
			if (PermissionUtils.verifyPermissions(permissions)) {
				target.needPermissionToRunAppForegroundLocation();
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPPFOREGROUNDLOCATION)) {
					target.onPermissionNeverAskAgainForegroundLocation();
				} else {
					target.showDeniedForegroundLocation();
				}
			}
			break;
		// Codes outside 0 to 5 are ignored, leaving other requests of the activity untouched.
		default:
			break;
		}
	}

	/**
	 * Handed to the activity during the rationale step. proceed sends the foreground location
	 * request with code 5, and cancel reports a denial without asking the system.
	 */
	private static final class BaseActivityNeedPermissionToRunAppForegroundLocationPermissionRequest implements PermissionRequest {
		/**
		 * A weak reference, so a pending rationale does not keep the activity alive. Once the
		 * referent is gone, proceed and cancel do nothing.
		 */
		private final WeakReference<BaseActivity> weakTarget;

		private BaseActivityNeedPermissionToRunAppForegroundLocationPermissionRequest(BaseActivity target) {
			this.weakTarget = new WeakReference<BaseActivity>(target);
		}

		@Override
		public void proceed() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			// The answer returns through onRequestPermissionsResult, the same path as a direct
			// request.
			ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPFOREGROUNDLOCATION, REQUEST_NEEDPERMISSIONTORUNAPPFOREGROUNDLOCATION);
		}

		@Override
		public void cancel() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			target.showDeniedForegroundLocation();
		}
	}

	/**
	 * Same shape for background location, using code 4 and showDeniedBackgroundLocation on cancel.
	 */
	private static final class BaseActivityNeedPermissionToRunAppBackgroundLocationPermissionRequest implements PermissionRequest {
		private final WeakReference<BaseActivity> weakTarget;

		private BaseActivityNeedPermissionToRunAppBackgroundLocationPermissionRequest(BaseActivity target) {
			this.weakTarget = new WeakReference<BaseActivity>(target);
		}

		@Override
		public void proceed() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION, REQUEST_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION);
		}

		@Override
		public void cancel() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			target.showDeniedBackgroundLocation();
		}
	}

	/**
	 * Same shape for the 30 set, using code 2 and showDenied30 on cancel.
	 */
	private static final class BaseActivityNeedPermissionToRunApp30PermissionRequest implements PermissionRequest {
		private final WeakReference<BaseActivity> weakTarget;

		private BaseActivityNeedPermissionToRunApp30PermissionRequest(BaseActivity target) {
			this.weakTarget = new WeakReference<BaseActivity>(target);
		}

		@Override
		public void proceed() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP30, REQUEST_NEEDPERMISSIONTORUNAPP30);
		}

		@Override
		public void cancel() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			target.showDenied30();
		}
	}

	/**
	 * Same shape for the 29 set, using code 1 and showDenied29 on cancel.
	 */
	private static final class BaseActivityNeedPermissionToRunApp29PermissionRequest implements PermissionRequest {
		private final WeakReference<BaseActivity> weakTarget;

		private BaseActivityNeedPermissionToRunApp29PermissionRequest(BaseActivity target) {
			this.weakTarget = new WeakReference<BaseActivity>(target);
		}

		@Override
		public void proceed() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP29, REQUEST_NEEDPERMISSIONTORUNAPP29);
		}

		@Override
		public void cancel() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			target.showDenied29();
		}
	}

	/**
	 * Same shape for the base set, using code 0 and showDenied on cancel.
	 */
	private static final class BaseActivityNeedPermissionToRunAppPermissionRequest implements PermissionRequest {
		private final WeakReference<BaseActivity> weakTarget;

		private BaseActivityNeedPermissionToRunAppPermissionRequest(BaseActivity target) {
			this.weakTarget = new WeakReference<BaseActivity>(target);
		}

		@Override
		public void proceed() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP, REQUEST_NEEDPERMISSIONTORUNAPP);
		}

		@Override
		public void cancel() {
			BaseActivity target = weakTarget.get();
			if (target == null) return;
			target.showDenied();
		}
	}
}
