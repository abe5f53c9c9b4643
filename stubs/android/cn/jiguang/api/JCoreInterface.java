/* Stand-in for JCore (cn.jiguang.api), which no registry serves: it only counts the app's visible time. */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
