package com.nj.doc.notice;

import com.nj.doc.entiy.MessageNotice;

/**
 * 消息通知列表的一条 (订单通知), 与首页的 MessageNotice 同一结构。
 */
public class OrdNotciceMessage extends MessageNotice {
    /**
     * Adds no fields; its own type lets subscribers receive only these notices.
     */
    private static final long serialVersionUID = -4930482557106370129L;
}
