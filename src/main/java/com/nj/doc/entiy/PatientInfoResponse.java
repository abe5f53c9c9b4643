/*
 * Carries a single PatientInfo payload on top of the common BaseResponse fields, read through
 * getData once the reply is parsed.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class PatientInfoResponse  extends BaseResponse {
    private static final long serialVersionUID = 472040623025257092L;

    PatientInfo data;

    public PatientInfo getData() {
        return data;
    }

    public void setData(PatientInfo data) {
        this.data = data;
    }
}
