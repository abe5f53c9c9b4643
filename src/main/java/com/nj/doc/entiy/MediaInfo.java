/*
 * Extends MessMedicinalData with manufacturer, approval number, dosage, usage and description
 * strings. Name, main image, standards and price come from the parent, which is why
 * MyDrugListAdapter reads them through inherited getters. The subclass can be used wherever a
 * MessMedicinalData is expected.
 */
package com.nj.doc.entiy;

import cn.jiguang.imui.messages.MessMedicinalData;

/**
 * 药品详情; 选药时作为处方里的一项 (MessMedicinalData) 发出。
 */
public class MediaInfo extends MessMedicinalData {
    private static final long serialVersionUID = -6645370117208815022L;
    String factoryName;
    String approvalNumber;
    String dosage;
    String drugUsage;
    String description;

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDrugUsage() {
        return drugUsage;
    }

    public void setDrugUsage(String drugUsage) {
        this.drugUsage = drugUsage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
