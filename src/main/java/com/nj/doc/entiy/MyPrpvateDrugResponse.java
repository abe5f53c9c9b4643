/*
 * Response carrying a list of MediaInfo in data, plus the inherited code and msg; same shape as
 * MyMediaResponse.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

import java.util.List;

/**
 * 医生的私有药品。
 */
public class MyPrpvateDrugResponse extends BaseResponse {
    private static final long serialVersionUID = -1140676289257715119L;
    List<MediaInfo> data;

    public List<MediaInfo> getData() {
        return data;
    }

    public void setData(List<MediaInfo> data) {
        this.data = data;
    }
}
