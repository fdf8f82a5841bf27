/*
 * Holds the state of one telephone call: the remote party, the Remote Handset numbers and names,
 * the external line versus intercom type, hold and blocking flags, and a separate set of
 * call-waiting party fields. An instance is built in one of two ways. The first takes an HdvcmCall
 * and maps its line type onto the line, ringer and hold-alarm flags. The second takes the values
 * directly and keeps no call object. setTalkState records the previous talk state and raises a
 * change flag that stays set until setChangeTalkStateFlag clears it. Call-waiting data is stored
 * apart from the main party and is promoted into it by copyToCallerInfoFromCallWaitingInfo. Most
 * accessors also write the value to the debug log.
 */
package com.zennolor.psn.android.tgdect.model.ifmiddle;

import android.util.Log;

import com.zennolor.psn.android.tgdect.middle.HdvcmCall;

import java.util.ArrayList;
import java.util.List;

/**
 * [I/F]
 * コールに関わる情報を保持するクラス
 *
 */
public class CallInfo {

    /**
     * Log tag passed to every Log call in this class.
     */
    private static final String TAG = "CallInfo";

    /** 価電の場合の相手先名      */
    private String mDestName;

    /** 価電の場合の相手先電話番号  */
    private String mDestNumber;

    /** 価電の場合のRemote Handset名    */
    private List<String> mDialHandsetName = new ArrayList<String>();

    /** 価電の場合のRemote Handset番号  */
    private List<String> mDialHandsetNumber = new ArrayList<String>();

    /** アドレス帳ID  */
    private long mContactsId;

    /** コールステータス  */
    private TALK_STATE mTalkState;

    /** 前回コールステータス  */
    private TALK_STATE mBeforeTalkState;

    /** コールステータス切替フラグ  */
    private boolean mChangeTalkStateFlag;

    /** コール種別（着信音パターンの判定で使用）  */
    private boolean   mLineFlag;

    /** コール種別（着信音パターンの判定で使用）  */
    private boolean   mRingerFlag;

    /** コール種別（採用で使用）  */
    private boolean   mHoldAlarmFlag;

    /** 処理中フラグ  */
    private boolean   mTransactionFlag;

    /** 切断理由  */
    private DISCONNECTED_REASON mDisconnectedReason;

    /** 着信拒否判定フラグ  */
    private boolean   mCallBlockedFlag;

    /** 着信拒否リマインダフラグ  */
    private boolean   mReminderFlag;

    /** 保留判定フラグ（通話毎）  */
    private boolean   mHoldFlag;

    /** 保留種別（通話毎）  */
    private HOLD_TYPE   mHoldType;

    /** ユーザー特定用通知義務判定フラグ （通話毎）   */
    private boolean   mOwnerFlag;

    /** 発信時英字・記号排除通知フラグ */
    private boolean   mOutgoingNumberInd;

    /** 接続後に自分から切断した場合 */
    private boolean   mIsSelfDisconnect = false;

    /** HdvcmCallオブジェクト */
    private HdvcmCall mHdvcmCall;

    /** CallerInfo発着信区分  */
    private INFO_KIND mInfoKind = INFO_KIND.NONE;

    /** コールウェイティング先アドレス帳ID */
    private long   mCallWaitingContactsId;

    /** コールウェイティング先電話番号 */
    private String  mCallWaitingNumber;

    /** コールウェイティング先名前 */
    private String  mCallWaitingName;

    /** コールウェイティング先着信拒否判定フラグ **/
    private boolean mCallWaitingBlockedFlag;

    /** コール状態 */
    private TRANSACTION_STATE mCallStatus;

    /** 呼び出し結果 */
    private int mCallResult;

    /** 【TAMF】着信時のTAM存在有無 */
    private boolean   mTamAccessFlag = false;

