/*
 * Dialog button listener that dismisses the dialog, then has the activity run
 * reqSetupAndroidToRunApp, which asks for any missing permissions.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.DialogInterface;

class ReqSetupAndroidClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ReqSetupAndroidClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.reqSetupAndroidToRunApp();
    }
}
