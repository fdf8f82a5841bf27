/*
 * Debug screen for the normal and bad RSSI alarm thresholds, each an integer text preference
 * limited to -100 through 0. onCreate attaches onPreferenceChange to both fields and fills their
 * summaries. onPreferenceChange rejects anything outside that range, so the preference keeps its
 * old value. Closing by the close item or the back key returns to StartActivity with no separate
 * save step.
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
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;

/**
 * 音声品質アラーム閾値設定の入力情報を取得
 */

public class VoiceQualityAlarmSettings extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    private EditTextPreference mRssiNormalThresholdNumber;

    private EditTextPreference mRssiBadThresholdNumber;

    private Preference mClose;

    private SharedPreferences mSharedPreferences;

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.debug_voice_quality_alarm_settings);

        // Get the shared preferences manager
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Listen for value changes to update the summary text
        mRssiNormalThresholdNumber = (EditTextPreference) findPreference(getString(R.string.keyRssiNormalThresholdNumber));
        mRssiNormalThresholdNumber.setOnPreferenceChangeListener(this);

        mRssiBadThresholdNumber = (EditTextPreference) findPreference(getString(R.string.keyRssiBadThresholdNumber));
        mRssiBadThresholdNumber.setOnPreferenceChangeListener(this);

        // Close button click event listener
        mClose = (Preference) findPreference(getText(R.string.keyClose));
        mClose.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                closeActivity();
                return false;
            }
        });

        setSummary();
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue) {
        String temp = (String) newValue;
        int tempInt;

        try {
            tempInt = Integer.parseInt(temp);

            // Only -100 through 0 is accepted. For example, "-70" passes, while "5" or "-101"
            // returns false and the field keeps its previous value.
            if (tempInt > 0 || tempInt < -100) {
                return false;
            }

        } catch (Exception e) {
            // Non-numeric text and null both land here and are rejected the same way.
            return false;
        }

        // The summary shows the parsed form, so "-070" displays as "-70". Returning true lets the
        // preference keep the entered value.
        preference.setSummary(Integer.toString(tempInt));

        return true;
    }

    private void setSummary() {
        String normalThresholdRssi = mRssiNormalThresholdNumber.getText();

        // A missing, empty, unparsable or out-of-range field text is replaced by the default
        // resource value, which then serves as the fallback.
        if (normalThresholdRssi == null || normalThresholdRssi.length() == 0) {
            normalThresholdRssi = getString(R.string.defaultValueRssiNormalThreshold);
        }
        try {
            int tempInt = Integer.parseInt(normalThresholdRssi);
            if (tempInt > 0 || tempInt < -100) {
                normalThresholdRssi = getString(R.string.defaultValueRssiNormalThreshold);
            }
        } catch (Exception e) {
            normalThresholdRssi = getString(R.string.defaultValueRssiNormalThreshold);
        }
        
        // A value already stored under the key takes priority over that fallback in the summary.
        mRssiNormalThresholdNumber.setSummary(String.valueOf(mSharedPreferences.getString(getString(R.string.keyRssiNormalThresholdNumber),
                normalThresholdRssi)));

        String badThresholdRssi = mRssiBadThresholdNumber.getText();
        if (badThresholdRssi == null || badThresholdRssi.length() == 0) {
            badThresholdRssi = getString(R.string.defaultValueRssiBadThreshold);
        }
        try {
            int tempInt = Integer.parseInt(badThresholdRssi);
            if (tempInt > 0 || tempInt < -100) {
                badThresholdRssi = getString(R.string.defaultValueRssiBadThreshold);
            }
        } catch (Exception e) {
            badThresholdRssi = getString(R.string.defaultValueRssiBadThreshold);
        }
        
        // The bad threshold goes through the same checks and fallback, using its own default.
        mRssiBadThresholdNumber.setSummary(String.valueOf(mSharedPreferences.getString(getString(R.string.keyRssiBadThresholdNumber), badThresholdRssi)));
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * アクティビティを終了します。
     */
    private void closeActivity() {
        // No save is done here, because accepted edits were already kept when onPreferenceChange
        // returned true.
        finish();

        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
