/*
 * Connects the app to the Android contacts provider. It finds the contact or phone row for a
 * dialled number by comparing trailing digits, reads a contact's name, ringtone, photo ID and
 * number type, and fills CallLogData records. It can add a mobile number to a contact, build a
 * capped list of contacts with their numbers, and write contacts to a shared vCard-style text file
 * and 72x72 photo files in the app's external files directory. State is shared through static
 * fields: setContext stores the Context and resource strings that Contact and the static photo
 * helpers read, so it must run before any other call. Contact.toFile sets sRootDir and mFile,
 * which getRootDir, getPath and getDataTransferAbsolutePath then read. The volatile mContactsValue
 * flag lets another thread cancel getContactsValue while it runs.
 */
package com.zennolor.psn.android.tgdect.model.ifandroid;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.HdvcmManager;
import com.zennolor.psn.android.tgdect.middle.Log;
import com.zennolor.psn.android.tgdect.model.CallLogData;
import com.zennolor.psn.android.tgdect.model.ifmiddle.Bitmap16;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The interface class of contacts.
 */
public class IF_Contacts {
    /**
     * Result of getContactsValue. contactList holds only the contacts that fit under the
     * mMaxContacts number cap, and phoneNumberCount is the sum of their numbers.
     * totalPhoneNumberCount also counts the numbers of contacts that were dropped by the cap.
     */
    public class ContactsValue {
        public List<Contact> contactList;
        public int totalPhoneNumberCount;
        public int phoneNumberCount;
    }

    /**
     * One contact's lookup key, IDs, name, numbers and photo choices. Its file and photo methods
     * read the outer class's static Context, suffix and file-name fields, so setContext must
     * already have been called on an IF_Contacts instance.
     */
    public static class Contact implements HdvcmManager.DataTransferObject {
        private String mLookupKey;
        private long mContactId;
        private long mPhotoId;
        private String mDisplayName;
        private List<String> mPhoneNumberList;
        private boolean mIsDisplayNameChecked;
        /**
         * Decides whether toFile writes a PHOTO line and whether isTarget offers this contact's
         * photo file for transfer.
         */
        private boolean mIsPhotoChecked;
        /**
         * Derived from the lookup key in setLookupKey. savePhoto, toFile, deleteFile and
         * getDataTransferAbsolutePath all use it as the file name.
         */
        private String mPhotoFileName;
        /**
         * String form of the Data row URI that holds the photo blob. createPhotoBitmap reads it.
         */
        private String mPhotoUri;
        private boolean mPhotoFileTransferd = false;

        public String getDisplayName() {
            return mDisplayName;
        }

        public void setDisplayName(String displayName) {
            this.mDisplayName = displayName;
        }

        public List<String> getPhoneNumberList() {
            return mPhoneNumberList;
        }

        public void setPhoneNumber(List<String> phoneNumberList) {
            this.mPhoneNumberList = phoneNumberList;
        }

        public boolean isDisplayNameChecked() {
            return mIsDisplayNameChecked;
        }

        public void setIsDisplayNameChecked(boolean isDisplayNameChecked) {
            this.mIsDisplayNameChecked = isDisplayNameChecked;
        }

        public boolean isPhotoChecked() {
            return mIsPhotoChecked;
        }

        public void setIsPhotoChecked(boolean isPhotoChecked) {
            this.mIsPhotoChecked = isPhotoChecked;
        }

        public String getPhotoFileName() {
            return mPhotoFileName;
        }

        public void setPhotoFileName(String mPhotoFileName) {
            this.mPhotoFileName = mPhotoFileName;
        }

        public boolean isPhotoFileTransferdFlag() {
            return mPhotoFileTransferd;
        }

        public void setPhotoFileTransferdFlag(boolean mPhotoFileTransferd) {
            this.mPhotoFileTransferd = mPhotoFileTransferd;
        }

        /**
         * Two contacts are equal when their lookup keys and display names match under
         * compareString (case-insensitive, with null equal to empty) and their phone lists hold
         * the same numbers in the same order. For example, "Anna" with ["123","456"] equals "ANNA"
         * with ["123","456"], but not "ANNA" with ["456","123"].
         */
        @Override
        public boolean equals(Object contact) {
            if (this == contact)
                return true;
            if (contact == null)
                return false;
            if (getClass() != contact.getClass())
                return false;

            // Lookup Key
            if (!compareString(mLookupKey, ((Contact) contact).getLookupKey()))
                return false;

            // Display Name
            if (!compareString(mDisplayName, ((Contact) contact).getDisplayName()))
                return false;

            // Phone Number
            List<String> phoneNumberList = ((Contact) contact).getPhoneNumberList();
            // The lookup key and name already matched above, so two null lists end the comparison
            // as equal.
            if (phoneNumberList == null && mPhoneNumberList == null) {
                return true;
            } else if ((phoneNumberList == null && mPhoneNumberList != null)
                    || (mPhoneNumberList == null && phoneNumberList != null)) {
                return false;
            } else if (phoneNumberList.size() != mPhoneNumberList.size()) {
                return false;
            }
            // The sizes are equal, so listthat has an element for every listthis.next() call.
            Iterator listthis = phoneNumberList.iterator();
            Iterator listthat = mPhoneNumberList.iterator();
            while (listthis.hasNext()) {
                if (!compareString((String) listthis.next(), (String) listthat.next()))
                    return false;
            }
            return true;
        }

        /**
         * Both availability queries always report false, and setSelectable ignores its argument.
         */
        public boolean isAvailable() {
            return false;
        }

        public boolean isSelectable() {
            return false;
        }

        public void setSelectable(boolean isAvailable) {
        }

        public long getPhotoId() {
            return mPhotoId;
        }

        /**
         * Stores the given value as the photo ID; getContactInfo passes the contact ID here.
         */
        public void setPhotoId(long contactId) {
            mPhotoId = contactId;
        }

        public long getContactId() {
            return mContactId;
        }

        public void setContactId(long contactId) {
            mContactId = contactId;
        }

        /**
         * Returns null when mPhotoUri is null, points at data row 0, or the row has no photo blob
         * (see getBitmapByDataUri).
         */
        public Bitmap createPhotoBitmap() {
            return getBitmapByDataUri(mPhotoUri);
        }

