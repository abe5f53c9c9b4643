/* Stand-in for JMessage (cn.jpush.im), which no registry serves. */
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single, group, chatroom
}
