/*
 * Entry activity with no screen of its own. On first launch it starts PhoneService and
 * OutputDeviceStateService in the foreground and builds the system through Factory. It then
 * records the start activity in ViewManager and hands over to StartActivity or the Eula activity,
 * finishing itself either way.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zennolor.psn.android.tgdect.Factory;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.service.OutputDeviceStateService;
import com.zennolor.psn.android.tgdect.service.PhoneService;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

public class StartUpBlankActivity extends Activity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewManager vm = ViewManager.getInstance();

        // start service, system create
        if (!Factory.isStartSystem()) {
            startForegroundService(new Intent(this, PhoneService.class));
            startForegroundService(new Intent(this, OutputDeviceStateService.class));

            Factory.createSystem();
            ModelInterface.getInstance().setContext(StartUpBlankActivity.this);
        }

        vm.setStartActivity(); // set START_ACTIVITY to ViewManager.

        // The eulaagreed setting defaults to 0 when absent, so only a stored 1 counts as agreed; a
        // first launch reads 0 and goes to the Eula screen.
        if (1 == GeneralSettingsUtility
                .getInt(
                        getContentResolver(),
                        "eulaagreed",
                        0)) { // EULA文の同意申請が終わっていたら
            /* StartActivityへ遷移する */
            startSmartPhoneConnect();
            finish();
        } else {
            /* EULA文の同意申請画面を表示 */
            startEULAActivity();
            finish();
        }
    };

    protected void startSmartPhoneConnect() {
        Intent intent = new Intent();
        intent.setClassName("com.zennolor.psn.android.tgdect",
                "com.zennolor.psn.android.tgdect.view.activity.StartActivity");
        // CLEAR_TASK with NEW_TASK starts the target as the root of a fresh task, so back cannot
        // return to this blank activity or anything before it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    protected void startEULAActivity() {
        Intent intent = new Intent();
        intent.setClassName("com.zennolor.psn.android.tgdect",
                "com.zennolor.psn.android.tgdect.view.activity.Eula");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
