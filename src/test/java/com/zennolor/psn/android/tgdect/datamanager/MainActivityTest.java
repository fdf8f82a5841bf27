/*
 * Builds the data manager's MainActivity with Robolectric and checks that its R layout and menu
 * ids equal the app's. It also checks that the activity sets a content view and reports a created
 * options menu.
 */
package com.zennolor.psn.android.tgdect.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The data manager's screen opens with its layout and menu (its R is fixed: the table must match). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensWithLayoutAndMenu() {
		Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(com.zennolor.psn.android.tgdect.R.layout.activity_main, R.layout.activity_main);
		assertEquals(com.zennolor.psn.android.tgdect.R.menu.activity_main, R.menu.activity_main);
		assertNotNull(shadowOf(a).getContentView());
		// onCreateOptionsMenu returns true only when the menu is to be shown, so false here would
		// mean no menu appears.
		assertTrue(a.onCreateOptionsMenu(new RoboMenu(a)));
	}
}
