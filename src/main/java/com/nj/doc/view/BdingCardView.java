/*
 * Callbacks that deliver a list of BdingInfo, an image URL string and a no-argument authbacksu
 * signal.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.BdingInfo;

import java.util.List;

public interface BdingCardView extends BaseView {
    void bdinginfo(List<BdingInfo> infoList);

    void authinfo(String imgurl);

    void authbacksu();
}
