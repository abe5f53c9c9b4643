/* Stand-in for JMessage (cn.jpush.im), which no registry serves: a one-to-one conversation, kept in memory. */
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;

public class Conversation {
    private final String owner;
    private final String targetId;
    //时间顺序, 最新的在最后
    final List<Message> messages = new ArrayList<>();
    int unreadCount;
    private String extra = "";

    Conversation(String owner, String targetId) {
        this.owner = owner;
        this.targetId = targetId;
    }

    /**
     * appKey is ignored in this stub, unlike JMessage, where it picks the app the target user
     * belongs to.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImServer.conversation(JMessageClient.getMyInfo().getUserName(), userName);
    }

    public String getTargetId() {
        return targetId;
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    public Object getTargetInfo() {
        return ImServer.user(targetId);
    }

    public String getExtra() {
        return extra;
    }

    public void resetUnreadCount() {
        unreadCount = 0;
    }

    public long getLastMsgDate() {
        Message last = getLatestMessage();
        return last == null ? 0 : last.getCreateTime();
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    //从最新的一条往前数 offset 条开始, 最多取 limit 条, 最新的在前
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> page = new ArrayList<>();
        for (int i = messages.size() - 1 - offset; i >= 0 && page.size() < limit; i--) {
            page.add(messages.get(i));
        }
        return page;
    }

    public Message createSendMessage(MessageContent content) {
        Message message = new Message(content, ImServer.user(owner), ImServer.user(targetId),
                MessageDirect.send, System.currentTimeMillis());
        messages.add(message);
        return message;
    }

    Message receive(Message sent) {
        Message message = new Message(sent.getContent(), sent.getFromUser(), sent.getFromUser(),
                MessageDirect.receive, sent.getCreateTime());
        messages.add(message);
        unreadCount++;
        return message;
    }
}
