/*
 * Runs the base-unit search screen: it starts or waits for a scan, lists the units found, lets the
 * user pick one and name it, and passes the choice to vm. On first use, the start dialog must be
 * accepted before the list appears and the scan begins. Results arrive through refleshView, which
 * rebuilds the adapter on mHandler and sets the scan label from ControllManager's scan timer. When
 * a scan finishes with exactly one available unit, that unit is chosen automatically, and
 * m_bSearchFinish makes sure this happens at most once per scan.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.controller.manager.ControllManager;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;

import java.util.List;

/**
 * ベースユニット一覧画面
 */
public class BaseUnitSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    private TextView mScan;
    private Button mRescan;
    private ListView mListBaseUnit;
    
    private Button mOK;
    private Button mSetup;
    private Button mCancel;
    
    private AlertDialog mDialogEnterIP;
    private EditText mIpAddress;
    
    private AlertDialog mDialogEnterName;
    private EditText mBaseUnitName;
    private EditText mMobilePhoneName;
    private AlertDialog mDialogInitialStart;
    
    private ModelInterface mModelInterface = ModelInterface.getInstance();
    private BaseUnitAdapter mAdapter;
    /**
     * False while a scan result is pending. It is cleared whenever a scan or IP search starts, and
     * set again by the first refresh after the scan timer stops or by the OK, setup and cancel
     * buttons.
     */
    private boolean m_bSearchFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.base_unit_search);
        
        mScan = (TextView) findViewById(R.id.scan);
        mRescan = (Button) findViewById(R.id.rescan);
        mListBaseUnit = (ListView) findViewById(R.id.list_base_unit);
        
        mOK = (Button) findViewById(R.id.ok);
        mSetup = (Button) findViewById(R.id.setup);
        mCancel = (Button) findViewById(R.id.cancel);
        
        mOK.setOnClickListener(this);
        mSetup.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mRescan.setOnClickListener(this);
        mListBaseUnit.setOnItemClickListener(this);
        
        // OK stays disabled until onItemClick sees an available unit.
        mOK.setEnabled(false);

        // A scan is started from here only while isBaseSearched is false, and that flag is set
        // right after, so later creations only refresh the list.
        if ((!mModelInterface.isBaseSearched()))
        {
            if (!mModelInterface.isInitial())
            {
                vm.softKeyPress(VIEW_ITEM.RESCAN);
                mModelInterface.setBaseSearched(true);
                m_bSearchFinish = false;
            }
            else {
                // On first use, before the start dialog has been accepted, the list is hidden and
                // the dialog is shown only if all permissions are already granted; refleshViewReal
                // repeats the same check on later refreshes.
                if (!mModelInterface.isInit()) {
                    findViewById(R.id.base_unit_search).setVisibility(View.INVISIBLE);
                    vm.startErrorView(ERROR_CODE.S1_01, null);
                    createDialogInitialStart();
                    
                    if (allPermissionsGranted()) {
                        mDialogInitialStart.show();
                    }
                }
            }
        }
        
        vm.refleshView();
        
        addPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Runs the GPS check each time the screen returns; its completion callback below then
        // calls addDozeMode, so the two checks run in that order.
        checkGpsEnabled();        
    }
    
    @Override
    public void checkGpsfinishForResult() {
        addDozeMode();
    }

    private void createDialogInitialStart() {
        // The dialog is built once and reused, since both onCreate and refleshViewReal may ask for
        // it.
        if (mDialogInitialStart != null) {
            return;
        }
        
        AlertDialog.Builder buil = new AlertDialog.Builder(this)
        .setTitle(getString(R.string.dialog_title))
        .setMessage(getString(R.string.startup_message))
        .setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining the start dialog exits the system and closes the screen.
                        mModelInterface.exitSystem();
                        finish();
                    }
                })
        .setPositiveButton(getString(R.string.start),
                new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOK.setEnabled(false);
                        findViewById(R.id.base_unit_search).setVisibility(View.VISIBLE);
                        // setInit(true) stops onCreate and refleshViewReal from hiding the list
                        // and showing this dialog again.
                        mModelInterface.setInit(true);
                        
                        // Base id 1 is selected before the scan starts. The flags set here match
                        // the non-initial path in onCreate, so a scan that finds a single unit
                        // selects it automatically.
                        vm.setSelectBaseId(1L);
                        vm.softKeyPress(VIEW_ITEM.RESCAN);
						mModelInterface.setBaseSearched(true);
                        m_bSearchFinish = false;
                    }
                })
        .setOnKeyListener(new DialogInterface.OnKeyListener() {
            
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back acts only on key release, and returning false leaves the dialog's default
                // key handling in place.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mModelInterface.exitSystem();
                    finish();
                }
                return false;
            }
        })
        ;
        mDialogInitialStart = buil.create();
        mDialogInitialStart.setCanceledOnTouchOutside(false);
    }

    private void createDialogEnterIP() {
        mIpAddress = new EditText(this);
        mIpAddress.setFocusable(true); 
        // Only digits and dots can be typed into the address field.
        mIpAddress.setKeyListener(new NumberKeyListener() {
            
            @Override
            protected char[] getAcceptedChars() {
                return new char[] {'1', '2', '3','4', '5', '6', '7','8', '9', '0', '.'};
            }
            @Override
            public int getInputType() {
                return 4080;
            }
        });
        mIpAddress.setSelection(mIpAddress.getText().toString().length());

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle(getString(R.string.ip_input_title))
            .setView(mIpAddress)
            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String ipAddress = mIpAddress.getText().toString();
                    // A search by address counts as a new scan, so m_bSearchFinish is cleared and
                    // the single-result auto-selection can apply to its result.
                    mCallInterface.searchBaseUnit(ipAddress, null);
                    m_bSearchFinish = false;
                    vm.refleshView();
                }
            })
            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        mDialogEnterIP = builder.create();
        // The listener reads mDialogEnterIP, so it is added only after that field is assigned;
        // setButtonStateForIp re-evaluates the OK button on every edit.
        mIpAddress.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStateForIp(
                    mDialogEnterIP.getButton(DialogInterface.BUTTON_POSITIVE),
                    mIpAddress.getText().toString() 
                );
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void createDialogEnterName() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dlgView = inflater.inflate(R.layout.dialog_name, null);
        mBaseUnitName = (EditText) dlgView.findViewById(R.id.base_unit_name);
        mMobilePhoneName = (EditText) dlgView.findViewById(R.id.mobile_name);
        
        // The phone name defaults to the device model cut to ten characters; a twelve-character
        // model keeps only its first ten.
        if (Build.MODEL.length() > 10) {
            mMobilePhoneName.setText(Build.MODEL.substring(0, 10));
        }
        else {
            mMobilePhoneName.setText(Build.MODEL);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle(getString(R.string.name_title))
            .setView(dlgView)
            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The selection is read again when OK is pressed, and nothing happens if there
                    // is none or it is unavailable.
                    BaseUnitData baseUnitData = mAdapter.getSelectableItem();
                    if (baseUnitData == null) {
                        return;
                    }
                    if (!baseUnitData.isAvailable()) {
                        return;
                    }
                    
                    vm.setBaseUnitData(
                            baseUnitData, 
                            mBaseUnitName.getText().toString(),
                            mMobilePhoneName.getText().toString()
                    );
                    vm.softKeyPress(VIEW_ITEM.OK);
                }
            })
            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    vm.softKeyPress(VIEW_ITEM.CANCEL);
                }
            })
            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is consumed on both press and release, so the dialog's own back
                    // handling never runs; only on release is the dialog dismissed and CANCEL
                    // reported.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                dialog.dismiss();
                                vm.softKeyPress(VIEW_ITEM.CANCEL);
                            }
                            return true;
                        default:
                            break;
                    }
                    return false;
                }
            });
        mDialogEnterName = builder.create();
    }

    @Override
    protected void onPause() {

        // Any open dialog is cancelled on pause; both dialogs are built anew each time their
        // button is pressed.
        if (mDialogEnterIP != null) {
            mDialogEnterIP.cancel();
        }

        if (mDialogEnterName != null) {
            mDialogEnterName.cancel();
        }
        
        super.onPause();
    }

    @Override
    public void setToast()
    {
        
    }

    @Override
    public void setDialog()
    {
        
    }
    
    @Override
    public void refleshView()
    {
        // Defers the rebuild to mHandler, so it runs on that handler's thread rather than inside
        // the caller.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                refleshViewReal();
            }
        } );
    }

    private void refleshViewReal() {
        // A new adapter is built on every refresh from the current list, so mAdapter always
        // reflects the latest results that onClick and the name dialog read.
        List<BaseUnitData> dataList = mCallInterface.getBaseUnitList();
        mAdapter = new BaseUnitAdapter(this, dataList);
        mListBaseUnit.setAdapter(mAdapter);
        
        // While the start dialog is still unanswered, the method returns early and leaves the scan
        // status untouched.
        if (mModelInterface.isInitial()) {
            if (!mModelInterface.isInit()) {
                findViewById(R.id.base_unit_search).setVisibility(View.INVISIBLE);
                
                createDialogInitialStart();
                
                if (allPermissionsGranted()) {
                    mDialogInitialStart.show();
                }
                return;
            }
        }
            
        // While the scan timer runs, the label shows scanning and rescan is disabled; otherwise
        // the scan is treated as finished.
        if (ControllManager.getInstance().isScanTimerStart()) {
        	mScan.setText(getString(R.string.scanning));
        	mRescan.setEnabled(false);
        }
        else {
        	mScan.setText(getString(R.string.scanned));
        	mRescan.setEnabled(true);
        	
        	// ベース検索完了後
        	if (!m_bSearchFinish) {
        		// The flag is set first, so later refreshes after the same scan do not repeat the
        		// automatic choice.
        		m_bSearchFinish = true;
        		// ベースが１つのみの場合
        		if (dataList.size() == 1 && dataList.get(0).isAvailable()) {
        			// 自動選択する。
        			BaseUnitData data = dataList.get(0);
    				// The single available unit is flagged and handed on with its own name and the
    				// model name cut to ten characters, and OK is then pressed for the user, which
    				// skips the name dialog.
    				data.setSelectable(true);
        			
        			if (Build.MODEL.length() > 10) {
        				vm.setBaseUnitData(data, data.getName(), Build.MODEL.substring(0, 10));
        			}
        			else {
        				vm.setBaseUnitData(data, data.getName(), Build.MODEL);
        			}
        			vm.softKeyPress(VIEW_ITEM.OK);
        		}
        	}
        }
    }
    
    @Override
    public void setIns()
    {
        cancelDialogBase();
    }

    private void cancelDialogBase() {
        // Closes both the progress and firmware-update progress dialogs.
        closeProgressDialog();
        closeFirmwareUpdatingProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
            {
            	// ベース検索完了後
            	m_bSearchFinish = true;
                // The name dialog opens only when an available unit is selected.
                BaseUnitData baseUnitData = mAdapter.getSelectableItem();
                if (baseUnitData == null) {
                    return;
                }
                if (!baseUnitData.isAvailable()) {
                    return;
                }
                
                createDialogEnterName();
                mDialogEnterName.show();
                break;
            }
            case R.id.setup:
            	// ベース検索完了後
            	m_bSearchFinish = true;
                createDialogEnterIP();
                mDialogEnterIP.show();
                // getButton returns the positive button only once the dialog is shown, so the
                // button is disabled after show; the text watcher enables it as an address is
                // typed.
                mDialogEnterIP.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                break;
            case R.id.cancel:
            	// ベース検索完了後
            	m_bSearchFinish = true;
                vm.softKeyPress(VIEW_ITEM.CANCEL);
                break;
            case R.id.rescan:
                vm.softKeyPress(VIEW_ITEM.RESCAN);
            	// Rescan starts a new wait for results, allowing the single-result auto-selection
            	// again.
            	m_bSearchFinish = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.equals(mListBaseUnit)) {
            ListView list = (ListView)parent;
            BaseUnitAdapter adapter = (BaseUnitAdapter)list.getAdapter();
            // setSelectable ignores unavailable rows, and OK is enabled only for an available one;
            // invalidateViews redraws the rows so the new background colours appear.
            BaseUnitData baseUnitData = (BaseUnitData) adapter.getItem(position);
            adapter.setSelectable(position);
            adapter.notifyDataSetChanged();
            list.invalidateViews();
            if (baseUnitData.isAvailable()) {
                mOK.setEnabled(true);
            }
        }
    }
    
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            
            // On the search view the back key is consumed, so it cannot close this screen; other
            // views get default handling.
            VIEW_KEY viewKey = vm.getView();
            
            switch(viewKey) {
                case BASE_SEARCH:
                
                return true;
               
                default:
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    
    @Override 
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Applies the same rule to the back key's release as onKeyDown applies to its press.
            VIEW_KEY viewKey = vm.getView();
            
            switch(viewKey){
                case BASE_SEARCH:
                
                return true;
                    
                default:
            }

        }
    return super.onKeyUp(keyCode, event);
}
   
}
