/* Stand-in for JMessage (cn.jpush.im), which no registry serves: a call's result, 0 for success. */
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
