package com.zennolor.psn.android.tgdect.model.ifmiddle;

import android.util.Log;

import com.zennolor.psn.android.tgdect.middle.HdvcmCall;
import com.zennolor.psn.android.tgdect.model.ModelException;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is parameter change class from middle to model.
 */
public class ChangeCheckParam {

    public static final String TAG = "ChangeCheckParam";
    /**
     * The pstnState kind string. (IDLE)
     */
    private static final String LINESTATE_IDLE = "IDLE";
    /**
     * The pstnState kind string. (PSTN TALK)
     */
    private static final String LINESTATE_TALK = "TALK";
    /**
     * The pstnState kind string. (PSTN BELL)
     */
    private static final String LINESTATE_INCOM = "BELL";
    /**
     * The pstnState kind string. (HOLD)
     */
    private static final String LINESTATE_HOLD = "HOLD";
    /**
     * The pstnState kind string. (Answering machine talk)
     */
    private static final String LINESTATE_TAM = "TAM";
    /**
     * The talkState kind string. (PSTN)
     */
    private static final String TALKSTATE_PSTN = "PSTN";
    /**
     * The talkState kind string. (Intercom)
     */
    private static final String TALKSTATE_INTERCOM = "INT";
    /**
     * The talkState kind string. (Conference)
     */
    private static final String TALKSTATE_CONF = "CONF";
    /**
     * The caller ID information ringer flag. (Ring)
     */
    private static final String CALLERID_RING = "ring";
    /**
     * The caller ID information ringer flag. (No ring)
     */
    private static final String CALLERID_NORING = "no-ring";
    /**
     * The information hold flag. (Hold information exists)
     */
    private static final String HOLDSTATE_HOLD = "Hold";
    /**
     * The information hold flag. (Hold information existless)
     */
    private static final String HOLDSTATE_NONE = "none";
    /**
     * The information owner flag. (Owner handset)
     */
    private static final String OWNERSTATE_YES = "yes";
    /**
     * The information owner flag. (No information)
     */
    private static final String OWNERSTATE_NO = "no";
    /**
     * The answering machine message waiting. (There is an unread message.)
     */
    private static final String TAMMW_YES = "yes";
    /**
     * The answering machine message waiting. (There is no unread message.)
     */
    private static final String TAMMW_NO = "no";
    /**
     * The voice mail message waiting. (There is an unread message.)
     */
    private static final String VMMW_YES = "yes";
    /**
     * The voice mail message waiting. (There is no unread message.)
     */
    private static final String VMMW_NO = "no";
    /**
     * The maximum of data length of the caller's name.
     */
    private static final int CALLERID_NAME_MAX = 16;

    /**
     * The maximum of data length of the caller's phone number.
     */
    private static final int CALLERID_NUM_MAX = 24;
    /**
     * The maximum of data length of the call waiting caller's name.
     */
    private static final int CALLWAITING_NAME_MAX = 16;
    /**
     * The maximum of data length of the call waiting caller's phone number.
     */
    private static final int CALLWAITING_NUM_MAX = 24;
    /**
     * The maximum of data length of the outgoing number.
     */
    private static final int ENDDIALING_MAX = 51;
    /**
     * The answering machine function. (disabled)
     */
    private static final String TAMFUNC_DISABLE = "0";
    /**
     * The answering machine message response (Answering machine on)
     */
    public static final String TAMCMD_ANSWER_ON = "answer_on";
    /**
     * The redial 19 setting. (disabled)
     */
    private static final String REDIAL19_DISABLE = "0";
    /**
     * The answering machine message response (Answering machine off)
     */
    public static final String TAMCMD_ANSWER_OFF = "answer_off";
    /**
     * The answering machine message response (Answering machine message all erase)
     */
    public static final String TAMCMD_ALL_ERASE = "all_erase";
    /**
     * The answering machine message response (Answering machine message erase)
     */
    public static final String TAMCMD_ERASE = "erase";
    /**
     * The redial 19 setting. (enabled)
     */
    private static final String REDIAL19_ENABLE = "1";
    /**
     * The answering machine function. (enabled)
     */
    private static final String TAMFUNC_ENABLE = "1";

