package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * Availability only goes from true to false, since setAvailableOff is its only setter.
 * Selectability can be switched either way.
 */
public class BaseUnitData {
	// ユニークID
	private int mId;
	// 本体名
	private String mName;
	// IPアドレス
	private String mIpAddress;
	// MACアドレス
	private String mMacAddress;
    // 利用可能か
    private boolean mAvailable;
    // 選択可能か 
    private boolean mSelectable;

	/** 
	 * コンストラクタ
	 * @param name          本体名
     * @param ipAddress     IPアドレス
     * @param macAddress    MACアドレス
	 */
	public BaseUnitData(String name, String ipAddress, String macAddress) {
        // -1 is the ID of a unit built without one, so callers can tell it from any ID passed in.
        mId             = -1;
		mName			= name;
        mIpAddress      = ipAddress;
        mMacAddress     = macAddress;
		// Every new unit starts available and not selectable, whichever constructor is used.
		mAvailable		= true; // 有効とする
		mSelectable		= false; // 非選択とする
	}

    /**
     * コンストラクタ
     * @param name          本体名
     * @param ipAddress     IPアドレス
     * @param macAddress    MACアドレス
     * @param id            本体ID
     */
    public BaseUnitData(String name, String ipAddress, String macAddress, int id) {
        mId             = id;
        mName           = name;
        mIpAddress      = ipAddress;
        mMacAddress     = macAddress;
        mAvailable      = true; // 有効とする
        mSelectable     = false; // 非選択とする
    }

	/**
	 * ユニークIDの取得
	 */
	public int getId() {
		return mId;
	}

	/**
	 * 本体名の取得
	 */
	public String getName() {
		return mName;
	}

    /**
     * IPアドレスの取得
     */
    public String getIpAddress() {
    	return mIpAddress;
    }

    /**
     * MACアドレス取得
     */
    public String getMacAddress() {
    	return mMacAddress;
    }

    /**
     * 本体の有効/無効取得
     */
    public boolean isAvailable() {
		return mAvailable;
	}

    /**
     * 本体が選択可能か
     */
    public boolean isSelectable() {
		return mSelectable;
	}

    /**
     * 本体の無効
     */
	public void setAvailableOff() {
		mAvailable = false;
	}

    /**
     * 本体の選択可不可
     */
	public void setSelectable(boolean selectable) {
		mSelectable = selectable;
	}

}
