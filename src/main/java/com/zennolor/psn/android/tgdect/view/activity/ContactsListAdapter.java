/*
 * Backs a selectable contact list used for import. Each row has a name checkbox and, when the
 * contact has a photo, a photo checkbox. Selection is kept in two places that change together: the
 * position-keyed SparseBooleanArrays that getView uses to draw the checkboxes, and the flags on
 * each Contact that the counts are built from. Each change runs notifyDataUpdated, which recounts
 * the phone numbers of name-checked contacts and the photo-checked contacts and reports both to
 * every registered OnChangedListener. The two-count callback is posted to the Handler; the contact
 * or list callback is called directly when an update is requested.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.OnWriteContactListener;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 一覧データの情報を持つAdapter。
 * 
 */
public class ContactsListAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        CompoundButton.OnCheckedChangeListener {

    /** Listener接口 */
    public interface OnChangedListener {

        /**
         * 一覧のデータ変更を知らせるListener。
         * <ul>
         * Listenerに対し、Listを渡す。
         * </ul>
         * 
         * @param countDisplayName
         * @param countPhoto
         * @param contacts
         */
        void onChange(int countDisplayName, int countPhoto, List<Contact> contacts);
        
        /**
         * 一覧のデータ変更を知らせるListener。
         * <ul>
         * Listenerに対し、選択された変更データを渡す。
         * </ul>
         * 
         * @param countDisplayName
         * @param countPhoto
         * @param contacts
         */
        void onChange(int countDisplayName, int countPhoto, Contact contacts);

        /**
         * 一覧のデータ変更を知らせるListener。
         * <ul>
         * 変更データをチェックボックス対応Listener。
         * </ul>
         * @param countDisplayName
         * @param countPhoto
         */
        void onChange(int countDisplayName, int countPhoto);
    }

    /** アイテムView格納クラス */
    private static class ViewHolder {
        public int position;
        public TextView lookupKey;
        public TextView phoneNumbers;
        public CheckBox displayName;
        public CheckBox photoCheckBox;
        public ImageView photoView;
        public FrameLayout photoFrameLayout;
    }

    private LayoutInflater mInflater;

    private OnWriteContactListener mOnWriteContactListener;

    /**
     * Each listener here is called by notifyDataUpdated; the list is created lazily by
     * addListener.
     */
    private List<OnChangedListener> mOnChangedListeners;

    /** Handler */
    private Handler mHandler;

    /** アドレス帳情報リスト */
    private static List<Contact> mData = new ArrayList<Contact>();

    /** Read & Go flag */
    private boolean mReload;

    /**
     * Total phone numbers of name-checked contacts. Any value a setter stores is overwritten by
     * notifyDataUpdated, which recounts from the Contact flags.
     */
    private int mCountDisplayName = 0;

    /**
     * Number of photo-checked contacts, recounted the same way.
     */
    private int mCountPhoto = 0;

    private Context mContext;

    private boolean mChecked;

    /**
     * Checkbox states keyed by list position. initialize and onCheckedChanged fill them, and
     * getView reads them to draw each row, with unchecked as the default.
     */
    private SparseBooleanArray mDisplayNameCheckedList = new SparseBooleanArray();
    private SparseBooleanArray mPhotoCheckedList = new SparseBooleanArray();


    /**
     * Adapterクラスのインスタンス。
     * 
     * @param context
     * @param list
     * @param arrayList
     * @param isReload
     */
    public ContactsListAdapter(
            Context context, final List<Contact> list, final List<OnChangedListener> arrayList, final boolean isReload) {
        super();
        mHandler = new Handler();
        mContext = context;
        mReload = isReload;

        // mData is static, so this replaces the list for every instance. getValidList returns the
        // same object, so a later clear() empties the caller's list.
        mData = getValidList(list);

        // Listeners are added before the first notifyDataUpdated so the starting counts reach
        // them. A null listener list makes addAll throw a NullPointerException.
        addListener(arrayList);
        // initialize reads the mReload value set just above. When it is false, every contact
        // starts with both boxes checked.
        initialize(list);
        notifyDataUpdated(false);

        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }

        return mData.size();
    }

    /**
     * Sums the phone numbers of contacts whose name is checked. For example, checked contacts with
     * 2 and 3 numbers give 5. Unchecked contacts add nothing.
     */
    public int getPhoneNumberCount() {
        if (mData == null) {
            return 0;
        }

        int count = 0;
        // インポートするアドレス帳の電話番号（選択分）
        for (Contact data : mData) {
            if(data.isDisplayNameChecked()){
                count += data.getPhoneNumberList().size();
            }
        }

        return count;
    }

    /**
     * Counts the contacts whose photo flag is set, whatever state their checkbox arrays hold.
     */
    public int getPhotoCount() {
        if (mData == null) {
            return 0;
        }

        int count = 0;
        // インポートするアドレス帳の写真（選択分）
        for (Contact data : mData) {
            if(data.isPhotoChecked()){
                count++;
            }
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        if (mData == null) {
            return null;
        }

        // Positions past the end give null, which getView treats as an empty row.
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        View view = null;
        mChecked = true;

        // The ViewHolder caches the view lookups for a freshly inflated row; a recycled row brings
        // its holder back through the view tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.contacts_list_row, null);

            holder = new ViewHolder();
            holder.position = position;

            holder.lookupKey = (TextView) convertView.findViewById(R.id.lookup_key);
            holder.phoneNumbers = (TextView) convertView.findViewById(R.id.phone_numbers);
            holder.displayName = (CheckBox) convertView.findViewById(R.id.display_name);
            holder.photoCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox_photo);
            holder.photoView = (ImageView) convertView.findViewById(R.id.view_photo);
            holder.photoFrameLayout = (FrameLayout) convertView.findViewById(R.id.frameLayout_photo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        view = convertView;
        // 各カテゴリーを取得
        final Contact data = (Contact) getItem(position);
        if (data == null) {
            return view;
        }

        // 背景色がテーマによって対応が異なるため、BackgroundのIDで対応
        view.setBackgroundResource(getBackgroundResource(position));

        // チェックボックス DisplayName
        holder.displayName.setTag(position);
        // The checked state is drawn from the position-keyed array, not from the Contact flags.
        holder.displayName.setChecked(mDisplayNameCheckedList.get(position, false));
        holder.displayName.setOnCheckedChangeListener(this);
        holder.displayName.setText(data.getDisplayName());

        // チェックボックス 写真
        holder.photoCheckBox.setTag(position);
        holder.photoCheckBox.setChecked(mPhotoCheckedList.get(position, false));
        holder.photoCheckBox.setOnCheckedChangeListener(this);

        // ルックアップキーを表示
        holder.lookupKey.setText(data.getLookupKey());

        // 電話番号の数を表示
        String strPhoneNumbers = String.valueOf(data.getPhoneNumberList().size());
        // onCheckedChanged parses this text back into a number to adjust the count, so it must
        // stay a plain integer string.
        holder.phoneNumbers.setText(strPhoneNumbers);

        // 電話帳画像
        final Bitmap bitmap = data.createPhotoBitmap();
        // createPhotoBitmap runs on every bind. With no photo, the photo view, its checkbox and
        // its frame are all hidden.
        if (bitmap != null) {
            holder.photoView.setImageBitmap(bitmap);
            holder.photoView.setVisibility(View.VISIBLE);
            holder.photoCheckBox.setVisibility(View.VISIBLE);
            holder.photoFrameLayout.setVisibility(View.VISIBLE);
        } else {
            holder.photoView.setImageBitmap(null);
            holder.photoView.setVisibility(View.GONE);
            holder.photoCheckBox.setVisibility(View.GONE);
            holder.photoFrameLayout.setVisibility(View.GONE);
            // A contact without a photo cannot stay photo-checked, so both the flag and the array
            // entry are cleared and the list is redrawn. On the next bind the condition is false,
            // so this does not repeat.
            if (data.isPhotoChecked() || mPhotoCheckedList.get(position, false)) {
                data.setIsPhotoChecked(false);
                mPhotoCheckedList.put(position, false);
                notifyDataUpdated(false);
                notifyDataSetChanged();
            }
            holder.photoCheckBox.setChecked(false);
        }

        // Each bind posts a fresh two-count callback to every listener.
        notifyDataUpdated(false);

        return view;
    }

    /**
     * Returns a color resource: blue for a contact that is available and selectable, list_item for
     * one that is only available, and black otherwise. The position must hold an item.
     */
    public int getBackgroundResource(int position) {
        Contact data = (Contact) getItem(position);
        int id = 0;

        if (data.isAvailable()) {
            if (data.isSelectable()) {
                id = R.color.blue;
            }
            else {
                id = R.color.list_item;
            }
        } else {
            id = R.color.black;
        }
        return id;
    }

    /**
     * データクリア
     */
    public void clear() {
        // Empties the shared list itself, then resets both checkbox arrays so old positions stop
        // reading as checked; the recount then drops to zero.
        mData.clear();

        mDisplayNameCheckedList = new SparseBooleanArray();
        mPhotoCheckedList = new SparseBooleanArray();

         notifyDataUpdated(false);
         notifyDataSetChanged();
    }

    /**
     * 写真インポート数を取得する
     * 
     * @return 写真インポート予定の件数
     */
    public int getCountPhoto() {
        return mCountPhoto;
    }

    /**
     * 写真インポート数を設定する
     * 
     * @param count
     *            写真インポートの件数
     */
    public void setCountPhoto(int count, Contact contact) {
        // The count stored here is replaced at once by notifyDataUpdated's recount; the call also
        // hands contact to each listener's update callback.
        mCountPhoto = count;
        notifyDataUpdated(contact, true);
    }

    /**
     * 連絡先にインポートする電話番号数を取得する
     * 
     * @return 連絡先にインポートする電話番号の件数
     */
    public int getCountDisplayName() {
        return mCountDisplayName;
    }

    /**
     * 連絡先にインポートする電話番号数を設定する
     * 
     * @param count
     *            連絡先にインポートする電話番号の件数
     */
    public void setCountDisplayName(int count, Contact contact) {
        // As with setCountPhoto, the stored count is replaced by the recount.
        mCountDisplayName = count;
        notifyDataUpdated(contact, true);
    }

    /**
     * Listener追加
     * <ul>
     * Listenerを追加する。
     * </ul>
     * 
     * @param onChangedListerners
     */
    public void addListener(final List<OnChangedListener> onChangedListerners) {
        if (mOnChangedListeners == null) {
            mOnChangedListeners = new ArrayList<OnChangedListener>();
        }

        // Duplicates are kept, so a listener added twice is notified twice.
        mOnChangedListeners.addAll(onChangedListerners);
    }

    /**
     * 更新データ通知
     * <ul>
     * onChangeListenerに対し、更新データを通知する。
     * </ul>
     * 
     * @param isUpdate
     */
    private void notifyDataUpdated(final boolean isUpdate) {
        notifyDataUpdated(null, isUpdate);
    }

    /**
     * 更新データ通知
     * <ul>
     * onChangeListenerに対し、更新データを通知する。
     * </ul>
     * 
     * @param isUpdate
     */
    private void notifyDataUpdated(Contact contact, final boolean isUpdate) {
        // Counts are recomputed from the Contact flags before any callback runs. The posted
        // callback reads these fields when it runs, not when it is posted.
        mCountDisplayName = getPhoneNumberCount();
        mCountPhoto = getPhotoCount();

        for (final OnChangedListener onChangedListener : mOnChangedListeners) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {

                    onChangedListener.onChange(mCountDisplayName, mCountPhoto);

                }
            });

            // 連絡先更新処理を行う
            if (isUpdate){

                // The three-argument callbacks run at once on the calling thread, before the
                // posted one. A non-null contact narrows the update to that entry; otherwise the
                // whole list is passed.
                if (contact != null){
                    onChangedListener.onChange(mCountDisplayName, mCountPhoto, contact);
                } else {
                    onChangedListener.onChange(mCountDisplayName, mCountPhoto, mData);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reload mode lasts until the first scroll-state change; after that, a later initialize
        // checks every contact.
        if (mReload) {
            mReload = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    /**
     * Onチェックドリスナー
     * CheckBoxをタッチ（またはItemをTouch）されたときのカウンタ及びリスト処理
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int id = buttonView.getId();
        Integer position = (Integer) buttonView.getTag();
        // The tag set in getView gives the position; the Contact and its array entries are updated
        // together.
        Contact data = mData.get(position);

        if (id == R.id.display_name) {

            mDisplayNameCheckedList.put(position, isChecked);
            data.setIsDisplayNameChecked(isChecked);

            View parent = (View) buttonView.getParent();
            TextView textView = (TextView) parent.findViewById(R.id.phone_numbers);
            // The new count is the current count plus or minus this row's number count, read back
            // from the phone_numbers text. For example, with 5 counted and a row showing 2,
            // checking gives 7 and unchecking gives 3. notifyDataUpdated then recounts from the
            // flags.
            int phoneNumbers = getCountDisplayName();

            if (isChecked) {
                setCountDisplayName(
                        phoneNumbers + Integer.parseInt((String) textView.getText()), data);
                notifyDataSetChanged();
            } else {
                setCountDisplayName(
                        phoneNumbers - Integer.parseInt((String) textView.getText()), data);

                // 一緒に写真のチェックが付いている場合、それもはずす
                if(mPhotoCheckedList.get(position)){
                    // setChecked(false) on a box that changes calls this method again through the
                    // photo branch, which clears the Contact's photo flag. The lines below then
                    // repeat the array and count updates.
                    CheckBox checkBox = (CheckBox) parent.findViewById(R.id.checkbox_photo);
                    checkBox.setChecked(false);
                    mPhotoCheckedList.put(position, false);
                    int photo = getCountPhoto();
                    setCountPhoto(photo - 1, data);
                }

                notifyDataSetChanged();
            }
        }
        else if (id == R.id.checkbox_photo) {

            // Two levels up is the row view that holds display_name and phone_numbers.
            View rootView = (View) buttonView.getParent().getParent();
            CheckBox checkBox;

            mPhotoCheckedList.put(position, isChecked);
            data.setIsPhotoChecked(isChecked);


            int count = getCountPhoto();
            if (!isChecked) {
                setCountPhoto(count - 1, data);

                notifyDataSetChanged();
            } else {
                setCountPhoto(count + 1, data);

                // 写真をチェックしたとき、必ず名前もチェックがつくようにする。
                checkBox = (CheckBox) rootView.findViewById(R.id.display_name);
                // This runs only when the name is unchecked. The array entry is set before
                // setChecked(true), whose re-entry into this method sets the Contact's name flag.
                if( !mDisplayNameCheckedList.get(position)){
                    mDisplayNameCheckedList.put(position, true);

                    TextView textView = (TextView) rootView.findViewById(R.id.phone_numbers);
                    checkBox.setChecked(true);
                    setCountDisplayName(
                            getCountDisplayName() + Integer.parseInt((String) textView.getText()), data);
                    notifyDataSetChanged();
                }
            }
        }

    }


    /**
     * Seeds both arrays by list index. Without reload, every contact is marked name-checked and
     * photo-checked; with reload, each contact keeps its own flags. Photo checks on contacts
     * without a photo are cleared later in getView.
     */
    public void initialize(List<Contact> dataList){
        int i = 0;
        boolean isReload = mReload;
        // A null list leaves the arrays unchanged.
        if(dataList == null) return;

        for(Contact c : dataList){
           boolean nameCheck = true;
           boolean photoCheck = true;

            if( isReload ){
                nameCheck = c.isDisplayNameChecked();
                photoCheck = c.isPhotoChecked();
            } else {

                c.setIsDisplayNameChecked(nameCheck);
                c.setIsPhotoChecked(photoCheck);
             }

            mDisplayNameCheckedList.put(i, nameCheck);
            mPhotoCheckedList.put(i, photoCheck);

            i++;
        }
    }

    /**
     * Positions never stored read as unchecked.
     */
    public boolean isDisplayNameChecked(int position) {
        return mDisplayNameCheckedList.get(position, false);
    }

    // TODO TableにContactデータが入っているかのチェックを行う
    private List<Contact> getValidList(List<Contact> list){

        // Returns the list as given, so mData refers to the caller's list.
        return list;
    }

    public void setOnWriteContactListener(OnWriteContactListener contact) {
        mOnWriteContactListener = contact;
    }
}