    /**
     * The dial data is changed to DISCONNECTED_REASON Class from the incoming information request.
     *
     * @param cancelReason The recent incoming information.
     * @return The disconnected reason.
     * @throws ModelException
     */
    public DISCONNECTED_REASON changeDisconnectedReason(HdvcmCall.CancelReason cancelReason)
            throws ModelException {
        // A null cancelReason is treated as NON, so a missing reason yields
        // DISCONNECTED_REASON.NON and never throws. Each listed case maps to the same-named
        // DISCONNECTED_REASON constant, with RESTRICT mapping to RISTRICTED.
        DISCONNECTED_REASON reason = DISCONNECTED_REASON.NON;
        // In the case of no data
        if (cancelReason == null) {
            // The disconnected reason is set to NON by default.
            cancelReason = HdvcmCall.CancelReason.NON;
        }

        // Setting of a disconnected reason is performed.
        switch (cancelReason) {
        // It is when there is not cancel reason.
            case NON:
                reason = DISCONNECTED_REASON.NON;
                break;
            // It is when the dial is restricted.
            case RESTRICT:
                reason = DISCONNECTED_REASON.RISTRICTED;
                break;
            // It is when it goes on hold.
            case HOLD:
                reason = DISCONNECTED_REASON.HOLD;
                break;
            // It is when the call is blocked.
            case CALL_BLOCK:
                reason = DISCONNECTED_REASON.CALL_BLOCK;
                break;
            // It is when an alarm stops next to when it goes on hold.
            case STOP_HOLD_ALERM:
                reason = DISCONNECTED_REASON.STOP_HOLD_ALERM;
                break;
            // It is when it is busy.
            case BUSY:
                reason = DISCONNECTED_REASON.BUSY;
                break;
            default:
                // Any HdvcmCall.CancelReason constant without a case above ends here. A constant
                // added to that enum needs a case added here too.
                throw new ModelException("Illegal cancelReason state" + " : cancelReason = "
                        + cancelReason);
        }

        return reason;
    }

    /**
     * The dial data is changed from a string array to the PsInfo list that is the phone infomation on the service switch.
     *
     * @param psNumbers The number.
     * @param psNames   The name.
     * @param psWifis   The Wi-Fi infomation.
     * @return The PsInfo list.
     * @throws ModelException
     */
    public List<PsInfo> changeStringToPsInfo(String[] psNumbers, String[] psNames, String[] psWifis)
            throws ModelException {
        // Builds one PsInfo per index from three parallel arrays. The arrays must be non-null and
        // of equal length. Entries whose Wi-Fi value is not an integer are dropped. Example:
        // numbers {"1","2","3"} with Wi-Fi {"0","x","1"} gives two entries, and index 1 is logged.
        // The call throws if nothing remains or if two kept entries share a number.
        String psNumber;
        String psName;
        String psWifi;
        int psWifiInt;
        // The PsInfo list.
        List<PsInfo> retPsInfoList = new ArrayList<PsInfo>();

        // In the case of the string array value is an error
        if (psNumbers == null || psNames == null || psWifis == null) {
            throw new ModelException("Illegal psInfo string : psNumber=" + psNumbers + " psName=" + psNames + " psWifi=" + psWifis);
        }

        // In the case of the array number is illegal
        if (psNumbers.length != psNames.length || psNumbers.length != psWifis.length) {
            throw new ModelException("Illegal psInfo string num: psNumber.length=" + psNumbers.length
                    + " psName.length=" + psNames.length + " psWifi.length=" + psWifis.length);
        }

        // The PsInfo list is repeated as the relevant quantity.
        for (int i = 0; i < psNumbers.length; i++) {
            // The phone number is acquired.
            psNumber = psNumbers[i];

            // The phone name is acquired.
            psName = psNames[i];

            // The Wi-Fi infomation for handsets is acquired.
            psWifi = psWifis[i];
            // Integer.parseInt also throws NumberFormatException for a null element, so a null
            // Wi-Fi value is skipped the same way as a non-numeric one.
            try {
                psWifiInt = Integer.parseInt(psWifi);

                // The phone information is added to the PsInfo list.
                retPsInfoList.add(new PsInfo(psNumber, psName, psWifiInt));
            } catch (NumberFormatException e) {
                // An entry whose Wi-Fi value is not numerical is skipped.
                Log.e(TAG, "invalid parameter : index=" + i);
            }
        }

        // In the case of the PsInfo list not existing
        if (retPsInfoList.isEmpty()) {
            // The exception.
            throw new ModelException("Valid psInfo does not exist.");
        }

        // The check of a same phone number is performed.
        for (int i = 0; i < retPsInfoList.size(); i++) {
            // Starting j at i + 1 compares each pair once. The check runs only on kept entries, so
            // a duplicate number on a skipped entry is not detected. A null number becomes "" in
            // PsInfo, so two null numbers count as duplicates.
            for (int j = (i + 1); j < retPsInfoList.size(); j++) {
                PsInfo psInfo1 = retPsInfoList.get(i);
                PsInfo psInfo2 = retPsInfoList.get(j);

                // In the case of a same phone number exists
                if (psInfo1.getPsNumber().equals(psInfo2.getPsNumber())) {
                    // The exception
                    throw new ModelException("PS number is duplicated.");
                }
            }
        }

        return retPsInfoList;
    }

