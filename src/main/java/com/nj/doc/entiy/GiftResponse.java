/*
 * Response wrapper holding a list of GiftData in a private field; getData returns that same list,
 * so changes made through it show here.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

import java.util.List;

public class GiftResponse extends BaseResponse {
    private static final long serialVersionUID = 1056929753344634456L;
    private List<GiftData> data;

    public List<GiftData> getData() {
        return data;
    }

    public void setData(List<GiftData> data) {
        this.data = data;
    }
}
