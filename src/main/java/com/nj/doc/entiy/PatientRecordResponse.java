/*
 * Wraps one page of visit records: data is a PatientRecordData whose paging fields come from
 * BaseSizeResponse and whose records list holds the PatientRecord entries.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.BaseSizeResponse;

import java.util.List;

/**
 * 患者就诊记录, 分页。
 */
public class PatientRecordResponse extends BaseResponse {
    private static final long serialVersionUID = 6427337610457081135L;
    PatientRecordData data;

    public PatientRecordData getData() {
        return data;
    }

    public void setData(PatientRecordData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing PatientRecordResponse.
     */
    public class PatientRecordData extends BaseSizeResponse {
        private static final long serialVersionUID = -5108946420958830124L;
        List<PatientRecord> records;

        public List<PatientRecord> getRecords() {
            return records;
        }

        public void setRecords(List<PatientRecord> records) {
            this.records = records;
        }
    }
}
