/*
 * Response carrying a list of MediaInfo in data, plus the inherited code and msg; same shape as
 * MyPrpvateDrugResponse.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

import java.util.List;

/**
 * 我的药箱 (收藏的药品)。
 */
public class MyMediaResponse extends BaseResponse {
    private static final long serialVersionUID = -1339061975262808290L;
    List<MediaInfo> data;

    public List<MediaInfo> getData() {
        return data;
    }

    public void setData(List<MediaInfo> data) {
        this.data = data;
    }
}
