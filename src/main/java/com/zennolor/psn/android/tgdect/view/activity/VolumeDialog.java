/*
 * Lets the user set speaker and microphone levels from -2 to +2 on two sliders inside an alert
 * dialog, and shows each level as signed text next to its slider. The constructor builds the
 * dialog once through create. Callers then set the sliders with the set methods, call show, and
 * read the chosen levels back with the get methods. A volume maps to slider progress by
 * subtracting MIN_VALUE, so progress 0..4 stands for -2..+2. This object listens to both sliders
 * and uses getValueView to find which label to refresh.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;

/**
 * 音声ダイアログの制御用クラス。
 * 
 */
public class VolumeDialog implements OnSeekBarChangeListener
{
	/**
	 * 音声調整の最小値。
	 */
	private static final int MIN_VALUE = -2;
	/**
	 * 音声調整の最大値。
	 */
	private static final int MAX_VALUE = 2;

	/**
	 * ダイアログ。
	 */
	private AlertDialog mDialog;
	/**
	 * スピーカー値変更用SeekBar。
	 */
	private SeekBar mSpeakerSlider;
	/**
	 * マイクロホン値変更用SeekBar。
	 */
	private SeekBar mMicrophoneSlider;
	/**
	 * スピーカー音量表示領域。
	 */
	private TextView mSpeakerValue;
	/**
	 * マイクロホン音量表示領域。
	 */
	private TextView mMicrophoneValue;

	/**
	 * コンストラクタ。
	 * 
	 * @param context
	 *            コンテキスト。
	 * @param listener
	 *            OKボタン押下時のリスナ。
	 */
	public VolumeDialog(Context context, OnClickListener listener)
	{
		// create runs before any other method, so the slider and label fields are set before the
		// getters and setters use them.
		create(context, listener);
	}

	/**
	 * スピーカー値の取得。
	 * 
	 * @return スピーカー値。
	 */
	public int getSpeakerVolume()
	{
		final SeekBar speakerSlider = mSpeakerSlider;
		final int progress = speakerSlider.getProgress();
		// Progress 3, for example, becomes 3 + (-2) = 1.
		return getVolumeFromProgress(progress);
	}

	/**
	 * スピーカー値の設定。
	 * 
	 * @param value
	 *            スピーカー値。
	 */
	public void setSpeakerVolume(int value)
	{
		// Out-of-range values are clamped first, so setSpeakerVolume(5) stores progress 4, the +2
		// end.
		final int progress = getProgressFromVolume(value);
		final SeekBar speakerSlider = mSpeakerSlider;
		speakerSlider.setProgress(progress);
		// Refreshes the label directly, so the text is written even when the progress already had
		// this value and no change callback fires.
		updateValueView(speakerSlider);
	}

	/**
	 * マイクロフォン値の取得。
	 * 
	 * @return マイクロホン値。
	 */
	public int getMicrophoneVolume()
	{
		final SeekBar microphoneSlider = mMicrophoneSlider;
		final int progress = microphoneSlider.getProgress();
		return getVolumeFromProgress(progress);
	}

	/**
	 * マイクロホン値の設定。
	 * 
	 * @param value
	 *            マイクロホン値。
	 */
	public void setMicrophoneVolume(int value)
	{
		final int progress = getProgressFromVolume(value);
		final SeekBar microphoneSlider = mMicrophoneSlider;
		microphoneSlider.setProgress(progress);
		updateValueView(microphoneSlider);
	}

	/**
	 * ダイアログ表示。
	 */
	public void show()
	{
		final AlertDialog dialog = mDialog;
		if (dialog != null)
		{
			dialog.show();
		}
	}

	/**
	 * ダイアログキャンセル。
	 */
	public void cancel()
	{
		final AlertDialog dialog = mDialog;
		if (dialog != null)
		{
			dialog.cancel();
			// Dropping the reference makes later show and cancel calls on this instance do
			// nothing.
			mDialog = null;
		}
	}

