/*
 * Main screen that switches the proximity screen-off service on and off and offers uninstall,
 * rating and help. On creation it asks for device admin rights if they are not yet granted,
 * because the service locks the screen through them. It then sets the button label and tick image
 * from the system's list of running services rather than from a stored flag. The activate button
 * stops a running service, or starts it only when admin is active and otherwise asks for admin
 * again. Uninstall is refused while the service runs; otherwise it drops admin status before
 * opening the system uninstall screen.
 */
package com.lorrivex.proximitysreenoff;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorrivex.proximitysreenoff.pref.AppRater;
import com.lorrivex.proximitysreenoff.pref.Utils;

public class MainActivity extends Activity {

	Button mActivate, mRemove, mRate, mHelp;
	boolean isServiceRunning = false;
	Context context = this;
	/**
	 * Request code sent with the admin intent; onActivityResult ignores the answer, so every click
	 * re-reads admin state from DevicePolicyManager instead.
	 */
	static final int DEVICE_ADMIN_REQUEST = 1;
	private DevicePolicyManager deviceManager;
	/**
	 * Names the admin receiver; it must match the component the service checks before it calls
	 * lockNow.
	 */
	private ComponentName mDeviceAdmin;
	ScreenOnOffService mService;
	ImageView mTickIV;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// Load an ad into the AdMob banner view.
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		mActivate = findViewById(R.id.ActivateBT);
		mRate = findViewById(R.id.RateBT);
		mHelp = findViewById(R.id.HelpBT);
		mRemove = findViewById(R.id.UninstallBT);
		mTickIV = findViewById(R.id.TickIV);
		mService = new ScreenOnOffService();

		// DPM initialisation
		deviceManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		mDeviceAdmin = new ComponentName(this, TurnOffReceiver.class);

		// This asks on every creation until the user grants admin; the activate button checks
		// again before it starts the service.
		if (!isActiveAdmin()) {
			sendDeviceAdminIntent();
		}

		// Reading the live service list keeps the label right after the activity is recreated or
		// the service has stopped on its own. The rating prompt is only counted on launches where
		// the service is running.
		if (isMyServiceRunning(ScreenOnOffService.class)) {
			mActivate.setText(getString(R.string.deactivate));
			mTickIV.setVisibility(View.VISIBLE);
			AppRater.app_launched(this);

		} else {
			mActivate.setText(getString(R.string.activate));
			mTickIV.setVisibility(View.INVISIBLE);

			if (Context.NOTIFICATION_SERVICE != null) {
				NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// Utils.NOTIF_ID is the id the service passes to startForeground. Cancelling it clears a
				// notification left behind once the service is gone.
				mNotificationManager.cancel(Utils.NOTIF_ID);
			}
		}

		mActivate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// This branch is chosen from the running-services list; isServiceRunning is only
				// written, never read.
				if (isMyServiceRunning(ScreenOnOffService.class)) {
					mActivate.setText(getString(R.string.activate));
					mTickIV.setVisibility(View.INVISIBLE);
					isServiceRunning = false;
					MainActivity.this.stopService(new Intent(getBaseContext(),
							ScreenOnOffService.class));
				} else {
					// Without admin the service never posts its lock runnable, so the user is sent
					// to the admin screen and has to tap again afterwards.
					if (isActiveAdmin()) {
						mActivate.setText(getString(R.string.deactivate));
						mTickIV.setVisibility(View.VISIBLE);
						isServiceRunning = true;
						MainActivity.this.startService(new Intent(
								getBaseContext(), ScreenOnOffService.class));
					} else {
						sendDeviceAdminIntent();
					}
				}
			}
		});

		mRate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openRateUs();
			}
		});

		mHelp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openAbout();
			}
		});

		mRemove.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// remove() drops the admin rights the running service depends on, so uninstall
				// waits until the service is stopped.
				if (isMyServiceRunning(ScreenOnOffService.class)) {
					new AlertDialog.Builder(MainActivity.this)
							.setMessage(
									"Unable to uninstall while auto screen off is active. please try after stoping auto screen off ")
							.setTitle("Somthing Wrong").setCancelable(true)
							.create().show();
				} else {
					remove();
				}
			}
		});

	}

	private void remove() {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.uninstall_title))
				.setMessage(getString(R.string.uninstall_message))
				.setCancelable(true)
				.setIcon(android.R.drawable.ic_menu_delete)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Admin status is removed first because Android will not uninstall an app
						// that is an active device admin; the "package:" URI then points the
						// delete screen at this app.
						deviceManager.removeActiveAdmin(mDeviceAdmin);
						Intent intent = new Intent(Intent.ACTION_DELETE);
						intent.setData(Uri.parse("package:"
								+ getPackageName()));
						startActivity(intent);
					}
				}).setNegativeButton("Cancel", null).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_about:
			openAbout();
			return true;
		case R.id.action_rate:
			openRateUs();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void openRateUs() {
		AppRater.launchMarket(this);

	}

	private void openAbout() {
		startActivity(new Intent(this, AboutActivity.class));
	}

	@Override
	protected void onPause() {
		// The ad is paused before the activity pauses and resumed after it resumes, so it only
		// runs while the activity is in the foreground.
		adView.pause();
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	/**
	 * Matches by fully qualified class name, for example
	 * "com.lorrivex.proximitysreenoff.ScreenOnOffService", across every reported service. Passing
	 * MAX_VALUE lifts the limit on how many services are returned.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	private boolean isActiveAdmin() {
		return deviceManager.isAdminActive(mDeviceAdmin);
	}

	/**
	 * Opens the system screen for granting admin to mDeviceAdmin, with the explanation string
	 * shown to the user.
	 */
	private void sendDeviceAdminIntent() {
		Intent deviceAdminIntent = new Intent(
				DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		deviceAdminIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
				mDeviceAdmin);
		deviceAdminIntent
				.putExtra(
						DevicePolicyManager.EXTRA_ADD_EXPLANATION,
						getResources().getString(
								R.string.device_management_explanation));

		startActivityForResult(deviceAdminIntent, DEVICE_ADMIN_REQUEST);
	}


}
