package com.nj.chatdocinput.listener;

/**
 * Implementers receive the text to send as a CharSequence and must return a boolean result.
 */
public interface OnMenuClickListener
{
    /**
     * 发送文本消息
     *
     * @param content 文本内容
     */
    boolean onSendTextMessage(CharSequence content);

}