	/**
	 * ダイアログの生成。
	 * 
	 * @param context
	 *            コンテキスト。
	 * @param listener
	 *            OKボタン押下時のリスナ。
	 */
	private void create(Context context, OnClickListener listener)
	{
		// Clears any dialog this instance already holds before building a new one; when called
		// from the constructor mDialog is still null, so this step does nothing there.
		cancel();

		final View layout = LayoutInflater.from(context).inflate(R.layout.dialog_volume, null);
		final SeekBar speakerSlider = (SeekBar) layout.findViewById(R.id.speaker_slider);
		final TextView speakerValue = (TextView) layout.findViewById(R.id.speaker_value);
		final SeekBar microphoneSlider = (SeekBar) layout.findViewById(R.id.microphone_slider);
		final TextView microphoneValue = (TextView) layout.findViewById(R.id.microphone_value);

		// The slider range is 0 to MAX_VALUE - MIN_VALUE = 4, giving five steps.
		final int maxProgress = MAX_VALUE - MIN_VALUE;
		speakerSlider.setMax(maxProgress);
		speakerSlider.setOnSeekBarChangeListener(this);
		microphoneSlider.setMax(maxProgress);
		microphoneSlider.setOnSeekBarChangeListener(this);

		// ダイアログの生成
		mDialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.volume)).setView(layout)
				.setNegativeButton(R.string.cancel, new OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// This only closes the dialog; mDialog is kept, so show can open it again.
						dialog.cancel();
					}
				}).setPositiveButton(R.string.ok, listener).create();
		mSpeakerSlider = speakerSlider;
		mMicrophoneSlider = microphoneSlider;
		mSpeakerValue = speakerValue;
		mMicrophoneValue = microphoneValue;
	}

	/**
	 * 音量値の表示領域の取得。
	 * 
	 * @param seekBar
	 *            SeekBar。
	 * @return 音量値の表示領域。
	 */
	private TextView getValueView(SeekBar seekBar)
	{
		// One listener serves both sliders, so an identity comparison tells which slider sent the
		// callback.
		if (seekBar == mSpeakerSlider)
		{
			return mSpeakerValue;
		}
		else if (seekBar == mMicrophoneSlider)
		{
			return mMicrophoneValue;
		}
		// Any other SeekBar gets null, and updateValueView then leaves it alone.
		return null;
	}

	/**
	 * SeekBar変更の通知を受けて、音量の表示を更新。
	 * 
	 * @param seekBar
	 *            SeekBar。
	 */
	private void updateValueView(SeekBar seekBar)
	{
		final TextView valueView = getValueView(seekBar);
		if (valueView != null)
		{
			// Converts progress to volume the same way getVolumeFromProgress does, e.g. progress 4
			// gives 2.
			final int value = seekBar.getProgress() + MIN_VALUE;
			final String text = String.valueOf(value);
			// Only positive values get a "+": 2 shows as "+2", 0 as "0", and -1 as "-1" from
			// String.valueOf.
			valueView.setText(value > 0 ? "+" + text : text);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// All three tracking callbacks refresh the label, so it follows the thumb during a drag as
		// well as at its start and end.
		updateValueView(seekBar);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		updateValueView(seekBar);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		updateValueView(seekBar);
	}

	private int getProgressFromVolume(int value)
	{
		// Clamps into MIN_VALUE..MAX_VALUE so the progress never falls outside the slider's 0..4
		// range.
		if (value < MIN_VALUE)
		{
			value = MIN_VALUE;
		}
		else if (value > MAX_VALUE)
		{
			value = MAX_VALUE;
		}
		// Shifts the volume up by 2: -2 becomes 0, 0 becomes 2, and +2 becomes 4.
		return value - MIN_VALUE;
	}

	private int getVolumeFromProgress(int progress)
	{
		// No clamping is needed here because progress read from the slider is already within 0..4.
		return progress + MIN_VALUE;
	}
}
