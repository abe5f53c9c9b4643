/*
 * Serializable bean for a request a patient sends to a doctor. It holds the request id, the
 * patient's user id, nickname, mobile, avatar, creation time and an int applyStatue. The accessors
 * store and return values as given, with no checks or conversion.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 患者发给医生的申请。
 */
public class PatientRequestInfo implements Serializable {
    private static final long serialVersionUID = 3102228744887297882L;
    String id;
    String userId;
    String nickname;
    String mobile;
    String avatar;
    String createTime;
    /**
     * Kept as a raw int; this class gives its values no meaning and never changes it on its own.
     */
    int applyStatue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getApplyStatue() {
        return applyStatue;
    }

    public void setApplyStatue(int applyStatue) {
        this.applyStatue = applyStatue;
    }
}
