/*
 * Serializable pair of ints, type and isBind, with getters and setters; isBind is an int rather
 * than a boolean, and no value meanings are defined here.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 提现账户的绑定状态。
 */
public class BdingInfo implements Serializable {
    private static final long serialVersionUID = -1146077295382899385L;
    int type;
    int isBind;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
}