    /**
     * It changes to PSTN_STATE Class from the present line status.
     *
     * @param pstnState The present line status.
     * @return The line status Class.
     * @throws ModelException
     */
    public PSTN_STATE changeStringToPstnState(String pstnState) throws ModelException {
        // Matching is exact and case-sensitive. A null argument throws NullPointerException from
        // isEmpty() rather than ModelException. PSTN_STATE.OUS is never produced here.
        PSTN_STATE retState;

        // In the case of the string data is invalid.
        if (pstnState.isEmpty()) {
            throw new ModelException("Illegal pstnState string : pstnState = " + pstnState);
        }

        // Setting of a line status is performed.(IDLE)
        if (pstnState.equals(LINESTATE_IDLE)) {
            retState = PSTN_STATE.IDLE;
        } else if (pstnState.equals(LINESTATE_TALK)) {// Setting of a line status is performed. (TALK)
            retState = PSTN_STATE.TALK;
        } else if (pstnState.equals(LINESTATE_INCOM)) {// Setting of a line status is performed. (BELL)
            retState = PSTN_STATE.INCOM;
        } else if (pstnState.equals(LINESTATE_HOLD)) {// Setting of a line status is performed. (HOLD)
            retState = PSTN_STATE.HOLD;
        } else if (pstnState.equals(LINESTATE_TAM)) {// Setting of a line status is performed. (TAM)
            retState = PSTN_STATE.TAM;
        } else {
            // It is except when there is not the appropriate kind.
            throw new ModelException("Illegal pstnState string : pstnState = " + pstnState);
        }
        return retState;
    }

    /**
     * The present Talk status is acquired.
     *
     * @param talkState The present talk status.
     * @return The Talk status Class.
     * @throws ModelException
     */
    public TALK_STATE changeStringToTalkState(String talkState) throws ModelException {
        // Only "PSTN", "INT" and "CONF" are accepted, with exact case. A null argument throws
        // NullPointerException rather than ModelException.
        TALK_STATE retState;

        // In the case of the string data is invalid.
        if (talkState.isEmpty()) {
            // It throws Exception.
            throw new ModelException("Illegal talkState string : talkState = " + talkState);
        }

        // Setting of a talk status is performed. (PSTN)
        if (talkState.equals(TALKSTATE_PSTN)) {
            retState = TALK_STATE.PSTN;
        } else if (talkState.equals(TALKSTATE_INTERCOM)) {// Setting of a talk status is performed. (Intercom)
            retState = TALK_STATE.INTERCOM;
        } else if (talkState.equals(TALKSTATE_CONF)) {// Setting of a talk status is performed. (Conference)
            retState = TALK_STATE.CONF;
        } else {
            // It is except when there is not the appropriate kind.
            throw new ModelException("Illegal talkState string : talkState = " + talkState);
        }
        return retState;
    }

