/*
 * Defines how remote notifications are decoded: each one arrives as an event name plus a data
 * string. State.fromString turns that pair into a State, and the accessors each pull one field out
 * of the data string. Several states share one event name and are told apart by the category text
 * before the first colon of the data, so each pair of event and category in the enum must stay
 * unique.
 */
package com.zennolor.psn.android.tgdect.middle;

import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfo;

import java.util.List;

public interface HdvcmRemoteState {

	/**
	 * Event names that fromString compares ignoring case; one event can cover several states, as
	 * the line event does for nine of them.
	 */
	public static final String WIFI_TERMINAL_EVENT_REG = "wifi-terminal-event-reg";
	public static final String WIFI_TERMINAL_EVENT_LINE = "wifi-terminal-event-line";
	public static final String WIFI_TERMINAL_EVENT_DATA = "wifi-terminal-event-data";
	public static final String MESSAGE_SUMMARY = "message-summary";
	public static final String WIFI_TERMINAL_EVENT_TAM = "wifi-terminal-event-tam";
	public static final String WIFI_TERMINAL_EVENT_UNIT = "wifi-terminal-event-unit";
	public static final String WIFI_TERMINAL_EVENT_NOTIFY = "wifi-terminal-event-notify";

	/**
	 * Separates the category from the rest of the data; fromString uses only its first occurrence.
	 */
	public static final String SPLIT_KEY = ":";
	public static final String LINEFEED = "\n";
	public static final int MAX_EXT_NUM = 10;

	/**
	 * Numeric codes run from 0 to 26 in declaration order. ALL_INFO reuses the category text
	 * Register, but under the notify event, so it never collides with REGISTER.
	 */
	public enum State {
		REGISTER(0, WIFI_TERMINAL_EVENT_REG, "Register"),
		UNREGISTER(1, WIFI_TERMINAL_EVENT_REG, "UnRegister"),
		PSTNSTATE(2, WIFI_TERMINAL_EVENT_LINE, "PSTNstate"),
		TSTATE_KIND(3, WIFI_TERMINAL_EVENT_LINE, "Tstate_kind"),
		CALLERID(4, WIFI_TERMINAL_EVENT_LINE, "CallerID"),
		ALREADYREADCID(5, WIFI_TERMINAL_EVENT_LINE, "AlreadyReadCID"),
		CIDRETRIEVE(6, WIFI_TERMINAL_EVENT_LINE, "CidRetrieve"),
		OUTGOINGNUM(7, WIFI_TERMINAL_EVENT_LINE, "OutgoingNum"),
		ENDDIALING(8, WIFI_TERMINAL_EVENT_LINE, "EndDialing"),
		CALLWAITING(9, WIFI_TERMINAL_EVENT_LINE, "CallWaiting"),
		TRANSFER_START(10, WIFI_TERMINAL_EVENT_DATA, "TransferStart"),
		TRANSFER_PROGRESS(11, WIFI_TERMINAL_EVENT_DATA, "TransferProgress"),
		TRANSFER_ERROR(12, WIFI_TERMINAL_EVENT_DATA, "TransferError"),
		TRANSFER_ERROR_FILE_ACCESS(13, WIFI_TERMINAL_EVENT_DATA, "TransferErrorFileAccess"),
		TRANSFER_SENTCOUNT(14, WIFI_TERMINAL_EVENT_DATA, "TransferSendCount"),
		TRANSFER_END(15, WIFI_TERMINAL_EVENT_DATA, "TransferEnd"),
		TRANSFER_FIRMWARESTART(16, WIFI_TERMINAL_EVENT_DATA, "TransferFirmwareStart"),
		TAM_MESSAGES_WAITING(17, MESSAGE_SUMMARY, "TAM-Messages-Waiting"),
		TAM_MESSAGE_NUM(18, WIFI_TERMINAL_EVENT_TAM, "TAM-Message-Num"),
		TAM_MESSAGE_END(19, WIFI_TERMINAL_EVENT_TAM, "TAM-Message-End"),
		TAM_MESSAGE_RES(20, WIFI_TERMINAL_EVENT_TAM, "TAM-Message-Res"),
		TAM_MESSAGE_MEMORY_FULL(21, WIFI_TERMINAL_EVENT_TAM, "TAM-Message-MemoryFull"),
		MESSAGES_WAITING(22, MESSAGE_SUMMARY, "Messages-Waiting"),
		FIRMWARE_VERSION(23, WIFI_TERMINAL_EVENT_UNIT, "FirmwareVersion"),
		ALL_INFO(24, WIFI_TERMINAL_EVENT_NOTIFY, "Register"),
		BELL(25, WIFI_TERMINAL_EVENT_LINE, "Bell"),
		INVALID(26, "", "");

