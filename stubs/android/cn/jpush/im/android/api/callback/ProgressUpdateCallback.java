/* Stand-in for JMessage (cn.jpush.im), which no registry serves: upload progress, 0 to 1. */
package cn.jpush.im.android.api.callback;

public abstract class ProgressUpdateCallback {
    public abstract void onProgressUpdate(double percent);
}
