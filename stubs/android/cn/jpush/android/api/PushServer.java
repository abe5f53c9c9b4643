/*
 * Stand-in for JPush's push service, which can't be had here: it knows which app on this device
 * registered which alias, and delivers a pushed custom message to that app's receiver as JPush
 * does, a broadcast of ACTION_MESSAGE_RECEIVED with the message and its extras.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public final class PushServer {
    private static Context device;
    private static String deviceAlias;

    private PushServer() {
    }

    static synchronized void register(Context context, String alias) {
        device = context.getApplicationContext();
        deviceAlias = alias;
    }

    /** Pushes a custom message to the device registered with this alias; false if none is. */
    public static synchronized boolean push(String alias, String message, String extras) {
        if (device == null || !alias.equals(deviceAlias) || JPushInterface.isPushStopped(device)) {
            return false;
        }
        device.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(device.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        return true;
    }
}
