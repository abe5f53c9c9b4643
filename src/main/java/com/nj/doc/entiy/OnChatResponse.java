/*
 * Response wrapper whose payload is one OnChatInfo, null until setData is called.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class OnChatResponse extends BaseResponse {


    private static final long serialVersionUID = -7518048623892282500L;
    OnChatInfo data;

    public OnChatInfo getData() {
        return data;
    }

    public void setData(OnChatInfo data) {
        this.data = data;
    }
}
