/*
 * Drives MainActivity through its full startup under Robolectric, then checks that a content view
 * was set and that options-menu creation asks for the menu to be shown.
 */
package com.android.vending.expansion.zipfile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The zip file library's screen opens with its layout and menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensWithLayoutAndMenu() {
		// setup() runs create, start, postCreate, resume and visible, so the layout exists before
		// the checks below.
		Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(shadowOf(a).getContentView());
		// Android shows the options menu only when this returns true.
		assertTrue(a.onCreateOptionsMenu(new RoboMenu(a)));
	}
}
