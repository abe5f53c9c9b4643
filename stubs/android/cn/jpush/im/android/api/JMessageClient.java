/*
 * Stand-in for JMessage's client (cn.jpush.im), which no registry serves: the calls the app makes,
 * on the in-memory ImServer. Events go to registered receivers' onEvent / onEventMainThread
 * methods, for the user logged in here.
 */
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static String appKey = "";
    private static final List<Object> receivers = new ArrayList<>();
    private static UserInfo myInfo;

    //AppKey 取自 AndroidManifest 的 JPUSH_APPKEY
    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appKey = info.metaData.getString("JPUSH_APPKEY", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            appKey = "";
        }
    }

    public static void login(String userName, String password, BasicCallback callback) {
        // The callback runs on the calling thread before login returns, unlike JMessage, which
        // checks the account with its server and answers later.
        int code = ImServer.login(userName, password, appKey);
        if (code == 0) {
            myInfo = ImServer.user(userName);
        }
        callback.gotResult(code, code == 0 ? "login success" : "wrong password");
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        UserInfo user = ImServer.user(userName);
        callback.gotResult(user == null ? ImServer.NO_SUCH_USER : 0, user == null ? "user not exist" : "", user);
    }

    /**
     * appKey is ignored in this stub, so only users of this process are found, unlike JMessage,
     * where it picks the app the target user belongs to.
     */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return myInfo == null ? null : ImServer.find(myInfo.getUserName(), userName);
    }

    public static Conversation getSingleConversation(String userName) {
        return getSingleConversation(userName, appKey);
    }

    public static List<Conversation> getConversationList() {
        return myInfo == null ? null : ImServer.conversations(myInfo.getUserName());
    }

    public static void exitConversation() {
    }

    public static void sendMessage(Message message) {
        // Delivery, the upload progress and the send callback all happen on the calling thread
        // before sendMessage returns, unlike JMessage, which sends over the network and reports
        // later.
        Message received = ImServer.deliver(message);
        UserInfo target = (UserInfo) message.getTargetInfo();
        if (received != null && myInfo != null && target.getUserName().equals(myInfo.getUserName())) {
            Conversation conv = ImServer.find(myInfo.getUserName(), message.getFromUser().getUserName());
            post(new MessageEvent(received));
            post(new ConversationRefreshEvent(conv, ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED));
        }
    }

    public static synchronized void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    //onEvent 在发送线程调用, onEventMainThread 在主线程调用
    private static void post(final Object event) {
        List<Object> targets;
        synchronized (JMessageClient.class) {
            targets = new ArrayList<>(receivers);
        }
        for (final Object receiver : targets) {
            for (final Method method : receiver.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (types.length != 1 || !types[0].isInstance(event)) {
                    continue;
                }
                if (method.getName().equals("onEvent")) {
                    invoke(method, receiver, event);
                } else if (method.getName().equals("onEventMainThread")) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(method, receiver, event);
                        }
                    });
                }
            }
        }
    }

    private static void invoke(Method method, Object receiver, Object event) {
        try {
            method.invoke(receiver, event);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
