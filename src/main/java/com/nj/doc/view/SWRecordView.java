/*
 * Callbacks for PatientRecord lists, with swrecordmore carrying a further list, plus seekerinfo,
 * which delivers a PatientInfo.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.PatientInfo;
import com.nj.doc.entiy.PatientRecord;

import java.util.List;

public interface SWRecordView extends BaseView {
    void swrecord(List<PatientRecord> s);

    void swrecordmore(List<PatientRecord> more);

    void seekerinfo(PatientInfo info);
}
