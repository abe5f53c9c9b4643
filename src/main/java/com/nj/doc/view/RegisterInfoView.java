/*
 * Callbacks that deliver UploadPicData from picback, two DictInfo lists from backdepart and
 * backrole, and a DocInfo from uploaddocinfo.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.DictInfo;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.UploadPicData;

import java.util.List;

public interface RegisterInfoView extends BaseView {
    void picback(UploadPicData picData);

    void backdepart(List<DictInfo> s);

    void backrole(List<DictInfo> s);

    void uploaddocinfo(DocInfo b);
}
