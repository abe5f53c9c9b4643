/*
 * Serializable order detail with getters and setters. It holds the id, order type, patient name,
 * sex and age, price, creation time, description, a caseTimes string and a list of image strings.
 */
package com.nj.doc.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * 问诊订单详情。
 */
public class OrderInfo implements Serializable {
    private static final long serialVersionUID = -3720958657989204912L;
    String id;
    /**
     * orderType and patientSex are raw ints with no meaning assigned in this class.
     */
    int orderType;
    String patientName;
    int patientSex;
    String patientAge;
    /**
     * Price is text, so any arithmetic needs the caller to parse it first.
     */
    String price;
    String createTime;
    String description;
    String caseTimes;
    /**
     * getImages returns this list itself, not a copy, and the list may be null if it was never
     * set.
     */
    List<String> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCaseTimes() {
        return caseTimes;
    }

    public void setCaseTimes(String caseTimes) {
        this.caseTimes = caseTimes;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
