/*
 * Checks that a state saved through one Sharedpref instance is read back by a separate new
 * instance, starting from false on Robolectric's fresh preferences.
 */
package com.lorrivex.proximitysreenoff.pref;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedprefTest {

	@Test
	public void stateIsReadBackByNewInstance() {
		Context app = RuntimeEnvironment.getApplication();
		assertFalse(new Sharedpref(app).getState());

		new Sharedpref(app).setState(true);

		assertTrue(new Sharedpref(app).getState());
	}
}
