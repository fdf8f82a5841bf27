/*
 * Wraps a native object, held by the pointer in nativePtr, and turns the text of newline-separated
 * "key: value" messages into strings, numbers and lists. Only getEventType and getBodyMsg read the
 * native object; each other public method parses only the body string it is given and keeps no
 * state between calls. Two parsing styles are mixed. Looser methods take the first line that
 * contains a keyword anywhere, cut text after a colon or marker, and return "" when nothing is
 * found. Stricter ones first reject a body in which duplicated finds the key on two lines, then
 * require a full regex match and return null or -1 on failure. Extension numbers are checked
 * against the fixed set in isPsNumber, and the native object is released in finalize.
 */
package com.zennolor.psn.android.tgdect.middle;

import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HdvcmRemoteStateImpl implements HdvcmRemoteState {
	/** 内線名の上限値 */
	 static final int PS_NAME_LENGTH_MAX = 10;
	/** 着信者名の上限値 */
	 static final int CALLER_ID_NAME_LENGTH_MAX = 16;
	/** 着信者番号の上限値 */
	 static final int CALLER_ID_NUMBER_LENGTH_MAX = 24;

	 
    // Pointer to this object on the native side.
    protected final long nativePtr;

    private native long newHdvcmRemoteStateImpl(String zeroMessage,
                                                String hDVCState);

    /**
     * Stores the pointer as given, with no native call and no check of the value.
     */
    private HdvcmRemoteStateImpl(final long nativePtr) {
        this.nativePtr = nativePtr;
    }

    /**
     * GC
     */
    @Override
    protected void finalize() throws Throwable {
        // The JVM calls finalize at most once per object, so delete runs at most once for a given
        // instance.
        Log.d("HdvcmRemoteState.finalize called.");
        // The native object is released before the superclass finalizer runs; nativePtr must not
        // be used after this point.
        delete(this.nativePtr);
        super.finalize();
    }
    
    /**
     * Called only from finalize in this class.
     */
    private native void delete(final long ptr);

    private native String getEventType(final long ptr);

    private native String getBodyMsg(final long ptr);

    private native String[] getRegisterExtName(final long ptr, String body);

    private native String[] getRegisterExtNumber(final long ptr, String body);

    private native String[] getRegisterExtWifi(final long ptr, String body);

    private native String getUnRegisterExtNumber(final long ptr, String body);

    private native String getPSTNstate(final long ptr, String body);

    private native String getOwnerNum(final long ptr, String body);

    private native String getCallerIdName(final long ptr, String body);

    private native String getCallerIdNumber(final long ptr, String body);

    private native String getCallerIdBell(final long ptr, String body);

    private native Boolean isCallerIdBlocked(final long ptr, String body);

    private native Boolean isCallerIdReminder(final long ptr, String body);

    private native String getAlreadyReadCidNumber(final long ptr, String body);

    private native String getCidRetrieveName(final long ptr, String body);

    private native String getCidRetrieveNumber(final long ptr, String body);

    private native String getOutGoingNum(final long ptr, String body);

    private native String getCallWaitingName(final long ptr, String body);

    private native String getCallWaitingNumber(final long ptr, String body);

    private native Boolean isCallWaitingBlocked(final long ptr, String body);

    private native String getTransferStartKind(final long ptr, String body);

    private native String getTransferStartExtNumber(final long ptr, String body);

    private native String getTransferProgressComplete(final long ptr, String body);

    private native String getTransferProgressTotal(final long ptr, String body);

    private native String getTransferErrorCode(final long ptr, String body);

    private native String getTransferErrorExtNumber(final long ptr, String body);

    private native String getTransferEndKind(final long ptr, String body);

    private native String getTransferEndExtNumber(final long ptr, String body);

    private native String getTAM_Message_Waiting(final long ptr, String body);

    private native String getTAM_Message_New(final long ptr, String body);

    private native String getTAM_Message_Total(final long ptr, String body);

    private native String getTAM_Message_Num(final long ptr, String body);

    private native String getTAM_Message_Res(final long ptr, String body);

    private native String getMessage_Waiting(final long ptr, String body);

    private native String getVoice_Message_NewOnly(final long ptr, String body);

    private native String getVoice_Message_New(final long ptr, String body);

    private native String getVoice_Message_Old(final long ptr, String body);

    private native String getFirmwareVersion(final long ptr, String body);

    private native String getAreaCode(final long ptr, String body);

    private native String getTAMfunction(final long ptr, String body);

    private native String getRedialNumMax19(final long ptr, String body);

    /**
     * イベント種別
     */
    public String getEventType() {
       // Reads from the native object through the stored pointer; nothing is parsed on the Java
       // side.
       return this.getEventType(nativePtr);
    }

    /**
     * BODY部 文字列の取得
     */
    public String getBodyMsg() {
      // Reads from the native object through the stored pointer; the body parsers below never call
      // this themselves and need the text passed in.
      return this.getBodyMsg(nativePtr);
    }

	
	/**
     * 内線登録状態の取得 *
     */
	public List<PsInfo> getRegisterPsList(String body) {
		// Builds one PsInfo per valid "Register" line, and returns null if any line is bad, if
		// none is valid, or if a number repeats, so callers get either a full clean list or
		// nothing.
		List<PsInfo> psList = new ArrayList<PsInfo>();
        // There is no null guard here, unlike most parsers in this class, so body must not be
        // null.
        String[] messageLines = body.split("\n");
        // A whole line must look like Register:01="Hall"; WiFi=1, with optional spaces around ":",
        // "=" and ";". The number must be exactly two digits and the name may be empty. Because
        // the name group is greedy, inner quotes stay in the name.
        Pattern pattern =
                Pattern.compile("^Register\\s*:\\s*(\\d{2})\\s*=\\s*\"(.*)\"\\s*;\\s*WiFi\\s*=\\s*(\\d+)$");
        for (final String line : messageLines) {
            // Trimming first lets indented lines and a trailing "\r" from CRLF text still match
            // the end anchor.
            Matcher matcher = pattern.matcher(line.trim());
            // Lines for other keys are skipped, so a body can mix "Register" lines with other
            // content.
            if (matcher.matches() == false) {
                Log.d("getPsList() Pattern does not match: " + line);
                continue;
            } else {
                try{
                    String psNumber = matcher.group(1);
                    String psName = matcher.group(2);
                    // The group is only digits, so parsing fails only on int overflow; for
                    // example, WiFi=9999999999 throws, and the whole result becomes null.
                    int wifiValue = Integer.parseInt(matcher.group(3));
                    // One number outside the allowed set (such as "07") discards every entry
                    // already collected.
                    if (this.isPsNumber(psNumber) == false) {
                        Log.d("getPsList() Invalid PS number: " + psNumber);
                        return null;
                    }
                    // Example: "Kitchen Phone X" (15 characters) is stored as "Kitchen Ph".
                    if (PS_NAME_LENGTH_MAX < psName.length()) {
                        psName = psName.substring(0, PS_NAME_LENGTH_MAX);
                    }
                    psList.add(new PsInfo(psNumber, psName, wifiValue));
                } catch (NumberFormatException exception) {
                    Log.d("getPsList() Invalid PS number: " + matcher.group(3));
                    return null;
                }
            }
        }

        // An empty list is never returned: a body with no matching line gives null.
        if (psList.size() <= 0) {
            Log.d("getPsList() Valid PS info does not exist.");
            return null;
        }

        // Every pair is compared once (j starts after i), so any number that appears twice makes
        // the result null even if the names differ.
        for (int i = 0; i < psList.size(); i++) {
            for (int j = i + 1; j < psList.size(); j++) {
                String psNumber = psList.get(i).getPsNumber();
                if (psNumber.equals(psList.get(j).getPsNumber())){
                    Log.d("getPsList() PS number is duplicated: " + psNumber);
                    return null;
				}
            }
        }
		// The list is non-empty, holds only allowed numbers without repeats, and keeps the order
		// of the lines in the body.
		return psList;
	}

	/**
	 * Returns the text after the colon on the first line that mentions "UnRegister"; returns ""
	 * when the body is null or empty, has no such line, or that line has no colon. The value is
	 * not checked with isPsNumber.
	 */
	@Override
	/**
     * 内線登録解除の取得 * 
     */
	public String getUnRegisterExtNumber(String body) {
		Log.d("HdvcmRemoteState.getUnRegisterExtNumber() called.");

		// The empty branch falls through to the final return "", so null and "" give the same
		// result as a body without the key.
		if (null == body || "".equals(body)) {
			// NOP
		} else {

			String[] messageLines = body.split("\n");

			int len = messageLines.length;

			// 解析結果の返答欄を初期化
			String extNum = "";

			// String.split drops trailing empty strings, so this is true only for a body made of
			// newlines alone: "\n\n" splits into zero elements.
			if (len < 1) { // 行が無い場合
				return extNum;
			}

			for (int i = 0; i < len; i++) { // 解析開始

				// The match is a case-sensitive substring anywhere in the line, and the first such
				// line wins; later "UnRegister" lines are ignored.
				if (messageLines[i].indexOf("UnRegister") >= 0) {

					// The first colon is used, so for "UnRegister: a:b" the value is "a:b".
					int index = messageLines[i].indexOf(":");

					// A keyword line without a colon ends the search with "", even if a later line
					// would parse.
					if (index == -1) {
						return extNum;
					}

					// trim also strips a trailing "\r". Example: "UnRegister : 03" gives "03".
					extNum = messageLines[i].substring(index + 1).trim();

					break; // ループを抜ける
				}

			} // 明細行ループ終了

			return extNum;
		}
		// 完了
		return "";
	}

	/**
	 * Returns the value after the first colon of the first line containing "PSTNstate". Unlike
	 * getUnRegisterExtNumber, it returns null (not "") when the body is null, empty, repeats the
	 * key, or has no usable line.
	 */
	@Override
	/**
     * 外線電話状態の取得 *
     */
    public String getPSTNstate(String body) {
		Log.d("HdvcmRemoteState.getPSTNstate() called.");

		if (null == body || "".equals(body)) {
			// NOP
		} else {

			// duplicated only counts lines that start with the key after trimming, while the scan
			// below accepts the key anywhere in a line, so the two can disagree on a line like "x
			// PSTNstate: y".
			if ( duplicated("PSTNstate" , body)){
				Log.d("getPSTNstate() PSTNstate is duplicated");
				return null;
			}
			
			String[] lineMsg = body.split("\n");

			int lineMsg_len = lineMsg.length;

			int index_colon;
			String value;

			for (int i = 0; i < lineMsg_len; i++) {

				// Case-sensitive substring test; the first matching line decides the result.
				if (lineMsg[i].indexOf("PSTNstate") >= 0) {

					index_colon = lineMsg[i].indexOf(":");

					if (index_colon == -1) {
						// A keyword line without a colon gives null at once; later lines are not
						// tried.
						return null;
					}

					// Example: "PSTNstate : X" gives "X". An empty value after the colon comes
					// back as "".
					value = lineMsg[i].substring(index_colon + 1).trim();

					Log.d("HdvcmRemoteState", "value = " + value);

					return value;
				}

			} // 明細行ループ終了

		}
		// 完了
		return null;

	}

	/**
	 * Returns the caller's own extension from an "OwnerNum" line, with three outcomes: a valid
	 * number from isPsNumber, "" when the key is absent or its value is blank, or null for a null
	 * or empty body, a repeated key, or a value outside the allowed set.
	 */
	@Override
	/**
     * 自分の内線番号(登録解除時の自内線番号) の取得 *
     */
	public String getOwnerNum(String body) {
		Log.d("HdvcmRemoteState.getOwnerNum() called.");

		if (null == body || "".equals(body)) {
			return null;
		}
		// Runs before the scan so that two OwnerNum lines never give an answer, even if both are
		// valid.
		if (duplicated("OwnerNum", body) ) {
			Log.d("getOwnerNum() OwnerNum is duplicated");
			return null;
		}
		
		 String[] messageLines = body.split("\n");
		 // The pattern is anchored at the start and applied with lookingAt, so only a line whose
		 // trimmed text begins with "OwnerNum", optional spaces and a colon counts; the rest of
		 // the line is free.
		 String ownerRegexp = "^OwnerNum\\s*:";
		 Pattern pattern = Pattern.compile(ownerRegexp);

		// 解析結果の返答欄を初期化
		String extNum;
		for (String oneLine : messageLines) {
			// Trimming here makes the "^" anchor ignore indentation, matching what duplicated
			// does.
			oneLine = oneLine.trim();
			 Matcher matcher = pattern.matcher(oneLine);
			 if (matcher.lookingAt()){
				 int index = oneLine.indexOf(":");
				 // The first colon is the one the pattern just matched, so everything after it,
				 // trimmed, is the value.
				 extNum = oneLine.substring(index+1, oneLine.length()).trim();
				 // A blank value skips validation and is returned as "".
				 if ( !extNum.equals("")){
					 // Example: "OwnerNum: 22" gives "22", while "OwnerNum: 7" gives null because
					 // single digits are not in the allowed set.
					 if ( isPsNumber(extNum) == false ){
						 Log.d("getOwnerNum() Invalid OwnerNum:" + extNum);
						 return null;
					 }
				 }
				 return extNum; 
			 }
		}
		
		// Reached only when no line starts with the key; absence is reported as "", not null.
		return "";
	}
	
	/**
     * Tstate_kind の取得 *
     */
	@Override
	public String getTstate_kind(String body) {
		// Returns "PSTN", "INT" or "CONF" from the single "Tstate_kind" line, and null for a null
		// or empty body, a repeated key, or any other value.
		Log.d("HdvcmRemoteState.getTstateKind() called.");
		if (null == body || "".equals(body)) {
			return null;
		}

		// A repeated key gives null without logging, unlike getPSTNstate.
		if (duplicated("Tstate_kind", body)){
			return null;
		}
		
		String[] messageLines = body.split("\n");
		// The whole line must match, so extra text or a lowercase value such as "pstn" fails.
		// Trailing "\s*" absorbs a CRLF "\r".
		Pattern pattern = Pattern.compile("^Tstate_kind\\s*:\\s*(PSTN|INT|CONF)\\s*$");

		for (String oneLine : messageLines) {
			// Lines are not trimmed here, so leading spaces stop a match, although duplicated
			// would still count such a line.
			Matcher matcher = pattern.matcher(oneLine);
			if (matcher.matches() == false) {
				continue;
			}
			// The first fully matching line wins; duplicated has already made sure there is at
			// most one such line.
			return matcher.group(1);
		}

		return null;
	}

	/**
	 * Collects every "Tstate_intnum" line into a list; the key may appear many times, but the
	 * numbers must all be allowed and distinct.
	 */
	@Override
	/**
     * Tstate_intnum の取得 *
     */
	public List<String> getTstate_intnum(String body) {
		Log.d("HdvcmRemoteState.getTstate_intnum() called.");
		// Only null is rejected; an empty body splits into one empty line and yields an empty
		// list, not null.
		if (null == body) {
			return null;
		}

		List<String> tstateIntnumList = new ArrayList<String>();
		String[] messageLines = body.split("\n");
		Pattern pattern =
				Pattern.compile("^Tstate_intnum\\s*:\\s*(\\d{2})\\s*$");
		for (String oneLine : messageLines) {
			Matcher matcher = pattern.matcher(oneLine);
			if (matcher.matches() == false) {
				continue;
			}
			String psNumberStr = matcher.group(1);
			// Example: lines "Tstate_intnum: 01" and "Tstate_intnum: 21" give ["01","21"]; a third
			// line "Tstate_intnum: 01" or one with "07" makes the whole result null.
			if (this.isPsNumber(psNumberStr) == false) {
				// 内線番号が正しくない
				return null;
			} else if (tstateIntnumList.contains(psNumberStr)) {
				// 内線番号の重複
				return null;
			} else {
				tstateIntnumList.add(psNumberStr);
			}
		}

		// It may be empty when no line matches; the order follows the body.
		return tstateIntnumList;
	}

	/**
	 * Returns "Hold" or "none" from the single "Tstate_hold" line, else null.
	 */
	@Override
	/**
     * Tstate_hold の取得 *
     */
	public String getTstate_hold(String body) {
		Log.d("HdvcmRemoteState.getTstate_hold() called.");
		// An empty body is not rejected here, but it ends up as null below because no line
		// matches.
		if (null == body) {
			return null;
		}

		if (duplicated("Tstate_hold", body)){
			return null;
		}
		
		String[] messageLines = body.split("\n");
		// The whole untrimmed line must match; any other value, including other casing, gives
		// null.
		Pattern pattern = Pattern.compile("^Tstate_hold\\s*:\\s*(Hold|none)\\s*$");

		for (String oneLine : messageLines) {
			Matcher matcher = pattern.matcher(oneLine);
			if (matcher.matches() == false) {
				continue;
			}
			return matcher.group(1);
		}

		return null;
	}

	/**
	 * Returns "yes" or "no" from the single "Tstate_owner" line, and null for a null body, a
	 * repeated key, or any other value.
	 */
	@Override
	/**
     * Tstate_owner の取得 *
     */
	public String getTstate_owner(String body) {
		Log.d("HdvcmRemoteState.getTstate_owner() called.");
		if (null == body) {
			return null;
		}

		if (duplicated("Tstate_owner", body)){
			return null;
		}
		
		String[] messageLines = body.split("\n");
		// The whole untrimmed line must match, with lowercase values only.
		Pattern pattern = Pattern.compile("^Tstate_owner\\s*:\\s*(yes|no)\\s*$");

		for (String oneLine : messageLines) {
			Matcher matcher = pattern.matcher(oneLine);
			if (matcher.matches() == false) {
				continue;
			}
			return matcher.group(1);
		}

		return null;
	}

	/**
     * 着信者名
     * 
     * @param body
     *            電文本文
     * @return 着信者名
     */
    public String getCallerIdName(final String body) {
        // Takes the first line containing "CallerID", reads from "name=" up to the first ";" on
        // that line (or to the end), trims it and drops one pair of surrounding quotes; returns ""
        // when the body is empty, has no such line, or that line has no "name=". No length limit
        // is applied here.
        Log.d("HdvcmRemoteState.getCallerIdName() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                // Case-sensitive substring test, and the first such line wins, even if a later
                // CallerID line would have a name.
                if (messageLines[i].indexOf("CallerID") >= 0) {
                    
                    int index = messageLines[i].indexOf("name=");

                    if (index == -1) {
                        return lineMsg;
                    }

                    // This is the first ";" anywhere on the line, not the first one after "name=".
                    int index_secondQuart = messageLines[i].indexOf(";");

                    if (index_secondQuart == -1) {
                        // With no ";" the name runs to the end of the line, so any later fields
                        // stay in it.
                        lineMsg = messageLines[i].substring(index + "name=".length()).trim();
                    } else {
                        lineMsg =
                                messageLines[i].substring(index + "name=".length(), index_secondQuart)
                                        .trim();
                    }

                    // Example: CallerID: name="ABC"; number=123 gives "ABC" after the quotes are
                    // removed.
                    lineMsg = removeDoubleQuote(lineMsg);

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * ダブルコーテーションを削除
     * 
     * @param lineWithDoubleQuote
     * @return String
     */
    private String removeDoubleQuote(String lineWithDoubleQuote) {
        // 先頭、末尾がダブルコーテーションの場合、削除
        if (lineWithDoubleQuote.startsWith("\"") && lineWithDoubleQuote.endsWith("\"")) {
            // Only one character is taken from each end, and only when both ends are quotes, so
            // inner quotes stay: "A"B" becomes A"B, and ABC" is unchanged.
            lineWithDoubleQuote = lineWithDoubleQuote.substring(1, lineWithDoubleQuote.length() - 1);
        }

        return lineWithDoubleQuote;
    }

    /**
     * 着信者番号
     * 
     * @param body
     *            電文本文
     * @return 着信者番号
     */
    public String getCallerIdNumber(final String body) {
        // Returns everything after "number=" on the first "CallerID" line, trimmed; unlike the
        // name, it does not stop at ";", so later fields on the line stay in the result. It
        // returns "" when the body is empty, has no such line, or the line has no "number=".
        Log.d("HdvcmRemoteState.getCallerIdNumber() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("CallerID") >= 0) {

                    int index = messageLines[i].indexOf("number=");

                    if (index == -1) {
                        return lineMsg;
                    }

                    // Example: CallerID: name="ABC"; number=123 gives "123".
                    lineMsg = messageLines[i].substring(index + "number=".length()).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 着信者通知の鳴動方法
     * 
     * @param body
     *            電文本文
     * @return 着信者通知の鳴動方法
     */
    public String getCallerIdBell(final String body) {
        // Returns the text after the first colon on the first line containing "Bell", or "" when
        // there is none.
        Log.d("HdvcmRemoteState.getCallerIdBell() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                // Any line with "Bell" in its key or its value matches, so line order decides
                // which one is used.
                if (messageLines[i].indexOf("Bell") >= 0) {

                    int index = messageLines[i].indexOf(":");

                    if (index == -1) {
                        return lineMsg;
                    }

                    lineMsg = messageLines[i].substring(index + 1).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 着信者通知ブロックの有無
     * 
     * @param body
     *            電文本文
     * @return 着信者通知ブロックの有無
     */
    public Boolean isCallerIdBlocked(final String body) {
        // True when any line contains "Blocked" anywhere; false for a null or empty body or when
        // no line contains it. The result is never null.
        Log.d("HdvcmRemoteState.isCallerIdBlocked() called.");

        Boolean blocked = false;

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            for (int i = 0; i < len; i++) { // 解析開始

                // The test is not tied to the CallerID line: a "Blocked" on any line counts.
                if (messageLines[i].indexOf("Blocked") >= 0) {

                    blocked = true;

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

        }
        // 完了
        return blocked;
    }

    /**
     * 通話中の着信者通知リマインダの有無
     * 
     * @param body
     *            電文本文
     * @return 通話中の着信者通知リマインダの有無
     */
    public Boolean isCallerIdReminder(final String body) {
        // True when any line contains "Reminder" anywhere; false for a null or empty body or when
        // no line contains it. The result is never null.
        Log.d("HdvcmRemoteState.isCallerIdReminder() called.");

        Boolean reminded = false;

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("Reminder") >= 0) {

                    reminded = true;

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

        }
        // 完了
        return reminded;
    }

    /**
     * 已読み受信履歴の着信者番号
     * 
     * @param body
     *            電文本文
     * @return 已読み受信履歴の着信者番号
     */
    public String getAlreadyReadCidNumber(final String body) {
        // Returns everything after "number=" on the first line containing "AlreadyReadCID",
        // trimmed, or "" when the body is empty, has no such line, or the line has no "number=".
        Log.d("HdvcmRemoteState.getAlreadyReadCidNumber() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("AlreadyReadCID") >= 0) {

                    int index = messageLines[i].indexOf("number=");

                    if (index == -1) {
                        return lineMsg;
                    }

                    lineMsg = messageLines[i].substring(index + "number=".length()).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 自動リコール要求が原因で取得したCIDの名前
     * 
     * @param body
     *            電文本文
     * @return 自動リコール要求が原因で取得したCIDの名前
     */
    public String getCidRetrieveName(final String body) {
        // Delegates to getCidRetrieve, which cuts the name to CALLER_ID_NAME_LENGTH_MAX characters
        // and returns null on a bad or repeated line.
        Log.d("HdvcmRemoteState.getCidRetrieveName() called.");
        return getCidRetrieve("name", body);
    }

    /**
     * 自動リコール要求が原因で取得したCIDの番号
     * 
     * @param body
     *            電文本文
     * @return 自動リコール要求が原因で取得したCIDの番号
     */
    public String getCidRetrieveNumber(final String body) {
        // Delegates to getCidRetrieve, which returns null when the number is longer than
        // CALLER_ID_NUMBER_LENGTH_MAX.
        Log.d("HdvcmRemoteState.getCidRetrieveNumber() called.");
        return getCidRetrieve("number", body);
    }

    /**
     * getCidRetrieveNameもしくは、getCidRetrieveNumberから呼び出される
     * 
     * @param kind
     *            nameを取得か、numberを取得かの指定
     * @param body
     *            電文本文
     * @return 自動リコール要求が原因で取得したCIDの名前、または、CIDの番号
     */
    private String getCidRetrieve(String kind, String body) {

        // Only null is checked here; an empty body gets past duplicated and ends as null because
        // no line matches.
        if (null == body) {
            return null;
        }
        // Two "CidRetrieve" lines make both the name and the number null.
        if (duplicated("CidRetrieve", body) ) {
        	return null;
        }
        
        String[] messageLines = body.split("\n");
        // Expects CidRetrieve: name="X"; number=Y on one line. The name must be quoted and may be
        // empty, and the number is all remaining text.
        Pattern pattern =
                Pattern.compile("^CidRetrieve\\s*:\\s*name\\s*=\\s*\"(.*)\"\\s*;\\s*" +
                        "number\\s*=\\s*(.*)\\s*$");

        for (String oneLine : messageLines) {
            // Lines are not trimmed, so an indented line is skipped.
            Matcher matcher = pattern.matcher(oneLine);
            if (matcher.matches() == false) {
                continue;
            }

            // Any kind other than "name" returns the number.
            if (kind.equals("name")) {
                String name = matcher.group(1);

                // 16文字を超える場合は16文字までに切り詰める
                if (CALLER_ID_NAME_LENGTH_MAX < name.length()) {
                    // Example: a 20-character name is returned as its first 16 characters.
                    return name.substring(0, CALLER_ID_NAME_LENGTH_MAX);
                }
                return name;
            } else {
                String number = matcher.group(2);

                // A number of 25 or more characters gives null instead of a shortened value.
                if (CALLER_ID_NUMBER_LENGTH_MAX < number.length()) {
                    return null;
                }
                return number;
            }
        }

        // No matching line gives null, for both kinds.
        return null;
    }

    /**
     * 発信者番号
     * 
     * @param body
     *            電文本文
     * @return 発信者番号
     */
    public String getOutGoingNum(final String body) {
        // Returns the text after the first colon on the first line containing "OutgoingNum"
        // (case-sensitive), or "" when there is none or the line has no colon.
        Log.d("HdvcmRemoteState.getOutGoingNum() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("OutgoingNum") >= 0) {

                    int index = messageLines[i].indexOf(":");

                    if (index == -1) {
                        return lineMsg;
                    }

                    lineMsg = messageLines[i].substring(index + 1).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 着信中/通話中に受信したCallWaitingのCIDの名前
     * 
     * @param body
     *            電文本文
     * @return 着信中/通話中に受信したCallWaitingのCIDの名前
     */
    public String getCallWaitingName(final String body) {
        // Works like getCallerIdName, but on the first line containing "CallWaiting": it reads
        // from "name=" to the first ";" on the line, trims, and drops one pair of surrounding
        // quotes, returning "" when nothing is found.
        Log.d("HdvcmRemoteState.getCallWaitingName() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                // The first "CallWaiting" line wins; later ones are ignored.
                if (messageLines[i].indexOf("CallWaiting") >= 0) {

                    int index = messageLines[i].indexOf("name=");

                    if (index == -1) {
                        return lineMsg;
                    }

                    int index_secondQuart = messageLines[i].indexOf(";");

                    if (index_secondQuart == -1) {
                        lineMsg = messageLines[i].substring(index + "name=".length()).trim();
                    } else {
                        lineMsg =
                                messageLines[i].substring(index + "name=".length(), index_secondQuart)
                                        .trim();
                    }

                    // Example: CallWaiting: name="XY"; number=55 gives "XY".
                    lineMsg = removeDoubleQuote(lineMsg);

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 着信中/通話中に受信したCallWaitingのCIDの番号
     * 
     * @param body
     *            電文本文
     * @return 着信中/通話中に受信したCallWaitingのCIDの番号
     */
    public String getCallWaitingNumber(final String body) {
        // Returns everything after "number=" on the first "CallWaiting" line, trimmed and not
        // stopped by ";"; returns "" when it is not found.
        Log.d("HdvcmRemoteState.getCallWaitingNumber() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("CallWaiting") >= 0) {

                    int index = messageLines[i].indexOf("number=");

                    if (index == -1) {
                        return lineMsg;
                    }

                    lineMsg = messageLines[i].substring(index + "number=".length()).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 着信中/通話中に受信したCallWaitingの着信者ブロックの有無
     * 
     * @param body
     *            電文本文
     * @return 着信中/通話中に受信したCallWaitingの着信者ブロックの有無
     */
    public Boolean isCallWaitingBlocked(final String body) {
        // True when any line contains "Blocked"; the search is not limited to the CallWaiting
        // line, so for the same body this gives the same answer as isCallerIdBlocked.
        Log.d("HdvcmRemoteState.isCallWaitingBlocked() called.");

        Boolean blocked = false;

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("Blocked") >= 0) {

                    blocked = true;

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

        }
        // 完了
        return blocked;
    }

    /**
     * 通話転送の開始
     * 
     * @param body
     *            電文本文
     * @return 通話転送の開始種別
     */
    public String getTransferStartKind(final String body) {
        // Returns the text between the first colon and the first ";" on the first "TransferStart"
        // line, or to the end of the line if there is no ";"; returns "" when it is not found.
        Log.d("HdvcmRemoteState.getTransferStartKind() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("TransferStart") >= 0) {

                    int index = messageLines[i].indexOf(":");

                    if (index == -1) {
                        return lineMsg;
                    }

                    int index_secondQuart = messageLines[i].indexOf(";");

                    if (index_secondQuart == -1) {
                        lineMsg = messageLines[i].substring(index + 1).trim();
                    } else {
                        // Example: "TransferStart: X; PS=02" gives "X".
                        lineMsg =
                                messageLines[i].substring(index + 1, index_secondQuart).trim();
                    }

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 通話転送の転送先内線番号
     * 
     * @param body
     *            電文本文
     * @return 通話転送の転送先内線番号
     */
    public String getTransferStartExtNumber(final String body) {
        // Returns everything after "PS=" on the first "TransferStart" line, trimmed, or "" when
        // there is none.
        Log.d("HdvcmRemoteState.getTransferStartExtNumber() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("TransferStart") >= 0) {

                    int index = messageLines[i].indexOf("PS=");

                    if (index == -1) {
                        return lineMsg;
                    }

                    // Example: "TransferStart: X; PS=02" gives "02". Any text after the number
                    // stays in the result.
                    lineMsg = messageLines[i].substring(index + "PS=".length()).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 通話転送の進捗(完了した転送数)
     * 
     * @param body
     *            電文本文
     * @return 通話転送の進捗(完了した転送数)
     */
    public String getTransferProgressComplete(final String body) {
        // Returns the part between the first colon and the first "/" on the first
        // "TransferProgress" line; a line without "/" gives "".
        Log.d("HdvcmRemoteState.getTransferProgressComplete() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("TransferProgress") >= 0) {

                    int index = messageLines[i].indexOf(":");

                    if (index == -1) {
                        return lineMsg;
                    }

                    int index_secondQuart = messageLines[i].indexOf("/");

                    if (index_secondQuart == -1) {
                        return lineMsg;
                    } else {
                        // Example: "TransferProgress: 2/5" gives "2". The text is not checked to
                        // be a number.
                        lineMsg =
                                messageLines[i].substring(index + 1, index_secondQuart).trim();
                    }

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 通話転送の進捗(転送する内線ユニット数)
     * 
     * @param body
     *            電文本文
     * @return 通話転送の進捗(転送する内線ユニット数)
     */
    public String getTransferProgressTotal(final String body) {
        // Returns everything after the first "/" on the first "TransferProgress" line; the colon
        // is not looked for.
        Log.d("HdvcmRemoteState.getTransferProgressTotal() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("TransferProgress") >= 0) {

                    int index = messageLines[i].indexOf("/");

                    if (index == -1) {
                        return lineMsg;
                    }

                    // Example: "TransferProgress: 2/5" gives "5".
                    lineMsg = messageLines[i].substring(index + 1).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 通話転送で発生したエラーコード
     * 
     * @param body
     *            電文本文
     * @return 通話転送で発生したエラーコード
     */
    public String getTransferErrorCode(final String body) {
        // Returns the text between the first colon and the first ";" on the first "TransferError"
        // line, or to the end of the line without a ";"; returns "" when it is not found.
        Log.d("HdvcmRemoteState.getTransferErrorCode() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("TransferError") >= 0) {

                    int index = messageLines[i].indexOf(":");

                    if (index == -1) {
                        return lineMsg;
                    }

                    int index_secondQuart = messageLines[i].indexOf(";");

                    if (index_secondQuart == -1) {
                        lineMsg = messageLines[i].substring(index + 1).trim();
                    } else {
                        lineMsg = messageLines[i].substring(index + 1, index_secondQuart).trim();
                    }

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * エラーが発生した転送先の内線ユニット番号
     * 
     * @param body
     *            電文本文
     * @return エラーが発生した転送先の内線ユニット番号
     */
    public String getTransferErrorExtNumber(final String body) {
        // Returns everything after "PS=" on the first "TransferError" line, trimmed, or "" when
        // there is none.
        Log.d("HdvcmRemoteState.getTransferErrorExtNumber() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("TransferError") >= 0) {

                    int index = messageLines[i].indexOf("PS=");

                    if (index == -1) {
                        return lineMsg;
                    }

                    lineMsg = messageLines[i].substring(index + "PS=".length()).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 通話転送が終了した際の種別
     * 
     * @param body
     *            電文本文
     * @return 通話転送が終了した際の種別
     */
    public String getTransferEndKind(final String body) {
        // Returns the text between the first colon and the first ";" on the first "TransferEnd"
        // line, or to the end of the line; returns "" when it is not found.
        Log.d("HdvcmRemoteState.getTransferEndKind() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("TransferEnd") >= 0) {

                    int index = messageLines[i].indexOf(":");

                    if (index == -1) {
                        return lineMsg;
                    }

                    int index_secondQuart = messageLines[i].indexOf(";");

                    if (index_secondQuart == -1) {
                        lineMsg = messageLines[i].substring(index + 1).trim();
                    } else {
                        lineMsg = messageLines[i].substring(index + 1, index_secondQuart).trim();
                    }

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * 転送先から応答が得られた内線ユニット番号
     * 
     * @param body
     *            電文本文
     * @return 転送先から応答が得られた内線ユニット番号
     */
    public String getTransferEndExtNumber(final String body) {
        // Returns everything after "PS=" on the first "TransferEnd" line, trimmed, or "" when
        // there is none.
        Log.d("HdvcmRemoteState.getTransferEndExtNumber() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("TransferEnd") >= 0) {

                    int index = messageLines[i].indexOf("PS=");

                    if (index == -1) {
                        return lineMsg;
                    }

                    lineMsg = messageLines[i].substring(index + "PS=".length()).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * TAMメッセージの有無（取得成功した場合”yes”もしくは、”no”）
     * 
     * @param body
     *            電文本文
     * @return TAMメッセージの有無（取得成功した場合”yes”もしくは、”no”）
     */
    public String getTAM_Message_Waiting(final String body) {
        // Returns "yes" or "no" from the single "TAM-Messages-Waiting" line, and null for a null
        // or empty body, a repeated key, or any other value.
        Log.d("HdvcmRemoteState.getTAM_Message_Waiting() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            if ( duplicated("TAM-Messages-Waiting" , body)){
            	Log.d("getTAM_Message_Waiting() TAM-Messages-Waiting is duplicated");
            	return null;
            }
            
            String[] messageLines = body.split("\n");
            // The whole untrimmed line must match, with lowercase values only.
            Pattern pattern = Pattern.compile("^TAM-Messages-Waiting\\s*:\\s*(yes|no)\\s*$");
            for (String oneLine : messageLines) {
                Matcher matcher = pattern.matcher(oneLine);
                if (matcher.matches() == false) {
                    continue;
                }
                return matcher.group(1);
            }
         }
        // 完了
        return null;
    }

    /**
     * 未再生のTAMメッセージ数（エラーの場合は-1）
     * 
     * @param body
     *            電文本文
     * @return 未再生のTAMメッセージ数（エラーの場合は-1）
     */
    public int getTAM_Message_New(final String body) {
        // Delegates to getTamMessageWaiting with "new"; -1 means the line was missing, repeated or
        // invalid.
        Log.d("HdvcmRemoteState.getTAM_Message_New() called.");
        return getTamMessageWaiting("new", body);
    }

    /**
     * 記録したすべてのTAMメッセージ数（エラーの場合は-1）
     * 
     * @param body
     *            電文本文
     * @return 記録したすべてのTAMメッセージ数（エラーの場合は-1）
     */
    public int getTAM_Message_Total(final String body) {
        // Delegates to getTamMessageWaiting with "total"; -1 means the line was missing, repeated
        // or invalid.
        Log.d("HdvcmRemoteState.getTAM_Message_Total() called.");
        return getTamMessageWaiting("total", body);
    }

    /**
     * 各TAM message関連メソッドから呼び出される
     * 
     * @param parse
     *            未再生のTAMメッセージ数か記録したすべてのTAMメッセージ数かの指定
     * @param body
     *            電文本文
     * @return 未再生のTAMメッセージ数か記録したすべてのTAMメッセージ数
     */
    private int getTamMessageWaiting(String parse, String body) {
        // Parses "TAM-message: new/total" and returns one side. Every failure (null or empty body,
        // repeated key, no matching line, overflow, or total below new) gives -1, so -1 is never a
        // count.
        if (null == body || "".equals(body)) {
            // NOP
        } else {
        	
        	// The key is case-sensitive, so "TAM-Message-Num" and "TAM-Messages-Waiting" lines are
        	// not counted as repeats.
        	if ( duplicated("TAM-message" , body)){
            	Log.d("getTamMessageWaiting() TAM-Message is duplicated");
            	return -1;
            }
        	
            String[] messageLines = body.split("\n");
            // Both counts must be plain digits around a "/", with optional spaces and nothing else
            // on the line.
            Pattern pattern =
                    Pattern.compile("^TAM-message\\s*:\\s*(\\d+)\\s*/\\s*(\\d+)\\s*$");
            for (String oneLine : messageLines) {
                Matcher matcher = pattern.matcher(oneLine);
                if (matcher.matches() == false) {
                    continue;
                }

                // 未再生／記録したすべてのTAMメッセージ数が数字以外の場合
                int newWaitingNumber;
                int totalWaitingNumber;
                try {
                    // Only digits can reach here, so the catch covers values too large for an int.
                    newWaitingNumber = Integer.parseInt(matcher.group(1));
                    totalWaitingNumber = Integer.parseInt(matcher.group(2));
                } catch (NumberFormatException e) {
                    return -1;
                }

                // 記録したすべてのTAMメッセージが未再生のTAMメッセージ数より小さい場合
                if (totalWaitingNumber < newWaitingNumber) {
                    // Example: "TAM-message: 3/10" gives 3 for "new" and 10 for "total", while
                    // "TAM-message: 5/2" gives -1 for both.
                    return -1;
                }

                // Any value other than "new" returns the total.
                if (parse.equals("new")) {
                    return newWaitingNumber;
                }
                return totalWaitingNumber;
            }
        }
        return -1;
    }

    /**
     * 余剰TAMメッセージ数
     * 
     * @param body
     *            電文本文
     * @return 余剰TAMメッセージ数
     */
    public String getTAM_Message_Num(final String body) {
        // Returns the text after the first colon on the first line containing "TAM-Message-Num",
        // or "" when there is none; the value is not checked to be a number.
        Log.d("HdvcmRemoteState.getTAM_Message_Num() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("TAM-Message-Num") >= 0) {

                    int index = messageLines[i].indexOf(":");

                    if (index == -1) {
                        return lineMsg;
                    }

                    lineMsg = messageLines[i].substring(index + 1).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * TAMメッセージテクニカルエラー文字列（TAMにより、TAMメッセージの記録と転送が中止された際に返答）
     * 
     * @param body
     *            電文本文
     * @return TAMメッセージテクニカルエラー文字列
     */
    public String getTAM_Message_Res(final String body) {
        // Returns the text after the first colon on the first line containing "TAM-Message-Res",
        // or "" when there is none.
        Log.d("HdvcmRemoteState.getTAM_Message_Res() called.");

        if (null == body || "".equals(body)) {
            // NOP
        } else {

            String[] messageLines = body.split("\n");

            int len = messageLines.length;

            // 解析結果の返答欄を初期化
            String lineMsg = "";

            if (len < 1) { // 行が無い場合
                return lineMsg;
            }

            for (int i = 0; i < len; i++) { // 解析開始

                if (messageLines[i].indexOf("TAM-Message-Res") >= 0) {

                    int index = messageLines[i].indexOf(":");

                    if (index == -1) {
                        return lineMsg;
                    }

                    lineMsg = messageLines[i].substring(index + 1).trim();

                    break; // ループを抜ける
                }

            } // 明細行ループ終了

            return lineMsg;
        }
        // 完了
        return "";
    }

    /**
     * ボイスメールメッセージの有無（取得成功した場合”yes”もしくは、”no”）
     */
    public String getMessage_Waiting(final String body) {
        // Returns "yes" or "no" from the single "Messages-Waiting" line, and null for a null or
        // empty body, a repeated key, or any other value.
        Log.d("HdvcmRemoteState.getVM_Message_Waiting() called.");

        if (null == body || "".equals(body)) {
            return null;
        }
        // The key is anchored at the line start, so a "TAM-Messages-Waiting" line is neither
        // counted here nor matched below.
        if (duplicated("Messages-Waiting", body) ) {
        	Log.d("getMessage_Waiting() Messages-Waiting is duplicated");
        	return null;
        }
        
        String[] messageLines = body.split("\n");
        Pattern pattern =
                Pattern.compile("^Messages-Waiting\\s*:\\s*(yes|no)\\s*$");
        for (String oneLine : messageLines) {
            Matcher matcher = pattern.matcher(oneLine);
            if (matcher.matches() == false) {
                continue;
            }
            return matcher.group(1);
        }
        
        return null;
    }

    /**
     * ボイスメールメッセージ数
     * 
     * @param body
     *            電文本文
     * @return 未再生のボイスメールメッセージ数
     */
    public int getVoice_Message_NewOnly(final String body) {
        // Delegates to getVmMessageWaitingNewOnly, which accepts only a single count after the
        // colon; the "new/old" form gives -1 here.
        Log.d("HdvcmRemoteState.getVoice_Message_NewOnly() called.");
        return getVmMessageWaitingNewOnly("new", body);
    }

    /**
     * getVoice_Message_NewOnlyから呼び出される
     * @param parse
     * @param body
     * @return int
     */
    private int getVmMessageWaitingNewOnly(String parse, String body) {
        // Every failure returns -1, so a real count is always 0 or more.
        if (null == body || "".equals(body)) {
            return -1;
        }
        
        // It shares the "voice-message" key with getVmMessageWaiting, so two such lines of either
        // form make this -1.
        if ( duplicated("voice-message", body) ) {
        	Log.d("getVmMessageWaiting() voice-message is duplicated");
        	return -1;
        }
        
        String[] messageLines = body.split("\n");
        // Only one number is allowed: "voice-message: 4" matches, while "voice-message: 4/9" does
        // not.
        Pattern pattern =
                Pattern.compile("^voice-message\\s*:\\s*(\\d+)\\s*$");
        for (String oneLine : messageLines) {
            Matcher matcher = pattern.matcher(oneLine);
            if (matcher.matches() == false) {
                continue;
            }

            // 未再生／記録したすべてのボイスメールメッセージ数が数字以外の場合
            int newWaitingNumber;
            try {
                // Digits only, so this fails only on int overflow, such as a ten-digit count above
                // 2147483647.
                newWaitingNumber = Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                return -1;
            }

            // Only "new" returns a value; any other value keeps scanning and ends at -1.
            if (parse.equals("new")) {
                return newWaitingNumber;
            }
        }

        return -1;
    }
    
    /**
     * ボイスメールメッセージ数
     * 
     * @param body
     *            電文本文
     * @return 未再生のボイスメールメッセージ数
     */
    public int getVoice_Message_New(final String body) {
        // Delegates to getVmMessageWaiting with "new"; it needs the "new/old" form of the line.
        Log.d("HdvcmRemoteState.getVoice_Message_New() called.");
        return getVmMessageWaiting("new", body);
    }

    /**
     * ボイスメールメッセージ数
     * 
     * @param body
     *            電文本文
     * @return 記録したすべてのボイスメールメッセージの記録数
     */
    public int getVoice_Message_Old(final String body) {
        // Delegates to getVmMessageWaiting with "old"; it returns the number after the "/".
        Log.d("HdvcmRemoteState.getVoice_Message_Old() called.");
        return getVmMessageWaiting("old", body);
    }

    /**
     * getVoice_Message_Newもしくは、getVoice_Message_Oldから呼び出される
     * @param parse
     * @param body
     * @return int
     */
    private int getVmMessageWaiting(String parse, String body) {
        // Every failure returns -1.
        if (null == body || "".equals(body)) {
            return -1;
        }
        
        if (duplicated("voice-message", body) ) {
        	Log.d("getVmMessageWaiting() voice-message is duplicated");
        	return -1;
        }
        
        String[] messageLines = body.split("\n");
        // The "/" form is required, so "voice-message: 4" gives -1 here, though
        // getVoice_Message_NewOnly accepts it.
        Pattern pattern =
                Pattern.compile("^voice-message\\s*:\\s*(\\d+)\\s*/\\s*(\\d+)\\s*$");
        for (String oneLine : messageLines) {
            Matcher matcher = pattern.matcher(oneLine);
            if (matcher.matches() == false) {
                continue;
            }

            // 未再生／記録したすべてのボイスメールメッセージ数が数字以外の場合
            int newWaitingNumber;
            int totalWaitingNumber;
            try {
                newWaitingNumber = Integer.parseInt(matcher.group(1));
                totalWaitingNumber = Integer.parseInt(matcher.group(2));
            } catch (NumberFormatException e) {
                return -1;
            }

            // Example: "voice-message: 2/9" gives 2 for "new" and 9 for any other value. Unlike
            // the TAM counts, the two numbers are not compared.
            if (parse.equals("new")) {
                return newWaitingNumber;
            }
            return totalWaitingNumber;
        }

        return -1;
    }

    /**
     * フームウェアバージョン
     * 
     * @param body
     *            電文本文
     * @return フームウェアバージョン
     */
    public String getFirmwareVersion(final String body) {
        // Returns the version text from the single "FirmwareVersion" line when it fits the strict
        // pattern below, and null otherwise.
        Log.d("HdvcmRemoteState.getFirmwareVersion() called.");

        if (null == body || "".equals(body)) {
            return null;
        }
        if ( duplicated("FirmwareVersion", body)){
        	return null;
        }
        
        String[] messageLines = body.split("\n");
        // The pattern needs exactly ten characters from letters, digits 1 to 9, "_" and "-", then
        // "_", one digit 0 to 4, ".", two digits, and any run of "B" or "F". For example,
        // "ABCDEFGHIJ_1.23B" matches, while "ABCDEFGHIJ_5.23" gives null.
        Pattern pattern =
                Pattern.compile("^FirmwareVersion\\s*:\\s*" + 
                			"([A-Za-z1-9_\\-]{10}_[0-4]\\.\\d{2}[BF]*)" +
                			"\\s*$");
        for (String oneLine : messageLines) {
            Matcher matcher = pattern.matcher(oneLine);
            if (matcher.matches() == false) {
                continue;
            }
            return matcher.group(1);
        }

        return null;
    }

    /**
     * 特定のエリアコード
     * 
     * @param body
     *            電文本文
     * @return 特定のエリアコード
     */
    public int getAreaCode(final String body) {
        // Returns the "AreaCode" value read as hexadecimal, and -1 for a null or empty body, a
        // repeated key, a missing line, or text that does not parse.
        Log.d("HdvcmRemoteState.getAreaCode() called.");

        if (null == body || "".equals(body)) {
            return -1;
        }
        if ( duplicated("AreaCode", body)){
        	return -1;
        }
        
        String[] messageLines = body.split("\n");
        // The value group takes all remaining text, so trailing spaces end up in it and then fail
        // to parse.
        Pattern pattern =
                Pattern.compile("^AreaCode\\s*:\\s*(.*)\\s*$");
        for (String oneLine : messageLines) {
            Matcher matcher = pattern.matcher(oneLine);
            if (matcher.matches() == false) {
                continue;
            }

            // エリアコードが数値以外の場合
            try {
                // Radix 16: "AreaCode: 1F" or "1f" gives 31, while "7G" gives -1.
                return Integer.parseInt(matcher.group(1), 16);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        return -1;
    }

    /**
     * TAM機器の有無
     * 
     * @param body
     *            電文本文
     * @return -1、0、1のいずれか
     */
    public int getTAMfunction(final String body) {
        // Returns 0 or 1 from the single "TAMfunction" line, and -1 for any other value, a
        // repeated key, a missing line, or a null or empty body.
        Log.d("HdvcmRemoteState.getTAMfunction() called.");

        if (null == body || "".equals(body)) {
            return -1;
        }
        if (duplicated("TAMfunction", body) ){
        	return  -1;
        }
        	
        String[] messageLines = body.split("\n");
        Pattern pattern =
                Pattern.compile("^TAMfunction\\s*:\\s*(0|1)\\s*$");
        for (String oneLine : messageLines) {
            Matcher matcher = pattern.matcher(oneLine);
            if (matcher.matches() == false) {
                continue;
            }

            // TAM機器の有無が数値以外の場合
            try {
                // The pattern allows only "0" or "1", so parsing gives exactly that value.
                return Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        return -1;
    }

    /**
     * ダイアル桁数
     * 
     * @param body
     *            電文本文
     * @return -1、0、1のいずれか
     */
    public int getRedialNumMax19(final String body) {
        // Returns 0 or 1 from the single "RedialNumMax19" line, and -1 for any other value, a
        // repeated key, a missing line, or a null or empty body.
        Log.d("HdvcmRemoteState.getRedialNumMax19() called.");

        if (null == body || "".equals(body)) {
            return -1;
        }
        if (duplicated("RedialNumMax19", body)) {
        	return -1;
        }
        	
        String[] messageLines = body.split("\n");
        Pattern pattern =
                Pattern.compile("^RedialNumMax19\\s*:\\s*(0|1)\\s*$");
        for (String oneLine : messageLines) {
            Matcher matcher = pattern.matcher(oneLine);
            if (matcher.matches() == false) {
                continue;
            }

            // ダイアル桁数が数値以外の場合
            try {
                return Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        return -1;
    }
	
	/**
	 * True when two or more lines, after trimming, start with the key followed by optional spaces
	 * and a colon; one occurrence, or none, gives false. Every caller in this class checks body
	 * for null first.
	 */
	private boolean duplicated(String key, String body) {
		String temp[] = body.split("\n");
		// The key is put into the pattern as is; the keys used here hold only letters, digits, "_"
		// and "-", which match themselves outside a character class.
		Pattern ptn =
		        Pattern.compile("^" + key + "\\s*:");
		boolean duplicated = false;
		
		for( String s: temp){
				// lookingAt only needs a match at the start, so "PSTNstate: a" counts while
				// "xPSTNstate: a" and "PSTNstateX: a" do not.
				if( ptn.matcher(s.trim()).lookingAt() ){
					// The first hit only sets the flag and the second returns at once. Example:
					// "OwnerNum:01\nOwnerNum:02" gives true.
					if ( duplicated ){
						return true;
					}
					duplicated = true;
				}
			}
		return false;	
	}
	
	/**
	 * Accepts exactly ten two-digit strings, "01" to "06" and "21" to "24"; "1", "07" and "20" are
	 * all rejected. s must not be null, and every caller here passes a regex group or a checked
	 * non-empty string.
	 */
	private boolean isPsNumber(String s) {
        if (s.equals("01")) {
            return true;
        } else if (s.equals("02")) {
            return true;
        } else if (s.equals("03")) {
            return true;
        } else if (s.equals("04")) {
            return true;
        } else if (s.equals("05")) {
            return true;
        } else if (s.equals("06")) {
            return true;
        } else if (s.equals("21")) {
            return true;
        } else if (s.equals("22")) {
            return true;
        } else if (s.equals("23")) {
            return true;
        } else if (s.equals("24")) {
            return true;
        }

        return false;
    }

}
