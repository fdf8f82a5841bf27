/*
 * Java wrapper over a native address object. Each interface method passes nativePtr to a matching
 * native method, and ownPtr decides whether finalize frees the native object when this wrapper is
 * collected.
 */
package com.zennolor.psn.android.tgdect.middle;

/**
 * HDVCM内のアドレス表現を実現するクラス
 */
public final class HdvcmAddressImpl implements HdvcmAddress {

    // for JNI
    protected final long nativePtr;
    /**
     * True only when this wrapper is responsible for deleting the native object.
     */
    private boolean ownPtr;

    /**
     * ネイティブポインタからHdvcmAddressImplを生成する
     * @param ptr ポインタ
     * @param own ポインタを所有する場合 true
     */
    protected HdvcmAddressImpl(final long ptr, final boolean own) {
        nativePtr = ptr;
        ownPtr = own;
    }

    /**
     * HdvcmAddressImplの初期化を行う
     * @param ptr ポインタ
     */
    protected HdvcmAddressImpl(final long ptr) {
        // The one-argument form never owns the pointer, so the native object outlives this wrapper
        // and must be freed elsewhere.
        nativePtr = ptr;
        ownPtr = false;
    }

    @Override
    protected void finalize() throws Throwable {
        // Deleting a borrowed pointer would free memory that is still used elsewhere, so only
        // owned pointers are deleted.
        if (ownPtr) {
            delete(nativePtr);
        }
        super.finalize();
    }

    @Override
    public String getDisplayName() {
        return getDisplayName(nativePtr);
    }

    @Override
    public String getUserName() {
        return getUserName(nativePtr);
    }

    @Override
    public String toString() {
        return toString(nativePtr);
    }
    
    @Override
    public void setDisplayName(final String name) {
        setDisplayName(nativePtr, name);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String asStringUriOnly() {
        return toUri(nativePtr);
    }

    /**
     * JNI 用 native メソッド定義
     * @param userId ユーザーID
     * @param realm realm
     * @return ネイティブポインタ
     */
    private native long newHdvcmAddressImpl(final String userId, final String realm);
    private native void delete(final long ptr);
    private native String getDisplayName(final long ptr);
    private native String getUserName(final long ptr);
    private native String toString(final long ptr);
    private native void setDisplayName(final long ptr, final String name);
    private native String toUri(long ptr);
}
