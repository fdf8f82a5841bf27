/*
 * Debug screen that edits the local terminal number, local port and server IP address as text
 * preferences and applies them when the screen closes. onCreate hooks each field to
 * onPreferenceChange, which shows and commits each new value, and fills the summaries once.
 * Closing through the close item or the back key runs savePreferences, which writes all three
 * values, reconfigures HdvcmManager, sets the model's own number and starts registration, then
 * returns to StartActivity.
 */
package com.zennolor.psn.android.tgdect.debug;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.HdvcmAlarm;
import com.zennolor.psn.android.tgdect.middle.HdvcmManager;
import com.zennolor.psn.android.tgdect.middle.Log;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;

public class Preferences extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    private EditTextPreference mServerIpAddress;
    private EditTextPreference mLocalTerminalNumber;
    private EditTextPreference mLocalPort;
    private Preference mUpdateButton;
    
    private SharedPreferences  mSharedPreferences;

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.debug_preferences);

        // Get the shared preferences manager
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Listen for value changes to update the summary text
        mLocalTerminalNumber = (EditTextPreference) findPreference(getString(R.string.keyLocalTerminalNumber));
        // All three text fields share this activity as change listener, so onPreferenceChange
        // tells them apart only by the preference key.
        mLocalTerminalNumber.setOnPreferenceChangeListener(this);

        mLocalPort = (EditTextPreference) findPreference(getString(R.string.keyLocalPort));
        mLocalPort.setOnPreferenceChangeListener(this);
        
        mServerIpAddress = (EditTextPreference) findPreference(getString(R.string.keyServerIpAddress));
        mServerIpAddress.setOnPreferenceChangeListener(this);
        
        // Close button click event listener
        mUpdateButton = (Preference) findPreference(getText(R.string.keyClose));
        mUpdateButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                closeActivity();
                // By the time false is returned, closeActivity has already saved the values and
                // finished the screen.
                return false;
            }
        });

        setSummary();

    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue) {
        // Update the summary if data is changed
    	preference.setSummary((CharSequence) newValue);

        // Save the new data in preferences to make it work next time
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The raw text is stored under the preference's own key, so any string is saved, even a
        // non-numeric port.
        editor.putString(preference.getKey(), (String) newValue);
        editor.commit();
        
        return true;
    }

    private void setSummary() {
        // The summary shows the stored value, or the field's current text when nothing is stored
        // under the key.
        mLocalTerminalNumber.setSummary(mSharedPreferences.getString(getString(R.string.keyLocalTerminalNumber), mLocalTerminalNumber.getText()));

        String port = mLocalPort.getText();
        // An unset or empty port text falls back to "0". The parse below only feeds the debug log
        // and never changes the value.
        if (port == null || port.length() == 0) {
            port = "0";
        }
        try {
            Log.d("", "port: " + port + " " + Integer.parseInt(port));
        } catch (NumberFormatException e) {
            Log.d("", "port: " + port);
        }
        
        Log.d("", "keyName: " + getString(R.string.keyLocalPort));
        
        // A stored port string takes priority over the fallback, so "0" appears only when no port
        // is stored.
        mLocalPort.setSummary(String.valueOf(mSharedPreferences.getString(getString(R.string.keyLocalPort), port)));
        
        mServerIpAddress.setSummary(mSharedPreferences.getString(getString(R.string.keyServerIpAddress), mServerIpAddress.getText()));
    }

    /**
     * 設定をSharedPreferenceに保存します。
     */    
    private void savePreferences() {
        // The field texts are committed first, so the values read back below are the ones just
        // written.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(getString(R.string.keyLocalTerminalNumber), mLocalTerminalNumber.getText());
        editor.putString(getString(R.string.keyLocalPort), mLocalPort.getText());
        editor.putString(getString(R.string.keyServerIpAddress), mServerIpAddress.getText());
        editor.commit();
        
        try {
            // HdvcmManagerに値をセット
        	String serverIpAddress = mSharedPreferences.getString(getString(R.string.keyServerIpAddress), mServerIpAddress.getText());
            // A non-numeric port throws here, before initFromConf, so with port "80a" none of the
            // steps below run.
            int localPort = Integer.parseInt(mSharedPreferences.getString(getString(R.string.keyLocalPort), mLocalPort.getText()));
            final String terminalNumber = mSharedPreferences.getString(getString(R.string.keyLocalTerminalNumber), mLocalTerminalNumber.getText());

            HdvcmManager.getInstance().initFromConf(serverIpAddress, localPort);

            try {
    			Thread.sleep(100);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    		
            // A non-numeric terminal number fails only here, after initFromConf has run. With
            // "12a", for example, the new server and port are applied, but the own number is not
            // set and registration is not enabled.
            ModelInterface.getInstance().setOwnNumber(Integer.parseInt(terminalNumber));
            
            // 登録更新中のステートにセット
            HdvcmAlarm.getInstance().setRegisterUpdated();
    		// The alarm state is marked as register-updated before registration is requested with
    		// the terminal number as text.
    		HdvcmManager.getInstance().enableRegister(terminalNumber);

        } catch (HdvcmManager.HdvcmConfigException e) {
            Log.w("initFromConf() error :");
        } catch (NumberFormatException e) {
            // A non-numeric port or terminal number skips the remaining steps. The saved values
            // stay as written above.
            Log.w("invalid number in preferences");
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     *  アクティビティを終了します。
     */
    private void closeActivity() {
        savePreferences();

        finish();
        
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        // Saving happens before finish. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
        // existing StartActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
