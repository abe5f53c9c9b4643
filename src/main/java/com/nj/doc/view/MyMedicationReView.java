/*
 * Callbacks for MyMediaRecord lists, where mymediausemore carries a further list of the same type.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.MyMediaRecord;

import java.util.List;

public interface MyMedicationReView extends BaseView {
    void mymediause(List<MyMediaRecord> infoList);

    void mymediausemore(List<MyMediaRecord> more);
}
