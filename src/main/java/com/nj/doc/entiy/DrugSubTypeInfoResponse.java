/*
 * Response wrapper whose data field holds a list of DrugSendTypeInfo entries; the list is stored
 * and returned by reference.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

import java.util.List;

public class DrugSubTypeInfoResponse extends BaseResponse{
    private static final long serialVersionUID = 6215218662735810091L;
    List<DrugSendTypeInfo>data;

    public List<DrugSendTypeInfo> getData() {
        return data;
    }

    public void setData(List<DrugSendTypeInfo> data) {
        this.data = data;
    }
}
