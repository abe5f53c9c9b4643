/*
 * Response wrapper whose data field holds a list of BdingInfo next to what BaseResponse carries;
 * data stays null until set.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

import java.util.List;

public class BdingInfoResponse extends BaseResponse{
    private static final long serialVersionUID = 2653307485620679382L;
    List<BdingInfo>data;

    public List<BdingInfo> getData() {
        return data;
    }

    public void setData(List<BdingInfo> data) {
        this.data = data;
    }
}
