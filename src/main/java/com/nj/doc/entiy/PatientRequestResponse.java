/*
 * Delivers PatientRequestInfo entries in two layers: the response holds a PatientData object, and
 * PatientData, which extends BaseSizeResponse for its shared fields, keeps the entries in its
 * records list.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.BaseSizeResponse;

import java.util.List;

public class PatientRequestResponse extends BaseResponse {
    private static final long serialVersionUID = -7117960048622782636L;

    PatientData data;

    public PatientData getData() {
        return data;
    }

    public void setData(PatientData data) {
        this.data = data;
    }

    /**
     * Declared as a non-static inner class, so every PatientData instance belongs to an enclosing
     * PatientRequestResponse; records stays null until setRecords runs.
     */
    public class PatientData extends BaseSizeResponse {
        private static final long serialVersionUID = 7570787836259181209L;
        List<PatientRequestInfo> records;

        public List<PatientRequestInfo> getRecords() {
            return records;
        }

        public void setRecords(List<PatientRequestInfo> records) {
            this.records = records;
        }
    }
}
