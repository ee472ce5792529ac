/*
 * Stores one boolean flag under PHONESTATE in the app's private USER_PREFS store, writing through
 * an editor made once in the constructor; getState returns false until setState is first called.
 */
package com.lorrivex.proximitysreenoff.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class Sharedpref {

    private SharedPreferences.Editor prefsEditor;
    private static final String  USER_PREFS = "USER_PREFS";


    public  static final String PHONE_STATE = "PHONESTATE";


    SharedPreferences appSharedPrefs;

    public Sharedpref(Context con) {
        appSharedPrefs = con.getSharedPreferences(Sharedpref.USER_PREFS, Context.MODE_PRIVATE);
        prefsEditor = appSharedPrefs.edit();
    }
    public void setState(boolean state) {
        // commit writes synchronously, so the new value is saved before this method returns.
        prefsEditor.putBoolean(PHONE_STATE, state).commit();
    }

    public boolean getState() {
        return appSharedPrefs.getBoolean(PHONE_STATE, false);
    }




}
