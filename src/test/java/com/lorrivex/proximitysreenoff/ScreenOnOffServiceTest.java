/*
 * Drives ScreenOnOffService under Robolectric with a fake proximity sensor and the device admin
 * granted. The tests feed readings and advance the main looper's clock, then use the keyguard
 * state to see when the screen was locked. They also check when a wake lock turns the screen back
 * on and what landscape or a missing admin changes. setUp runs only onCreate through the
 * controller, so every test except the first sends readings to a service that was never given
 * onStartCommand.
 */
package com.lorrivex.proximitysreenoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ScreenOnOffServiceTest {

	private Context app;
	private Sensor proximity;
	private ShadowSensorManager sensors;
	private KeyguardManager keyguard;
	private ServiceController<ScreenOnOffService> controller;
	private ScreenOnOffService service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The sensor is added before the service is created, so the service can find it when it
		// registers.
		proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(proximity);
		keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		MainActivityTest.grantAdmin(app);
		controller = Robolectric.buildService(ScreenOnOffService.class).create();
		service = controller.get();
	}

	/**
	 * In these tests 0 stands for near and 5 for far.
	 */
	private void reading(float distance) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(proximity).setValues(new float[] {distance}).build());
	}

	private void after(long millis) {
		// Moves the paused main looper's clock forward and runs every task due by then, so delayed
		// work fires at exact times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void orientation(String qualifier) {
		RuntimeEnvironment.setQualifiers(qualifier);
		// The broadcast tells registered receivers about the new configuration, and idle delivers
		// it before the next reading.
		app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startIsForegroundStickyAndWatchesSensor() {
		assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));

		assertEquals(38865, shadowOf(service).getLastForegroundNotificationId());
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals(R.drawable.icon_launcher, notification.icon);
		assertEquals(app.getString(R.string.app_name) + " is active", notification.tickerText.toString());
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent)
				.getSavedIntent().getComponent().getClassName());
		assertTrue(sensors.hasListener(service, proximity));
		assertTrue(service.partialLock.isHeld());
	}

	@Test
	public void nearLocksAfterHalfASecondAndFarWakesScreen() {
		reading(0);
		// At 499 ms after a near reading nothing has happened, and at 500 ms the lock is in place,
		// which pins the delay at exactly half a second.
		after(499);
		assertFalse(keyguard.isKeyguardLocked());
		after(1);
		assertTrue(keyguard.isKeyguardLocked());

		reading(5);
		after(0);
		// The most recently created wake lock is taken to be the one the far reading acquired to
		// turn the screen on.
		PowerManager.WakeLock screenLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(screenLock.isHeld());
	}

	@Test
	public void farWithinHalfASecondCancelsLock() {
		reading(0);
		// The far reading at 300 ms must cancel the lock due at 500 ms, so the screen stays
		// unlocked even at 1300 ms.
		after(300);
		reading(5);
		after(1000);

		assertFalse(keyguard.isKeyguardLocked());
	}

	@Test
	public void nearWithoutAdminSchedulesNoLock() {
		((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
				.removeActiveAdmin(new ComponentName(app, TurnOffReceiver.class));
		reading(0);
		after(1000);

		assertFalse(keyguard.isKeyguardLocked());
	}

	@Test
	public void readingsAreIgnoredInLandscapeOnly() {
		orientation("+land");
		reading(0);
		after(1000);
		assertFalse(keyguard.isKeyguardLocked());

		orientation("+port");
		reading(0);
		after(1000);
		assertTrue(keyguard.isKeyguardLocked());
	}

	@Test
	public void stopUnregistersListenerAndReleasesPartialLock() {
		// destroy runs onDestroy. After it no listener may remain and the partial wake lock must
		// be released.
		controller.destroy();

		assertFalse(sensors.hasListener(service));
		assertFalse(service.partialLock.isHeld());
	}
}
