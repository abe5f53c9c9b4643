/*
 * Has a single callback that delivers a list of MyPatientInfo.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.MyPatientInfo;

import java.util.List;

public interface MyPatientView extends BaseView {
    void mypatientback(List<MyPatientInfo> myPatientInfos);
}
