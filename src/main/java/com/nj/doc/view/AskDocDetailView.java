/*
 * Declares the callbacks a view implements to receive an OrderInfo, an AskDocDetailInfo and two
 * boolean outcomes.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.AskDocDetailInfo;
import com.nj.doc.entiy.OrderInfo;

public interface AskDocDetailView extends BaseView {
    void orderdetail(OrderInfo orderInfo);

    void accback(boolean b);

    void askdetailback(AskDocDetailInfo info);

    void getordersucc(boolean b);
}
