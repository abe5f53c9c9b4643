/*
 * Stand-in for JCore (cn.jiguang.api), which no registry serves: the chat screen reports its
 * resume and pause to it, for the push service's usage figures; this stand-in keeps nothing.
 */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
