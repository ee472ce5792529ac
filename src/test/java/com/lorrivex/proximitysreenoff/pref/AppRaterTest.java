/*
 * Launches MainActivity repeatedly with the admin granted and the service listed as running. It
 * checks that the rating dialog appears on the fifth counted launch and what each of its three
 * buttons does to later launches.
 */
package com.lorrivex.proximitysreenoff.pref;

import static com.lorrivex.proximitysreenoff.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.lorrivex.proximitysreenoff.MainActivity;
import com.lorrivex.proximitysreenoff.MainActivityTest;

/** The rating prompt, as MainActivity raises it when it opens with the service running. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		MainActivityTest.grantAdmin(app);
		MainActivityTest.serviceRunning(app);
	}

	private MainActivity launchUntilPrompt() {
		// With LAUNCHES_UNTIL_PROMPT at 5, the loop makes four launches that must each show no
		// dialog, and the fifth must show it.
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			launch();
			assertFalse(prompting());
		}
		MainActivity activity = launch();
		assertTrue(prompting());
		return activity;
	}

	private void press(int button) {
		// The dialog passes clicks to listeners through the main looper, so idle runs the
		// listener. The click also dismisses the dialog, which lets prompting() return false
		// afterwards.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean prompting() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the latest dialog is checked, so an earlier prompt that was dismissed counts as not
		// prompting.
		return dialog != null && dialog.isShowing();
	}

	@Test
	public void promptComesAtTheCountAndRateOpensStorePage() {
		MainActivity activity = launchUntilPrompt();

		press(DialogInterface.BUTTON_POSITIVE);

		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
		launch();
		assertFalse(prompting());
	}

	@Test
	public void noThanksStopsAsking() {
		launchUntilPrompt();

		press(DialogInterface.BUTTON_NEGATIVE);

		launch();
		assertFalse(prompting());
	}

	@Test
	public void laterStartsTheCountAgain() {
		launchUntilPrompt();

		press(DialogInterface.BUTTON_NEUTRAL);

		// Because Later resets the count to zero, the whole five-launch sequence must repeat, with
		// no prompt during the first four launches.
		launchUntilPrompt();
	}
}
