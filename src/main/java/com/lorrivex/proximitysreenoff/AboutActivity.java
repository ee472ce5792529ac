package com.lorrivex.proximitysreenoff;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen: the app's name and how to use it.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_about);
	}
}
