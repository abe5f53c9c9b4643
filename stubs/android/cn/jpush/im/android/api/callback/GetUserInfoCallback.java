/* Stand-in for JMessage (cn.jpush.im), which no registry serves: the answer of getUserInfo. */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetUserInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);
}
