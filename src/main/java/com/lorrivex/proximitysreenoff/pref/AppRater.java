/*
 * Keeps a launch counter and a never-ask flag in the private "apprater" preferences file. From the
 * fifth counted launch it shows a three-button dialog whose answers stop the prompts, reset the
 * count, or open the store page through launchMarket. Both public methods need a Context that can
 * show dialogs and start activities.
 */
package com.lorrivex.proximitysreenoff.pref;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens this package's store page, and asks the user to rate once the app has been launched often
 * enough.
 */
public class AppRater {

	static final String PREFS = "apprater";
	static final String LAUNCH_COUNT = "launch_count";
	static final String DONT_SHOW_AGAIN = "dontshowagain";
	/** Launches counted before the rating prompt shows. */
	public static final int LAUNCHES_UNTIL_PROMPT = 5;

	/**
	 * Each call adds one to the stored count before testing it. With the count at 4, the call
	 * stores 5, and since 5 is not below 5 the dialog shows. Closing the dialog without a button
	 * leaves the count at 5 or more, so the next launch asks again.
	 */
	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}
		long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putLong(LAUNCH_COUNT, launchCount).commit();
		if (launchCount < LAUNCHES_UNTIL_PROMPT) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("Rate this app")
				.setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
						launchMarket(context);
					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Resetting to zero means five more counted launches pass before the next
						// prompt.
						prefs.edit().putLong(LAUNCH_COUNT, 0).commit();
					}
				})
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				}).show();
	}

	public static void launchMarket(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "Couldn't open the store", Toast.LENGTH_LONG).show();
		}
	}
}
