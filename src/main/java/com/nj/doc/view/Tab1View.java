/*
 * Callbacks for a DocReceiptInfo, a takenodirectional signal, MessageNotice lists with a
 * listdatamore variant and a resetback signal. It also has a logionback that takes both a
 * LogionInfo and a boolean.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.DocReceiptInfo;
import com.nj.doc.entiy.LogionInfo;
import com.nj.doc.entiy.MessageNotice;

import java.util.List;

public interface Tab1View extends BaseView {
    void doctorReceipt(DocReceiptInfo info);

    void takenodirectional();

    void listdata(List<MessageNotice> orderinfo);

    void listdatamore(List<MessageNotice> o);

    void resetback();

    void logionback(LogionInfo s, boolean is);
}
