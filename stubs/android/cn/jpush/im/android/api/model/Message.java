/* Stand-in for JMessage (cn.jpush.im), which no registry serves: one message of a conversation. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private static int nextId = 1;

    private final int id;
    private final MessageContent content;
    private final UserInfo fromUser;
    private final UserInfo targetInfo;
    private final MessageDirect direct;
    private final long createTime;
    MessageStatus status;
    BasicCallback sendCompleteCallback;
    ProgressUpdateCallback uploadProgressCallback;

    Message(MessageContent content, UserInfo fromUser, UserInfo targetInfo, MessageDirect direct, long createTime) {
        synchronized (Message.class) {
            this.id = nextId++;
        }
        this.content = content;
        this.fromUser = fromUser;
        this.targetInfo = targetInfo;
        this.direct = direct;
        this.createTime = createTime;
        this.status = direct == MessageDirect.send ? MessageStatus.created : MessageStatus.receive_success;
    }

    public int getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    //单聊时是对方的 UserInfo
    public Object getTargetInfo() {
        return targetInfo;
    }

    /**
     * Always single in this stub, which keeps only one-to-one conversations, unlike JMessage,
     * where a group message gives group.
     */
    public ConversationType getTargetType() {
        return ConversationType.single;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCompleteCallback = callback;
    }

    public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) {
        uploadProgressCallback = callback;
    }

    @Override
    public String toString() {
        return "Message{" + id + ", " + direct + ", " + content.toJson() + "}";
    }
}
