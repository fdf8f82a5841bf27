package com.zennolor.psn.android.tgdect.middle;

/**
 * PayloadType is implemented by JNI PayloadType.
 */
public final class PayloadTypeImpl implements PayloadType {
	//visible to only inside the package
	protected final long nativePtr;

	/**
	 * Protected in a final class, so only this package can construct one. The pointer is stored as
	 * given, and this class never frees it.
	 */
	protected PayloadTypeImpl(long nativePtr) {
		this.nativePtr = nativePtr;
	}
}