    /**
     *コンストラクタ
     */
    public CallInfo(HdvcmCall call) {
        // The call reference is kept before anything else. The argument must be non-null, since
        // getLineType and getRemoteAddress are called on it directly.
        mHdvcmCall = call;

        // Maps the line type onto three flags. RING gives an external line that rings. NO_RING
        // gives an external line that doesn't ring. INTERCOM gives an internal line that rings.
        // START_HOLD_ALARM gives an external, non-ringing line with the hold alarm set. Any other
        // type falls to default and is treated as a silent internal line.
        switch (call.getLineType()) {
        case RING:
            mLineFlag    = true;  // 外線
            mRingerFlag  = true;  // 着信する
            mHoldAlarmFlag = false;
            break;

        case NO_RING:
            mLineFlag    = true;   // 外線
            mRingerFlag  = false;  // 着信しない
            mHoldAlarmFlag = false;
            break;

        case INTERCOM:
            mLineFlag    = false;  // 内線
            mRingerFlag  = true;   // 着信する
            mHoldAlarmFlag = false;
            break;
        case START_HOLD_ALARM:
            mLineFlag   = true; // 外線
            mRingerFlag = false; // 着信しない
            mHoldAlarmFlag = true;
            break;

        default:
            mLineFlag    = false;  // 内線
            mRingerFlag  = false;   // 着信しない
            mHoldAlarmFlag = false;
            break;
        }

        // External line. The remote user name and display name become the main party's number and
        // name, with null replaced by "". Index 0 of the handset-number list gets "" so that index
        // exists on both branches. The handset-name list and mContactsId, which stays at 0, are
        // left untouched here.
        if (mLineFlag) {
            // getRemoteAddress is called again for each field, so it must return non-null on every
            // call.
            mDestNumber = call.getRemoteAddress().getUserName();
            if (mDestNumber == null) {
                mDestNumber = "";
            }
            // add(0, ...) on the still-empty list makes this the only element.
            mDialHandsetNumber.add(0, "");

            mDestName = call.getRemoteAddress().getDisplayName();
            if (mDestName == null) {
                mDestName = "";
            }
            // An external line starts in the PSTN talk state, matching mLineFlag being true.
            mTalkState = TALK_STATE.PSTN;
        } else {
            // Internal line. The main party number stays null rather than "", and the remote user
            // name goes into the handset-number list instead.
            mDestNumber = null;

            if (call.getRemoteAddress().getUserName() != null) {
                mDialHandsetNumber.add(0, call.getRemoteAddress().getUserName());

            } else {
                // This branch runs only when the user name is null, so the logged value always
                // ends in "null". An empty string is then stored so index 0 still exists.
                Log.w(TAG, "Illegal parameter : hdvcmCall.getRemoteAddress().getUserName()="
                        + call.getRemoteAddress().getUserName());
                mDialHandsetNumber.add(0, "");
            }

            if (call.getRemoteAddress().getDisplayName() != null) {
                mDialHandsetName.add(0, call.getRemoteAddress().getDisplayName());

            } else {
                Log.w(TAG, "Illegal parameter : hdvcmCall.getRemoteAddress().getDisplayName()="
                        + call.getRemoteAddress().getDisplayName());
                // As with the number, a null display name is stored as "", so the handset-name
                // list always has one element after this constructor's intercom path.
                mDialHandsetName.add(0, "");
            }
            // Intercom calls start in the INTERCOM talk state. The contacts ID is set to -1 here,
            // unlike the external path, which leaves it at 0.
            mTalkState = TALK_STATE.INTERCOM;
            mContactsId = -1;
        }

        // The previous state starts equal to the current one and the change flag starts false, so
        // no talk-state change is reported until setTalkState passes a different value.
        mBeforeTalkState    = mTalkState;
        mChangeTalkStateFlag = false;
        mTransactionFlag    = false;

        mDisconnectedReason = DISCONNECTED_REASON.NON;
        mCallBlockedFlag    = false;
        mReminderFlag       = false;
        mHoldFlag           = false;
        mHoldType           = HOLD_TYPE.NONE;

        mOwnerFlag          = false;

        // Calls built from an HdvcmCall are marked INCOMING, replacing the field's NONE default.
        // mOutgoingNumberInd keeps its default false, mCallStatus stays null and mCallResult stays
        // 0 until their setters are called.
        mInfoKind = INFO_KIND.INCOMING;

    }

