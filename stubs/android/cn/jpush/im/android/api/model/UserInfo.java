/* Stand-in for JMessage (cn.jpush.im), which no registry serves: an IM account. */
package cn.jpush.im.android.api.model;

public class UserInfo {
    private final String userName;
    private final String appKey;
    final String password;

    public UserInfo(String userName, String appKey, String password) {
        this.userName = userName;
        this.appKey = appKey;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Always the user name here, unlike JMessage, which prefers a nickname.
     */
    public String getDisplayName() {
        return userName;
    }
}
