/*
 * Adapts a JMessage Message to the IMessage interface the message list reads. Each getter derives
 * its value from the wrapped message on every call, except the media path and progress, which
 * callers set and this object stores. The view type is the ordinal of a MessageType chosen from
 * the content type and the direction.
 */
package com.velvolia.ui.entiy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

/**
 * 消息列表用的消息 (IMessage), 包装 JMessage 的 Message。
 */
public class JMUIMessage implements IMessage {
    private final Message message;
    private String mediaFilePath;
    /**
     * Starts empty rather than null. The media path stays null until setMediaFilePath.
     */
    private String progress = "";

    public JMUIMessage(Message message) {
        this.message = message;
    }

    public Message getJMessage() {
        return message;
    }

    @Override
    public String getMsgId() {
        return String.valueOf(message.getId());
    }

    @Override
    public IUser getFromUser() {
        // Builds a new wrapper on each call.
        return new JMUserInfo(message.getFromUser());
    }

    @Override
    public String getTimeString() {
        // Formats the creation time as hour and minute in the device's default time zone, with no
        // date part.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(message.getCreateTime()));
    }

    @Override
    public int getType() {
        // The list uses the returned int as a view type, so it depends on MessageType's
        // declaration order.
        boolean send = message.getDirect() == MessageDirect.send;
        switch (message.getContentType()) {
            case image:
                return (send ? MessageType.SEND_IMAGE : MessageType.RECEIVE_IMAGE).ordinal();
            case voice:
                return (send ? MessageType.SEND_VOICE : MessageType.RECEIVE_VOICE).ordinal();
            case custom:
                return (send ? MessageType.SEND_CUSTOM : MessageType.RECEIVE_CUSTOM).ordinal();
            // Event notifications get one type for both directions.
            case eventNotification:
                return MessageType.EVENT.ordinal();
            default:
                // Text and every content type not listed above use the text types.
                return (send ? MessageType.SEND_TEXT : MessageType.RECEIVE_TEXT).ordinal();
        }
    }

    @Override
    public MessageStatus getMessageStatus() {
        switch (message.getStatus()) {
            case send_going:
                return MessageStatus.SEND_GOING;
            case send_success:
                return MessageStatus.SEND_SUCCEED;
            case send_fail:
                return MessageStatus.SEND_FAILED;
            case receive_success:
                return MessageStatus.RECEIVE_SUCCEED;
            // Any status not listed here, including receive-side ones other than receive_success,
            // shows as CREATED.
            default:
                return MessageStatus.CREATED;
        }
    }

    //处方消息显示药品名与数量
    @Override
    public String getText() {
        if (message.getContent() instanceof TextContent) {
            return ((TextContent) message.getContent()).getText();
        }
        if (message.getContent() instanceof CustomContent) {
            StringBuilder text = new StringBuilder("[处方]");
            // Expects "medical" to hold a JSON array of objects with "name" and "num".
            String medical = ((CustomContent) message.getContent()).getStringValue("medical");
            for (Object drug : JSON.parseArray(medical)) {
                JSONObject item = (JSONObject) drug;
                // For example, [{"name":"A","num":2},{"name":"B","num":1}] gives "[处方] A x2 B x1".
                // fastjson's getIntValue gives 0 when "num" is absent.
                text.append(' ').append(item.getString("name")).append(" x").append(item.getIntValue("num"));
            }
            return text.toString();
        }
        // Voice, image and other content types have no text.
        return "";
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    @Override
    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * Sets the callback on the wrapped message itself.
     */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        message.setOnSendCompleteCallback(callback);
    }
}
