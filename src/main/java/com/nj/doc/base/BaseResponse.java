package com.nj.doc.base;

import java.io.Serializable;

/**
 * 接口返回的公共部分: code 与 msg, UrlConfig.judgesuccess 判断 code。
 */
public class BaseResponse implements Serializable {
    private static final long serialVersionUID = 4154624893262946551L;
    /**
     * Check with UrlConfig.judgesuccess: 0 is success, and 401 means logging in again.
     */
    int code;
    String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
