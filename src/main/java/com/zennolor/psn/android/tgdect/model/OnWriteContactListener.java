/*
 * Callbacks for writing or deleting a contact, with flags telling whether a download has finished
 * or is still running. Also names the output file kinds: contacts, photo, or both.
 */
package com.zennolor.psn.android.tgdect.model;

import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts;

public interface OnWriteContactListener {

    boolean onWrite(IF_Contacts.Contact mContact, boolean isDownloaded, boolean isDownloading);

    void onDelete(IF_Contacts.Contact mContact, boolean isDownloading);

    /**
     *
     * OutputFileType
     *
     */
    public enum OutputFileType {
        /**
         * indicate contacts file.
         */
        CONTACTS,
        /**
         * indicate photo file.
         */
        PHOTO,
        /**
         * indicate both file
         */
        ALL,
    }
}
