/*
 * Opens More → Settings after first-run registration and changes each setting: it unchecks every
 * checkbox, picks ringtones through the choice dialog and a faked ringtone picker, sets the
 * volumes and chooses landline call handling. After each change it checks that the stored value is
 * there, using GeneralSettingsUtility or DspConfig. It then leaves and reopens the screen to see
 * every stored value shown again. Finally it rings a landline call and waits for a started media
 * player on the picked song, while the players list records each MediaPlayer shadow as it is
 * created.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.model.DspConfig;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** More → Settings saves each setting in generalsettings (volume in dsp.cfg); the app reads it back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Opens the choice dialog of the button, checks which item it preselects and picks one. */
	static void choose(AppDriver d, int id, int preselected, int item) {
		// Item 0 is the one preselected on a fresh setting, and item 1 is the choice that opens
		// the ringtone picker, as the pick calls after choose rely on.
		d.tap(id);
		ListView l = ((AlertDialog) d.dialog()).getListView();
		assertEquals(preselected, l.getCheckedItemPosition());
		l.performItemClick(null, item, item);
		d.pump(100);
	}

	/** The ringtone picker the app opened answers with uri; returns the uri the app gave it. */
	static Uri pick(AppDriver d, Uri uri) {
		// The last outgoing intent is read, so this must run straight after the choice that opened
		// the picker.
		Intent picker = d.otherIntents.get(d.otherIntents.size() - 1);
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		shadowOf(d.front()).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri));
		d.pump(100);
		// Returns the existing-uri extra the app put on its request, which is the tone it
		// considers current; the test later expects it to be null after a silent choice.
		return picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI);
	}

	/**
	 * Each slider's progress is its value plus 2, so speaker 2 is progress 4. The method returns
	 * the values shown when the dialog opened, then sets the new ones and presses button.
	 */
	static int[] volume(AppDriver d, int speaker, int mic, int button) {
		d.tap(R.id.volume);
		AlertDialog v = (AlertDialog) d.dialog();
		SeekBar s = v.findViewById(R.id.speaker_slider), m = v.findViewById(R.id.microphone_slider);
		int[] shown = {s.getProgress() - 2, m.getProgress() - 2};
		s.setProgress(speaker + 2);
		m.setProgress(mic + 2);
		v.getButton(button).performClick();
		d.pump(100);
		return shown;
	}

	@Test
	public void settingsAreSavedAndUsed() throws Exception {
		StandInBase.loopbackWifi();
		StandInBase base = new StandInBase().start();
		List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
		// Every player gets empty media info, so data sources need no real files. The list is a
		// CopyOnWriteArrayList so the ringing check can stream over it while players are being
		// added.
		ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			ContentResolver cr = d.app.getContentResolver();
			Transfers.more(d, MoreAdapter.LIST_SETTING);
			// boxes and keys are matched by index: each box's stored value is read under the key
			// at the same position.
			int[] boxes = {R.id.missed_calls, R.id.answering_system, R.id.voice_mail, R.id.auto_launch, R.id.voice_quality_alarm};
			String[] keys = {"missedcalldisplayenabled", "tamdisplayenabled", "voicemaildisplay", "applicationautobootenabled", "voicequalityalarmenabled"};
			for (int i = 0; i < boxes.length; i++) {
				assertTrue(((CheckBox) d.front().findViewById(boxes[i])).isChecked());
				d.tap(boxes[i]);
				// Every box starts checked, and one tap unchecks it and stores 0.
				assertEquals(0, GeneralSettingsUtility.getInt(cr, keys[i]));
			}

			Uri song = Uri.parse("content://media/external/audio/media/7");
			// On a fresh setting item 0 is preselected; choosing 1 opens the picker, which answers
			// with song.
			choose(d, R.id.ringtone, 0, 1);
			pick(d, song);
			assertEquals(song, GeneralSettingsUtility.getUri(cr, "externalringtoneuri"));
			// The picker is told the saved tone; its system-default answer leaves it saved.
			choose(d, R.id.ringtone, 1, 1);
			assertEquals(song, pick(d, Settings.System.DEFAULT_RINGTONE_URI));
			assertEquals(song, GeneralSettingsUtility.getUri(cr, "externalringtoneuri"));
			choose(d, R.id.intercom_ringtone, 0, 1);
			// A null answer from the picker stores the silent marker for the intercom tone rather
			// than leaving the setting empty.
			pick(d, null);
			assertEquals(ModelInterface.RINGTONE_SILENT, GeneralSettingsUtility.getUri(cr, "extensionringtoneuri").toString());

			// Speaker 2 and microphone −1 are saved with OK, and the speaker showed 0 before the
			// change. The next call's Cancel must keep those values, which the DspConfig load
			// confirms.
			assertEquals(0, volume(d, 2, -1, DialogInterface.BUTTON_POSITIVE)[0]);
			volume(d, -2, -2, DialogInterface.BUTTON_NEGATIVE);
			DspConfig c = new DspConfig();
			c.Load(d.app);
			assertEquals(2, c.getSpeakerVolume());
			assertEquals(-1, c.getMicrophoneVolume());

			// Item 1 of landline call handling is stored as 1 under wifitalkabortexec.
			choose(d, R.id.landline_call_handling, 0, 1);
			assertEquals(1, GeneralSettingsUtility.getInt(cr, "wifitalkabortexec"));

			// Back on the settings later, each shows what was saved.
			d.tap(R.id.dialer);
			Transfers.more(d, MoreAdapter.LIST_SETTING);
			for (int id : boxes) {
				assertFalse(((CheckBox) d.front().findViewById(id)).isChecked());
			}
			choose(d, R.id.intercom_ringtone, 1, 1);
			// After the silent choice, the picker is given no existing uri.
			assertNull(pick(d, null));
			int[] shown = volume(d, 0, 0, DialogInterface.BUTTON_NEGATIVE);
			assertEquals(2, shown[0]);
			assertEquals(-1, shown[1]);
			d.tap(R.id.landline_call_handling);
			assertEquals(1, ((AlertDialog) d.dialog()).getListView().getCheckedItemPosition());
			// Cancelling the dialog leaves the saved choice 1 in place.
			d.dialog().cancel();
			d.tap(R.id.dialer);

			// A landline call rings with the picked tone; a mobile call ends it, and the dial screen follows.
			base.ring("0123456789", "Bob");
			// Matches a started player whose data source is song, proving that the saved external
			// ringtone is the one that rings.
			d.until("ringing", 5000, () -> d.front() instanceof PhoneActivity && players.stream().anyMatch(s ->
					s.getState() == ShadowMediaPlayer.State.STARTED && s.getDataSource().equals(DataSource.toDataSource(d.app, song))));
			d.tap(R.id.incoming_call);
			d.pump(1000);
			ShadowTelephonyManager mobile = shadowOf(d.front().getSystemService(TelephonyManager.class));
			// Inside d.cover, the mobile line goes off-hook for a second and then returns to idle.
			d.cover(() -> {
				mobile.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
				d.pump(1000);
				mobile.setCallState(TelephonyManager.CALL_STATE_IDLE);
			});
			d.until("dial screen", 5000, () -> d.front() instanceof StartActivity);
		} finally {
			base.stop();
		}
	}
}
