/*
 * Keeps a temporary table of contacts, reached through the export-info content URI, in step with
 * the contact list shown to the user. A single shared instance is made by getInstance.
 * saveTemporary inserts contacts with up to six phone numbers each, retrieveTemporaryList reads
 * them back sorted by localized name, and updateTemporary rewrites rows matched by lookup key. As
 * a list-change listener it calls updateTemporary only when the selected display-name or photo
 * count differs from the one it last saw. The volatile flags mSaveTemp and mQueryAll let
 * settempDbSave(false), called from another thread, stop a running save or read between rows.
 */
package com.zennolor.psn.android.tgdect.model.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.ExportInfoUtility;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts;
import com.zennolor.psn.android.tgdect.view.activity.ContactsListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * 概要 コンタクトデータの一時保存用DBへの保存・更新を行う
 */
public class TemporaryContacts extends ExportInfoUtility implements
        ContactsListAdapter.OnChangedListener {

    /**
     * Last photo count seen by onChange or set by setPhotoNumberCount; the next count is compared
     * with it to decide whether to write.
     */
    private int mPhotoNumberCount = 0;

    /**
     * Last display-name count, kept and compared the same way as mPhotoNumberCount.
     */
    private int mDisplayNameCount = 0;

    private Context mContext;

    /**
     * The single instance, holding the context passed on the first getInstance call.
     */
    private static TemporaryContacts mTemporaryContacts;

    /**
     * Column names number1 to number6 in order, filled in the constructor; updateTemporary pairs
     * them by position with a contact's phone numbers.
     */
    private List<String> mPhoneNumberKeyList = new ArrayList<String>();

    /**
     * True while queryAll is reading rows; clearing it stops the loop and makes queryAll return
     * null.
     */
    private volatile boolean mQueryAll = false;

    /**
     * True while saveTemporary is inserting; clearing it stops before the next contact and keeps
     * the rows already inserted.
     */
    private volatile boolean mSaveTemp = false;

    private static int MAX_PERSONAL_PHONE_NUMBER = 6;

    /**
     * Column order here must match the COLUMN_ constants below, which queryAll uses to read the
     * cursor by position.
     */
    private static final String[] TEMPORARY_PROJECTION = {
            "_id", "name", "number1",
            "number2", "number3", "number4",
            "number5", "number6", "iconuri",
            "iconsendenabled", "sendenabled",
            "lookup_key"
    };

    private static final String SORT_ORDER = "name COLLATE LOCALIZED ASC";

    /**
     * Integers stored in sendenabled and iconsendenabled; isEnableValue treats only 1 as enabled.
     */
    private static final int DB_VALUE_DISABLED = 0;

    private static final int DB_VALUE_ENABLED = 1;

    private static final int COLUMN_INDEX_ID = 0;

    private static final int COLUMN_INDEX_NAME = 1;

    private static final int COLUMN_INDEX_NUMBER1 = 2;

    private static final int COLUMN_INDEX_NUMBER2 = 3;

    private static final int COLUMN_INDEX_NUMBER3 = 4;

    private static final int COLUMN_INDEX_NUMBER4 = 5;

    private static final int COLUMN_INDEX_NUMBER5 = 6;

    private static final int COLUMN_INDEX_NUMBER6 = 7;

    private static final int COLUMN_ICON_URI = 8;

    private static final int COLUMN_ICON_SEND_ENABLED = 9;

    private static final int COLUMN_SEND_ENABLED = 10;

    private static final int COLUMN_LOOKUP_KEY = 11;

    private TemporaryContacts(Context context) {
        mContext = context;
        // The static limit is overwritten with the resource value when the instance is built.
        MAX_PERSONAL_PHONE_NUMBER = mContext.getResources().getInteger(
                R.integer.max_personal_phone_number);

        mPhoneNumberKeyList.add("number1");
        mPhoneNumberKeyList.add("number2");
        mPhoneNumberKeyList.add("number3");
        mPhoneNumberKeyList.add("number4");
        mPhoneNumberKeyList.add("number5");
        mPhoneNumberKeyList.add("number6");
    }

    /**
     * 本クラス使用時は必ず本メソッドを利用すること. 内部でシングルトン化を行っている.
     */
    public static final synchronized TemporaryContacts getInstance(
            Context context) {
        if (context == null) {
            throw new IllegalArgumentException("need context.");
        }
        // Later calls return the same object and ignore their context, so the first caller's
        // context serves every query. The method is synchronized so two threads cannot both build
        // an instance.
        if (mTemporaryContacts == null) {
            mTemporaryContacts = new TemporaryContacts(context);
        }
        return mTemporaryContacts;
    }

    /**
     * 既に保存済みのデータか否かをチェックする
     * 
     * @param contact チェック対象のコンタクトデータ
     * @return true 既に存在する場合、またはチェックできない場合<br>
     *         false 存在しない場合
     */
    public boolean contains(IF_Contacts.Contact contact) {
        ContentResolver resolver = mContext.getContentResolver();
        String lookupKey = contact.getLookupKey();
        String[] whereArgs = {
            lookupKey
        };
        // Answering true when the check cannot run makes a unique save skip the contact rather
        // than insert a possible duplicate.
        if (resolver == null) {
            return true;
        }
        if (lookupKey == null) {
            return true;
        }

        // lookup keyでチェック
        Cursor cursor = resolver.query(DataManager.Settings.ExportInfo.CONTENT_URI, null,
                "lookup_key=?", whereArgs, SORT_ORDER);
        if (cursor == null) {
            return true;
        }
        // Any row with the same lookup key counts, whatever its other columns hold.
        boolean containing = (cursor.getCount() != 0);
        if (cursor != null) {
            cursor.close();
        }
        return containing;
    }

    /**
     * 概要 コンタクトリストを一時保存用データベースに格納する<br/>
     * 引数に渡されたコンタクト情報を一時保存TBLに格納する
     * 
     * @param list 保存対象のテンポラリデータのリスト
     * @param unique trueの場合、保存済みのコンタクトは格納しない
     */
    public void saveTemporary(List<IF_Contacts.Contact> list, boolean unique) {
        // Set before the loop so a concurrent settempDbSave(false) can cut it short; it is reset
        // at the end either way.
        mSaveTemp = true;
        ContentResolver resolver = mContext.getContentResolver();

        Iterator<IF_Contacts.Contact> iterator = list.iterator();
        while (iterator.hasNext() && mSaveTemp) {
            IF_Contacts.Contact contact = iterator.next();

            // With unique set, each contact costs an extra query through contains.
            if (unique && contains(contact)) {
                continue;
            }
            DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();

            data.mName = contact.getDisplayName();
            data.mIconSendEnabled = contact.isPhotoChecked() ? DB_VALUE_ENABLED
                    : DB_VALUE_DISABLED;
            data.mSendEnabled = contact.isDisplayNameChecked() ? DB_VALUE_ENABLED
                    : DB_VALUE_DISABLED;
            data.mIconUri = contact.getPhotoUri();
            data.mLookupKey = contact.getLookupKey();

            List<String> numberList = contact.getPhoneNumberList();
            int numberCount = 0;
            // The slot follows the number's position in the list, not a count of non-null numbers.
            // A null entry leaves its slot empty, so [null, "x"] sets only mNumber2, and numbers
            // past the sixth are dropped.
            for (String number : numberList) {
                if (number != null) {
                    switch (numberCount) {
                        case 0:
                            data.mNumber1 = number;
                            break;
                        case 1:
                            data.mNumber2 = number;
                            break;
                        case 2:
                            data.mNumber3 = number;
                            break;
                        case 3:
                            data.mNumber4 = number;
                            break;
                        case 4:
                            data.mNumber5 = number;
                            break;
                        case 5:
                            data.mNumber6 = number;
                            break;
                        default:
                            break;
                    }
                }
                numberCount++;
            }
            // A contact with no non-null number is not inserted.
            if (!validate(data)) {
                continue;
            }

            // addExportInfo is inherited from ExportInfoUtility.
            addExportInfo(resolver, data);
        }
        mSaveTemp = false;
    }

    /**
     * Returns true when at least one of the six number fields is non-null, checking number1
     * through number6 in order.
     */
    public boolean validate(DataManager.Settings.ExportInfo.ExportInfoData data) {
        if (data.mNumber1 != null) {
            return true;
        }
        if (data.mNumber2 != null) {
            return true;
        }
        if (data.mNumber3 != null) {
            return true;
        }
        if (data.mNumber4 != null) {
            return true;
        }
        if (data.mNumber5 != null) {
            return true;
        }
        if (data.mNumber6 != null) {
            return true;
        }
        return false;
    }

    /**
     * 概要 一時保存用テーブルのコンタクトリストを取得する
     * 
     * @return List<Contact> 一時保存用テーブルのコンタクトリスト 取得失敗時はnullを返す
     */
    public List<IF_Contacts.Contact> retrieveTemporaryList() {

        ContentResolver resolver = mContext.getContentResolver();

        // Also returns null when the table is empty or the read is stopped, so those cases look
        // the same to the caller as a failure.
        return queryAll(resolver);
    }

    /**
     * 概要 一時保存用テーブルから指定のコンタクト情報を削除する
     * 
     * @return 削除した件数
     */
    public int deleteTemporary(List<IF_Contacts.Contact> list) {
        ContentResolver resolver = mContext.getContentResolver();

        int numDelete = 0;
        // Each contact's lookup key is a separate delete. The returned count is the sum of rows
        // removed, so a key that matches two rows adds 2.
        for (IF_Contacts.Contact contact : list) {
            numDelete += delete(resolver, "lookup_key=?", new String[] {
                contact.getLookupKey()
            });
        }
        return numDelete;
    }

    public void deleteTemporary() {
        ContentResolver resolver = mContext.getContentResolver();

        // Passes a null selection and null arguments to the inherited delete and discards the
        // count.
        delete(resolver, null, null);
    }

    /*
     * 概要 テンポラリDBから全データを取得する 取得が中断された場合はnullを返す
     */
    private List<IF_Contacts.Contact> queryAll(ContentResolver resolver) {
        // Set before the null checks, so it stays true if the method returns early; it is reset
        // only after the row loop.
        mQueryAll = true;
        List<IF_Contacts.Contact> result = null;
        if (resolver == null) {
            return null;
        }

        Cursor cursor = resolver.query(DataManager.Settings.ExportInfo.CONTENT_URI,
                TEMPORARY_PROJECTION, null, null, SORT_ORDER);
        if (cursor == null) {
            return null;
        }
        // An empty table yields null rather than an empty list.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        List<IF_Contacts.Contact> list = new ArrayList<IF_Contacts.Contact>();

        // Rows are read until moveToNext fails, and only then is result set. A stop through
        // mQueryAll therefore returns null and drops the rows already read.
        while (mQueryAll) {

            IF_Contacts.Contact contact = new IF_Contacts.Contact();
            String lookupKey = cursor.getString(COLUMN_LOOKUP_KEY);
            contact.setLookupKey(lookupKey);

            String name = cursor.getString(COLUMN_INDEX_NAME);
            contact.setDisplayName(name);

            List<String> phoneNumberList = new ArrayList<String>();
            String number;
            for (int column = COLUMN_INDEX_NUMBER1; column <= COLUMN_INDEX_NUMBER6; column++) {
                number = cursor.getString(column);
                // Empty number columns are skipped, so the list is compacted. For example,
                // number1="" and number2=x read back as [x].
                if (number != null && !number.isEmpty()) {
                    phoneNumberList.add(number);
                }
            }

            contact.setPhoneNumber(phoneNumberList);

            String photoUri = cursor.getString(COLUMN_ICON_URI);
            contact.setPhotoUri(photoUri);

            // Flags are read as strings and parsed by isEnableValue.
            String displayNameChecked = cursor.getString(COLUMN_SEND_ENABLED);
            contact.setIsDisplayNameChecked(isEnableValue(displayNameChecked));

            String photoChecked = cursor.getString(COLUMN_ICON_SEND_ENABLED);
            contact.setIsPhotoChecked(isEnableValue(photoChecked));
            list.add(contact);

            if (!cursor.moveToNext()) {
                result = list;
                break;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        mQueryAll = false;
        return result;
    }

    private boolean isEnableValue(String value) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text; only a value
        // that parses to 1 gives true.
        return (Integer.parseInt(value) == DB_VALUE_ENABLED);
    }

    /**
     * This two-count variant ignores its arguments and does nothing.
     */
    @Override
    public void onChange(int displayNameCount, int inPhotoNumberCount) {
    }

    @Override
    public void onChange(int displayNameCount, int photoNumberCount,
            IF_Contacts.Contact contact) {
        // Wraps the single contact so it goes through the same count check as the list variant.
        List<IF_Contacts.Contact> list = new ArrayList<IF_Contacts.Contact>();
        list.add(contact);
        onChange(displayNameCount, photoNumberCount, list);
    }

    @Override
    public void onChange(int displayNameCount, int photoNumberCount,
            List<IF_Contacts.Contact> contactList) {
        boolean isChanged = false;
        // Each count that differs is stored before the check, so the new values become the
        // baseline. For example, with stored counts 3 and 2, a call with 3 and 2 writes nothing,
        // while a call with 4 and 2 stores 4 and updates.
        if (mDisplayNameCount != displayNameCount) {
            mDisplayNameCount = displayNameCount;
            isChanged = true;
        }
        if (mPhotoNumberCount != photoNumberCount) {
            mPhotoNumberCount = photoNumberCount;
            isChanged = true;
        }
        if (isChanged == false) {
            return;
        }
        updateTemporary(contactList);
    }

    /**
     * A null values object is ignored.
     */
    private void updateContentValue(ContentValues values, String key, String value) {
        if (values == null) {
            return;
        }
        values.put(key, value);
    }

    private void updateContentValues(ContentValues values, List<String> keys,
            List<String> list) {
        // Returns before touching values when either list is empty, so updateTemporary leaves the
        // stored number columns of a contact with no numbers as they were.
        if (keys == null || keys.size() == 0) {
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }

        // With keys number1 to number6 and the list ["a","b"], number1 is "a", number2 is "b", and
        // number3 to number6 are put as null.
        int index = 0;
        for (String key : keys) {
            String value;
            try {
                // Keys beyond the list length are put as null, so those columns are cleared.
                value = list.get(index);
            } catch (IndexOutOfBoundsException exception) {
                value = null;
            }
            updateContentValue(values, key, value);
            index++;
        }
    }

    /**
     * Returns one flag per contact, in list order, that is true only when exactly one row matched
     * the lookup key. Returns null for a null list.
     */
    public List<Boolean> updateTemporary(List<IF_Contacts.Contact> contactList) {
        if (contactList == null) {
            return null;
        }
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues values;

        List<Boolean> resultList = new ArrayList<Boolean>();
        try {
            for (IF_Contacts.Contact contact : contactList) {
                values = new ContentValues();
                List<String> numbers = contact.getPhoneNumberList();
                updateContentValues(values, mPhoneNumberKeyList, numbers);
                values.put("name", contact.getDisplayName());
                values.put("iconuri", contact.getPhotoUri());
                values.put("sendenabled", contact.isDisplayNameChecked());
                values.put("iconsendenabled", contact.isPhotoChecked());
                // Rows are matched by lookup key; if no row has the contact's key, the table is
                // unchanged and false is recorded.
                int result = resolver.update(DataManager.Settings.ExportInfo.CONTENT_URI, values, "lookup_key=?", new String[] {contact.getLookupKey()});
                if(result == 1) {
                    resultList.add(true);
                } else {
                    resultList.add(false);
                }
            }
        } catch (NullPointerException e) {
            // Each caught exception is rethrown as a new exception of the same type whose message
            // is the original's toString text.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            throw new SQLiteException(e.toString());
        }
        return resultList;
    }

    /**
     * @param queryAll セットする queryAll
     */
    public void settempDbSave(boolean queryAll) {
        // Sets both stop flags together; passing false halts a running queryAll or saveTemporary
        // at its next loop check.
        mQueryAll = queryAll;
        mSaveTemp = queryAll;
    }

    /**
     * @param photoNumberCount セットする photoNumberCount
     */
    public void setPhotoNumberCount(int photoNumberCount) {
        // Seeds the photo-count baseline that onChange compares against.
        mPhotoNumberCount = photoNumberCount;
    }

    /**
     * @param displayNameCount セットする displayNameCount
     */
    public void setdisplayNameCount(int displayNameCount) {
        // Seeds the display-name-count baseline that onChange compares against.
        mDisplayNameCount = displayNameCount;
    }
}
