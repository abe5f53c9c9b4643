/*
 * An immutable event holding an EventType and a Conversation. Instances are made only through the
 * nested Builder, because the constructor is private.
 */
package com.zchat.ui.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * 聊天页通知会话列表的事件, 用 Builder 创建。
 */
public class Event {
    private final EventType type;
    private final Conversation conversation;

    private Event(EventType type, Conversation conversation) {
        this.type = type;
        this.conversation = conversation;
    }

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        /**
         * Fields that were never set stay null. Each build call returns a new Event from the
         * builder's current values.
         */
        public Event build() {
            return new Event(type, conversation);
        }
    }
}
