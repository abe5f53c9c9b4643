/*
 * Serializable record of a home-list notice. It holds order ids, type and state numbers, text
 * fields, patient details, a receive-time string and an unread flag. Equality and hashing use only
 * mobile, so two notices with the same mobile match in equals, contains, remove or hash sets even
 * when their order ids differ. MyApp.delConversation holds one of these.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 首页消息/订单通知; 同一订单 (orderId) 视为同一条。
 */
public class MessageNotice implements Serializable {
    private static final long serialVersionUID = 2671521945691753783L;
    String id;
    String orderId;
    String orderItemId;
    int orderType;
    /**
     * Stored as a raw int; this class assigns no meaning to its values.
     */
    int statue;
    String title;
    String content;
    String description;
    String msgType;
    /**
     * msgFail is an int, not a boolean, and nothing here interprets it.
     */
    int msgFail;
    String mobile;
    String doctorMobile;
    String userName;
    String avatar;
    int patientSex;
    String patientAge;
    /**
     * Kept as a string; nothing here parses it.
     */
    String receiveStartTime;
    boolean uread;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageNotice)) return false;
        MessageNotice that = (MessageNotice) o;
        // A null mobile makes every comparison false except with the same instance, which the
        // identity check above handles. Because instanceof is used, a subclass instance with the
        // same mobile also counts as equal.
        return mobile != null && mobile.equals(that.mobile);
    }

    @Override
    public int hashCode() {
        // Uses 0 for a null mobile; objects that are equal share a non-null mobile, and therefore
        // share a hash.
        return mobile == null ? 0 : mobile.hashCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getMsgFail() {
        return msgFail;
    }

    public void setMsgFail(int msgFail) {
        this.msgFail = msgFail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDoctorMobile() {
        return doctorMobile;
    }

    public void setDoctorMobile(String doctorMobile) {
        this.doctorMobile = doctorMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getReceiveStartTime() {
        return receiveStartTime;
    }

    public void setReceiveStartTime(String receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public boolean isUread() {
        return uread;
    }

    public void setUread(boolean uread) {
        this.uread = uread;
    }
}
