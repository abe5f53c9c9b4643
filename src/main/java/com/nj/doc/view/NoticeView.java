/*
 * Callbacks for OrdNotciceMessage lists, where noticemore carries a further list of the same type.
 */
package com.nj.doc.view;

import com.nj.doc.notice.OrdNotciceMessage;

import java.util.List;

public interface NoticeView extends BaseView {
    void notice(List<OrdNotciceMessage> s);

    void noticemore(List<OrdNotciceMessage> more);
}
