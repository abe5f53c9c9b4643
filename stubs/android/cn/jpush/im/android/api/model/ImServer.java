/*
 * Stand-in for the JMessage IM service, which can't be had here: accounts, conversations and
 * media kept in memory for this process. JMessageClient and the models talk to it.
 */
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.enums.MessageStatus;

public final class ImServer {
    public static final int WRONG_PASSWORD = 801004;
    public static final int NO_SUCH_USER = 898002;

    private static final Map<String, UserInfo> users = new HashMap<>();
    //owner -> target -> conversation
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, File> media = new HashMap<>();

    private ImServer() {
    }

    //首次登录即开户, 之后校验密码
    public static synchronized int login(String userName, String password, String appKey) {
        UserInfo user = users.get(userName);
        // Unlike JMessage, which fails the login until register is called.
        if (user == null) {
            users.put(userName, new UserInfo(userName, appKey, password));
            return 0;
        }
        return user.password.equals(password) ? 0 : WRONG_PASSWORD;
    }

    /** Forgets every account, conversation and picture, as a new IM service would start. */
    public static synchronized void clear() {
        users.clear();
        conversations.clear();
        media.clear();
    }

    public static synchronized UserInfo user(String userName) {
        return users.get(userName);
    }

    public static synchronized Conversation find(String owner, String target) {
        Map<String, Conversation> map = conversations.get(owner);
        return map == null ? null : map.get(target);
    }

    public static synchronized Conversation conversation(String owner, String target) {
        Map<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        Conversation conv = map.get(target);
        if (conv == null) {
            conv = new Conversation(owner, target);
            map.put(target, conv);
        }
        return conv;
    }

    public static synchronized List<Conversation> conversations(String owner) {
        Map<String, Conversation> map = conversations.get(owner);
        return map == null ? new ArrayList<Conversation>() : new ArrayList<>(map.values());
    }

    //把发出的消息放进对方与发送者的会话, 返回对方收到的消息; 对方不存在时发送失败
    public static Message deliver(Message sent) {
        Message received = null;
        synchronized (ImServer.class) {
            UserInfo target = (UserInfo) sent.getTargetInfo();
            if (target != null && users.containsKey(target.getUserName())) {
                received = conversation(target.getUserName(), sent.getFromUser().getUserName()).receive(sent);
                sent.status = MessageStatus.send_success;
            } else {
                sent.status = MessageStatus.send_fail;
            }
        }
        // Reported once, at 1.0, where JMessage reports as the upload goes.
        if (sent.uploadProgressCallback != null) {
            sent.uploadProgressCallback.onProgressUpdate(1.0);
        }
        if (sent.sendCompleteCallback != null) {
            sent.sendCompleteCallback.gotResult(received != null ? 0 : NO_SUCH_USER, sent.status.name());
        }
        return received;
    }

    public static synchronized String storeMedia(File file) {
        String id = "media" + (media.size() + 1) + "_" + file.getName();
        media.put(id, file);
        return id;
    }

    public static synchronized File media(String mediaId) {
        return media.get(mediaId);
    }
}
