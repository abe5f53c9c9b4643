/*
 * Has two logionback overloads: one takes a single LogionInfo and the other takes a list of
 * BaseResponse.
 */
package com.nj.doc.view;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.entiy.LogionInfo;

import java.util.List;

public interface LogionView extends BaseView {
    void logionback(LogionInfo info);

    void logionback(List<BaseResponse> baseResponses);
}