    /**
     * The ownerHandsetNumber is changed to an integral type from a string type.
     *
     * @param stringNumber The ownerHandsetNumber.
     * @return The integral ownerHandsetNumber.
     */
    public int changeStringToOwnerHandsetNumber(String stringNumber) {
        // Empty and non-numeric input both return 0, so a caller cannot tell them apart from a
        // literal "0". Negative numbers pass through unchanged. Null throws NullPointerException.
        int retNumber;

        // In the case of the number does not exist
        if (stringNumber.isEmpty()) {
            Log.e("Tgdect_Model", "No one has line");
            // The return value is 0.
            return 0;
        }

        try {
            retNumber = Integer.parseInt(stringNumber);

        } catch (NumberFormatException e) {
            // 0 is returned when the number is invalid.
            Log.e(TAG, "invalid parameter : stringNumber=" + stringNumber);
            retNumber = 0;
        }
        return retNumber;
    }

    /**
     * The intercom number is changed to an string list from a string array.
     *
     * @param stringNumber The string list.
     * @return The intercom number.
     */
    public List<String> changeStringToIntercomNumber(String[] stringNumber) {
        // A null or empty array returns null, not an empty list. Null elements become "", so each
        // output index still matches its input index.
        List<String> retList = new ArrayList<String>();

        // In the case of the number array value is an error
        if (stringNumber == null || stringNumber.length < 1) {
            Log.e("Tgdect_Model", "Illegal stringNumber string");
            return null;
        }

        for (int i = 0; i < stringNumber.length; i++) {
            // The string number is acquired.
            String number = stringNumber[i];

            if (null != number) {
                // The number is added to the return value.
                retList.add(number);
            } else {
                retList.add("");
                Log.e(TAG, "invalid parameter : stringNumber[" + i + "]=" + stringNumber[i]);
            }
        }

        return retList;
    }

    /**
     * The Caller id name is checked.
     *
     * @param callerIDName The present Callerid name.
     * @return The Callerid name.
     */
    public String checkCallerIdName(String callerIDName) {
        // length() counts UTF-16 chars, not bytes. Example: a 20-char name returns its first 16
        // chars. Null throws NullPointerException.
        String retName;

        // In the case of the data length exceeds the byte number
        if (callerIDName.length() > CALLERID_NAME_MAX) {
            // The length of the byte string is adjusted.
            retName = callerIDName.substring(0, CALLERID_NAME_MAX);
        } else {
            // The Callerid name presented.
            retName = callerIDName;
        }

        return retName;
    }

    /**
     * The Caller id phone number is checked.
     *
     * @param callerIDNum The Callerid Number.
     * @return The Callerid phone number.
     * @throws ModelException
     */
    public String checkCallerIdNum(String callerIDNum) throws ModelException {
        // Unlike the name, an over-long number is rejected rather than cut. Exactly 24 chars is
        // accepted. Null is turned into "" instead of failing.
        String returnStr;

        if (callerIDNum == null) {
            returnStr = "";
        } else {
            // In the case of the data length exceeds the byte number
            if (callerIDNum.length() > CALLERID_NUM_MAX) {
                throw new ModelException("Illegal callerIDNum string : callerIDNum = " + callerIDNum);
            }
            returnStr = callerIDNum;
        }

        return returnStr;
    }

    /**
     * The call waiting name is checked.
     *
     * @param cwName The present call waiting name.
     * @return The call waiting name.
     */
    public String checkCallWaitingName(String cwName) {
        // Truncated to 16 chars the same way as the caller ID name. Null throws
        // NullPointerException.
        String returnStr;

        // In the case of the data length exceeds the byte number
        if (cwName.length() > CALLWAITING_NAME_MAX) {
            // The length of the byte string is adjusted.
            returnStr = cwName.substring(0, CALLWAITING_NAME_MAX);
        } else {
            // The present call waiting name presented.
            returnStr = cwName;
        }

        return returnStr;
    }

    /**
     * The call waiting phone number is checked.
     *
     * @param cwNum The present call waiting number.
     * @return The call waiting phone number.
     * @throws ModelException
     */
    public String checkCallWaitingNumber(String cwNum) throws ModelException {
        // Unlike checkCallerIdNum, null is rejected here rather than mapped to "".
        if (cwNum == null || cwNum.length() > CALLWAITING_NUM_MAX) {
            throw new ModelException("Illegal cwNum string : cwNum = " + cwNum);
        }
        return cwNum;
    }

