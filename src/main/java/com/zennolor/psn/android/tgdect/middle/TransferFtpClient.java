/*
 * Uploads files to an FTP server on an AsyncTask background thread. It sends either one file, read
 * from a local path or from a content Uri through the Context's ContentResolver, or a list of
 * HdvcmManager.DataTransferObject entries over one session. doInBackground picks the path by
 * whether the list was supplied: sendOneFile wraps send(), while sendFiles calls connect(), then
 * sendFile() for each pending entry, then disconnect(). Each step writes its outcome into the
 * shared mErrorCode field, which callers read after a false return. Both paths end by reporting a
 * Remote.DataState to HdvcmManager.getInstance() and setting done.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class TransferFtpClient extends AsyncTask<String, Integer, Boolean> {
    private static final String TAG = "TransferFtpClient";
    /**
     * Milliseconds; used as the connect timeout and tripled to 15000 ms for the data and socket
     * timeouts during a store.
     */
    private static final int FTP_TIMEOUT = 5 * 1000; // 5秒

    public static final String FTP_USERID_DEFAULT = "datftpuser";
    public static final String FTP_USERPASS_DEFAULT = "FTP_PASSWORD_PLACEHOLDER";

    public static final int FTP_PORT_DEFAULT = 21;
    public static final String FTP_REMOTE_PHONEBOOK_PATH = "/";
    public static final String FTP_REMOTE_MUSIC_PATH = "/";
    public static final String FTP_REMOTE_PHOTO_PATH = "/";
    public static final String FTP_REMOTE_WALLPAPER_PATH = "/";

    private String mTargetAddress = null;
    private int mTargetPort;
    private String mUserId = null;
    private String mUserPass = null;
    private boolean mPassive = false;
    private String mTargetFile;
    private String mLocalFile;
    private Uri mUri = null;
    private Context mContext = null;
    /**
     * Session shared by connect(), sendFile() and disconnect(); send() and connect() each replace
     * it with a new FTPClient.
     */
    FTPClient mFtp = null;
    /**
     * Last outcome recorded by send(), connect(), disconnect() or sendFile(), each of which resets
     * it to TRANSFER_ERROR on entry; TRANSFER_END here marks an upload deleted after cancellation.
     */
    private Remote.DataState mErrorCode;
    /**
     * Set in the finally blocks of sendOneFile and sendFiles after the manager is notified, so it
     * becomes true on failure as well.
     */
    public boolean done;

    /**
     * Non-null only when the list constructor was used; doInBackground relies on that to choose
     * sendFiles over sendOneFile.
     */
    private List<HdvcmManager.DataTransferObject> mDataTransferObjectList = null;

    /**
     * Single-file upload from a local path; mUri stays null, so send() opens mLocalFile directly.
     */
    public TransferFtpClient(String targetAddress, int port, String user,
                             String pass, boolean passive, String targetFile, String localFile) {
        mTargetAddress = targetAddress;
        mTargetPort = port;
        mUserId = user;
        mUserPass = pass;
        mPassive = passive;
        mTargetFile = targetFile;
        mLocalFile = localFile;
    }

    /**
     * Batch upload; mTargetFile and mLocalFile stay null and each entry supplies its own absolute
     * path.
     */
    public TransferFtpClient(String targetAddress, int port, String user,
                             String pass, boolean passive, List<HdvcmManager.DataTransferObject> dataTransferObjectList) {
        mTargetAddress = targetAddress;
        mTargetPort = port;
        mUserId = user;
        mUserPass = pass;
        mPassive = passive;
        mDataTransferObjectList = dataTransferObjectList;
    }

    /**
     * Single-file upload whose bytes come from uri through context's ContentResolver instead of
     * from localFile.
     */
    public TransferFtpClient(String targetAddress, int port, String user,
                             String pass, boolean passive, String targetFile, String localFile,
                             Uri uri, Context context) {
        mTargetAddress = targetAddress;
        mTargetPort = port;
        mUserId = user;
        mUserPass = pass;
        mPassive = passive;
        mTargetFile = targetFile;
        mLocalFile = localFile;
        mUri = uri;
        mContext = context;
    }

    /**
     * Opens the source stream before connecting, so a missing local file fails as
     * TRANSFER_ERROR_FILE_ACCESS without touching the network; returns storeFile's result, with
     * mErrorCode holding the reason on failure.
     */
    public boolean send() {
        mErrorCode = Remote.DataState.TRANSFER_ERROR;
        boolean ret = false;
        InputStream ist = null;
        try {
            if (mUri==null) {
                ist = new FileInputStream(mLocalFile);
            } else {
                ParcelFileDescriptor descriptor = null;

                try {
                    // A missing Uri target is rethrown unchecked, so it reaches the generic
                    // Exception handler and is recorded as TRANSFER_ERROR, not as the file-access
                    // code.
                    descriptor = mContext.getContentResolver().openFileDescriptor(mUri, "r", null);
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }

                // AutoCloseInputStream also closes the descriptor when ist is closed in the
                // finally block.
                ist = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
            }

            mFtp = new FTPClient();
            mFtp.setConnectTimeout(FTP_TIMEOUT);
            mFtp.connect(mTargetAddress, mTargetPort);
            int reply = mFtp.getReplyCode();
            // Any reply outside 2xx after connecting, e.g. 421, becomes an exception so the catch
            // chain records TRANSFER_ERROR.
            if (!FTPReply.isPositiveCompletion(reply)) {
                throw new Exception("Connect Status:" + reply);
            }
            boolean success = mFtp.login(mUserId, mUserPass);
            if (!success) {
                throw new Exception("Login fail");
            }
            // Binary type keeps the file bytes unchanged; the passive flag decides which side
            // opens the data connection.
            mFtp.setFileType(FTP.BINARY_FILE_TYPE);
            if (mPassive) {
                mFtp.enterLocalPassiveMode();
            } else {
                mFtp.enterLocalActiveMode();
            }
            mFtp.setDataTimeout(FTP_TIMEOUT * 3);
            mFtp.setSoTimeout(FTP_TIMEOUT * 3);
            ret = mFtp.storeFile(mTargetFile, ist);
            // Cancellation is checked only after storeFile returns, so a cancelled upload
            // completes and is then removed from the server.
            if(isCancelled()){//キャンセルかどうか判定
                Log.d(TAG,"data transfer cancelled. delete file...");
                mFtp.deleteFile(mTargetFile);

                mErrorCode = Remote.DataState.TRANSFER_END;
            }
            // Checks the reply to the store, or to the delete when cancelled; a non-2xx code
            // throws and is recorded as TRANSFER_ERROR.
            reply = mFtp.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                throw new Exception("Send Status:" + reply);
            }
            mFtp.logout();
            mFtp.disconnect();
        } catch (FileNotFoundException e) {
            mErrorCode = Remote.DataState.TRANSFER_ERROR_FILE_ACCESS;
            Log.w(TAG, "Local file open error. mLocalFile=" + mLocalFile);
        } catch (SocketException e) {
            mErrorCode = Remote.DataState.TRANSFER_ERROR;
            e.printStackTrace();
        } catch (IOException e) {
            mErrorCode = Remote.DataState.TRANSFER_ERROR_FILE_ACCESS;
            e.printStackTrace();
        } catch (Exception e) {
            mErrorCode = Remote.DataState.TRANSFER_ERROR;
            e.printStackTrace();
        } finally {
            if (ist != null) {
                try {
                    ist.close();
                } catch (IOException e) {
                }
            }
            // Closes the control connection when an exception skipped the logout and disconnect
            // above.
            if (mFtp != null && mFtp.isConnected()) {
                try {
                    mFtp.disconnect();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

    /**
     * Opens and logs in the session for sendFiles; true only when the connect reply is 2xx and
     * login succeeds. On false, mFtp may still be connected, which the finally block in sendFiles
     * handles.
     */
    private boolean connect() {
        mErrorCode = Remote.DataState.TRANSFER_ERROR;
        boolean ret = false;
        try {
            mFtp = new FTPClient();
            mFtp.setConnectTimeout(FTP_TIMEOUT);
            mFtp.connect(mTargetAddress, mTargetPort);
            int reply = mFtp.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                throw new Exception("Connect Status:" + reply);
            }
            boolean success = mFtp.login(mUserId, mUserPass);
            if (!success) {
                throw new Exception("Login fail");
            }
            mFtp.setFileType(FTP.BINARY_FILE_TYPE);
            if (mPassive) {
                mFtp.enterLocalPassiveMode();
            } else {
                mFtp.enterLocalActiveMode();
            }
            ret = true;
        } catch (SocketException e) {
            mErrorCode = Remote.DataState.TRANSFER_ERROR;
            e.printStackTrace();
        } catch (Exception e) {
            mErrorCode = Remote.DataState.TRANSFER_ERROR;
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns false only when logout throws; the socket is closed either way. Needs mFtp non-null,
     * which connect() ensures by assigning it first.
     */
    private boolean disconnect() {
        mErrorCode = Remote.DataState.TRANSFER_ERROR;
        try {
            mFtp.logout();
        } catch (IOException e) {
            mErrorCode = Remote.DataState.TRANSFER_ERROR;
            e.printStackTrace();
            return false;

        } finally {
            if (mFtp.isConnected()) {
                try {
                    mFtp.disconnect();
                } catch (IOException f) {
                }
            }
        }
        return true;
    }

    /**
     * Uploads one entry over the already open session under FTP_REMOTE_MUSIC_PATH plus the local
     * file name, e.g. a path ending in track01.mp3 is stored as /track01.mp3.
     */
    private boolean sendFile(HdvcmManager.DataTransferObject dto) {
        boolean ret = false;

        InputStream ist = null;
        try {
            mErrorCode = Remote.DataState.TRANSFER_ERROR;
            String filePath = dto.getDataTransferAbsolutePath();
            Log.d(TAG, "sendFile() send start next file filePath=" + filePath);
            ist = new FileInputStream(filePath);

            String filename = new File(filePath).getName();
            String storeFilePath = FTP_REMOTE_MUSIC_PATH + filename;

            mFtp.setDataTimeout(FTP_TIMEOUT * 3);
            mFtp.setSoTimeout(FTP_TIMEOUT * 3);
            ret = mFtp.storeFile(storeFilePath, ist);
            // As in send(), a cancel noticed after the store deletes the remote copy and sets
            // TRANSFER_END while ret can still be true.
            if(isCancelled()){//キャンセルかどうか判定
                Log.d(TAG,"data transfer cancelled. delete file...");
                mFtp.deleteFile(storeFilePath);

                mErrorCode = Remote.DataState.TRANSFER_END;
            }
            int reply = mFtp.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                throw new Exception("Send Status:" + reply);
            }
        } catch (FileNotFoundException e) {
            mErrorCode = Remote.DataState.TRANSFER_ERROR_FILE_ACCESS;
            Log.w(TAG, "Local file open error. mLocalFile=" + mLocalFile);
            // Each failure path returns the current ret, which is false unless storeFile had
            // already succeeded before a later step threw.
            return ret;
        } catch (IOException e) {
            mErrorCode = Remote.DataState.TRANSFER_ERROR_FILE_ACCESS;
            e.printStackTrace();
            return ret;
        } catch (Exception e) {
            mErrorCode = Remote.DataState.TRANSFER_ERROR;
            e.printStackTrace();
            return ret;
        } finally {
            if (ist != null) {
                try {
                    ist.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }


    /*
     * バックグランドで動作する処理
     */
    @Override
    protected Boolean doInBackground(String... params) {
        // The result always comes back null; outcomes reach HdvcmManager through the notify calls
        // in sendOneFile and sendFiles.
        if (mDataTransferObjectList == null) {
            sendOneFile();
        } else {
            sendFiles();
        }
        return null;
    }

    /**
     * Returns the final state and also reports it once from the finally block; TRANSFER_PROGRESS
     * is reported after each file sent.
     */
    private Remote.DataState sendFiles() {
        Remote.DataState dataState = null;
        try {
            if (!connect()) {
                return dataState=mErrorCode;
            }
            for (HdvcmManager.DataTransferObject dto : mDataTransferObjectList) {
                // Entries not marked as targets or already transferred are skipped, so the same
                // list given to a new task sends only what remains.
                if (!dto.isTarget() || dto.isTransfered()) {
                    continue;
                }

                boolean bresult = sendFile(dto);
                // A file deleted after cancellation is left marked as not transferred.
                dto.setTransfered(bresult && mErrorCode != Remote.DataState.TRANSFER_END);
                // The first failed file ends the loop, and its mErrorCode becomes the reported
                // state.
                if (!bresult) {
                    dataState = mErrorCode;
                    return dataState;
                }

                //キャンセルかどうか判定
                if(mErrorCode==Remote.DataState.TRANSFER_END && isCancelled()){
                    // dataState is still null or TRANSFER_PROGRESS here, so the finally block
                    // reports TRANSFER_END after disconnecting.
                    return mErrorCode;
                }
                // Records that a file went through, so the finally block can turn it into
                // TRANSFER_END.
                dataState=Remote.DataState.TRANSFER_PROGRESS;
                HdvcmManager.getInstance().onDataTransferNotifiedForManager(Remote.DataState.TRANSFER_PROGRESS);
            }
        } finally {
            // If the session is still open and disconnect succeeds, the listener gets
            // TRANSFER_END unless an error state was already recorded. That early return value
            // is kept unless disconnect fails.
            if (mFtp.isConnected()) {
                if (!disconnect()) {
                    return dataState=mErrorCode;
                }
                // E.g. an empty list, or one where every entry is skipped, leaves dataState null,
                // which becomes TRANSFER_END.
                if (dataState == null || dataState == Remote.DataState.TRANSFER_PROGRESS) {
                    dataState=Remote.DataState.TRANSFER_END;
                }
            }
            // If the session was already closed, dataState is reported unchanged, which can be
            // null.
            HdvcmManager.getInstance().onDataTransferNotifiedForManager(dataState);
            done=true;
        }
        return dataState;
    }

    private Remote.DataState sendOneFile() {
        // Starts as TRANSFER_ERROR so that an unchecked exception escaping send() is still
        // reported from the finally block.
        Remote.DataState dataState=Remote.DataState.TRANSFER_ERROR;
        try {
            //キャンセルかどうか判定
            if(isCancelled()){
                Log.d(TAG,"data transfer cancelled.");
                dataState=Remote.DataState.TRANSFER_END;
                // The manager still receives TRANSFER_END from the finally block, although the
                // method returns null.
                return null;
            }
            // A true result from send() is reported as TRANSFER_END; otherwise the reason send()
            // left in mErrorCode is reported.
            if(send()){
                dataState=Remote.DataState.TRANSFER_END;
            }else{
                dataState=mErrorCode;
            }
        } finally {
            HdvcmManager.getInstance().onDataTransferNotifiedForManager(dataState);
            done=true;
        }
        return dataState;
    }


}
