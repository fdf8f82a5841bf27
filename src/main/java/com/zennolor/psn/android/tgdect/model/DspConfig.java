package com.zennolor.psn.android.tgdect.model;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Locale;

/**
 * DSP Config(dsp.cfg) を扱うクラス.
 *
 */
public class DspConfig {
    /**
     * Volumes are stored as linear offsets with 2^volume == offset, so each volume step doubles
     * the gain.
     */
    private static final String TAG = "DspConfig";

    private static final String FILENAME = "dsp.cfg";
    private static final String RX_VOLUME_OFFSET_KEY = "rx_volume_offset";
    private static final String TX_VOLUME_OFFSET_KEY = "tx_volume_offset";

    private static final double DEFAULT_OFFSET = 1.0;

    private String mPath;

    private double mRxVolumeOffset = DEFAULT_OFFSET;
    private double mTxVolumeOffset = DEFAULT_OFFSET;

    /**
     * Return speaker volume level.
     *
     * @return current speaker volume level.
     */
    public int getSpeakerVolume() {
        return getVolumeFromOffset(mRxVolumeOffset);
    }

    /**
     * Set RX volume (speaker volume) level.
     *
     * This method does not apply the changes immediately.
     * Use {@link #Save(Context)} to save settings to device.
     *
     * @param volume RX volume level.
     */
    public void setSpeakerVolume(final int volume) {
        mRxVolumeOffset = getOffsetFromVolume(volume);
    }

    /**
     * Return microphone volume level.
     *
     * @return microphone volume level.
     */
    public int getMicrophoneVolume() {
        return getVolumeFromOffset(mTxVolumeOffset);
    }

    /**
     * Set TX volume (microphone volume) level.
     *
     * This method does not apply the changes immediately.
     * Use {@link #Save(Context)} to save settings to device.
     *
     * @param volume TX volume level.
     */
    public void setMicrophoneVolume(final int volume) {
        mTxVolumeOffset = getOffsetFromVolume(volume);
    }

    /**
     * dsp.cfg を読み込む.
     */
    public boolean Load(final Context context) {
        // Reset first, so a key missing from the file keeps the default. If a key appears more
        // than once, the last value wins.
        mRxVolumeOffset = DEFAULT_OFFSET;
        mTxVolumeOffset = DEFAULT_OFFSET;
        mPath = context.getFileStreamPath(FILENAME).getPath();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try {
            fis = context.openFileInput(FILENAME);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            String line = br.readLine();
            while (null != line) {
                final Pair<String, String> pair = parseKeyValue(line);
                // Lines without '=', such as the "[global]" header, are skipped.
                if (null != pair) {
                    final String key = pair.first;
                    final String value = pair.second;
                    if (RX_VOLUME_OFFSET_KEY.equals(key)) {
                        mRxVolumeOffset = parseDouble(value, DEFAULT_OFFSET);
                    } else if (TX_VOLUME_OFFSET_KEY.equals(key)) {
                        mTxVolumeOffset = parseDouble(value, DEFAULT_OFFSET);
                    }
                }
                line = br.readLine();
            }
            return true;
        } catch (FileNotFoundException e) {
            logD("File '%s' does not exist.  Use default offset %f.", mPath, DEFAULT_OFFSET);
            mRxVolumeOffset = DEFAULT_OFFSET;
            mTxVolumeOffset = DEFAULT_OFFSET;
            return true;
        } catch (IOException e) {
            logW("File '%s' cannot not be read.  Use default offset %f.", mPath, DEFAULT_OFFSET);
            mRxVolumeOffset = DEFAULT_OFFSET;
            mTxVolumeOffset = DEFAULT_OFFSET;
            return false;
        } finally {
            try {
                // Only the outermost reader is closed, because closing a wrapper also closes the
                // stream it wraps.
                if (null != br) {
                    br.close();
                } else if (null != isr) {
                    isr.close();
                } else if (null != fis) {
                    fis.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * 設定を dsp.cfg に保存.
     *
     * @return true on successful save.
     */
    public boolean Save(final Context context) {
        mPath = context.getFileStreamPath(FILENAME).getPath();
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;
        try {
            // MODE_PRIVATE replaces the whole file on each save.
            fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            osw = new OutputStreamWriter(fos);
            bw = new BufferedWriter(osw);
            writeLine(bw, "[global]");
            // With Locale.ENGLISH, an offset of 4.0 is written as "rx_volume_offset=4.000000". A
            // '.' decimal point keeps Load's Double.parseDouble working whatever the device locale
            // is.
            writeLine(bw, "%s=%f", RX_VOLUME_OFFSET_KEY, mRxVolumeOffset);
            writeLine(bw, "%s=%f", TX_VOLUME_OFFSET_KEY, mTxVolumeOffset);
            // Closing inside the try makes a failed flush raise IOException and return false.
            // Closing again in finally has no effect.
            bw.close();
            return true;
        } catch (IOException e) {
            logW("Error occured for writing file '%s': %s", mPath, e);
            return false;
        } finally {
            try {
                if (null != bw) {
                    bw.close();
                } else if (null != osw) {
                    osw.close();
                } else if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Convert offset value to volume.
     *
     * @param offset offset value
     *
     * @return volume
     */
    private int getVolumeFromOffset(final double offset) {
        // log2 truncated toward zero: offset 4.0 gives 2, 0.5 gives -1, and 3.0 gives 1. An offset
        // of 0 or below gives Integer.MIN_VALUE or 0, from the cast of -Infinity or NaN.
        return (int) (Math.log(offset) / Math.log(2));
    }

    /**
     * Convert volume value to offset
     *
     * @param volume volume
     * @return offset value
     */
    private double getOffsetFromVolume(final int volume) {
        // Volume -2 gives 0.25. Any int volume round-trips exactly through getVolumeFromOffset.
        return Math.pow(2, volume);
    }

    /**
     * dsp.cfg の key=value行からkeyとvalueをpairに格納して返す.
     *
     * @param line 解析対象の行.
     * @return key-valueペア.  行が key=value の形式ではないときは null が返ります.
     */
    private Pair<String, String> parseKeyValue(final String line) {
        // Splits at the first '=' only, so " a = b=c " yields ("a", "b=c") after trimming.
        final int pos = line.indexOf('=');
        if (-1 == pos) {
            return null;
        }

        final String key = line.substring(0, pos).trim();
        final String value = line.substring(pos+1).trim();
        return Pair.create(key, value);
    }

    /**
     * 文字列を数値として解析.
     * 文字列の解析に失敗したときは代替値が返る.
     *
     * @param str 解析対象の文字列.
     * @param def 文字列が数値として解析できなかったときに返す代替値.
     *
     * @return 解析に成功したときは valueを double型に変換したものが返る.  失敗したときは def が返る.
     */
    private double parseDouble(final String str, final double def) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            logW("%s cannot be parsed as double value. Use %f instead.", str, def);
            return def;
        }
    }

    private void writeLine(final Writer writer, final String format, Object... args) throws IOException {
        // Locale.ENGLISH keeps the number format independent of the device locale.
        final String line = String.format(Locale.ENGLISH, format, args) + "\n";
        writer.write(line);
    }

    /**
     * DEBUG相当のログ出力.
     */
    private void logD(final String format, final Object... args) {
        Log.d(TAG, String.format(Locale.ENGLISH, format, args));
    }

    /**
     * WARNING相当のログ出力.
     */
    private void logW(final String format, final Object... args) {
        Log.w(TAG, String.format(Locale.ENGLISH, format, args));
    }
}