    /**
     *コンストラクタ
     */
    public CallInfo(boolean lineflag, String destnumber, String destname, String handsetnumber,
            long contactsId, INFO_KIND infoKind) {

        // Builds the record from caller-supplied values with no call object. lineflag alone
        // chooses PSTN or INTERCOM.
        mLineFlag     = lineflag;

        mDestNumber   = destnumber;
        mDestName     = destname;
        // handsetnumber is stored at index 0 exactly as given, null included. mDialHandsetName
        // stays an empty list on this path.
        mDialHandsetNumber.add(0, handsetnumber);
        mContactsId   = contactsId;

        if (lineflag) {
            mTalkState = TALK_STATE.PSTN;
        } else {
            mTalkState = TALK_STATE.INTERCOM;
        }

        mBeforeTalkState    = mTalkState;
        mChangeTalkStateFlag = false;
        // The kind comes from the caller here, whereas the other constructor always uses INCOMING.
        mInfoKind     = infoKind;
        // Stays null until setHdvcmCall is called, so getHdvcmCall can return null for objects
        // built this way.
        mHdvcmCall    = null;
        // Ringing is set to true whatever lineflag says, and the hold alarm is off.
        mRingerFlag   = true;
        mHoldAlarmFlag = false;

        mTransactionFlag    = false;

        mDisconnectedReason = DISCONNECTED_REASON.NON;
        mCallBlockedFlag    = false;
        mReminderFlag       = false;
        mHoldFlag           = false;
        mHoldType           = HOLD_TYPE.NONE;

        mOwnerFlag          = false;

        mOutgoingNumberInd  = false;

    }

    /**
     * HdvcmCallの取得
     */
    public HdvcmCall getHdvcmCall() {
        // Returns null for instances made by the value-based constructor unless setHdvcmCall has
        // been called since.
        return mHdvcmCall;
    }

    /**
     * HdvcmCallの設定
     */
    public void setHdvcmCall(HdvcmCall mHdvcmCall) {
        this.mHdvcmCall = mHdvcmCall;
    }

    /**
     * 通話種別の取得
     */
    public TALK_STATE getTalkState() {
        // Like most getters here, this logs the value at debug level before returning it.
        Log.d(TAG, "getTalkState() mTalkState=" + mTalkState);
        return mTalkState;
    }

    /**
     * 通話種別の設定
     */
    public void setTalkState(TALK_STATE talkState) {
        // The previous state and the flag change only when the new state differs. For example,
        // PSTN followed by setTalkState(INTERCOM) gives previous PSTN and flag true. A second
        // setTalkState(INTERCOM) then leaves previous at PSTN and the flag still true.
        if (this.mTalkState != talkState) {
            this.mBeforeTalkState    = this.mTalkState;
            this.mChangeTalkStateFlag = true;
        }

        // The current state is assigned on every call, even when it is unchanged.
        this.mTalkState = talkState;
        Log.d(TAG, "setTalkState() mTalkState=" + this.mTalkState
                + " mBeforeTalkState=" + this.mBeforeTalkState
                + " mChangeTalkStateFlag=" + this.mChangeTalkStateFlag);

    }

    /**
     * 前回通話種別の取得
     */
    public TALK_STATE getBeforeTalkState() {
        Log.d(TAG, "getBeforeTalkState() mBeforeTalkState=" + mBeforeTalkState);
        return mBeforeTalkState;
    }

    /**
     * 通話種別切替フラグの取得
     */
    public boolean isChangeTalkStateFlag() {
        // Stays true after any change until a caller resets it through
        // setChangeTalkStateFlag(false). setTalkState never clears it.
        Log.d(TAG, "isChangeTalkStateFlag() mChangeTalkStateFlag=" + mChangeTalkStateFlag);
        return mChangeTalkStateFlag;
    }

    /**
     * 通話種別切替フラグの設定
     */
    public void setChangeTalkStateFlag(boolean changeTalkStateFlag) {
        // The only way to clear the change flag. It can also be set true here without any state
        // change.
        this.mChangeTalkStateFlag = changeTalkStateFlag;
        Log.d(TAG, "setChangeTalkStateFlag() mChangeTalkStateFlag=" + this.mChangeTalkStateFlag);
    }

