/*
 * Callbacks for PatientRequestInfo lists, with patientrequestmore carrying a further list, plus
 * applysucc, which passes back an int position.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.PatientRequestInfo;

import java.util.List;

public interface PatientRequestView extends BaseView {
    void patientrequest(List<PatientRequestInfo> infoList);

    void patientrequestmore(List<PatientRequestInfo> more);

    void applysucc(int pos);
}
