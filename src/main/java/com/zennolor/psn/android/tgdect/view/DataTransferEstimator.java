/*
 * Estimates the transfer time in whole minutes from the transfer type and the number of target
 * handsets. getTime picks a formula for each type. Contacts use the photo and name counts from
 * ViewManager's count holder, and wallpaper uses a fixed cost per handset. Any other type uses the
 * ringtone length, which getDuration reads with MediaPlayer. getCeilValue then rounds every result
 * up.
 */
package com.zennolor.psn.android.tgdect.view;

import android.media.MediaPlayer;
import android.util.Log;

import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.view.manager.DataTransfarType;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

/**
 * Class for estimating data transfer time.
 *
 */
public class DataTransferEstimator {

    private static final double TIME_UNIT = 60;
    private static final double ACTUAL_TIME_RINGTONE = 4.5;
    private static final double ACTUAL_TIME_PHOTO = 4.5;
    private static final double ACTUAL_TIME_PHONE_NUMBER = 0.01;
    private static final double ACTUAL_TIME_WALLPAPER = 50;

    private int mHansetCount;
    private DataTransfarType mDataTransfarType;

    public DataTransferEstimator(DataTransfarType dataTransfarType, int handsetCount) {
        mDataTransfarType = dataTransfarType;
        mHansetCount = handsetCount;
    }

    public int getTime() {
        double times = 0.0;
        if (mDataTransfarType == DataTransfarType.CONTACTS) {
            SendContactsTextView.CountHolder countHolder = ViewManager.getInstance().getCountHolder();
            // For example, 2 handsets, 10 photos and 300 names give 2*10*4.5 + 300*0.01 = 93
            // seconds, and 93/60 rounds up to 2 minutes. With 0 handsets, only the names count
            // toward the total.
            times = (mHansetCount * countHolder.countPhoto * ACTUAL_TIME_RINGTONE)
                    + (countHolder.countDisplayName * ACTUAL_TIME_PHONE_NUMBER);
            return getCeilValue(times / TIME_UNIT);
        } else if ((mDataTransfarType == DataTransfarType.WALLPAPER)
                && (mHansetCount != 0)) {
            // For example, 3 handsets give 150 seconds, which is 2.5 and rounds up to 3 minutes. A
            // wallpaper transfer with 0 handsets falls through to the else branch and returns 0.
            times = mHansetCount * ACTUAL_TIME_WALLPAPER;
            return getCeilValue(times / TIME_UNIT);
        } else {
            if (mHansetCount != 0) {
                // getDuration() is in milliseconds
                times = mHansetCount * ACTUAL_TIME_RINGTONE * (getDuration()) / TIME_UNIT / 1000.0;
                return getCeilValue(times);
            } else {
                return 0;
            }

        }
    }

    /**
     * Returns the ringtone length in milliseconds, or 0 when the file cannot be set or prepared.
     * The player is released on both paths.
     */
    public int getDuration() {
        int duration = 0;
        String filePath = ModelInterface.getInstance().getTransferRingtoneFile();
        Log.v("DataTransferEstimator", "getDuration - " + filePath);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.prepare();
            duration = player.getDuration();
            Log.v("DataTransferEstimator", "Duration " + duration);
            player.release();
            Log.v("DataTransferEstimator", "release");
            return duration;
        }
        catch (Exception e) {
            Log.v("DataTransferEstimator", e.toString());
            player.release();
            return 0;
        }

    }

    private int getCeilValue(double value) {
        Log.d("TEST", "getCeilValue value=" + value);
        // Rounding up makes any fraction count as a full minute. 0.0 stays 0, which setTitle in
        // DataTransferStatusLayout treats as no estimate and hides.
        int estimateTime = (int) Math.ceil(value);
        Log.d("TEST", "getCeilValue Math.ceil(value)=" + Math.ceil(value));
        Log.d("TEST", "getCeilValue (int)Math.ceil=" + (estimateTime));
        return estimateTime;
    }
}
