/*
 * Shows the privacy notice page in an embedded WebView. When the OK button is pressed, it restarts
 * the app at StartUpBlankActivity in a fresh task. The BaseActivity hooks are implemented as
 * no-ops.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zennolor.psn.android.tgdect.R;

public class PrivacyNoticeActivity extends BaseActivity {

    @Override
    public void setToast() {
    }

    @Override
    public void setDialog() {
    }

    @Override
    public void setIns() {
    }

    @Override
    public void refleshView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_notice);
        LinearLayout lin = (LinearLayout) findViewById(R.id.privacynotice_layout);

        WebView webView = new WebView(this);
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getBaseContext().getString(R.string.PrivacyPolicy_URL));
        webView.getSettings().setJavaScriptEnabled(true);

        lin.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        Button btn = (Button) findViewById(R.id.privacynotice_ok);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* ボタンがクリックされたときの処理 */
                startStartUpBlankActivity();
            }
        });

        super.onCreate(savedInstanceState);
    }

    protected void startStartUpBlankActivity() {
        Intent intent = new Intent();
        intent.setClassName("com.zennolor.psn.android.tgdect",
                "com.zennolor.psn.android.tgdect.view.activity.StartUpBlankActivity");
        // CLEAR_TASK together with NEW_TASK removes every activity in the existing task, including
        // this notice. StartUpBlankActivity becomes the root, so Back cannot return here.
        int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.setFlags(flag);
        startActivity(intent);
    }

}
