/*
 * Callbacks for a HospitalInfo list, with backdatamore carrying a further list of the same type.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.HospitalInfo;

import java.util.List;

public interface SelectHospitalView extends BaseView {
    void backdata(List<HospitalInfo> s);

    void backdatamore(List<HospitalInfo> o);
}
