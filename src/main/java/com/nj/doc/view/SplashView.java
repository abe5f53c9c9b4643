/*
 * Has a single logionback callback that takes a list of BaseResponse.
 */
package com.nj.doc.view;

import com.nj.doc.base.BaseResponse;

import java.util.List;

public interface SplashView extends BaseView {
    void logionback(List<BaseResponse> baseResponses);
}