		private final int mValue;
		private final String mStringValue;
		private final String mEvent;

		private State(int c, String event, String s) {
			mValue = c;
			mEvent = event;
			mStringValue = s;
		}

		/**
		 * Scans the constants in declaration order and returns the first one whose event and
		 * category both match, ignoring case. For example, event wifi-terminal-event-line with
		 * data CallerID:0123 cuts at index 8, giving category CallerID, which matches CALLERID.
		 */
		public static State fromString(String event, String data) {
			for (State p : values()) {
				if (p.mEvent.compareToIgnoreCase(event) == 0) {
					// The category is recomputed for each constant whose event matches. A null
					// data throws NullPointerException here once an event matches, and without a
					// colon the whole trimmed data is the category.
					int ret = data.indexOf(SPLIT_KEY);
					String categoryStringValue;
					if (ret == -1) {
						categoryStringValue = data.trim();
					} else {
						categoryStringValue = data.substring(0, ret).trim();
					}
					if (p.mStringValue.compareToIgnoreCase(categoryStringValue) == 0) {
						return p;
					}
				}
			}
			// An unknown event or category ends here rather than in INVALID; INVALID is returned
			// only for an empty event with an empty or blank category.
			throw new IllegalArgumentException("state not found" + "[" + event + ", " + data + "]");
		}

		/**
		 * Returns the category text, not the constant name, so REGISTER and ALL_INFO both print
		 * Register.
		 */
		public String toString() {
			return this.mStringValue;
		}

		public int toInt() {
			return this.mValue;
		}
	}

	/**
	 * Each accessor that takes data reads one field out of a notification's raw data string; the
	 * parsing rules belong to the implementation.
	 */
	public String getFirmwareVersion(String data);

	public String getEventType();

	public List<PsInfo> getRegisterPsList(String data);

	public String getUnRegisterExtNumber(String data);

	public List<String> getTstate_intnum(String data);

	public String getTstate_kind(String data);

	public String getTstate_owner(String data);

	public String getTstate_hold(String data);

	public String getCallerIdNumber(String data);

	public String getOwnerNum(String data);

	public String getOutGoingNum(String data);

	public String getTAM_Message_Num(String data);

	public String getTAM_Message_Res(String data);

	public int getTAMfunction(String data);

	public String getCallerIdName(String data);

	public String getCallerIdBell(String data);

	public int getRedialNumMax19(String data);

	public String getCallWaitingNumber(String data);

	public String getCallWaitingName(String data);

	public String getPSTNstate(String data);

	public int getAreaCode(String data);

	public String getCidRetrieveNumber(String data);

	public String getCidRetrieveName(String data);

	public int getTAM_Message_Total(String data);

	public int getVoice_Message_Old(String data);

	public int getVoice_Message_New(String data);

	public int getTAM_Message_New(String data);

	public int getVoice_Message_NewOnly(String data);

	public String getAlreadyReadCidNumber(String data);

	public Boolean isCallerIdBlocked(String data);

	public Boolean isCallWaitingBlocked(String data);

	public Boolean isCallerIdReminder(String data);

	public String getTransferStartExtNumber(String data);

	public String getTransferStartKind(String data);

	public String getTransferProgressComplete(String data);

	public String getTransferProgressTotal(String data);

	public String getTransferEndExtNumber(String data);

	public String getTransferEndKind(String data);

	public String getTransferErrorExtNumber(String data);

	public String getTransferErrorCode(String data);

	public String getTAM_Message_Waiting(String data);

	public String getMessage_Waiting(String data);

	/**
	 * Takes no data, so like getEventType its result comes from the implementing object itself.
	 */
	public String getBodyMsg();
}
