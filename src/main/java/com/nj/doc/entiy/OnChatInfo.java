/*
 * Serializable holder pairing an orderId with times and startServiceTime as Strings, a long
 * remainderTimes and an int statue code.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

public class OnChatInfo implements Serializable {

    private static final long serialVersionUID = 6309087547331919131L;

    private String orderId;
    private String times;
    private String startServiceTime;
    /**
     * remainderTimes is a long while times is a String, so comparing them needs a parse; nothing
     * here keeps the two consistent, and statue reads 0 when never set.
     */
    private long remainderTimes;
    private int statue;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getStartServiceTime() {
        return startServiceTime;
    }

    public void setStartServiceTime(String startServiceTime) {
        this.startServiceTime = startServiceTime;
    }

    public long getRemainderTimes() {
        return remainderTimes;
    }

    public void setRemainderTimes(long remainderTimes) {
        this.remainderTimes = remainderTimes;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }
}
