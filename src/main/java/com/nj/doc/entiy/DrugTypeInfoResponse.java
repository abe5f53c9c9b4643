/*
 * Response wrapper whose data field holds a list of DrugTypeInfo entries, null until setData is
 * called.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

import java.util.List;

public class DrugTypeInfoResponse extends BaseResponse{
    private static final long serialVersionUID = 1416053626714027917L;
    List<DrugTypeInfo>data;

    public List<DrugTypeInfo> getData() {
        return data;
    }

    public void setData(List<DrugTypeInfo> data) {
        this.data = data;
    }
}
