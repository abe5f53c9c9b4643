/*
 * Response whose data is a single String, alongside the inherited code and msg.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

/**
 * 通用返回, data 为字符串。
 */
public class CommResponse extends BaseResponse {
    private static final long serialVersionUID = -3014940304127709524L;
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
