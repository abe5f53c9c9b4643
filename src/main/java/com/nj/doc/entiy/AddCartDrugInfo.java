/*
 * Holds one drug chosen for the cart: its mediaid and MediaInfo, a quantity, two dosing counts,
 * usage and remark. Equality and hashing both rest on mediaid alone, so a hash set or map keeps at
 * most one entry per drug.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * @desc 选择的药品信息
 */
public class AddCartDrugInfo implements Serializable {

    private static final long serialVersionUID = -2639675955674247838L;

    String mediaid;
    MediaInfo mMediaInfo;
    int num;
    int oneday; // 每次几个
    int onetime; // 每天几次
    String usage; // 用法
    String remark;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used instead of instanceof, so an instance of a subclass never equals a
        // plain AddCartDrugInfo.
        if (o == null || getClass() != o.getClass()) return false;
        AddCartDrugInfo item = (AddCartDrugInfo) o;
        // Only mediaid is compared, so two entries for the same drug with different num, dosing or
        // remark are equal. This object's mediaid must be set, or the call throws
        // NullPointerException.
        return mediaid.equals(item.mediaid);
    }

    //与 equals 一致: 同一种药的两条有同一个 hash
    @Override
    public int hashCode() {
        return mediaid.hashCode();
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public MediaInfo getmMediaInfo() {
        return mMediaInfo;
    }

    public void setmMediaInfo(MediaInfo mMediaInfo) {
        this.mMediaInfo = mMediaInfo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOneday() {
        return oneday;
    }

    public void setOneday(int oneday) {
        this.oneday = oneday;
    }

    public int getOnetime() {
        return onetime;
    }

    public void setOnetime(int onetime) {
        this.onetime = onetime;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
