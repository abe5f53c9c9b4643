/*
 * Callbacks that receive an OnChatInfo, a GiftDetail and a no-argument closeordersu signal.
 */
package com.nj.doc.view;

import com.nj.doc.entiy.GiftDetail;
import com.nj.doc.entiy.OnChatInfo;

public interface ChatMvpView extends BaseView {
    void ordertime(OnChatInfo info);

    void querygiftdetail(GiftDetail infoList);

    void closeordersu();
}