        /**
         * Returns false without writing anything when the contact has no decodable photo.
         * Otherwise the scaled image is handed to Bitmap16, which writes it under mPhotoFileName
         * in the external files directory.
         */
        public boolean savePhoto() throws IOException, FileNotFoundException {
            String photoFileName = mPhotoFileName;

            Bitmap bitmap = createPhotoBitmap();
            if (bitmap == null)
                return false;

            Bitmap16 b16 = new Bitmap16();
            // Scales to a fixed 72x72 with filtering off. Any aspect ratio is stretched to fit.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 72, 72, false);
            b16.loadBufferedImage(resizedBitmap);
            // Same directory and name that getDataTransferAbsolutePath reports once toFile has set
            // sRootDir.
            File photoFile = new File(mContext.getExternalFilesDir(null), photoFileName);
            b16.saveForDectHandset(photoFile.getPath(), resizedBitmap, false);

            return true;
        }

        public String getLookupKey() {
            return mLookupKey;
        }

        /**
         * Derives the photo file name from the key. A 30-character key keeps its first 25
         * characters plus sContactsPhotoSuffix, while a 10-character key is used whole plus the
         * suffix.
         */
        public void setLookupKey(String lookupKey) {
            mLookupKey = lookupKey;

            if (mLookupKey.length() > 25) {
                mPhotoFileName = mLookupKey.substring(0, 25) + sContactsPhotoSuffix;
            } else {
                mPhotoFileName = mLookupKey + sContactsPhotoSuffix;
            }
        }

        public void setPhotoUri(String uri) {
            mPhotoUri = uri;
        }

        public String getPhotoUri() {
            return mPhotoUri;
        }

        /**
         * A contact without any phone number is never written by toFile.
         */
        public boolean validate() {
            if (mPhoneNumberList == null || mPhoneNumberList.size() == 0)
                return false;

            return true;
        }

        public void toFile() throws IOException {
            if (!validate())
                return;

            File rootPath = mContext.getExternalFilesDir(null);
            if (rootPath == null)
                return;

            // Recording the root here is what makes getRootDir and getDataTransferAbsolutePath
            // usable. Until the first successful toFile, both see null.
            sRootDir = rootPath.getPath();

            FileOutputStream out = null;
            try {
                // mFile is static and shared, so every contact writes to the same file and getPath
                // reports it.
                mFile = new File(sRootDir, sContactsTxtFileName);
                mFile.getParentFile().mkdir();

                // Append mode lets successive contacts build one file. Blocks accumulate until
                // deleteFile, deletePrivateFiles or deleteFiles removes the file.
                out = new FileOutputStream(mFile, true);
                out.write("BEGIN:VCARD\n".getBytes());
                /* Photo */
                if (mPhotoFileName != null && mIsPhotoChecked) {
                    out.write(("PHOTO:" + mPhotoFileName + "\n").getBytes());
                }
                /* DisplayName */
                if (mDisplayName != null) {
                    out.write(("FN:" + mDisplayName + "\n").getBytes());

                }
                // One TEL line per number, in list order. When the list came from
                // getPhoneNumberList or getContactInfo, the super-primary number is first.
                for (String number : mPhoneNumberList) {
                    out.write(("TEL:" + number + "\n").getBytes());
                }
                out.write("END:VCARD\n".getBytes());
                out.write("\n".getBytes());
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mFile = null;
                }
            }
        }

        /**
         * Removes this contact's photo file and the whole shared text file, which also drops every
         * other contact's block written there.
         */
        public void deleteFile() {
            String photoFileName = mPhotoFileName;

            File tmpPhotoFile = new File(mContext.getExternalFilesDir(null), photoFileName);
            tmpPhotoFile.delete();
            // Delete vcf file
            File vcfFile = new File(mContext.getExternalFilesDir(null), sContactsTxtFileName);
            vcfFile.delete();
        }


        /**
         * Built from sRootDir, so toFile must have run first for the path to name a real
         * directory.
         */
        public String getDataTransferAbsolutePath() {
            return IF_Contacts.getRootDir() + "/" + getPhotoFileName();
        }

        /**
         * Only contacts whose photo was chosen take part in the transfer, and the transferred flag
         * records progress on the photo file.
         */
        public boolean isTarget() {
            return isPhotoChecked();
        }

        public boolean isTransfered() {
            return isPhotoFileTransferdFlag();
        }