    /**
     * 呼出種別の取得(内線/PSTN判定用)
     */
    public boolean isRingerFlag() {
        // Initial value comes from the line type in the HdvcmCall constructor, and is always true
        // in the value-based constructor.
        Log.d(TAG, "isRingerFlag() mRingerFlag=" + mRingerFlag);
        return mRingerFlag;
    }

    /**
     * 呼出種別の設定(内線/PSTN判定用)
     */
    public void setRingerFlag(boolean ringerFlag) {
        this.mRingerFlag = ringerFlag;
        Log.d(TAG, "setRingerFlag() mRingerFlag=" + this.mRingerFlag);
    }

    /**
     * コール種別の取得
     */
    public boolean isLineFlag() {
        Log.d(TAG, "isLineFlag() mLineFlag=" + mLineFlag);
        return mLineFlag;
    }

    /**
     * コール種別の設定
     */
    public void setLineFlag(boolean lineFlag) {
        // Changing this later does not update mTalkState. The talk state is only derived from the
        // line flag in the constructors.
        this.mLineFlag = lineFlag;
        Log.d(TAG, "setLineFlag() mLineFlag=" + this.mLineFlag);
    }

    /**
     * コール種別の取得
     */
    public boolean isHoldAlarmFlag() {
        Log.d(TAG, "isHoldAlarmFlag() mHoldAlarmFlag=" + mHoldAlarmFlag);
        return mHoldAlarmFlag;
    }

    /**
     * コール種別の設定
     */
    public void setHoldAlarmFlag(boolean holdAlarmFlag) {
        this.mHoldAlarmFlag = holdAlarmFlag;
        Log.d(TAG, "setHoldAlarmFlag() mHoldAlarmFlag=" + this.mHoldAlarmFlag);
    }

    /**
     * 処理中フラグの取得
     */
    public boolean isTransactionFlag() {
        Log.d(TAG, "isTransactionFlag() mTransactionFlag=" + mTransactionFlag);
        return mTransactionFlag;
    }

    /**
     * 処理中フラグの設定
     */
    public void setTransactionFlag(boolean transactionFlag) {
        this.mTransactionFlag = transactionFlag;
        Log.d(TAG, "setTransactionFlag() mTransactionFlag=" + this.mTransactionFlag);
    }

    /**
     * 相手先電話番号の取得
     */
    public String getDestNumber() {
        // Can be null for intercom calls and for the value-based constructor when it was given
        // null.
        Log.d(TAG, "getDestNumber() mDestNumber=" + mDestNumber);
        return mDestNumber;
    }

    /**
     *  相手先電話番号の設定
     */
    public void setDestNumber(String destNumber) {
        this.mDestNumber = destNumber;
        Log.d(TAG, "setDestNumber() mDestNumber=" + this.mDestNumber);
    }

    /**
     * 相手先名前の取得
     */
    public String getDestName() {
        Log.d(TAG, "getDestName() mDestName=" + mDestName);
        return mDestName;
    }

    /**
     * 相手先名前の設定
     */
    public void setDestName(String destName) {
        this.mDestName = destName;
        Log.d(TAG, "setDestName() mDestName=" + this.mDestName);
    }

    /**
     * 発信に使用されたRemote Handset番号の取得
     */
    public List<String> getDialHandsetNumber() {
        Log.d(TAG, "getDialHandsetNumber() mDialHandsetNumber=" + mDialHandsetNumber);
        // Returns the internal list itself, so changes made by the caller alter this object.
        // Constructors place the first entry at index 0.
        return mDialHandsetNumber;
    }

    /**
     *  発信に使用されたRemote Handset番号の設定
     */
    public void setDialHandsetNumber(List<String> dialHandsetNumber) {
        // Replaces the list reference outright. A null argument is stored as is and would make
        // later element access fail.
        this.mDialHandsetNumber = dialHandsetNumber;
        Log.d(TAG, "setDialHandsetNumber() mDialHandsetNumber=" + this.mDialHandsetNumber);
    }

