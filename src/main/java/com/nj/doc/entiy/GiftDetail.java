/*
 * Serializable gift entry with an image string and a giftNum count stored as an int, read and
 * written through getters and setters.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 订单收到的礼物。
 */
public class GiftDetail implements Serializable {
    private static final long serialVersionUID = 4545545051961931231L;
    String img;
    int giftNum;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
