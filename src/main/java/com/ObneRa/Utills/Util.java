/*
 * Passes the online check straight to NetworkCheck.isConnected and adds no logic.
 */
package com.ObneRa.Utills;

import android.content.Context;

public class Util {

    public static boolean isOnline(Context context) {
        return NetworkCheck.isConnected(context);
    }
}