    /**
     * 発信に使用されたRemote Handset名前の取得
     */
    public List<String> getDialHandsetName() {
        Log.d(TAG, "getDialHandsetName() mDialHandsetName=" + mDialHandsetName);
        return mDialHandsetName;
    }

    /**
     *  発信に使用されたRemote Handset名前の設定
     */
    public void setDialHandsetName(List<String> dialHandsetName) {
        // Replaces the name list reference. The value-based constructor leaves this list empty, so
        // callers cannot rely on index 0 without checking.
        this.mDialHandsetName = dialHandsetName;
        Log.d(TAG, "setDialHandsetName() mDialHandsetName=" + this.mDialHandsetName);
    }

    /**
     * アドレス帳IDの取得
     */
    public long getContactsId() {
        Log.d(TAG, "getContactsId() mContactsId=" + mContactsId);
        // Defaults to 0 for external calls built from an HdvcmCall, and -1 for intercom calls
        // built that way.
        return mContactsId;
    }

    /**
     * アドレス帳IDの設定
     */
    public void setContactsId(long contactsId) {
        this.mContactsId = contactsId;
        Log.d(TAG, "setContactsId() mContactsId=" + this.mContactsId);
    }

    /**
     * 切断理由の取得
     */
    public DISCONNECTED_REASON getDisconnectedReason() {
        Log.d(TAG, "getDisconnectedReason() mDisconnectedReason=" + mDisconnectedReason);
        // Both constructors set NON, so this is never null unless a caller stores null.
        return mDisconnectedReason;
    }

    /**
     * 切断理由の設定
     */
    public void setDisconnectedReason(DISCONNECTED_REASON disconnectedReason) {
        this.mDisconnectedReason = disconnectedReason;
        Log.d(TAG, "setDisconnectedReason() mDisconnectedReason=" + this.mDisconnectedReason);
    }

    /**
     * 着信拒否判定フラグの取得
     */
    public boolean isCallBlockedFlag() {
        Log.d(TAG, "isCallBlockedFlag() mCallBlockedFlag=" + mCallBlockedFlag);
        return mCallBlockedFlag;
    }

    /**
     * 着信拒否判定フラグの設定
     */
    public void setCallBlockedFlag(boolean callBlockedFlag) {
        this.mCallBlockedFlag = callBlockedFlag;
        Log.d(TAG, "setCallBlockedFlag() mCallBlockedFlag=" + this.mCallBlockedFlag);
    }

    /**
     * 着信拒否リマインダフラグの取得
     */
    public boolean isReminderFlag() {
        Log.d(TAG, "isReminderFlag() mReminderFlag=" + mReminderFlag);
        return mReminderFlag;
    }

    /**
     * 着信拒否リマインダフラグの設定
     */
    public void setReminderFlag(boolean reminderFlag) {
        this.mReminderFlag = reminderFlag;
        Log.d(TAG, "setReminderFlag() mReminderFlag=" + this.mReminderFlag);
    }

    /**
     * 保留判定フラグの取得
     */
    public boolean isHoldFlag() {
        Log.d(TAG, "isHoldFlag() mHoldFlag=" + mHoldFlag);
        return mHoldFlag;
    }

    /**
     * 保留判定フラグの設定
     */
    public void setHoldFlag(boolean holdFlag) {
        this.mHoldFlag = holdFlag;
        Log.d(TAG, "setHoldFlag() mHoldFlag=" + this.mHoldFlag);
    }

    /**
     * 保留種別の取得
     */
    public HOLD_TYPE getHoldType() {
        Log.d(TAG, "getHoldType() mHoldType=" + mHoldType);
        // Both constructors set HOLD_TYPE.NONE, which is kept independent of mHoldFlag; setting
        // one does not update the other.
        return mHoldType;
    }

    /**
     * 保留種別の設定
     */
    public void setHoldType(HOLD_TYPE holdType) {
        this.mHoldType = holdType;
        Log.d(TAG, "setHoldType() mHoldType=" + this.mHoldType);
    }

