/*
 * Serializable bean for one wallet transaction with an id, creation time, amount, an int type and
 * a remark, exposed through plain accessors.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 钱包的一条交易记录。
 */
public class TransactionRecord implements Serializable {
    private static final long serialVersionUID = -2710643736215022197L;
    String id;
    String createTime;
    /**
     * The amount stays a String, so no rounding or numeric parsing happens here; callers convert
     * it if they need arithmetic.
     */
    String amount;
    int type;
    String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
