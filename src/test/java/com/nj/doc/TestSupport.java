package com.nj.doc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.nj.doc.base.MyApp;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.util.MD5Util;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test needs: the backend stand-in on the app's base URL, a fresh session, and a way to
 * wait for replies that arrive on the main looper.
 */
public final class TestSupport {
    static {
        //Retrofit 只在 Android 上 (按 java.vm.name 判断) 把回调交给主线程, 这里按 Android 运行
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Only static helpers; never instantiated.
     */
    private TestSupport() {
    }

    /**
     * Call first in every test: the order is session, event bus, IM, then the backend on the app's
     * base_url so the app's requests reach it.
     */
    public static Backend startBackend() throws Exception {
        //会话是进程内的单例, 每个测试从未登录开始
        UserInfoSeriable.SetShareUSERObject(new UserInfoSeriable());
        //上一个测试的界面没有销毁, 不让它们再收到事件
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static field makes the next EventBus.getDefault() build a new bus with no
        // subscribers.
        bus.set(null, null);
        // Keeps IM users and messages from an earlier test out of this one.
        ImServer.clear();
        return Backend.start(RuntimeEnvironment.getApplication().getString(R.string.base_url));
    }

    /**
     * Each round runs 16 ms of main-looper time, then checks; a condition that is already true
     * passes even past the deadline.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten seconds of real time, so background threads get time to post their replies.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            //一帧的时间, 让列表完成布局
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                // Real time for backend and network threads, which the looper clock does not
                // advance.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** A doctor the backend knows, logged in on this device as after LogionActivity. */
    public static JSONObject loggedIn(Backend backend, String mobile) {
        // Every test doctor's password is the MD5 of "pw".
        JSONObject doctor = backend.state.addDoctor(mobile, MD5Util.getStringMd5("pw"));
        doctor.put("name", "李医生");
        doctor.put("flag", 0);
        // For example, the mobile "13700000004" gets the token "token-13700000004".
        doctor.put("token", "token-" + mobile);
        return loggedIn(doctor);
    }

    /** The given doctor, as the backend holds it, logged in on this device. */
    public static JSONObject loggedIn(JSONObject doctor) {
        String mobile = doctor.getString("mobile");
        // Parsed from a string, so the session holds a separate copy; later changes to the backend
        // record must be followed by loggedIn again.
        UserInfoSeriable.getInstance().setmUserInfo(JSONObject.parseObject(doctor.toJSONString(), DocInfo.class));
        UserInfoSeriable.getInstance().setToken(doctor.getString("token"));
        UserInfoSeriable.SaveShareUSERObject();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Push must be set up before the alias is set on it; the alias is the doctor's id and its
        // result is ignored.
        app.initJPush();
        JPushInterface.setAlias(app, doctor.getString("id"), (code, alias, tags) -> { });
        // The IM user name is the mobile number.
        imLogin(mobile);
        return doctor;
    }

    /** The given IM user logged in on this device, its password being its name. */
    public static void imLogin(String user) {
        JMessageClient.login(user, user, new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
                // Any non-zero login code fails the test.
                assertEquals(0, code);
            }
        });
    }

    /** The patient sends a text to the doctor from the patient's own phone. */
    public static void reply(String patient, String doctorMobile, String text) {
        // The message is built while the patient is logged in, then the doctor logs back in before
        // it is sent, so the device ends up as the doctor.
        imLogin(patient);
        Message message = Conversation.createSingleConversation(doctorMobile, "").createSendMessage(new TextContent(text));
        imLogin(doctorMobile);
        JMessageClient.sendMessage(message);
    }

    /** The text of the last toast ToastUtil showed. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the text in ToastUtil's own layout, not the toast's plain text.
        return ((TextView) toast.getView().findViewById(R.id.tv_info)).getText().toString();
    }

    /** The activity the given one started last, checked to be of the given class. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        // Removes the intent it returns, so each call sees the next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A click, then the main looper run so ButterKnife takes the next click too. */
    public static void click(android.view.View view) {
        view.performClick();
        // Without running the looper, ButterKnife drops a click that comes too soon after the last
        // one.
        idle();
    }

    /** Runs what is due on the main looper (delivered pushes, posted replies). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many requests the backend got on the path. */
    public static int hits(Backend backend, String path) {
        // Read under the state's lock; a path never hit counts as 0.
        synchronized (backend.state) {
            return backend.state.hits.getOrDefault(path, 0);
        }
    }

    /** Waits, without running the main looper, until the backend got a request on the path and
     * its reply had time to reach the main looper's queue. */
    public static void requested(Backend backend, String path, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // The count is a running total: passing 2 waits for the second request on the path.
        while (hits(backend, path) < count) {
            if (System.currentTimeMillis() > deadline) {
                fail("no request on " + path);
            }
            Thread.sleep(10);
        }
        // No looper run here, so the reply waits in the queue and the screen can be checked in its
        // waiting state.
        Thread.sleep(300);
    }

    /** A pull on the list, as a finger would start a refresh. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Calls the listener the screen set; the layout's own refreshing flag is not set by this.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
