/*
 * Adapts a JMessage UserInfo to the IUser interface. A null UserInfo yields empty strings instead
 * of throwing.
 */
package com.velvolia.ui.entiy;

import cn.jiguang.imui.commons.models.IUser;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * 消息列表用的用户 (IUser), 包装 JMessage 的 UserInfo。
 */
public class JMUserInfo implements IUser {
    private final UserInfo userInfo;

    public JMUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String getId() {
        // The JMessage user name serves as the id.
        return userInfo == null ? "" : userInfo.getUserName();
    }

    @Override
    public String getDisplayName() {
        return userInfo == null ? "" : userInfo.getDisplayName();
    }

    @Override
    public String getAvatarFilePath() {
        // The same constant string for every user.
        return "R.drawable.head";
    }
}
