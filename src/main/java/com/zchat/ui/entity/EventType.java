/*
 * The two kinds of event that Event can carry.
 */
package com.zchat.ui.entity;

/**
 * 会话列表事件的类型。
 */
public enum EventType {
    deleteConversation,
    refresh
}
