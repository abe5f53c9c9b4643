/*
 * Serializable patient record with id, nickname, mobile, avatar and age as strings and sex as an
 * int, with plain getters and setters. Same fields as PatientInfo, except nickname in place of
 * name.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 医生名下的患者。
 */
public class MyPatientInfo implements Serializable {
    private static final long serialVersionUID = -3026239342489546536L;
    String id;
    String nickname;
    String mobile;
    String avatar;
    int sex;
    String age;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
