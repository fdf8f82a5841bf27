/*
 * Shows the license text from the "EULA" asset and records the user's answer under the setting
 * "eulaagreed" through GeneralSettingsUtility. Declining stores 0 if the value was 1 and closes
 * the screen. Agreeing stores 1 and opens PrivacyNoticeActivity in a fresh task that clears this
 * one, so going back cannot return here.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public class Eula extends Activity {

    // assetにあるEULAファイル名。
    private static final String ASSET_EULA = "EULA";

    // Spannableの参照。
    static Spannable spannable;


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // eula.xmlをベースとして画面を構築
        setContentView(R.layout.eula);
        // xmlからViewを取得。
        TextView tv = (TextView)findViewById(R.id.TextView01);
        Button notAgree = (Button)findViewById(R.id.ButtonNotAgree);
        Button agree = (Button)findViewById(R.id.ButtonAgree);

        // EULAを読み込みスペスアブルを取得し、TextViewのテキストとして設定。
        tv.setText(readEula(this), TextView.BufferType.SPANNABLE);

        // TextViewにハイパーリンクを使用出来るように、MovementMethodを設定。
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // 同意しないの設定を行う。
        notAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同意をキャンセルする。
                refuse();
                // 画面(Activity)を終了。
                finish();
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ＥＵＬＡへの　同意をデータベースに登録
                accept();

                /*
                 * 同意ボタンがおされた場合に起動するActivityの設定 ここでは PrivacyNoticeActivity を
                 * 起動するようにしている
                 */
                startStartUpBlankActivity();
            }
        });
    }

    /**
     * PrivacyNoticeActivityをstartする
     */
    protected void startStartUpBlankActivity() {
        Intent intent = new Intent();
        intent.setClassName("com.zennolor.psn.android.tgdect",
                "com.zennolor.psn.android.tgdect.view.activity.PrivacyNoticeActivity");
        // NEW_TASK with CLEAR_TASK empties the current task before starting, so this screen goes
        // away without a call to finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * assetからEULAを読み込み、Spannableを構築。
     * 読み込めなければ、nullを返す。
     * @return Spannable、null。
     */
    private Spannable readEula(Context activity) {
        // Resultをstring bufferに読み込む。
        String eula;
        BufferedReader in = null;
        try {
            StringBuilder sb = new StringBuilder();
            in = new BufferedReader(new InputStreamReader(activity.getAssets().open(ASSET_EULA)), 10000000);
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line).append('\n');
            }

            eula = sb.toString();
            spannable = new SpannableString(eula);
            return spannable;

        } catch (IOException e) {
            // 現在なにもしない。nullを返すだけ。
            return null;
        } finally {
            // The finally block closes the reader after both the normal return and the IOException
            // path; in is still null if opening the asset failed.
            closeStream(in);
        }
    }

    /**
     * streamを閉じる。
     */
    private static void closeStream(Closeable stream) {
        // Close errors are ignored, so the result readEula already chose stays unchanged.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * ＥＵＬＡへの同意をデータベースに登録.
     */
    private void accept() {
        // GeneralSettingsに同意を登録す。
        GeneralSettingsUtility.setInt(getContentResolver(),
                "eulaagreed", 1);
    }

    /**
     * ＥＵＬＡへの同意取り消しをデータベースに登録.
     */
    private void refuse() {
        // 同意がセットされていれば、取り消す。
        if ( 1 ==
            GeneralSettingsUtility.getInt(this.getContentResolver(),
                "eulaagreed", 0)) {
            // The value is written only when it currently reads 1; a missing setting counts as 0
            // and is left unwritten.
            GeneralSettingsUtility.setInt(this.getContentResolver(),
                    "eulaagreed", 0);
        }

    }
}
