/*
 * Shows a list of other handsets to call, titled as a transfer when the outside line is on hold
 * and this handset is the owner. On each start it copies the Wi-Fi-talk handsets from the call
 * interface, skipping numbers in the reserved 20 to 30 range. It then renders the list for the
 * view key the view manager reports. Rendering is posted to the handler, and the row order follows
 * mPsInfoList, so a tapped position maps straight back to the handset number passed to the view
 * manager. Back key presses are consumed and do nothing here.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfo;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private List<PsInfo> mPsInfoList = new ArrayList<PsInfo>();

    private TextView mTitle;

    private ListView mList;

    private Button mEnd;
    private Button mCall;

    private ImageView mImageCall;
    private TextView mTextCall;

    /**
     * Inclusive range of handset numbers left out of the list; the names mark it as the smartphone
     * range.
     */
    private static final int MIN_SMARTPHONE_NUMBER = 20;
    private static final int MAX_SMARTPHONE_NUMBER = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select);

        mTitle = (TextView) findViewById(R.id.title);
        mList = (ListView) findViewById(R.id.list);
        mEnd = (Button) findViewById(R.id.closing_end);
        mCall = (Button) findViewById(R.id.closing_call);
        mImageCall = (ImageView) findViewById(R.id.image_closing_call);
        mTextCall = (TextView) findViewById(R.id.text_closing_call);

        mList.setOnItemClickListener(this);
        mEnd.setOnClickListener(this);
        mCall.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        List<PsInfo> list = mCallInterface.getPsInfoList();
        mPsInfoList.clear();
        // Only Wi-Fi-talk entries are considered. Example: numbers 3 and 31 are kept, while 20 and
        // 30 are skipped.
        for (PsInfo data : list) {
            if (data.isWifiTalk()) {
                try {
                    int number = Integer.parseInt(data.getPsNumber());
                    if (number >= MIN_SMARTPHONE_NUMBER && number <= MAX_SMARTPHONE_NUMBER) {
                        continue;
                    }
                    mPsInfoList.add(data);
                } catch (NumberFormatException Ne) {
                    errorLog(new Throwable(),"invalid Number :"+data.getPsNumber());
                }
            }
        }
        // Renders for whichever view key the view manager currently holds.
        selectView(vm.getView());
    }

    @Override
    public void refleshView() {
        debugLog(new Throwable(),"refleshView");
        selectView(vm.getView());
    }

    @Override
    public void setDialog() {
        debugLog(new Throwable(),"setDialog");
    }

    @Override
    public void setIns() {
        cancelDialogBase();
    }

    private void cancelDialogBase() {
        closeProgressDialog();
        closeFirmwareUpdatingProgressDialog();
    }

    @Override
    public void setToast() {
        debugLog(new Throwable(),"setToast");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back on both key down and key up, so the base handling never sees a Back press
        // on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.closing_end:
            vm.softKeyPress(VIEW_ITEM.CLOSE);
            break;
        case R.id.closing_call:
            vm.softKeyPress(VIEW_ITEM.TALK);
            break;
        // Unknown ids are only logged.
        default:
            errorLog(new Throwable(),"Illegal view id: id="+id);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (position > mPsInfoList.size()) {
            return;
        }
        // Indexing mPsInfoList works because the adapter rows are built from that list in the same
        // order.
        vm.setSelectItemId(mPsInfoList.get(position).getPsNumber());
        vm.softKeyPress(VIEW_ITEM.SELECT_INTERCOM);
    }

    private void selectView(final VIEW_KEY key) {
        DebugLog.d(new Throwable(),"selectView called. key:" + key);
        // Posted to mHandler, so the update runs later from that handler's queue rather than
        // inside the caller.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                selectViewReal(key);
            }
        });
    }

    private void selectViewReal(VIEW_KEY key) {
        switch (key) {
        case SELECT_INTERCOM:
        case SELECT_LOCK_INTERCOM:
            Window w = getWindow();
            // Title rules: on hold as owner gives the transfer text; any state other than talking,
            // or not being owner, gives the intercom text; talking as owner leaves the current
            // title unchanged.
            if (mCallInterface.getPstnState() == PSTN_STATE.HOLD && isOwner()) {
                mTitle.setText(getResources().getString(R.string.transfer_call));
            } else if (mCallInterface.getPstnState() != PSTN_STATE.TALK || !isOwner()) {
                mTitle.setText(getResources().getString(R.string.intercom_call));
            }
            // The lock variant lets the window appear over the lock screen; the plain variant
            // clears that flag so the window no longer shows over it.
            if (key == VIEW_KEY.SELECT_INTERCOM) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            } else {
                w.setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
            List<String> strList = new ArrayList<String>();
            for (PsInfo data : mPsInfoList) {
                strList.add(data.getViewPsNumber() + " " + data.getViewPsName(this));
            }
            // A new adapter is built on every render, so the rows always reflect the list copied
            // in onStart.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.select_row, strList);
            mList.setAdapter(adapter);
            setLed(mCall, mImageCall, mTextCall);
            break;
        default:
            errorLog(new Throwable(),"Illegal View: key="+key);
        }
    }

}
