/* Stand-in for JMessage (cn.jpush.im), which no registry serves: a conversation that changed. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class ConversationRefreshEvent {
    public enum Reason {
        MSG_ROAMING_COMPLETE, UNREAD_CNT_UPDATED
    }

    private final Conversation conversation;
    private final Reason reason;

    public ConversationRefreshEvent(Conversation conversation, Reason reason) {
        this.conversation = conversation;
        this.reason = reason;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Reason getReason() {
        return reason;
    }
}
