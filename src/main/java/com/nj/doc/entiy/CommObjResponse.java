/*
 * Response with untyped Object data; callers must check or cast its runtime type before use.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

/**
 * 通用返回, data 为任意对象。
 */
public class CommObjResponse extends BaseResponse {
    private static final long serialVersionUID = -3973363781804487399L;
    Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
