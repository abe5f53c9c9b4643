/*
 * Serializable record of one medication entry: id, user name, drug name, creation time and usage,
 * all kept as strings with plain getters and setters. createTime is not parsed or checked here.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 患者的一条用药记录。
 */
public class MyMediaRecord implements Serializable {
    private static final long serialVersionUID = -29024395561433171L;
    String id;
    String userName;
    String drugName;
    String createTime;
    String usage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
