/*
 * Callbacks for drug data: a DrugTypeInfo list, a DrugSendTypeInfo list, and a MediaInfo list with
 * a separate getdruglistmore variant for the same element type. It also has a string result from
 * adddruge, a myprivatedrug MediaInfo list and a collectsucc signal.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.DrugSendTypeInfo;
import com.nj.doc.entiy.DrugTypeInfo;
import com.nj.doc.entiy.MediaInfo;

import java.util.List;

public interface DrugListView extends BaseView {
    void getdrugmainlist(List<DrugTypeInfo> infoList);

    void getdrugsublist(List<DrugSendTypeInfo> infoList);

    void getdruglist(List<MediaInfo> infoList);

    void getdruglistmore(List<MediaInfo> infoList);

    void adddruge(String b);

    void myprivatedrug(List<MediaInfo> infoList);

    void collectsucc();
}
