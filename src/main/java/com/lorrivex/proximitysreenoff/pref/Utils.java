package com.lorrivex.proximitysreenoff.pref;

/**
 * Posting with one fixed ID makes each notification replace the previous one.
 */
public class Utils {

    /**
     * The notification ID.
     */
    public static final int NOTIF_ID = 38865;
}