    /**
     * ユーザー特定用通知義務判定フラグの取得
     */
    public boolean isOwnerFlag() {
        Log.d(TAG, "isOwnerFlag() mOwnerFlag=" + mOwnerFlag);
        return mOwnerFlag;
    }

    /**
     * ユーザー特定用通知義務判定フラグの設定
     */
    public void setOwnerFlag(boolean ownerFlag) {
        this.mOwnerFlag = ownerFlag;
        Log.d(TAG, "setOwnerFlag() mOwnerFlag=" + this.mOwnerFlag);
    }

    /**
     * コールウェイティング先アドレス帳IDの取得
     */
    public long getCallWaitingContactId() {
        // Unlike most accessors, this pair does not log. The value is 0 both before any
        // call-waiting data is set and after clearCallWaitingInfo.
        return mCallWaitingContactsId;
    }

    /**
     * コールウェイティング先アドレス帳IDの設定
     */
    public void setCallWaitingContactId(long callWaitingContactId) {
        mCallWaitingContactsId = callWaitingContactId;
    }

    /**
     * コールウェイティング先電話番号の取得
     */
    public String getCallWaitingNumber() {
        Log.d(TAG, "getCallWaitingNumber() mCallWaitingNumber=" + mCallWaitingNumber);
        // Null until first set or cleared. After clearCallWaitingInfo it is "".
        return mCallWaitingNumber;
    }

    /**
     * コールウェイティング先電話番号の設定
     */
    public void setCallWaitingNumber(String callWaitingNumber) {
        mCallWaitingNumber = callWaitingNumber;
        Log.d(TAG, "setCallWaitingNumber() mCallWaitingNumber=" + mCallWaitingNumber);
    }

    /**
     * コールウェイティング先名前の取得
     */
    public String getCallWaitingName() {
        Log.d(TAG, "getCallWaitingName() mCallWaitingName=" + mCallWaitingName);
        return mCallWaitingName;
    }

    /**
     * コールウェイティング先名前の設定
     */
    public void setCallWaitingName(String callWaitingName) {
        mCallWaitingName = callWaitingName;
        Log.d(TAG, "setCallWaitingName() mCallWaitingName=" + mCallWaitingName);
    }

    /**
     * コールウェイティング先着信拒否判定フラグの取得
     * @return boolean isCallWaitingBlockedFlag
     */
    public boolean isCallWaitingBlockedFlag() {
        Log.d(TAG, "isCallWaitingBlockedFlag() mCallWaitingBlockedFlag="
                + mCallWaitingBlockedFlag);
        // Reset to false by clearCallWaitingInfo. It is not carried over to mCallBlockedFlag when
        // the call-waiting party is promoted.
        return mCallWaitingBlockedFlag;
    }

    /**
     * コールウェイティング先着信拒否判定フラグの設定
     * @param callWaitingBlockedFlag
     */
    public void setCallWaitingBlockedFlag(boolean callWaitingBlockedFlag) {
        mCallWaitingBlockedFlag = callWaitingBlockedFlag;
        Log.d(TAG, "setCallWaitingBlockedFlag() mCallWaitingBlockedFlag="
                + mCallWaitingBlockedFlag);
    }

    /**
     * コール状態の取得
     */
    public TRANSACTION_STATE getCallStatus() {
        Log.d(TAG, "getCallStatus() mCallStatus=" + mCallStatus);
        // Neither constructor sets this, so it is null until setCallStatus is called.
        return mCallStatus;
    }

    /**
     * コール状態の設定
     */
    public void setCallStatus(TRANSACTION_STATE callStatus) {
        this.mCallStatus = callStatus;
        Log.d(TAG, "setCallStatus() mCallStatus=" + this.mCallStatus);
    }

    /**
     * 呼び出し結果の取得
     */
    public int getCallResult() {
        Log.d(TAG, "getCallResult() mCallResult=" + mCallResult);
        // Neither constructor sets this, so it reads 0 until setCallResult is called.
        return mCallResult;
    }

