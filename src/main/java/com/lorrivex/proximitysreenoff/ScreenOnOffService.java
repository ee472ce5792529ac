/*
 * Foreground service that reacts to the proximity sensor. A reading of exactly 0 locks the device
 * through lockNow after 500 ms, and any other reading wakes the screen with a full wake lock held
 * for ten seconds. Readings are ignored in landscape, which a configuration-change receiver tracks
 * in mIsLandscapeMode. While the listener is registered a partial wake lock keeps the CPU running,
 * so readings still arrive with the screen off. Each reading first clears any pending on/off
 * runnable, so only the latest reading takes effect.
 */
package com.lorrivex.proximitysreenoff;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.util.Log;

import com.lorrivex.proximitysreenoff.pref.Utils;

public class ScreenOnOffService extends Service implements SensorEventListener {

	int mStartMode;
	IBinder mBinder;
	boolean mAllowRebind;

	private SensorManager mSensorManager;
	private Sensor mProximity;
	private boolean mIsRegistered;
	PowerManager mPowerManager;
	DevicePolicyManager deviceManager;
	ComponentName mDeviceAdmin;
	boolean swipe = false;
	boolean locked = false;
	private WakeLock screenLock;
	Vibrator mVibrator;
	/**
	 * Created when the service object is built on the main thread, so the posted runnables run
	 * there, serialised with sensor callbacks.
	 */
	private Handler handler = new Handler();
	WakeLock partialLock;
	private int CALLBACK_EXISTS = 0;
	private boolean bForeground = false;
	private boolean mIsLandscapeMode = false;
	private static final String BCAST_CONFIGCHANGED = "android.intent.action.CONFIGURATION_CHANGED";	

	/**
	 * Each runnable clears the queue after acting, so a stale opposite action cannot follow it.
	 */
	private Runnable runnableTurnOff = new Runnable() {
		@Override
		public void run() {
			turnOff();
			resetHandler();
		}
	};
	private Runnable runnableTurnOn = new Runnable() {
		@Override
		public void run() {
			turnOn();
			resetHandler();
		}
	};

    // Tracks orientation so the proximity sensor is ignored in landscape
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent myIntent) {
            if(myIntent.getAction().equals(BCAST_CONFIGCHANGED)) {
                Log.d("","received->" + BCAST_CONFIGCHANGED);  
                // Orientation comes from the current resource configuration, not from the
                // broadcast intent.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {                    	
                	Log.d("", "LANDSCAPE");
                	mIsLandscapeMode = true;                        
                } else {
                	Log.d("", "PORTRAIT");
                	mIsLandscapeMode = false;                    	
                }                    
            }
        } 
    };
    
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed; all setup lives
		// in onCreate, so no per-start work is needed.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		deviceManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		mDeviceAdmin = new ComponentName(this, TurnOffReceiver.class);

		mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mSensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		partialLock = mPowerManager.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "sensorscreenonoff partiallock");
		// ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the lock is taken, and
		// ON_AFTER_RELEASE keeps it lit briefly after release.
		screenLock = mPowerManager.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.FULL_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP
						| PowerManager.ON_AFTER_RELEASE,
				"sensorscreenonoff fulllock");
		registerSensor();
		registerBroadcastReceiver();
		// Uses Utils.NOTIF_ID, the same id the activity cancels when it finds the service gone.
		showNotification();
	}

	private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BCAST_CONFIGCHANGED);      
        registerReceiver(mBroadcastReceiver, filter);
	}

	private boolean isActiveAdmin() {
		return deviceManager.isAdminActive(mDeviceAdmin);
	}

	@Override
	public IBinder onBind(Intent intent) {		
		return mBinder;
	}

	@Override
	public void onDestroy() {		
		if (mIsRegistered) {
			// Also releases the partial wake lock taken at registration.
			unregisterSensor();
		}
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		if (sensorEvent.sensor.getType() != Sensor.TYPE_PROXIMITY) {
			return;
		}
		if(mIsLandscapeMode){
			return;
		}		
		// Only an exact 0 counts as near; any other value, such as 5.0, takes the wake branch.
		float distance = sensorEvent.values[0];
		boolean activeAdmin = isActiveAdmin();

		// Pending runnables are cleared only when admin is active; without it a far reading still
		// posts runnableTurnOn.
		if (activeAdmin) {
			resetHandler();
		}
		// Near: lock the screen after a short delay, only with the admin that lockNow needs; far:
		// wake it up
		if (distance == 0) {
			if (activeAdmin)
				handler.postDelayed(runnableTurnOff, 500);
		} else {
			// Even with no delay the wake goes through the handler queue, so a later reading's
			// resetHandler can still cancel it.
			handler.postDelayed(runnableTurnOn, 0);
		}

	}

	private void showNotification() {
		Notification notification = new Notification(R.drawable.icon_launcher,
				getString(R.string.app_name) + " is active",
				System.currentTimeMillis());
		Intent notificationIntent = new Intent(this, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(this,
				getString(R.string.app_name), "Active", pendingIntent);

		// Running in the foreground with this notification makes the system less likely to kill
		// the service while it watches the sensor.
		startForeground(Utils.NOTIF_ID, notification);
	}

	private void resetHandler() {
		handler.removeMessages(CALLBACK_EXISTS);
		handler.removeCallbacks(runnableTurnOn);
		handler.removeCallbacks(runnableTurnOff);
	}

	/**
	 * Released first so the held full lock no longer keeps the screen on before lockNow locks the
	 * device.
	 */
	private void turnOff() {
		// The full wake lock is dropped first so it no longer holds the screen on. Checked and
		// released under its own monitor, as the ten-second thread below may release it too.
		synchronized (screenLock) {
			if (screenLock.isHeld()) {
				screenLock.release();
			}
		}
		deviceManager.lockNow();
	}

	@SuppressWarnings("deprecation")
	private void vibrateWhileClose() {
		mVibrator.vibrate(50);
	}

	private void turnOn() {
		// This guard stops repeated far readings from stacking acquisitions and release threads;
		// each acquire starts one thread that releases after 1000 * 10 = 10,000 ms.
		if (!screenLock.isHeld()) {

			screenLock.acquire();
			// Release the screen lock again after ten seconds
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(1000 * 10);
						synchronized (screenLock) {
							if (screenLock.isHeld()) {
								screenLock.release();
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	public void registerSensor() {
		// The early return keeps this idempotent, so the partial lock is acquired once per
		// registration and matches the single release in unregisterSensor.
		if (mIsRegistered) {
			return;
		}
		mSensorManager.registerListener(this, mProximity,
				SensorManager.SENSOR_DELAY_NORMAL);
		mIsRegistered = true;
		if (partialLock != null)
			partialLock.acquire();
		if ((!mPowerManager.isScreenOn() || bForeground)) {
			return;
		}
	}

	public void unregisterSensor() {
		if (mIsRegistered)
			mSensorManager.unregisterListener(this);
		if (partialLock != null && partialLock.isHeld())
			partialLock.release();
		mIsRegistered = false;
		// Unless bForeground is set, unregistering also stops the service.
		if (!bForeground)
			stopSelf();
	}

	public boolean isRegistered() {
		return mIsRegistered;
	}
}
