/*
 * Response whose data is a list of AdInfo; code and msg come from BaseResponse, and data may be
 * null.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

import java.util.List;

/**
 * 广告列表。
 */
public class AdResponse extends BaseResponse {
    private static final long serialVersionUID = 2538090175588644430L;
    List<AdInfo> data;

    public List<AdInfo> getData() {
        return data;
    }

    public void setData(List<AdInfo> data) {
        this.data = data;
    }
}
