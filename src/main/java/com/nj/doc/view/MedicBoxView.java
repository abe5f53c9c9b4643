/*
 * Callbacks that deliver a MediaInfo list, a single MediaInfo and a collectsucc signal.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.MediaInfo;

import java.util.List;

public interface MedicBoxView extends BaseView {
    void medicboxback(List<MediaInfo> infoList);

    void medicdetail(MediaInfo infoList);

    void collectsucc();
}
