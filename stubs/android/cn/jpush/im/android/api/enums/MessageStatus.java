/* Stand-in for JMessage (cn.jpush.im), which no registry serves. */
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_going, send_success, send_fail, receive_success
}
