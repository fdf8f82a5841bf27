package com.zennolor.psn.android.hdvcm.mediacont.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.zennolor.psn.android.tgdect.middle.Log;

public class AndroidAudioRecord{
	private final static String TAG = "AndroidAudioRecord";
	private static int mSampleRate = 44100;
	
	/**
	 * This method checks whether it is possible to open microphone device.
	 * And it closes device immediately.
	 *
	 * @return true: It is possible to open microphone device and close it.
	 * false: It is not possible to open microphone device and close it.
	 */
	public static boolean testOpen(){
		boolean ret = false;
		
		final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
		final int audioSource = MediaRecorder.AudioSource.MIC;

		Log.d(TAG, "testOpen called.");

		// Raises the calling thread's priority and never restores it, so the caller's thread keeps
		// urgent-audio priority afterwards.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		AudioRecord audioRecord = null;
		try {
			int minSize = AudioRecord.getMinBufferSize(mSampleRate, channelConfig, audioFormat);
			// getMinBufferSize returns a negative error code when this rate or format is
			// unsupported.
			if (minSize <= 0) {
				Log.d(TAG, " testOpen: operation failure:" + minSize);
				return ret ;
			}

			// Twice the minimum, e.g. 3584 becomes 7168 bytes.
			int bufSize = minSize * 2;
			audioRecord = new AudioRecord(audioSource, mSampleRate, channelConfig, audioFormat, bufSize);
			int state = audioRecord.getState();
			if (AudioRecord.STATE_INITIALIZED != state) {
				Log.d(TAG, " testOpen: illegal state error");
				return ret;
			}
			
			try {
				audioRecord.startRecording();
			} catch (IllegalStateException e) {
				Log.d(TAG, " testOpen: startRecording error");
				return ret;
			}
			
			byte[] byteBuf = new byte[minSize];
			// A successful read shows audio actually arrives, not just that the device opened.
			int size = audioRecord.read(byteBuf, 0 , minSize);
			if(size<=0){
				Log.d(TAG, " testOpen: read buffer error");
				return ret;
			}
			ret = true;
			return ret;
		} finally {
			// Runs on every early return too, so any created recorder is released.
			Log.d(TAG, " finally called.");
			//Nothing to do when open failed.
			if(audioRecord != null){
				// stop() throws if recording was never started.
				try {
					audioRecord.stop();
				} catch (IllegalStateException e) {
					Log.d(TAG, " testOpen: stop error");
				}
				audioRecord.release();
			}
		}
	}
}
