/* Stand-in for Aurora IMUI (cn.jiguang.imui), which no registry serves: a message the list shows. */
package cn.jiguang.imui.commons.models;

public interface IMessage {
    enum MessageType {
        SEND_TEXT, RECEIVE_TEXT, SEND_IMAGE, RECEIVE_IMAGE, SEND_VOICE, RECEIVE_VOICE, SEND_CUSTOM, RECEIVE_CUSTOM, EVENT
    }

    enum MessageStatus {
        CREATED, SEND_GOING, SEND_SUCCEED, SEND_FAILED, RECEIVE_SUCCEED
    }

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    //MessageType 的 ordinal
    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    String getProgress();
}
