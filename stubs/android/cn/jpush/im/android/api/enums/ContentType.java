/* Stand-in for JMessage (cn.jpush.im), which no registry serves. */
package cn.jpush.im.android.api.enums;

/**
 * Fewer types than JMessage, which also has file and location content.
 */
public enum ContentType {
    text, image, voice, custom, eventNotification
}
