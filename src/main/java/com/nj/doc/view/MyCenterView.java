/*
 * Callbacks that deliver a MyCenterInfo and a list of AdInfo.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.AdInfo;
import com.nj.doc.entiy.MyCenterInfo;

import java.util.List;

public interface MyCenterView extends BaseView {
    void centinfo(MyCenterInfo info);

    void adback(List<AdInfo> infoList);
}
