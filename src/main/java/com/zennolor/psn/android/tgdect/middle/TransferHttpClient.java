/*
 * Runs one HTTP exchange off the UI thread as an AsyncTask and reports how it ended.
 * doInBackground picks the path from its first argument and the constructor's file type. A version
 * check sends a GET and answers the BooleanResultListener. A base-firmware transfer uploads the
 * file at imagePath as a multipart POST, and any other type waits and then sends a GET. sendPost,
 * sendGet and writeStream record failures in mErrorCode, which doInBackground reads after they
 * return and, except on the version path, passes to HdvcmManager as a Remote.DataState.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Implements HTTP POST/GET
 */
public class TransferHttpClient extends AsyncTask<String, Integer, String> {

	/**
	 * Separates the multipart parts; it is used in the Content-Type header, before each part and
	 * in the closing marker, so all three must carry this same value.
	 */
	private final static String BOUNDARY = "----------V2ymHFg03ehbqgZCaKO6jy";

	private final static String TAG = "TransferHttpClient";
	/**
	 * Only this status counts as success; any other code, including the 0 or -1 returned on
	 * failure, is treated as an error.
	 */
	private final static int HTTP_RESULT_OK = 200;
	//upload or post用切断タイムアウト時間
	private final static int FIRM_UPLOAD_CONNECT_TIMEOUT = 30 * 1000;
	//upload or post用リードタイムアウト時間
	private final static int FIRM_UPLOAD_READ_TIMEOUT = 390 * 1000;
	//download用遅延時間
	private final static int FIRM_START_DELAY = 20 * 1000;
	//download or get用切断タイムアウト時間
	private final static int FIRM_START_CONNECT_TIMEOUT = 30 * 1000;
	//download or get用リードタイムアウト時間
	private final static int FIRM_START_READ_TIMEOUT = 30 * 1000;

	//internal use
	public static final String GET_VERSION = "get version";

	/**
	 * Set through setListener and called only on the version-check path, from the background
	 * thread.
	 */
	private BooleanResultListener mBooleanListener;
	private String url; //tranfser url
	private List<NameValuePair> postData;
	private String imagePath; //file path
	private String imageName;
	/**
	 * The file type given to this client's constructor, read by doInBackground and sendPost.
	 */
	private HdvcmManager.FileType fileType;
	private Context mContext;

	//HTTP通信エラーの場合、エラーコードを格納する。
	private Remote.DataState mErrorCode;

	public interface BooleanResultListener {
		void onComplete(boolean result);
	}

	/**
	 * コンストラクタ用関数
	 * @param url : server url
	 * @param postData: post data
	 * @param imageName: 画像ファイルのフォームフィールド名
	 * @param imagePath: 画像ファイルのフルパス
	 * @param fileType: ファイルタイプ
	 */
	public TransferHttpClient(Context context, String url, List<NameValuePair> postData,
			String imageName, String imagePath, HdvcmManager.FileType fileType) {
		super();
		this.url = url;
		this.postData = postData;
		this.imageName = imageName;
		this.imagePath = imagePath;
		this.fileType = fileType;
		this.mContext = context;
	}

	public void setListener(BooleanResultListener listener) {
		mBooleanListener = listener;
	}

