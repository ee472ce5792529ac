package com.lorrivex.proximitysreenoff;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device-admin receiver whose grant (xml/deviceinfo, force-lock) lets ScreenOnOffService call
 * DevicePolicyManager.lockNow.
 */
public class TurnOffReceiver extends DeviceAdminReceiver {
}