        public void setTransfered(boolean isTransfered) {
            setPhotoFileTransferdFlag(isTransfered);
        }

    }

    /**
     * Returned by the lookups when there is no Context, no matching row or no usable number.
     */
    public static final int NO_CONTACTS = -1;

    /**
     * Static, so every instance and the static photo helpers share the Context from the most
     * recent setContext call.
     */
    private static Context mContext;
    private IF_AndroidSystem mIfAndroidSystem = new IF_AndroidSystem();
    /**
     * Set true while getContactsValue runs. If another thread clears it through
     * setContactsValue(false), the loop discards its results and stops. It is volatile so that
     * change is seen by the running loop.
     */
    private volatile boolean mContactsValue = false;
    /**
     * The shared text file last opened by Contact.toFile, reported by getPath.
     */
    private static File mFile;
    /**
     * Files with this prefix, or ending in sContactsPhotoSuffix, are removed by deletePrivateFiles
     * and deleteFiles.
     */
    private static final String PREFIX_IMAGE_FILE = "IMG-";
    private static final int PHOTO_FILE_NAME_MAX = 25;

    private static String sContactsPhotoFileList;

    private static String sContactsTxtFileName;
    private static String sContactsPhotoSuffix;
    private static String sPhotoFileExtension;
    private static String sRootDir;
    /**
     * Caps the total number of phone numbers (not contacts) kept across all contacts in
     * getContactsValue.
     */
    private int mMaxContacts;
    /**
     * Caps how many numbers getPhoneNumberList and getContactInfo read for one contact.
     */
    private int mMaxPersonalPhoneNumber;

    /**
     * LMINT_DIGIT is the number of trailing digits used for the LIKE pre-filter and the shortest
     * suffix that counts as a partial match. A partial match of HMINT_DIGIT or more digits is
     * accepted whatever the lengths of the two numbers.
     */
    private static final int LMINT_DIGIT = 5;
    private static final int HMINT_DIGIT = 7;

    /**
     * While false, timeLog writes nothing.
     */
    private boolean IS_TIME_DEBUG = false;

    /**
     * Display-name order decides which row wins when several rows match the same number of digits
     * in getContactId.
     */
    private static final String DEFAULT_SORT_ORDER = Data.DISPLAY_NAME
            + " COLLATE LOCALIZED ASC";

    /**
     * Must run before any other method. It stores the Context statically and loads the caps and
     * file names from resources.
     */
    public void setContext(Context context) {
        mContext = context;
        mIfAndroidSystem.setContext(context);

        Resources res = mContext.getResources();
        mMaxContacts = res.getInteger(R.integer.max_contacts);
        mMaxPersonalPhoneNumber = res.getInteger(R.integer.max_personal_phone_number);

        sContactsTxtFileName = res.getString(R.string.contacts_text_file_name);
        sContactsPhotoSuffix = res.getString(R.string.contacts_photo_suffix);
        sContactsPhotoFileList = res.getString(R.string.photo_file_list);
        sPhotoFileExtension = res.getString(R.string.photo_file_extenstion);
    }

    private void timeLog(String string) {
        if (IS_TIME_DEBUG) {
            Log.d(new Throwable(), new Object[] {
                    "TIME_DEBUG " + string + ":" + System.currentTimeMillis()
            });
        }
    }

    /**
     * Get the contact ID by the specified number.
     *
     * @param destNumber the phone number
     * @return {@link #NO_CONTACTS} or ContactsIndex of contacts
     */
    public long getContactId(String destNumber) {
        // Returns the aggregated contact ID of the best-matching phone row.
        return getContactId(destNumber, true);
    }

    /**
     * Returns the Phone._ID of the matching data row rather than the contact ID, so
     * getContactsData can fetch exactly that row.
     */
    public long getId(String destNumber) {
        return getContactId(destNumber, false);
    }

    /**
     * Get the contact ID by the specified number.
     *
     * @param inNumber the phone number
     * @param isContactId ContactId for CallLog
     * @return {@link #NO_CONTACTS} or ContactId of contact
     */
    public long getContactId(String inNumber, boolean isContactId) {
        // Finds the best phone row for a number. An exact match of the stripped numbers wins at
        // once. Otherwise the row whose trailing digits match the longest wins, subject to the
        // LMINT_DIGIT/HMINT_DIGIT length rules below. The result is the contact ID or the data row
        // ID, chosen by isContactId.
        timeLog("START");
        
        long contactId = NO_CONTACTS;
        if (mContext == null) {
            timeLog("END2 ");
            return NO_CONTACTS;
        }
        if (inNumber == null) {
            timeLog("END3 ");
            return NO_CONTACTS;
        }

        // Keeps only digits, * and #, so "+81 3-1234" becomes "8131234" and both sides compare on
        // the same characters.
        inNumber = inNumber.replaceAll("[^0-9*#]","");
        if (inNumber.equals("")) {
            return NO_CONTACTS;
        }

        ContentResolver cr = mContext.getContentResolver();
        // Numbers shorter than five characters use their full length as the base, and only an
        // exact match can succeed for them.
        int matchingBaseLength = LMINT_DIGIT; 
        int tmpLength = inNumber.length();

        if (inNumber.length() < LMINT_DIGIT) {
            matchingBaseLength = tmpLength; 
        }

        // Puts % before each of the last base characters and one at the end. For "0312345678", the
        // tail "45678" gives "%4%5%6%7%8%", so the provider returns any number that contains those
        // characters in order, with separators in between.
        String serchPhoneString = "";
        String[] split = inNumber.substring(inNumber.length() - matchingBaseLength)
                .split("");
        for (String item : split) {
            serchPhoneString += "%" + item;
        }
        serchPhoneString += "%";

        // The pattern holds only digits, * and #, so it adds no LIKE wildcards of its own beyond
        // the inserted %. Every returned number, once stripped, therefore has at least the base
        // length.
        Cursor cursor = cr.query(Data.CONTENT_URI, null, Phone.MIMETYPE
                + "='" + Phone.CONTENT_ITEM_TYPE + "' AND " + Phone.NUMBER
                + " LIKE '" + serchPhoneString + "'", null,
                DEFAULT_SORT_ORDER);
        
        if (cursor == null) {
            timeLog("END5 ");
            return NO_CONTACTS;
        }

        if (cursor.moveToFirst()) {
            String phoneNumber = null;
            String strippedNumber = null;
            String strippedDestNumber = null;
            int nMatchedLength = 0;
            do {
                phoneNumber = cursor.getString(cursor
                        .getColumnIndex(Phone.NUMBER));
                // Rows with no number, or whose number has no digits, * or #, are skipped. In a
                // do-while, continue still advances with moveToNext.
                if (phoneNumber == null) {
                    continue;
                }
                strippedNumber = phoneNumber.replaceAll("[^0-9*#]", "");
                if (strippedNumber.equals("")) {
                    continue;
                }

                // check if the whole number matched
                if (inNumber.equals(strippedNumber)) {
                    // An exact match ends the search, overriding any earlier partial match.
                    if (isContactId) {
                        contactId = cursor.getLong(cursor
                                .getColumnIndex(Phone.CONTACT_ID));
                    } else {
                        contactId = cursor.getLong(cursor
                                .getColumnIndex(Phone._ID));
                    }
                    break;
                }

                // check the number length and indetity
                if (inNumber.length() >= LMINT_DIGIT
                        && nMatchedLength < inNumber.length()
                        && nMatchedLength < strippedNumber.length()) {

                    // check the matched minimum number of digits
                    int minimumDigits;
                    // The first partial candidate must share the base length of trailing digits.
                    // After a match of n digits, a row must share at least n+1 to replace it. The
                    // guard above keeps n below both lengths, so the substrings below stay in
                    // range.
                    if (nMatchedLength == 0) {
                        minimumDigits = matchingBaseLength; 
                    } else {
                        minimumDigits = nMatchedLength + 1; 
                    }

                    strippedDestNumber = strippedNumber.substring(strippedNumber.length() - minimumDigits);
                    String inNumberMinumumMatch = inNumber.substring(inNumber.length() - minimumDigits);

                    // check the minimum trailing digits
                    if (strippedDestNumber.equals(inNumberMinumumMatch)) {
                        // check the if number matched exactly
                        int nCurrentMatchedLength = getMatchedLength(inNumber, strippedNumber, minimumDigits); 

                        // check the if the number of matched digits are greater than last match
                        if (nCurrentMatchedLength > nMatchedLength) {

                            // check the if the number of matched digits are in the range between
                            // LMINT_DIGIT and HMINT_DIGIT, LMINT_DIGITand HMINT_DIGIT included
                            // the smaller of strippedNumber or inNumber should be larger than
                            // LMINT_DIGIT or should be less than HMINT_DIGIT  
                            if (nCurrentMatchedLength >= LMINT_DIGIT
                                    && nCurrentMatchedLength <= HMINT_DIGIT) {
                                // check the smaller number
                                if (inNumber.length() < strippedNumber.length()) {
                                    strippedDestNumber = inNumber;
                                } else {
                                    strippedDestNumber = strippedNumber;
                                }
                                // if the smaller number is larger than LMINT_DIGIT and 
                                // smaller than HMINT_DIGIT, the following condition should be satisfied.
                                // else(strippedDestNumber.length() < LMINT_DIGIT or strippedDestNumber.length()
                                // > HMINT_DIGIT), do not care
                                if (strippedDestNumber.length() >= LMINT_DIGIT
                                        && strippedDestNumber.length() <= HMINT_DIGIT) {

                                    // the number of digits that matched exactly should be same to strippedDestNumber.length() 
                                    if (strippedDestNumber.length() != nCurrentMatchedLength ) {
                                        // The shorter number is 5 to 7 digits long, so all of it
                                        // must match. For input "1234567" and stored "0451234567",
                                        // the match is 7, equal to the shorter length 7, and the
                                        // row is accepted. For stored "99234567", the match is 6
                                        // of 7, and the row is skipped.
                                        continue;
                                    }
                                } else {
                                    // otherwise the number of digits that matched exactly
                                    // should be at least HMINT_DIGIT
                                    if (nCurrentMatchedLength < HMINT_DIGIT) {
                                        // Both numbers are longer than 7, so a 5-to-7-digit match
                                        // is only accepted at 7 digits. For input "0312345678" and
                                        // stored "0999945678", the match is 5, and the row is
                                        // skipped.
                                        continue;
                                    }
                                }
                            }

                            // Matches longer than HMINT_DIGIT reach here directly. Later rows
                            // replace this one only by matching strictly more digits.
                            if (isContactId) {
                                contactId = cursor.getLong(cursor
                                        .getColumnIndex(Phone.CONTACT_ID));
                            } else {
                                contactId = cursor.getLong(cursor
                                        .getColumnIndex(Phone._ID));
                            }

                            nMatchedLength = nCurrentMatchedLength;
                        }
                    }
                }
            } while (cursor.moveToNext());
        }

        // contactId stays NO_CONTACTS when no row passes the rules.
        cursor.close();
        timeLog("END  ");
        return contactId;
    }

    /**
     * Counts the common trailing characters, starting from the given length, which the caller has
     * already checked. For "0312345678" and "0612345678" with start 5, lengths 6, 7 and 8 match
     * and 9 ("312345678" vs "612345678") does not, so it returns 8.
     */
    private int getMatchedLength(String inNumber, String strippedNumber, int start) {
        int maxCount = 0;
        String strippedDestNumber = "";
        String inNumberMinumumMatch = "";

        if (inNumber.length() < strippedNumber.length()) {
            maxCount = inNumber.length();
        } else {
            maxCount = strippedNumber.length();
        }

        // check backward
        int count = start+1;

        for (; count <= maxCount; count++){
            strippedDestNumber = strippedNumber.substring(strippedNumber.length() - count);
            inNumberMinumumMatch = inNumber.substring(inNumber.length() - count);
            if (!strippedDestNumber.equals(inNumberMinumumMatch)){
                count--;
                return count;
            }
        }
        // Every character of the shorter number matched, so the whole shorter number is the match
        // length.
        return maxCount;
    }


    /**
     * Get the name of the contact, using the specified contact ID.
     *
     * @param contactId the contact ID
     * @return an empty string or the contact name
     */
    public String getName(long contactId) {
        // Reads the name from the contact's first phone row. A contact without a phone row, like a
        // missing Context or a null name, yields "".
        if (mContext == null){
            return "";
        }

        String name = "";

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
                + "=?", new String[] { String.valueOf(contactId) }, null);

        if (cursor == null){
            return "";
        }

        if (cursor.moveToFirst()) {
            name = cursor.getString(cursor
                    .getColumnIndex(Phone.DISPLAY_NAME));
            if (name == null) {
                name = "";
            }

        }
        cursor.close();

        return name;
    }

    /**
     * Get the ring tone of the contact, using the specified contact ID.
     *
     * @param contactId  the contact ID
     * @return null or the contact ring tone
     */
    public Uri getRingTone(long contactId){
        // Reads CUSTOM_RINGTONE from the contact's first phone row. It returns null when there is
        // no row, no ringtone, the column cannot be read, or the stored string is empty.
        if (mContext == null){
            return null;
        }

        Uri retVal = null;
        String uri  = null;

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
                + "=?", new String[] { String.valueOf(contactId) }, null);


        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            try {
                if ((uri = cursor.getString(cursor.getColumnIndex(Phone.CUSTOM_RINGTONE))) != null) {
                    retVal = Uri.parse(uri);
                }
            } catch (Exception e) {
                // Closing here is needed because this path returns before the common close below.
                cursor.close();
                return null;
            }
        }
        cursor.close();

        if (retVal==null || retVal.toString().length()== 0){
            return null;
        }

        return retVal;
    }

    /**
     * Get the photo ID of the contact, using the specified contact ID.
     *
     * @param contactId the contact ID
     * @return {@link #NO_CONTACTS} or the contact photo ID
     */
    public long getPhotoId(long contactId) {
        // Returns PHOTO_ID from the contact's first phone row, or NO_CONTACTS when there is no
        // row.
        if (mContext == null){
            return NO_CONTACTS;
        }

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
                + "=?", new String[] { String.valueOf(contactId) }, null);

        if (cursor == null) {
            return NO_CONTACTS;
        }

        if (cursor.moveToFirst()) {
            long photoId = cursor.getLong(cursor.getColumnIndex(Phone.PHOTO_ID));
            cursor.close();

            return photoId;
        }

        cursor.close();

        return NO_CONTACTS;
    }

    /**
     * Get TYPE_MOBILE or TYPE_HOME or TYPE_WORK or TYPE_PAGER or 
     * TYPE_CUSTOM information of the contact, using the specified contact ID.
     *
     * @param contactId the contact ID
     * @return {@link #NO_CONTACTS} or the phone number type
     */
    public int getNumberType(long contactId) {
        // Returns Phone.TYPE of the contact's first phone row, or NO_CONTACTS when there is no
        // row. A contact with several numbers reports only the first row's type.
        if (mContext == null){
            return NO_CONTACTS;
            
        }

        int type = NO_CONTACTS;

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
                + "=?", new String[] { String.valueOf(contactId) }, null);

        if (cursor == null) {
            return NO_CONTACTS;
        }

        if (cursor.moveToFirst()) {
            type = cursor.getInt(cursor.getColumnIndex(Phone.TYPE));
            cursor.close();
            
            return type;
        }

        cursor.close();
        return NO_CONTACTS;
    }

    /**
     * Get the data from contacts content provider by dial number.
     *
     * @param dialNumber the phone number
     * @return the matched CallLogData or null
     */
    public CallLogData getContactsData(String dialNumber) {
        if (mContext == null) {
            return null;
        }

        // These fixed strings stand for withheld or unknown callers, and are never looked up.
        if (dialNumber.equals("anonymous")
                || dialNumber.equals("PrivateCaller")
                || dialNumber.equals("OutOfArea")
                || dialNumber.equals("LongDistance")
                || dialNumber.equals("CoinPhone")
                || dialNumber.equals("International")
                || dialNumber.equals("CallerBlocked")
                || dialNumber.equals("Unavailable")
                || dialNumber.equals("Name_No.")) {
            return null;
        }

        // When no row matches, id is -1 and the query below finds no row, so the method returns
        // null.
        long id = getId(dialNumber);

        ContentResolver cResolver = mContext.getContentResolver();
        Cursor cursor = cResolver.query(CommonDataKinds.Phone.CONTENT_URI, null,
                CommonDataKinds.Phone._ID + "=?", new String[] { String.valueOf(id) }, null);

        List<CallLogData> result = setCallLogData(cursor);
        if (cursor != null) {
            cursor.close();
        }
        if (result == null || result.size() == 0) {
            return null;
        }

        return result.get(0);
    }

    /**
     * Set the data to CallLogData class by cursor.
     *
     * @param cursor of contacts content provider
     * @return the list of CallLogData or null
     */
   private List<CallLogData> setCallLogData(Cursor cursor) {
        // Turns every phone row with a non-empty number into a CallLogData. Returns null for a
        // null or empty cursor.
        if (cursor == null) {
            return null;
        }

        if (!cursor.moveToFirst()){
            return null;
        }

        List<CallLogData> result = new ArrayList<CallLogData>();
        String dialNumber;

        do {
            dialNumber = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.DATA1));
            // In this do-while, continue moves to the next row through moveToNext.
            if (null == dialNumber || dialNumber.equals("")) {
                continue;
            }

            CallLogData callLog = new CallLogData(0L, dialNumber
                    , null, 0L, 0, "");
            // the following process can be performed only when name is registered
            callLog.setName(cursor.getString(
                    cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME)));
            callLog.setNumberType(cursor.getInt(
                    cursor.getColumnIndex(CommonDataKinds.Phone.TYPE)));
            callLog.setNumberLabel(cursor.getString(
                    cursor.getColumnIndex(CommonDataKinds.Phone.LABEL)));
            callLog.setPhotoId(cursor.getLong(
                    cursor.getColumnIndex(CommonDataKinds.Phone.PHOTO_ID)));

            String lookUpKey = cursor.getString(
                    cursor.getColumnIndex(CommonDataKinds.Phone.LOOKUP_KEY));
            Uri contactURI = Contacts.getLookupUri(callLog.getId(0)
                    , lookUpKey);
            callLog.setLookupUri(contactURI.toString());

            callLog.setMatchedNumber(dialNumber);
            callLog.setNormalizedNumber(dialNumber);
            // Keeps digits only, dropping * and # as well. "+81 (3) 1234-5678" becomes
            // "81312345678".
            callLog.setFormattedNumber(dialNumber.replaceAll("[^0-9]",""));

            callLog.setContactsId(cursor.getLong(
                    cursor.getColumnIndex(CommonDataKinds.Phone.CONTACT_ID)));
            result.add(callLog);
            
        } while(cursor.moveToNext());

        return result;
    }

    

    /**
     * Adds the call's number as a super-primary mobile number to the first raw contact of the
     * contact named by contactsUri. Returns early when there is no number or no raw contact.
     */
    public void updateContactsAdd(Uri contactsUri, CallLogData callLog) {
        if (callLog == null || callLog.getDialNumber() == null
                || callLog.getDialNumber().equals("")) {
            return;
        }

        long contactId = ContentUris.parseId(contactsUri);
        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(RawContacts.CONTENT_URI, new String[] {
                RawContacts._ID, RawContacts.CONTACT_ID }, RawContacts.CONTACT_ID
                + "=?", new String[] { String.valueOf(contactId) }, null);

        if ((cursor == null) || (cursor.getCount() <= 0)) {
            if (cursor != null)
                cursor.close();
            return;
        }

        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        // Only the first raw contact is used when the contact merges several.
        int rawContactId = cursor.getInt(0);
        cursor.close();

        ContentValues values = new ContentValues();
        values.put(Phone.TYPE, Phone.TYPE_MOBILE);
        values.put(Data.IS_SUPER_PRIMARY, 1);
        values.put(Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(CommonDataKinds.Phone.NUMBER, callLog.getDialNumber());

        Uri rawContactUri;
        rawContactUri = Uri
                .withAppendedPath(RawContacts.CONTENT_URI, String
                        .valueOf(rawContactId));
        if (rawContactUri == null) {
            return;
        }

        Uri insertUri = Uri.withAppendedPath(rawContactUri,
                Contacts.Data.CONTENT_DIRECTORY);
        if (insertUri == null) {
            return;
        }

        // The insert result is not checked, so a failed insert goes unnoticed.
        cr.insert(insertUri, values);
    }

    /**
     * Get CallLogData by PB(PhoneBook Application) Uri (DataPickerDataUri)
     * 
     * @param contactsUri: DataPickerDataUri
     * @return {@link #CallLogData}
     */
    public List<CallLogData> selectContactsDial(Uri contactsUri) {
        // Reads the first row of a picker result URI, then returns the phone rows of the picked
        // entry as CallLogData. Returns null when nothing is found.
        String id;
        String name = null;

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(contactsUri, null, null, null, null);
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null)
                cursor.close();
            return null;
        }

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        name = cursor.getString(cursor
                .getColumnIndex(Phone.DISPLAY_NAME));

        id = cursor.getString(cursor.getColumnIndex(Phone._ID));
        cursor.close();

        // With a name, every phone row whose display name equals it is returned, including rows of
        // other contacts with the same name. Without one, the picked row's _ID is used as the
        // CONTACT_ID.
        if (name == null) {
            cursor = cr.query(Phone.CONTENT_URI, null,
                    Phone.CONTACT_ID + "=?", new String[] { id }, null);
        } else {
            cursor = cr.query(Phone.CONTENT_URI, null,
                    Phone.DISPLAY_NAME + "=?", new String[] { name }, null);
        }

        List<CallLogData> result = setCallLogData(cursor);
        if (cursor != null) {
            cursor.close();
        }
        if (result == null || result.size() == 0) {
            return null;
        }

        return result;
    }

    /**
     * Get the contacts count
     *
     * @return the number of contacts
     */
    public int getCount() {
        // Counts rows in the contacts table, whether or not they have numbers. Returns 0 when the
        // query fails.
        ContentResolver cr = mContext.getContentResolver();

        String[] projection = new String[] {
                Contacts._ID, Contacts.LOOKUP_KEY
        };

        Cursor cursor = null;
        try {
            cursor = cr.query(Contacts.CONTENT_URI, projection, null, null,
                    null);

            if (cursor != null) return cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return 0;
    } 

    /**
     * Calculates the total amount of the phone number registered in the contact list .
     *
     * @return contacts total phone numbers count
     */
    public int getPhonenumberCount() {
        // Sums phone numbers over contacts, counting at most six per contact. Rows are sorted by
        // lookup key so each contact's numbers are adjacent.
        Log.d("NXNX", "***** read CommonDataKinds.Phone ******");

        int totalCount=0;

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(CommonDataKinds.Phone.CONTENT_URI, new String[] {
            CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.LOOKUP_KEY,
            CommonDataKinds.Phone.CONTACT_ID }, "has_phone_number = 1",null,
            CommonDataKinds.Phone.LOOKUP_KEY + " ASC");

        try
        {
            String tmpLookupKey = "";
            String tmpLookupCurrent;
            int count = 0;
            if (cursor != null)
            {
                // A new lookup key closes the previous group. With keys A×8 and B×2, A adds 6 when
                // B starts, and B's 2 are added after the loop, giving 8.
                while (cursor.moveToNext())
                {
                    tmpLookupCurrent = cursor.getString(1);//LOOKUP_KEY
            
                    if (!tmpLookupKey.equals(tmpLookupCurrent))
                    {
                        tmpLookupKey = tmpLookupCurrent;
                        totalCount += count;
                        count=0;
                    }
            
                    // at most 6 numbers are counted per contact
                    if (count<6)
                        count++;
                }//end while (cursor.moveToNext())

                // Adds the last group, which no key change follows.
                totalCount += count;
        
            }//end  if (cursor != null)
            Log.d("NXNX", "total numbers = " + totalCount);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return totalCount;
    }

    /**
     * Get the list of the contact instances and the phone number counts of the contacts.
     *
     * @return ContactsValue class
     */
    public ContactsValue getContactsValue() {
        // Raising the flag here makes a cancel from another thread effective only while this call
        // runs. It is cleared again at the end.
        mContactsValue = true;

        ContentResolver cr = mContext.getContentResolver();

        String[] projection = new String[] {
                Contacts._ID, Contacts.LOOKUP_KEY, Contacts.DISPLAY_NAME,
                Contacts.PHOTO_ID
        };

        Cursor cursor = cr.query(Contacts.CONTENT_URI, projection, null, null,
                Data.DISPLAY_NAME + " COLLATE LOCALIZED ASC");

        List<Contact> tmp_list = new ArrayList<Contact>();

        int totalCount = 0;
        int phoneCount = 0;

        if (cursor != null && cursor.moveToFirst()) {
            Contact contact;
            List<String> phoneList;

            do {
                // On cancel, everything gathered so far is dropped and an empty list is returned.
                if (!mContactsValue) {
                    tmp_list = new ArrayList<Contact>();
                    break;
                }

                contact = new Contact();
                contact.setContactId(cursor.getLong(0));
                contact.setLookupKey(cursor.getString(1));
                contact.setDisplayName(cursor.getString(2));
                phoneList = getPhoneNumberList(
                        contact.getContactId(), contact.getLookupKey());

                // Contacts without numbers are left out of both the list and the counts.
                if (phoneList.size() == 0) {
                    continue;
                }

                int phoneListSize = phoneList.size();
                totalCount += phoneListSize;
                // A contact is kept only if its numbers still fit in mMaxContacts, and later
                // smaller contacts may still fit. With a cap of 10 and contacts holding 4, 7 and 3
                // numbers, the first and third are kept (phoneCount 7) and totalCount is 14.
                if ((phoneCount + phoneListSize) <= mMaxContacts) {
                    contact.setPhoneNumber(phoneList);
                    phoneCount = phoneCount + phoneListSize;
                } else {
                    continue;
                }

                // Column 3 is PHOTO_ID, turned into a Data row URI. The photo counts as chosen
                // only when that column is not null.
                contact.setPhotoUri(getPhotoUri(cursor.getLong(3)));
                contact.setIsDisplayNameChecked(true);
                if (cursor.getString(3) != null)
                    contact.setIsPhotoChecked(true);
                tmp_list.add(contact);

            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();

        ContactsValue contactsValue = new ContactsValue();
        contactsValue.contactList = tmp_list;
        contactsValue.phoneNumberCount = phoneCount;
        contactsValue.totalPhoneNumberCount = totalCount;
        // Cleared so a later setContactsValue(false) has nothing to cancel.
        mContactsValue = false;

        return contactsValue;
    }

    /**
     * To get a list of phone numbers, using the specified contact ID .
     *
     * @param contactId the contact ID
     * @param lookupKey to get the unique contact ID
     * @return the numbers of phone list
     */
    private List<String> getPhoneNumberList(long contactId, String lookupKey) {
        // Resolves the lookup URI to the contact's current ID before querying, so a contact whose
        // ID changed since it was listed is still found. Super-primary numbers come first, at most
        // mMaxPersonalPhoneNumber of them, each truncated by adjustPhoneNumber.
        ContentResolver cr = mContext.getContentResolver();

        String[] projection = new String[] {
            Phone.NUMBER
        };

        Cursor phoneCur = null;
        List<String> phoneList = new ArrayList<String>();
		String selection;
        String sortOrder = Phone.IS_SUPER_PRIMARY + " DESC";
        try {
            Uri uri = Contacts.lookupContact(cr, Contacts
                    .getLookupUri(contactId, lookupKey));
            long phoneUri = ContentUris.parseId(uri);

            selection = Phone.CONTACT_ID +"=? AND "+
                    Phone.HAS_PHONE_NUMBER+"=?";

            phoneCur = cr.query(Phone.CONTENT_URI,
                    projection, selection, new String[] {
                    String.valueOf(phoneUri), "1"
            }, sortOrder);

            if (phoneCur != null && phoneCur.moveToFirst()) {
                String number = "";
                int cnt = 0;

                do {
                	// The cap is checked before reading, so exactly mMaxPersonalPhoneNumber
                	// numbers are kept at most.
                	if(mMaxPersonalPhoneNumber == cnt){
                		break;
                	}
                	number = adjustPhoneNumber( phoneCur.getString(0) );
                    // Null numbers are skipped without using up the cap.
                    if(number != null){
                        phoneList.add(number);
                        cnt++;
                    }
                } while (phoneCur.moveToNext());
            }
        } finally {
            if (phoneCur != null) {
                phoneCur.close();
            }
        }

        return phoneList;
    }

    /**
     * Loads a photo blob from a Data row URI and decodes it. Being static, it uses the Context
     * stored by setContext.
     */
    public static Bitmap getBitmapByDataUri(String dataUriString) {
        Bitmap image = null;
        byte[] bPhotoData = null;
        Cursor cur = null;
        // data ID 0 means that there is no photo
        if (dataUriString != null && !"content://com.android.contacts/data/0".equals(dataUriString)) {
            Uri dataUri = Uri.parse(dataUriString);
            cur = mContext.getContentResolver()
                    .query(dataUri, new String[] { CommonDataKinds.Photo.PHOTO },
                            null, null,
                            CommonDataKinds.Contactables.DISPLAY_NAME
                                    + " COLLATE LOCALIZED ASC");
            try {

                if (cur != null && cur.moveToFirst()) {
                    bPhotoData = cur.getBlob(0);
                }
            } finally {
                if (cur != null)
                    cur.close();
            }
            android.util.Log.d("TEST", "getBitmapByDataUri called. dataUriString="
                    + dataUriString);
            // No row or a null blob gives null. A blob that is not a valid image also decodes to
            // null.
            if (bPhotoData == null)
                return null;
            image = BitmapFactory.decodeByteArray(bPhotoData, 0,
                    bPhotoData.length);
        }
        return image;
    }

    /**
     * Treats photoId as the contact ID when building the lookup URI. -1 (NO_CONTACTS) returns null
     * straight away.
     */
    public static Bitmap getBitmapByPhotoId(long photoId, String lookupKey) {
        Bitmap image = null;
        if (photoId == -1) {
            return null;
        }
        ContentResolver cr = mContext.getContentResolver();

        Uri photoUri = Contacts.getLookupUri(photoId, lookupKey);
        InputStream istream = Contacts.openContactPhotoInputStream(cr,
                photoUri);
        // When the platform stream is null and a lookup key exists, it falls back to the thumbnail
        // blob through openContactPhotoInputStream.
        if (istream == null && (lookupKey != null)) {
            istream = openContactPhotoInputStream(cr, photoUri, false);
            if (istream != null) {
                image = BitmapFactory.decodeStream(istream);
            }
        } else {
            image = BitmapFactory.decodeStream(istream);
        }

        return image;
    }

    public static String getPhotoUri(long contactId) {
        Uri contactDataUri = ContentUris.withAppendedId(
                android.provider.ContactsContract.Data.CONTENT_URI,
                Integer.parseInt(String.valueOf(contactId)));
        return contactDataUri.toString();
    }

    /**
     * Resolves a lookup URI to the contact URI. It then reads the full-size display photo when
     * preferHighres is set and it opens, or otherwise the thumbnail blob under the "photo" path.
     * Returns null when neither yields data.
     */
    public static InputStream openContactPhotoInputStream(
            ContentResolver cr, Uri contactUri, boolean preferHighres) {
        Uri photoUri = Contacts.lookupContact(cr, contactUri);

        if (preferHighres) {
            Uri displayPhotoUri = Uri.withAppendedPath(photoUri,
                    "display_photo");
            if (displayPhotoUri != null) {
                AssetFileDescriptor fd;
                try {
                    fd = cr.openAssetFileDescriptor(displayPhotoUri, "r");
                    // An IOException from the display photo falls through to the thumbnail path.
                    return fd.createInputStream();
                } catch (IOException e) {
                }
            }
        }

        photoUri = Uri.withAppendedPath(photoUri, "photo");
        if (photoUri == null) {
            return null;
        }

        Cursor cursor = cr.query(photoUri, new String[] { CommonDataKinds.Photo.PHOTO },
                null, null, null);
        try {
            if (cursor == null || !cursor.moveToNext()) {
                return null;
            }

            byte[] data = cursor.getBlob(0);
            if (data == null) {
                return null;
            }

            // The blob is already in memory, so the returned stream holds no cursor or file open.
            return new ByteArrayInputStream(data);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
    * @param uri the contact uri
    * @return Contact
    */
   public Contact getContactInfo(Uri uri) {
    // Reads ID, lookup key, name and photo data URI from the first row of uri, then up to
    // mMaxPersonalPhoneNumber numbers for that contact, super-primary first. If uri yields no row,
    // contactId stays NO_CONTACTS and the phone query finds nothing.
    Contact contact = new Contact();
    ContentResolver cr = mContext.getContentResolver();
    String[] projection = new String[] { Contacts._ID, Contacts.LOOKUP_KEY,
            Contacts.DISPLAY_NAME, Contacts.PHOTO_ID };

    long contactId = NO_CONTACTS;
    String lookupKey = null;
        
    Cursor cursor = cr.query(uri, projection, null, null,
            Data.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
    try {
        if (cursor != null && cursor.moveToFirst()) {
            contactId = cursor.getLong(0);

            contact.setContactId(contactId);
            // The contact ID is stored as the photo ID as well.
            contact.setPhotoId(contactId);
            lookupKey = cursor.getString(1);
            contact.setLookupKey(lookupKey);
            contact.setDisplayName(cursor.getString(2));
            contact.setPhotoUri(getPhotoUri(cursor.getLong(3)));
        }
    } finally {
        if (cursor != null) {
            cursor.close();
        }
    }

    ArrayList<String> phoneList = null;
    String column[];

    column = new String[] { CommonDataKinds.Phone.DATA };
    cursor = cr.query(CommonDataKinds.Phone.CONTENT_URI, column,
            CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null,
        CommonDataKinds.Phone.IS_SUPER_PRIMARY + " DESC");
    try {
        // When the phone query fails outright, it retries once through the contact's lookup URI.
        if (cursor == null) {
            Uri uriPhoneLookup = Contacts.getLookupUri(contactId, lookupKey);
            cursor = cr.query(uriPhoneLookup, column, null, null,
                    CommonDataKinds.Phone.IS_SUPER_PRIMARY + " DESC");
        }

        if (cursor != null) {
            String number;
            int cnt = 0;

            phoneList = new ArrayList<String>();

            // The cap is checked before each read, and null numbers do not count toward it.
            while (cursor.moveToNext()) {
                if (mMaxPersonalPhoneNumber == cnt) {
                    break;
                }
                number = adjustPhoneNumber(cursor.getString(0));
                if (number != null) {
                    phoneList.add(number);
                    Log.d(new Throwable(), new Object[] {
                        "number" + cnt + "=" + number
                    });
                    cnt++;
                }
            }
            // If both queries fail, the phone list stays null, so validate later rejects the
            // contact.
            contact.setPhoneNumber(phoneList);
        }
    } finally {
        if (cursor != null) {
            cursor.close();
        }
    }
    return contact;
   } 
    
    /**
     * Treats null and "" as equal and compares other strings ignoring case. null vs "" is true,
     * "abc" vs "ABC" is true, "" vs "a" is false.
     */
    private static boolean compareString(String data0, String data1) {
        final boolean isData0Empty = TextUtils.isEmpty(data0);
        final boolean isData1Empty = TextUtils.isEmpty(data1);
        // if empty is not equal to not empty, return false
        if ((isData0Empty && !isData1Empty) || (!isData0Empty && isData1Empty))
            return false;
        // if data0 and data1 is empty, return true
        else if (isData0Empty && isData1Empty)
            return true;
        // compare string
        else if (!data0.equalsIgnoreCase(data1))
            return false;

        return true;
    }

    /**
     * Truncates numbers longer than the max_phone_length resource. With a limit of 20, a
     * 24-character number keeps its first 20 characters. Null stays null, and callers skip it.
     */
    private String adjustPhoneNumber(String number){
    	if(number == null){
    		return null;
    	}

    	int max_len = mContext.getResources().getInteger(R.integer.max_phone_length);
    	if (max_len < number.length()) {
    		number = number.substring(0, max_len);
    	}

    	return number;
    }


    private static boolean checkPhotoPrefix(String fileName) {
        if (fileName.startsWith(PREFIX_IMAGE_FILE)) {
            return true;
        }
        return false;
    }

    private static boolean checkPhotoSuffix(String fileName) {
        if (fileName.endsWith(sContactsPhotoSuffix)) {
            return true;
        }
        return false;
    }
    /**
     * Deletes, from the app's internal files, photo files (by prefix or suffix) and the contacts
     * text file.
     */
    public void deletePrivateFiles() {
        String[] files = mContext.fileList();

        for (String fileName : files){
            if (checkPhotoPrefix(fileName) || checkPhotoSuffix(fileName)) {
                mContext.deleteFile(fileName);
            }

            if (sContactsTxtFileName.equals(fileName)){
                mContext.deleteFile(fileName);
            }
        }
    }


    /**
     * Removes the export files from the external files directory. Nothing happens when that
     * directory is unavailable.
     */
    public void cleanup(){
        File saveDir = mContext.getExternalFilesDir(null);

        deleteFiles(saveDir);
    }

    /**
     * Deletes plain files in saveDir whose names match the photo prefix or suffix, the contacts
     * text file or the photo list file. Subdirectories are left alone.
     */
    public void deleteFiles(File saveDir) {
        if (saveDir == null)
            return;

        File[] fileList = saveDir.listFiles();
        String name;

        for (File file : fileList) {
            if (!file.isDirectory()) {

                name = file.getName();
                if (checkPhotoPrefix(name) || checkPhotoSuffix(name)) {
                    file.delete();
                }

                if (name.equals(sContactsTxtFileName) ||
                        name.equals(sContactsPhotoFileList)) {
                    file.delete();
                }
            }
        }
    }
    /**
     * Null until Contact.toFile runs, and null again after a failed close.
     */
    public String getPath(){
        if (mFile!=null) {
            return mFile.getPath();
        } else {
            return null;
        }
    }

    /**
     * Set by Contact.toFile, so it is null before the first export.
     */
    public static String getRootDir(){
        return sRootDir;
    }

    public String getPhotoFileExtension() {
        return sPhotoFileExtension;
    }

    /**
     * Passing false while getContactsValue runs cancels it, leaving an empty list.
     */
    public void setContactsValue(boolean value){
        mContactsValue = value;
    }
}
