/*
 * Carries a DocInfo payload on the common BaseResponse fields, and APIService.updatedocinfo
 * returns it.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class UserInfoResponse extends BaseResponse {

    private static final long serialVersionUID = 7149368244497089214L;
    DocInfo data;

    public DocInfo getData() {
        return data;
    }

    public void setData(DocInfo data) {
        this.data = data;
    }


}