    /**
     * Sending message processing is checked.
     * @param tamMsgRes The sending message processing.
     * @return The sending message processing.
     */
    public String checkTamMessageRes(String tamMsgRes) throws ModelException {
        if (tamMsgRes == null) {
            throw new ModelException("Illegal tamMsgRes string : tamMsgRes = null");
        }

        // Only the four public TAMCMD_ constants pass, compared exactly. Any other value throws.
        if (tamMsgRes.equals(TAMCMD_ANSWER_ON)
                || tamMsgRes.equals(TAMCMD_ANSWER_OFF)
                || tamMsgRes.equals(TAMCMD_ALL_ERASE)
                || tamMsgRes.equals(TAMCMD_ERASE)) {
            return tamMsgRes;
        } else {
            throw new ModelException("Illegal tamMsgRes string : tamMsgRes = " + tamMsgRes);
        }

    }

    /**
     * The ringer flag is changed into a boolean type value.
     *
     * @param ringerFlag The present information ringer flag.
     * @return The ringer flag.
     * @throws ModelException
     */
    public boolean changeStringToRingerFlag(String ringerFlag) throws ModelException {
        // The empty string defaults to true (ring). The hold, owner and message-waiting flags
        // below default to false instead.
        boolean retFlag = false;

        if (ringerFlag.isEmpty()) {
            // true is returned when information does not exist.
            return true;
        }

        // When the presentation of the ringer flag is ring
        if (ringerFlag.equals(CALLERID_RING)) {
            // true is returned.
            retFlag = true;
        } else if (ringerFlag.equals(CALLERID_NORING)) {
            // false is returned.
            retFlag = false;
        } else {
            // The exception.
            throw new ModelException("Illegal ringerFlag string : ringerFlag = " + ringerFlag);
        }

        return retFlag;
    }

    /**
     * The hold flag is changed into a boolean type value.
     *
     * @param holdFlag The present hold flag.
     * @return The hold flag.
     * @throws ModelException
     */
    public boolean changeStringToHoldFlag(String holdFlag) throws ModelException {
        boolean retFlag = false;

        if (holdFlag.isEmpty()) {
            // false is returned when information does not exist.
            return false;
        }

        // When the presentation of the hold flag is hold
        if (holdFlag.equals(HOLDSTATE_HOLD)) {
            // true is returned.
            retFlag = true;
        } else if (holdFlag.equals(HOLDSTATE_NONE)) {
            // false is returned when information does not exist.
            retFlag = false;
        } else {
            // The exception.
            throw new ModelException("Illegal holdFlag string : holdFlag = " + holdFlag);
        }

        return retFlag;
    }

    /**
     * The ownerFlag is changed into a boolean type value.
     *
     * @param ownerFlag The present owner flag.
     * @return The owner flag.
     * @throws ModelException
     */
    public boolean changeStringToOwnerFlag(String ownerFlag) throws ModelException {
        boolean retFlag = false;

        if (ownerFlag.isEmpty()) {
            // false is returned when information does not exist.
            return false;
        }

        // When the presentation of the owner flag is yes
        if (ownerFlag.equals(OWNERSTATE_YES)) {
            // true is returned.
            retFlag = true;
        } else if (ownerFlag.equals(OWNERSTATE_NO)) {
            // false is returned when information does not exist.
            retFlag = false;
        } else {
            // The exception.
            throw new ModelException("Illegal ownerFlag string : ownerFlag = " + ownerFlag);
        }

        return retFlag;
    }

    /**
     * The answering machine message waiting is changed into a boolean type value.
     *
     * @param tamMw The present answering machine message waiting.
     * @return The answering machine message waiting.
     * @throws ModelException
     */
    public boolean changeStringToTamMessageWaiting(String tamMw) throws ModelException {
        boolean retFlag = false;

        if (tamMw.isEmpty()) {
            // false is returned when information does not exist.
            return false;
        }

        // When the presentation of the answering machine message waiting is yes
        if (tamMw.equals(TAMMW_YES)) {
            // true is returned.
            retFlag = true;
        } else if (tamMw.equals(TAMMW_NO)) {
            // false is returned when information does not exist.
            retFlag = false;
        } else {
            // The exception.
            throw new ModelException("Illegal tamMw string : tamMw = " + tamMw);
        }

        return retFlag;
    }

