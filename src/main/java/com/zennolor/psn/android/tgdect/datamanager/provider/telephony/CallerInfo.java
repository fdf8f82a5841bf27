package com.zennolor.psn.android.tgdect.datamanager.provider.telephony;

/**
 * Caller details that CallLogUtility.addCall stores with a call-log row. A person_id above 0 means
 * the number matched a contact.
 */
public class CallerInfo {

    /** Contact display name */
    public String name;

    /** Number as entered in the contact */
    public String phoneNumber;

    /** Normalized form of the number, or null */
    public String normalizedNumber;

    /** Custom label of the number type */
    public String numberLabel;

    /** Phone.TYPE of the number */
    public int numberType;

    /** Contact id, 0 when none matched */
    public long person_id;
}