    /**
     * 呼び出し結果の設定
     */
    public void setCallResult(int callResult) {
        this.mCallResult = callResult;
        Log.d(TAG, "setCallResult() mCallResult=" + this.mCallResult);
    }

    /**
     * コールウェイティング先情報からコール情報へコピー
     */
    public void copyToCallerInfoFromCallWaitingInfo() {
        // Promotes the call-waiting party to the main party. For example, waiting ID 12, number
        // "0312" and name "A" become mContactsId 12, mDestNumber "0312" and mDestName "A". The
        // blocked flag is not copied.
        mContactsId = mCallWaitingContactsId;
        mDestNumber = mCallWaitingNumber;
        mDestName   = mCallWaitingName;
        // Clearing after the copy means a second call to this method sets the main party to ID 0
        // and empty strings.
        clearCallWaitingInfo();
    }

    /**
     * コールウェイティング先情報クリア
     */
    public void clearCallWaitingInfo() {
        // Resets to 0 and "" rather than null, so after a clear, getCallWaitingNumber returns ""
        // where a fresh object returns null.
        mCallWaitingContactsId  = 0;
        mCallWaitingNumber      = "";
        mCallWaitingName        = "";
        mCallWaitingBlockedFlag = false;

    }

    /**
     *TAMアクセス中フラグの取得メソッド
     * @return TAMアクセス中の場合、true
     */
    public boolean isTamAccessFlag() {
        Log.d(TAG, "isTamAccessFlag() mTamAccessFlag=" + mTamAccessFlag);
        // Starts false in both constructors through its field initializer.
        return mTamAccessFlag;
    }

    /**
     * TAMアクセス中フラグの設定メソッド
     * @param flag 設定する値
     */
    public void setTamAccessFlag(boolean flag) {
        mTamAccessFlag = flag;
        Log.d(TAG, "setTamAccessFlag() mTamAccessFlag=" + mTamAccessFlag);
    }

    /**
     * CallerInfo発着信区分の取得
     */
    public INFO_KIND getInfoKind() {
        Log.d(TAG, "getInfoKind() mInfoKind=" + mInfoKind);
        // INCOMING for the HdvcmCall constructor, and the caller's value for the value-based one.
        return mInfoKind;
    }

    /**
     * CallerInfo発着信区分の設定
     */
    public void setInfoKind(INFO_KIND infoKind) {
        mInfoKind = infoKind;
        Log.d(TAG, "setInfoKind() mInfoKind=" + mInfoKind);
    }

    /**
     * 発信時英字・記号排除通知フラグの取得
     */
    public boolean isOutgoingNumberInd() {
        Log.d(TAG, "isOutgoingNumberInd() mOutgoingNumberInd=" + mOutgoingNumberInd);
        // Starts false in both constructors. The HdvcmCall constructor gets this from the field
        // default, and the value-based one sets it explicitly.
        return mOutgoingNumberInd;
    }

    /**
     * 発信時英字・記号排除通知フラグの設定
     */
    public void setOutgoingNumberInd(boolean outgoingNumberInd) {
        mOutgoingNumberInd = outgoingNumberInd;
        Log.d(TAG, "setOutgoingNumberInd() mOutgoingNumberInd=" + mOutgoingNumberInd);
    }

    /**
     * 接続後に自分から切断した場合はtrue
     */
    public boolean isSelfDisconnect() {
       // Starts false through the field initializer. This pair does not log.
       return mIsSelfDisconnect;
    }

    /**
     * 接続後に自分から切断した場合はtrue
     */
    public void setSelfDisconnect(boolean mIsSelfDisconnect) {
        this.mIsSelfDisconnect = mIsSelfDisconnect;
    }

    /**
     * 明示的なオーバーライド
     *
     * @return String 自分の内容
     */
    @Override
    public String toString() {
        // The string holds only the destination number, and building it also writes that number to
        // the debug log as a side effect.
        StringBuffer strbuff = new StringBuffer();
        strbuff.append("mDestNumber:");
        strbuff.append(mDestNumber);
        Log.d(TAG, "mDestNumber:" + mDestNumber);
        return strbuff.toString();
    }

}
