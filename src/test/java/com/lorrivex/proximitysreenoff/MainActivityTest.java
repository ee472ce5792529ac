/*
 * Runs MainActivity under Robolectric and checks what its buttons, menu and uninstall dialog do,
 * depending on whether the device admin is granted and whether ScreenOnOffService is listed as
 * running. The static helpers fake those two conditions through the Robolectric shadows of
 * DevicePolicyManager and ActivityManager, and the other test classes reuse them. Each test sets
 * the conditions before launching, because the activity reads them while it starts. Started
 * activities and services are read back from Robolectric's queues, and each get call takes one
 * entry off its queue.
 */
package com.lorrivex.proximitysreenoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Context app;
	private ShadowApplication shadowApp;
	private DevicePolicyManager dpm;
	private ComponentName admin;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(RuntimeEnvironment.getApplication());
		dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		admin = new ComponentName(app, TurnOffReceiver.class);
	}

	/** Plays the user granting the device admin. */
	public static void grantAdmin(Context app) {
		// Only the shadow's active-admin record changes and no ACTION_ADD_DEVICE_ADMIN screen is
		// involved, so dpm.isAdminActive reports true from here on.
		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
				.setActiveAdmin(new ComponentName(app, TurnOffReceiver.class));
	}

	/** Lists ScreenOnOffService among the running services, as the system would. */
	public static void serviceRunning(Context app) {
		// Only the component field is filled in; the other RunningServiceInfo fields keep their
		// defaults.
		RunningServiceInfo info = new RunningServiceInfo();
		info.service = new ComponentName(app, ScreenOnOffService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(info));
	}

	/** Launches the main screen as Android does. */
	public static MainActivity launch() {
		// setup() drives the activity through create, start, post-create, resume and visible, so
		// anything done on start, such as the admin request, has happened by the time this
		// returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void assertAdminRequested(MainActivity activity) {
		// getNextStartedActivity removes the intent it returns, so a later call sees the next one
		// or null.
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertEquals(app.getString(R.string.device_management_explanation),
				request.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
	}

	/**
	 * The label must match the toggle button's text and tick the tick image's visibility; the
	 * tests pair activate with INVISIBLE and deactivate with VISIBLE.
	 */
	private void assertShows(MainActivity activity, int label, int tick) {
		assertEquals(app.getString(label), button(activity, R.id.ActivateBT).getText().toString());
		assertEquals(tick, activity.findViewById(R.id.TickIV).getVisibility());
	}

	private Button button(MainActivity activity, int id) {
		return activity.findViewById(id);
	}

	@Test
	public void startWithoutServiceAsksForAdminAndClearsNotification() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// This uses the same id as the service's foreground notification (see
		// ScreenOnOffServiceTest), so the test can show that launching without the service clears
		// it.
		nm.notify(38865, new Notification());

		MainActivity activity = launch();

		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		assertShows(activity, R.string.activate, View.INVISIBLE);
		assertAdminRequested(activity);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	@Test
	public void startWithServiceRunningShowsDeactivateAndCountsLaunch() {
		grantAdmin(app);
		serviceRunning(app);

		MainActivity activity = launch();

		assertShows(activity, R.string.deactivate, View.VISIBLE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Robolectric gives each test fresh preferences, so a value of 1 means this single launch
		// was counted once under AppRater's file and key.
		assertEquals(1, app.getSharedPreferences("apprater", Context.MODE_PRIVATE).getLong("launch_count", 0));
	}

	@Test
	public void activateStartsServiceWhenAdminIsGranted() {
		grantAdmin(app);
		MainActivity activity = launch();

		button(activity, R.id.ActivateBT).performClick();

		assertEquals(ScreenOnOffService.class.getName(),
				shadowApp.getNextStartedService().getComponent().getClassName());
		assertShows(activity, R.string.deactivate, View.VISIBLE);
	}

	@Test
	public void activateWithoutAdminAsksAgainAndStartsNothing() {
		MainActivity activity = launch();
		// Discards the admin request made at launch, so the assertAdminRequested call below checks
		// the request the click makes.
		shadowOf(activity).getNextStartedActivity();

		button(activity, R.id.ActivateBT).performClick();

		assertNull(shadowApp.getNextStartedService());
		assertAdminRequested(activity);
		assertShows(activity, R.string.activate, View.INVISIBLE);
	}

	@Test
	public void deactivateStopsRunningService() {
		grantAdmin(app);
		serviceRunning(app);
		MainActivity activity = launch();

		// With the service listed as running, the same button acts as a stop toggle.
		button(activity, R.id.ActivateBT).performClick();

		assertEquals(ScreenOnOffService.class.getName(),
				shadowApp.getNextStoppedService().getComponent().getClassName());
		assertShows(activity, R.string.activate, View.INVISIBLE);
	}

	@Test
	public void helpAndMenuAboutOpenHelpScreen() {
		grantAdmin(app);
		MainActivity activity = launch();

		button(activity, R.id.HelpBT).performClick();
		Intent help = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), help.getComponent().getClassName());
		// Builds AboutActivity from the exact intent MainActivity sent, to check the help text it
		// lays out.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, help).setup().get();
		assertEquals(app.getString(R.string.how_to_do_msg),
				((TextView) about.findViewById(R.id.textView2)).getText().toString());

		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
		assertEquals(AboutActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateAndMenuRateOpenStorePage() {
		grantAdmin(app);
		MainActivity activity = launch();
		String page = "market://details?id=" + app.getPackageName();

		button(activity, R.id.RateBT).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(page, rate.getDataString());

		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_rate));
		assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void uninstallIsRefusedWhileServiceRuns() {
		grantAdmin(app);
		serviceRunning(app);
		MainActivity activity = launch();

		button(activity, R.id.UninstallBT).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message is matched only by its opening words. The admin must stay active and no
		// delete screen may open.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Unable to uninstall"));
		assertTrue(dpm.isAdminActive(admin));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void uninstallOkRemovesAdminAndOpensDelete() {
		grantAdmin(app);
		MainActivity activity = launch();

		button(activity, R.id.UninstallBT).performClick();
		// AlertDialog hands button clicks to their listeners through a message on the main looper,
		// so the idle call below must run before the listener's effects can be checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(dpm.isAdminActive(admin));
		Intent delete = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		// Removing the admin first matters, because Android does not uninstall an app while it is
		// an active device admin.
		assertEquals("package:" + app.getPackageName(), delete.getDataString());
	}

	@Test
	public void uninstallCancelKeepsAdmin() {
		grantAdmin(app);
		MainActivity activity = launch();

		button(activity, R.id.UninstallBT).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(dpm.isAdminActive(admin));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
