/*
 * Serializable bean for one visit record. Identifiers, the doctor, hospital and department names,
 * the chief complaint and the times are strings, modal is an int and images is a list of strings.
 * Each field has a plain getter and setter with no checks, so nulls and empty values are stored
 * and returned unchanged.
 */
package com.nj.doc.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * 患者的一条就诊记录。
 */
public class PatientRecord implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable after compatible field edits; changing it
     * makes older serialized data fail to load.
     */
    private static final long serialVersionUID = -651203574895259915L;
    String id;
    /**
     * Time values stay strings exactly as received; nothing here parses or orders them.
     */
    String createTime;
    String caseDay;
    String caseTime;
    String doctorName;
    String hospitalName;
    String departmentName;
    String chiefComplaint;
    int modal;
    List<String> images;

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

    public String getCaseDay() {
        return caseDay;
    }

    public void setCaseDay(String caseDay) {
        this.caseDay = caseDay;
    }

    public String getCaseTime() {
        return caseTime;
    }

    public void setCaseTime(String caseTime) {
        this.caseTime = caseTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public int getModal() {
        return modal;
    }

    public void setModal(int modal) {
        this.modal = modal;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }
}
