/*
 * Adds a RegDocData payload to the common BaseResponse fields; APIService.registerdoc yields this
 * type.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class RegDocResponse extends BaseResponse {

    private static final long serialVersionUID = 3209873381925950900L;
    RegDocData data;

    public RegDocData getData() {
        return data;
    }

    public void setData(RegDocData data) {
        this.data = data;
    }

}
