/*
 * Serializable patient record with id, name, mobile, avatar and age as strings and sex as an int,
 * with plain getters and setters. Age is text and sex is numeric; this class maps neither to
 * display labels.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 患者基本信息。
 */
public class PatientInfo implements Serializable {
    private static final long serialVersionUID = -2875293200062377941L;
    String id;
    String name;
    String mobile;
    int sex;
    String age;
    String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
