/*
 * Response wrapper whose payload is one GiftDetail; it uses the same serialVersionUID value as
 * GiftResponse.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class GiftDetailModel extends BaseResponse {

    private static final long serialVersionUID = 1056929753344634456L;
    private GiftDetail data;

    public GiftDetail getData() {
        return data;
    }

    public void setData(GiftDetail data) {
        this.data = data;
    }
}