	/**
	 * HTTP POST
	 */
	private int sendPost() {

		// Default error for any failure below, including a non-200 reply that throws nothing; the
		// early return and writeStream replace it with the file-access code.
		mErrorCode = Remote.DataState.TRANSFER_ERROR;
		int responseCode = 0; //response code from server
		HttpURLConnection connection = null;

		// A null or empty path fails before any connection is opened, returning -1.
		if (TextUtils.isEmpty(imagePath)) {
			mErrorCode = Remote.DataState.TRANSFER_ERROR_FILE_ACCESS;
			return -1;
		}

		try {

			// Turns off connection reuse for the whole process, so each request opens a fresh
			// socket.
			System.setProperty("http.keepAlive", "false");

			// getHttpURLConnection returns null on a bad URL or open failure; the next call then
			// throws, and the generic catch records TRANSFER_ERROR with responseCode still 0.
			connection = (HttpURLConnection) getHttpURLConnection(url);
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(FIRM_UPLOAD_CONNECT_TIMEOUT);
			// The 390 s read timeout covers the wait for the server's reply after the whole body
			// has been sent.
			connection.setReadTimeout(FIRM_UPLOAD_READ_TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestProperty("User-Agent", "Android");

			// The boundary is appended so the server can split the body written below; the media
			// type is the FileType's string form.
			connection.setRequestProperty("Content-Type",
					fileType.toString() + "; boundary=" + BOUNDARY);

			Log.d(TAG, "HTTP POST: get output stream to " + url);
			/** image data */
			File targetFile = new File(imagePath);
			DataOutputStream output = new DataOutputStream(
					connection.getOutputStream());

			// Body order: form fields and the file part header, then the raw file bytes, then the
			// closing boundary.
			String boundaryMessage = createBoundaryMessage(targetFile.getName());
			output.write(boundaryMessage.getBytes());
			writeStream(output, targetFile);
			// writeStream records read and write failures here instead of throwing, so this check
			// stops before the closing boundary and the response; the finally block still
			// disconnects.
			if (mErrorCode == Remote.DataState.TRANSFER_ERROR_FILE_ACCESS) {
				return -1;
			}
			String endBoundary = "\r\n--" + BOUNDARY + "--\r\n";
			output.write(endBoundary.getBytes());
			output.flush();
			output.close();

			//ステータスコードを取得
			responseCode = connection.getResponseCode();
			Log.d("responseCode=", String.valueOf(responseCode));
			Log.d("responseCode=", connection.getResponseMessage());

		} catch (SocketTimeoutException e) {
			Log.w(TAG, "SocketTimeout error");
			e.printStackTrace();
			mErrorCode = Remote.DataState.TRANSFER_ERROR;
		} catch (ConnectException e) {
			Log.w(TAG, "ConnectException error");
			e.printStackTrace();
			mErrorCode = Remote.DataState.TRANSFER_ERROR;
		} catch (SocketException e) {
			Log.w(TAG, "SocketException error");
			e.printStackTrace();
			mErrorCode = Remote.DataState.TRANSFER_ERROR;
		} catch (IOException e) {
			Log.w(TAG, "IOException error");
			e.printStackTrace();
			mErrorCode = Remote.DataState.TRANSFER_ERROR;
		} catch (Exception e) {
			Log.w(TAG, "Exception error");
			e.printStackTrace();
			mErrorCode = Remote.DataState.TRANSFER_ERROR;
		} finally {
			// Runs on every path, including the early return, so the connection is always
			// released.
			if (connection != null) {
				connection.disconnect();
			}
		}

		// Returns the HTTP status, or 0 if an exception was caught before a status arrived.
		return responseCode;
	}

	/**
	 * HTTP GET
	 */
	private int sendGet() {

		// Uses the same convention as sendPost: any exception, or a non-200 reply, is reported as
		// TRANSFER_ERROR.
		mErrorCode = Remote.DataState.TRANSFER_ERROR;
		int responseCode = 0; //response code from server
		HttpURLConnection connection = null;

		try {
			System.setProperty("http.keepAlive", "false");

			connection = (HttpURLConnection) getHttpURLConnection(url);
			connection.setRequestMethod("GET");
			// Both GET timeouts are 30 s; no request body is sent.
			connection.setConnectTimeout(FIRM_START_CONNECT_TIMEOUT);
			connection.setReadTimeout(FIRM_START_READ_TIMEOUT);
			connection.setRequestProperty("User-Agent", "Android");

			Log.d(TAG, "HTTP GET: connect to " + url);
			// connect() opens the socket; getResponseCode below sends the request and blocks until
			// the status arrives.
			connection.connect();

			//ステータスコードを取得
			responseCode = connection.getResponseCode();
			Log.d("responseCode=", String.valueOf(responseCode));
			Log.d("responseCode=", connection.getResponseMessage());

		} catch (SocketTimeoutException e) {
			Log.w(TAG, "SocketTimeout error");
			e.printStackTrace();
			mErrorCode = Remote.DataState.TRANSFER_ERROR;
		} catch (ConnectException e) {
			Log.w(TAG, "ConnectException error");
			e.printStackTrace();
			mErrorCode = Remote.DataState.TRANSFER_ERROR;
		} catch (SocketException e) {
			Log.w(TAG, "SocketException error");
			e.printStackTrace();
			mErrorCode = Remote.DataState.TRANSFER_ERROR;
		} catch (Exception e) {
			Log.w(TAG, "Exception error");
			e.printStackTrace();
			mErrorCode = Remote.DataState.TRANSFER_ERROR;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		return responseCode;
	}

	/**
	 * Creates a boundary message for segmentation based on the arguments
	 *
	 * @param fileName
	 * @return created boundary message string.
	 */
	private String createBoundaryMessage(String fileName) {

		// Each postData pair becomes its own text part ending in a fresh boundary line, so the
		// file part header can follow directly; with one pair a=1 the text is "--B", the
		// disposition line, a blank line, "1", then "--B".
		StringBuffer res = new StringBuffer("--");
		res.append(TransferHttpClient.BOUNDARY).append("\r\n");

		for (NameValuePair param : postData) {

			res.append("Content-Disposition: form-data; name=\"")
					.append(param.getName()).append("\"").append("\r\n")
					.append("\r\n").append(param.getValue()).append("\r\n")
					.append("--").append(TransferHttpClient.BOUNDARY).append("\r\n");

		}

		// The media type is "image/" plus the text after the last dot: "fw.bin" gives "image/bin",
		// and a name with no dot, such as "fw", gives "image/fw".
		String type = "image/";
		String[] names = fileName.split("\\.");
		type += names[names.length - 1];
		res.append("Content-Disposition: form-data; name=\"")
				.append(imageName).append("\"; filename=\"")
				.append(fileName).append("\"")
				.append("\r\n")
				.append("Content-Type: ").append(type)
				.append("\r\n").append("\r\n");
		// Ends with the blank line after the part headers, so the file bytes written next become
		// the part body.
		String boundaryMessage = res.toString();
		Log.d("boundaryMessage = ", boundaryMessage);
		return boundaryMessage;
	}

	/**
	 * Writes a file to <code>Outputstream</code>
	 *
	 * @param stream, requires the ouput stream from the HTTPURLconnection
	 * @param targetfile, target file(image) that needs to be put into
	 */
	private void writeStream(OutputStream stream, File targetfile) {
		// Chunk limit of 1 MiB; each read asks for the smaller of this and the bytes currently
		// available.
		final int kByteSize = 1024 * 1024;
		FileInputStream fileInput = null;

		Log.d(TAG, "NativeHeapAllocatedSize=" + Long.toString(Debug.getNativeHeapAllocatedSize() / 1024));
		Log.d(TAG, "NativeHeapFreeSize    =" + Long.toString(Debug.getNativeHeapFreeSize() / 1024));
		Log.d(TAG, "NativeHeapSize        =" + Long.toString(Debug.getNativeHeapSize() / 1024));
		Log.d(TAG, "freeMemory            =" + Runtime.getRuntime().freeMemory() / 1024);
		Log.d(TAG, "maxMemory             =" + Runtime.getRuntime().maxMemory() / 1024);
		Log.d(TAG, "totalMemory           =" + Runtime.getRuntime().totalMemory() / 1024);

		try {
			fileInput = new FileInputStream(targetfile);
			// write basic image data
			int len;
			// An empty file gives len 0, so the first read returns 0 and the loop writes nothing.
			if (fileInput.available() > kByteSize) {
				len = kByteSize;
			} else {
				len = fileInput.available();
			}
			byte[] buf = new byte[len];
			int cnt = 0;

			cnt = fileInput.read(buf, 0, len);
			// Copies until read returns 0 or -1; for a 2.5 MiB file the reads ask for 1 MiB, 1
			// MiB, then 0.5 MiB.
			while (cnt > 0) {
				stream.write(buf, 0, cnt);
				if (fileInput.available() > kByteSize) {
					len = kByteSize;
				} else {
					len = fileInput.available();
				}
				cnt = fileInput.read(buf, 0, len);
			}
			long memUse = 0;
			Log.d(TAG, "totalMemory=" + memUse);
		} catch (FileNotFoundException e) {
			// Read errors are logged and recorded in mErrorCode, so sendPost does not send the
			// request.
			Log.w(TAG + ":", e.getMessage());
			mErrorCode = Remote.DataState.TRANSFER_ERROR_FILE_ACCESS;
		} catch (IOException e) {
			// Also catches failures writing to the connection stream, so a broken upload is
			// reported as a file-access error too.
			Log.w(TAG + ":", e.getMessage());
			mErrorCode = Remote.DataState.TRANSFER_ERROR_FILE_ACCESS;
		} finally {
			try {
				// fileInput stays null if opening failed, and close is then skipped.
				if (fileInput != null) {
					fileInput.close();
					Log.d(TAG, "System.gc() called.");
					System.gc();
					System.gc();
				}
			} catch (IOException e) {

			}

		}
	}

	/**
	 * 指定したURLのHTTPURLConnectionのインスタンスを生成
	 *
	 * @param url URLアドレス
	 * @return HTTPURLConnectionのインスタンス
	 */
	private HttpURLConnection getHttpURLConnection(String url) {
		// Returns null rather than throwing, both for a malformed URL and for a failure to open
		// the connection.
		URL netUrl;
		try {
			netUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}

		try {
			return (HttpURLConnection) netUrl.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}

	@Override
	protected String doInBackground(String... pmt) {
		Remote.DataState errState = Remote.DataState.TRANSFER_ERROR;
		int httpResCode = 0;
		// The version check gives the listener true only for status 200 and returns without
		// notifying HdvcmManager.
		if (pmt.length > 0 && pmt[0].equals(GET_VERSION)) {

			httpResCode = sendGet();

			if (mBooleanListener != null) {
				mBooleanListener.onComplete(httpResCode == HTTP_RESULT_OK);
			}
			return null;
		}

		// Base firmware is uploaded by POST; any other type waits 20 s and then sends a GET to the
		// same URL.
		if (fileType == HdvcmManager.FileType.FILE_TYPE_BASE_FIRMWARE) {
			httpResCode = sendPost();
		} else {
			try {
				// An interrupt only cuts the wait short; the GET is still sent.
				Thread.sleep(FIRM_START_DELAY); //firmware start delay.
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			httpResCode = sendGet();
		}

		// A 200 maps to TRANSFER_END after an upload and to TRANSFER_FIRMWARE_START after the GET;
		// anything else passes on the recorded code, e.g. TRANSFER_ERROR_FILE_ACCESS for an empty
		// path.
		if (HTTP_RESULT_OK == httpResCode) {
			if (fileType == HdvcmManager.FileType.FILE_TYPE_BASE_FIRMWARE) {
				errState = Remote.DataState.TRANSFER_END;
			} else {
				errState = Remote.DataState.TRANSFER_FIRMWARE_START;
			}
		} else {
			errState = mErrorCode;
		}
		HdvcmManager.getInstance().onDataTransferNotifiedForManager(errState);

		return null;
	}
}
