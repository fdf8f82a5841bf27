/*
 * Finds, copies and deletes the device's default ringtone. getInstance returns one shared
 * instance, and each call replaces the static context and reloads the ringtone file suffix that
 * checkFormat and the copy's file name use. getRingtonePath resolves the default ringtone URI to a
 * file path. saveCurrentRingtone copies the ringtone into a folder named after the app on external
 * storage, and deleteCurrentRingtone removes that copy. getRingtonePath and saveCurrentRingtone
 * can both update the cached path that getCurrentRingtonePath returns.
 */
package com.zennolor.psn.android.tgdect.model.ifandroid;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class MediaHandler {

    private static final String TAG = "MediaHandler";

    /**
     * シングルトンインスタンス
     */
    private static MediaHandler sMediaHandler = null;

    /**
     * アプリのコンテキスト
     */
    private static Context mContext = null;

    /**
     * 現在指定されている着信音ファイル名
     */
    private String mCurrentRingtoneFileName = null;

    /**
     * 保存した着信音ファイルのパス
     */
    private String mSavedRingtoneFileName = null;

    private static String sRingtoneFileSuffix = null;

    /**
     * シングルトンインスタンス（MediaHandler）を取得します
     *
     * @param context アプリケーションのコンテキスト
     * @return シングルトンインスタンス（MediaHandler）
     */
    public final static synchronized MediaHandler getInstance(Context context) {

        // Replaced on every call, even when the instance already exists, so every method uses the
        // most recent caller's context.
        mContext = context;

        if (sMediaHandler == null) {
            // 端末の着信音を取得するため、コンテキストが必要
            sMediaHandler = new MediaHandler();
        }

        sRingtoneFileSuffix = mContext.getString(R.string.ringtone_file_suffix);

        return sMediaHandler;
    }

    /**
     * 着信音設定を取得します
     *
     * @return 着信音のファイルパス
     */
    public String getRingtonePath() {

        String filePath = null;

        // getRingtoneUri()メソッドを使用して、現在の着信音のURIを取得します
        final Uri ringtoneUri = getRingtoneUri();
        Log.d(TAG, "URI = " + ringtoneUri);
        if (ringtoneUri == null) {
            // 着信音が設定されていない場合
            filePath = null;
        } else if (ContentResolver.SCHEME_CONTENT.equals(ringtoneUri.getScheme())) {
            // スキームが"content"で始まっている場合

            // ContentProviderから着信音のファイルのパスを取得します
            final Cursor cursor = mContext.getContentResolver().query(ringtoneUri,
                    new String[] { MediaStore.Audio.Media.DATA }, null, null, null);

            // 着信音のパスを取得できなかった場合
            if (cursor == null) {
                // These early returns skip setCurrentRingtonePath, so the cached path keeps its
                // earlier value, whereas the no-ringtone case caches null.
                return null;
            }

            // 着信音のパスを取得できなかった場合
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }

            final String uriStr;
            try {

                // ファイルパスを取得します
                uriStr = cursor.getString(0);
                // 着信音のファイルパスを取得します
                filePath = uriStr;

            } catch (final CursorIndexOutOfBoundsException e) {
                // 着信音のパスを取得できなかった場合
                return null;
            } finally {
                cursor.close();
            }

        } else {
            // URIそのものがファイルパスを指しています
            filePath = ringtoneUri.getPath();
        }

        // 着信音設定のファイルパスをインスタンスに設定します
        setCurrentRingtonePath(filePath);

        return filePath;
    }

    /**
     * 着信音設定URIを取得します。
     *
     * @return 着信音設定URI
     */
    public Uri getRingtoneUri() {

        // 着信音が指定されていないときは、URIはnullが返されます
        final Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(mContext,
                RingtoneManager.TYPE_RINGTONE);
        return ringtoneUri;
    }

    /**
     * 着信音ファイルを保存します
     *
     * @return ファイルパスを返します。コピーに失敗した場合は、nullを返します。
     */
    public String saveCurrentRingtone() {
        boolean bRingReadSuccess = true;

        // URIを取得します
        final Uri uriRingtone = getRingtoneUri();
        final ContentResolver resolver = mContext.getContentResolver();
        final String strPath = uriRingtone.getPath();
        AssetFileDescriptor assetFileDescriptor = null;

        try {
            // A FileNotFoundException leaves the descriptor null, which marks the read as failed
            // and skips the copy.
            assetFileDescriptor = resolver.openAssetFileDescriptor(uriRingtone, "r");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (assetFileDescriptor == null) {
            // 着信音の読み書きに失敗した場合
            bRingReadSuccess = false;
        }

        int filelength = -1;
        try {
            if (bRingReadSuccess) {
                final byte[] obyte = new byte[1024];

                final String filename = uriRingtone.getLastPathSegment();
                File rootdir = Environment.getExternalStorageDirectory();

                // The copy is named after the URI's last path segment with the ringtone suffix
                // appended, inside a folder named app_name under external storage.
                File file = new File(rootdir.getPath() + "/"
                        + mContext.getString(R.string.app_name), filename
                        + sRingtoneFileSuffix);

                FileInputStream fis = null;
                FileOutputStream fos = null;
                try {
                    fis = assetFileDescriptor.createInputStream();

                    fos = new FileOutputStream(file);

                    for (int len = fis.read(obyte); len != -1; len = fis.read(obyte)) {
                        fos.write(obyte, 0, len);
                    }

                    filelength = obyte.length;
                } finally {
                    // The nested finally blocks close the output stream, then the input stream,
                    // then the descriptor, and each close still runs if an earlier one throws.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                        } finally {
                            assetFileDescriptor.close();
                        }
                    }
                }

                // 保存したファイルのパスを設定します
                setCurrentRingtonePath(file.getPath());
                // Both the cached current path and the saved path now point to the copy;
                // deleteCurrentRingtone uses the saved one.
                mSavedRingtoneFileName = file.getPath();

            }
        } catch (IOException e) {

            // An IOException from opening, copying or closing makes the method return null.
            filelength = -1;
            bRingReadSuccess = false;

        }

        if (bRingReadSuccess == false
                || filelength <= 0) {
            return null;
        }

        return strPath;

    }

    /**
     * 着信音ファイルを削除します。
     */
    public void deleteCurrentRingtone() {
        final String strPath = mSavedRingtoneFileName;

        if (strPath == null) {
            return;
        }

        // 保存済みのファイルを削除
        final File file = new File(strPath);
        // Deletes the copy stored last by saveCurrentRingtone. The stored path is kept, and the
        // result of delete is ignored.
        file.delete();
    }

    /**
     * URIチェックを行います
     *
     * @return true..保存可能なURI,false..保存できないURI
     * @desc URIが外部ストレージを参照しているか確認します
     */
    public boolean checkRingtoneUri() {
        final Uri ringtoneUri = getRingtoneUri();
        if (ringtoneUri == null) {
            return false;
        }
        String strPath = ringtoneUri.getPath();

        // 外部ストレージのパスになっているか
        if (strPath.startsWith("/external") == false) {
            return false;
        }

        return true;
    }

    /**
     * ファイル拡張子チェックを行います
     *
     * @param filename チェックするファイル名
     * @return true..着信音ファイルの拡張子,false..それ以外
     */
    public boolean checkFormat(final String filename) {

        // 着信音ファイルの拡張子の場合のみ設定処理を継続する
        if (filename.toLowerCase(Locale.ENGLISH).endsWith(sRingtoneFileSuffix) == false) {
            // The name is lower-cased with the English locale before the check, so an upper-case
            // name still matches a lower-case suffix; the suffix itself is not lower-cased.
            return false;
        }

        return true;
    }

    /**
     * 着信音設定ファイルのパスを設定します
     *
     * @param path 着信音のファイルパス
     */
    private void setCurrentRingtonePath(String path) {
        mCurrentRingtoneFileName = path;
    }

    /**
     * 着信音設定のファイルパスを取得します。
     * 端末の設定で、着信音が選択されていないときはnullを返します
     *
     * @return 着信音設定のファイルパス
     */
    public String getCurrentRingtonePath() {
        // Whatever getRingtonePath or saveCurrentRingtone last stored; null until one of them
        // stores a path.
        return mCurrentRingtoneFileName;
    }
}
