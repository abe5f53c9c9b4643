/*
 * Carries an UploadPicData payload on the common BaseResponse fields, and APIService.uploadpic
 * returns it.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class UploadPicResponse extends BaseResponse {

    private static final long serialVersionUID = -8920277724410024840L;
    UploadPicData data;

    public UploadPicData getData() {
        return data;
    }

    public void setData(UploadPicData data) {
        this.data = data;
    }

}
