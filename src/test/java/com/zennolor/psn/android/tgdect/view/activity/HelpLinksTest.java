/*
 * Opens two More entries and checks that each sends out an ACTION_VIEW intent with its own page
 * address while the front screen keeps running.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More → Help and More → End of support open their web pages. */
@RunWith(RobolectricTestRunner.class)
public class HelpLinksTest {

	/**
	 * Opens the More entry kind, fails if the front activity is finishing, and returns the last
	 * intent the app sent outside itself.
	 */
	static Intent open(AppDriver d, int kind) {
		Transfers.more(d, kind);
		assertFalse(d.front().isFinishing());
		return d.otherIntents.get(d.otherIntents.size() - 1);
	}

	@Test
	public void helpPagesOpen() throws Exception {
		StandInBase.loopbackWifi();
		StandInBase base = new StandInBase().start();
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			Intent help = open(d, MoreAdapter.LIST_HELP);
			assertEquals(Intent.ACTION_VIEW, help.getAction());
			assertEquals("https://support.example/tel/air/", help.getDataString());
			Intent end = open(d, MoreAdapter.LIST_END_OF_SUPPORT_NOTICE);
			assertEquals(Intent.ACTION_VIEW, end.getAction());
			assertEquals("https://support.example/av/tel001/", end.getDataString());
		} finally {
			base.stop();
		}
	}
}