    /**
     * The answering machine function is acquired.
     *
     * @param tamFunction The present answering machine function.
     * @return The answering machine function.
     * @throws ModelException
     */
    public int changeStringToTamFunction(String tamFunction) throws ModelException {
        // Returns an int rather than a boolean: 1 for "1", and 0 for "0" or an empty string. Any
        // other value throws.
        int returnVal = 0;

        if (tamFunction.isEmpty()) {
            // information does not exist.
            return 0;
        }

        // When the presentation of the answering machine function is 1, it is enabled
        if (tamFunction.equals(TAMFUNC_ENABLE)) {
            // 1(enabled) is returned.
            returnVal = 1;
        } else if (tamFunction.equals(TAMFUNC_DISABLE)) {
            // 0(disabled) is returned.
            returnVal = 0;
        } else {
            // The exception.
            throw new ModelException("Illegal tamFunction string : tamFunction = " + tamFunction);
        }

        return returnVal;
    }

    /**
     * The voice mail message waiting is changed into a boolean type value.
     *
     * @param vmMw The present voice mail message waiting.
     * @return The voice mail message waiting.
     * @throws ModelException
     */
    public boolean changeStringToVmMessageWaiting(String vmMw) throws ModelException {
        boolean retFlag = false;

        if (vmMw.isEmpty()) {
            // false is returned when information does not exist.
            return false;
        }

        // When the presentation of the voice mail message waiting is yes
        if (vmMw.equals(VMMW_YES)) {
            // true is returned.
            retFlag = true;
        } else if (vmMw.equals(VMMW_NO)) {
            // false is returned when information does not exist.
            retFlag = false;
        } else {
            // The exception.
            throw new ModelException("Illegal vmMw string : vmMw = " + vmMw);
        }

        return retFlag;
    }

    /**
     * The redial 19 setting is changed into an integer value.
     *
     * @param redial19 The present redial 19 setting.
     * @return 1: enabled, 0: disabled or no information.
     * @throws ModelException
     */
    public int changeStringToRedialNumMax19(String redial19) throws ModelException {
        // Same rule as changeStringToTamFunction: only "1", "0" or empty are accepted.
        int returnVal = 0;

        if (redial19.isEmpty()) {
            // 0 is returned when information does not exist.
            return 0;
        }

        // When the presentation of the redial 19 setting is 1, it is enabled
        if (redial19.equals(REDIAL19_ENABLE)) {
            // 1(enabled) is returned.
            returnVal = 1;
        } else if (redial19.equals(REDIAL19_DISABLE)) {
            // 0(disabled) is returned.
            returnVal = 0;
        } else {
            // The exception.
            throw new ModelException("Illegal redial19 string : redial19 = " + redial19);
        }

        return returnVal;
    }

    /**
     * The outgoing number is checked.
     *
     * @param outgoingNum The present outgoing number.
     * @return The outgoing number.
     * @throws ModelException
     */
    public String checkOutgoingNum(String outgoingNum) throws ModelException {
        // In the case of the data length is invalid.
        if (outgoingNum.length() > ENDDIALING_MAX) {
            // It throws Exception.
            throw new ModelException("Illegal outgoingNum string : outgoingNum = " + outgoingNum);
        }

        return outgoingNum;
    }

    /**
     * Maps a transfer error detail string to an ERROR_CODE. Null input returns null, and so does
     * an unrecognised code, so a null result does not show which of the two happened.
     */
    public ERROR_CODE changeStringToTransferErrorCode(String detail) {
        // In the case of the parameter does not exist.
        if (detail == null) {
            // null is returned.
            return null;
        }

        ERROR_CODE ret = null;
        if (detail.equals("E5-04")) {
            ret = ERROR_CODE.E5_04;
        } else if (detail.equals("E5-05")) {
            ret = ERROR_CODE.E5_05;
        } else if (detail.equals("E5-06")) {
            ret = ERROR_CODE.E5_06;
        } else if (detail.equals("E5-07")) {
            ret = ERROR_CODE.E5_07;
        } else if (detail.equals("E6-02")) {
            ret = ERROR_CODE.E5_02;
        } else if (detail.equals("E6-01")) {
            ret = ERROR_CODE.E5_06;
        } else {
            // Unknown codes are only logged, and ret stays null.
            Log.w(TAG, "changeStringToTransferErrorCode() invalid parameter : detail=" + detail);
        }

        return ret;
    }
}
