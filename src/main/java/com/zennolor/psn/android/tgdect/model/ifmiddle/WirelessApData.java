package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * One saved Wi-Fi access point as listed on the AP screen. Every new entry starts available and
 * not selectable.
 */
public class WirelessApData {
	// 保存スロットのID (1〜10、未保存は0)
	private int mId;
	// SSID
	private String mSsid;
	// MACアドレス
	private String mMacAddress;
	// 紐付く本体番号 (0は未割当)
	private int mBaseNumber;
	// 利用可能か
	private boolean mAvailable;
	// 選択可能か
	private boolean mSelectable;

	/**
	 * コンストラクタ
	 * @param id          保存スロットのID
	 * @param ssid        SSID
	 * @param macAddress  MACアドレス
	 * @param baseNumber  本体番号
	 */
	public WirelessApData(int id, String ssid, String macAddress, int baseNumber) {
		mId = id;
		mSsid = ssid;
		mMacAddress = macAddress;
		mBaseNumber = baseNumber;
		mAvailable = true; // 有効とする
		mSelectable = false; // 非選択とする
	}

	public int getId() {
		return mId;
	}

	public String getSsid() {
		return mSsid;
	}

	public String getMacAddress() {
		return mMacAddress;
	}

	public int getBaseNumber() {
		return mBaseNumber;
	}

	public void setBaseNumber(int baseNumber) {
		mBaseNumber = baseNumber;
	}

	public boolean isAvailable() {
		return mAvailable;
	}

	public boolean isSelectable() {
		return mSelectable;
	}

	public void setSelectable(boolean selectable) {
		mSelectable = selectable;
	}
}
