/*
 * Stand-in for JPush (cn.jpush.android), which no registry serves, and its push service, which
 * can't be had here: it records init, and registers the alias with PushServer, which hands a
 * pushed custom message to the app's receiver the manifest registers for ACTION_MESSAGE_RECEIVED.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    //推送为哪个应用进程启动
    private static Context startedFor;

    public static void init(Context context) {
        startedFor = context.getApplicationContext();
    }

    public static boolean isPushStopped(Context context) {
        return startedFor != context.getApplicationContext();
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        PushServer.register(context, newAlias);
        // Always answers 0 on the main thread, where JPush can report failure codes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, newAlias, Collections.<String>emptySet());
            }
        });
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
