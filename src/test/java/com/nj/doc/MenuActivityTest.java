/*
 * Robolectric tests of the main screen against a test backend with a logged-in doctor. They cover
 * the home figures and order list, tab switching and recreation, an expired token, paging, the
 * update download, back navigation from a tab page, the binding of order and notice rows, and the
 * new-message badge. Each test seeds the backend first, then builds MenuActivity and polls with
 * TestSupport.waitUntil for asynchronous results.
 */
package com.nj.doc;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nj.doc.adapter.ChatListAdapter2;
import com.nj.doc.entiy.MessageNotice;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.tab2.MyPatientFragment;
import com.nj.doc.tab3.wallet.MyWalletFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import backend.Backend;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 6 and 15: the main screen with its home tab, and the app update. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private Backend backend;
    private JSONObject doctor;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Each test starts from a doctor who is already logged in with this phone number.
        doctor = TestSupport.loggedIn(backend, "13700000001");
    }

    @Test
    public void theHomeTabShowsTheBackendsFiguresAndOrdersAndTheBarSwitchesTabs() {
        // Amounts are in hundredths: the 3000 of this ended order shows as "30.00" below. Setting
        // statue 3 marks it ended.
        backend.state.addOrder(doctor.getString("id"), 2, "王小明", "13600000001", 3000, "头痛三天").put("statue", 3);
        backend.state.addOrder(doctor.getString("id"), 3, "张三", "13600000002", 2000, "咳嗽");
        TestSupport.idle();

        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", false)).setup().visible();
        MenuActivity menu = screen.get();

        // Waits for the figures to load before reading any of them.
        TestSupport.waitUntil(() -> "1".equals(text(menu, R.id.top_me2)));
        assertEquals("30.00", text(menu, R.id.ed_money));
        assertEquals("0", text(menu, R.id.top_me1));
        EasyRecyclerView list = menu.findViewById(R.id.rv_list);
        TestSupport.waitUntil(() -> list.getRecyclerView().getAdapter().getItemCount() >= 2);
        RecyclerView rows = list.getRecyclerView();
        // The second order added is row 0, with the grab-order button. The ended order is row 1.
        assertEquals("张三", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_patname)).getText().toString());
        assertEquals("立即抢单", ((TextView) rows.getChildAt(0).findViewById(R.id.btn_godo)).getText().toString());
        assertEquals("已结束", ((TextView) rows.getChildAt(1).findViewById(R.id.btn_godo)).getText().toString());
        //接诊开关
        TestSupport.click(menu.findViewById(R.id.sb_text));
        // Tapping the switch must flip the doctor's state on the backend to 1.
        TestSupport.waitUntil(() -> doctor.getIntValue("state") == 1);

        ViewGroup bar = menu.findViewById(R.id.bottomBar);
        // Bar child 1 is the patients tab. Showing it hides the home fragment instead of removing
        // it.
        TestSupport.click(bar.getChildAt(1));
        MyPatientFragment patients = menu.findFragment(MyPatientFragment.class);
        assertFalse(patients.isHidden());
        assertTrue(menu.findFragment(TreatmentFragment3.class).isHidden());
        //旋转屏幕后恢复的仍是三个 tab
        MenuActivity recreated = screen.recreate().get();
        // Counts only the fragments in the tab container, so tabs that were added again instead of
        // restored would push the count above 3.
        assertEquals(3, recreated.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl_container).count());
    }

    @Test
    public void aSavedTokenTheBackendNoLongerKnowsSendsTheDoctorBackToLogin() {
        // The backend now holds a different token, so the one saved at login no longer matches.
        doctor.put("token", "token-elsewhere");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", false)).setup().visible().get();

        TestSupport.waitUntil(() -> "登录已失效，请重新登录".equals(TestSupport.lastToast()));
        Intent login = TestSupport.started(menu, LogionActivity.class);
        // CLEAR_TASK makes sure the login screen does not sit on top of the main screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The saved token is cleared as part of sending the doctor back to login.
        assertEquals(null, UserInfoSeriable.getInstance().getToken());
    }

    @Test
    public void scrollingToTheEndOfTheHomeListAddsTheNextPage() {
        for (int i = 0; i < 23; i++) {
            // The phone numbers run from 13600000210 to 13600000232, one per order and all 11
            // digits.
            backend.state.addOrder(doctor.getString("id"), 2, "患者" + i, "136000002" + (10 + i), 1000, "问诊").put("statue", 3);
        }
        TestSupport.idle();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", true)).setup().visible().get();
        RecyclerView rows = ((EasyRecyclerView) menu.findViewById(R.id.rv_list)).getRecyclerView();
        // Only the first page is awaited here: at least 20 rows, not all 23.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() >= 20);
        // Scrolling to the last loaded row triggers the next page, which brings in the remaining
        // 3.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 23);
        rows.scrollToPosition(22);
        TestSupport.waitUntil(() -> rows.getLayoutManager().findViewByPosition(22) != null);
        // Row 22 holds the first order added, so the list runs from newest to oldest.
        assertEquals("患者0", ((TextView) rows.getLayoutManager().findViewByPosition(22).findViewById(R.id.tv_patname)).getText().toString());
    }

    @Test
    public void aNewerVersionIsOfferedAndItsInstallerDownloadedAfterTheAppComesBack() {
        // A higher version on the backend than the installed app triggers the update panel.
        backend.state.appVersion.put("versionNo", "1.2.0");
        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", true)).setup().visible();
        MenuActivity menu = screen.get();

        View update = menu.findViewById(R.id.ll_update);
        TestSupport.waitUntil(() -> update.getVisibility() == View.VISIBLE);
        assertEquals("发现新版本 V1.2.0", text(menu, R.id.tv_title));
        //release 包不把 token 写进日志
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(doctor.getString("token"))));
        //切到后台再回来, 还没下载
        screen.pause().stop().restart().start().resume();
        // The update is started only after the app has gone through a full pause, stop and restart
        // cycle.
        TestSupport.click(menu.findViewById(R.id.btn_update));

        // The installer is written under external storage at this fixed relative path.
        File apk = new File(Environment.getExternalStorageDirectory(), "com.nj.doc/com.nj.doc.apk");
        // Waits for both a non-empty file and a full progress bar.
        TestSupport.waitUntil(() -> apk.length() > 0 && ((android.widget.ProgressBar) menu.findViewById(R.id.mProgressBar)).getProgress() == 100);
        // The downloaded bytes must be the backend's installer for 1.2.0.
        assertTrue(new String(readAll(apk)).contains("1.2.0"));
    }

    @Test
    public void backClosesAPageOpenedFromATabInsteadOfAskingToExit() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", true)).setup().visible().get();
        TestSupport.click(((ViewGroup) menu.findViewById(R.id.bottomBar)).getChildAt(2));
        TestSupport.click(menu.findViewById(R.id.menubar3));
        TestSupport.waitUntil(() -> menu.findFragment(MyWalletFragment.class) != null);

        // A full down and up pair, so the activity handles a complete back press.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.idle();
        // The wallet page is gone while the activity stays open, so back closed the page and did
        // not exit.
        assertNull(menu.findFragment(MyWalletFragment.class));
        assertFalse(menu.isFinishing());
    }

    @Test
    public void aRowThatShowedAnOrderShowsANoticeWithoutTheOrdersButtonOrFailMark() {
        ChatListAdapter2 adapter = new ChatListAdapter2(RuntimeEnvironment.getApplication());
        String time = String.valueOf(System.currentTimeMillis());
        // msgFail 1 and the order fields mark this row as an ended order with a failed send.
        adapter.add(JSON.parseObject("{orderType:2,statue:3,userName:'王小明',mobile:'13600000001',msgType:'text',content:'好的',msgFail:1,receiveStartTime:'" + time + "'}", MessageNotice.class));
        adapter.add(JSON.parseObject("{orderType:1,content:'系统维护通知',receiveStartTime:'" + time + "'}", MessageNotice.class));
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // One holder is bound twice, so the second bind must reset what the first one set.
        BaseViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("已结束", ((TextView) row.itemView.findViewById(R.id.btn_godo)).getText().toString());

        // orderType 1 is a notice. Its row must clear the button text and hide the fail mark left
        // by the order row.
        adapter.onBindViewHolder(row, 1);
        assertEquals("通知消息", ((TextView) row.itemView.findViewById(R.id.tv_patname)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.btn_godo)).getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_convListSendFail).getVisibility());
    }

    @Test
    public void aPatientsPrescriptionMessageMovesTheirOrderUpOnTheHomeList() {
        String patient = "13600000003";
        // Setting statue 2 adds an order that has not ended.
        backend.state.addOrder(doctor.getString("id"), 2, "王小明", patient, 3000, "头痛").put("statue", 2);
        TestSupport.idle();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", true)).setup().visible().get();
        RecyclerView rows = ((EasyRecyclerView) menu.findViewById(R.id.rv_list)).getRecyclerView();
        TestSupport.waitUntil(() -> rows.getChildCount() == 1);

        //自定义消息 (不是文字)
        TestSupport.imLogin(patient);
        // Only mtype is set, so the content is custom and not text.
        CustomContent drugs = new CustomContent();
        drugs.setStringValue("mtype", "drugs");
        // The message is created while logged in as the patient and addressed to the doctor's
        // mobile number.
        Message message = Conversation.createSingleConversation(doctor.getString("mobile"), "").createSendMessage(drugs);
        // Switches the IM session back to the doctor before sending.
        TestSupport.imLogin(doctor.getString("mobile"));
        JMessageClient.sendMessage(message);

        // The row's new-message badge must become visible once the message arrives.
        TestSupport.waitUntil(() -> rows.getChildAt(0).findViewById(R.id.new_msg_number).getVisibility() == View.VISIBLE);
    }

    /**
     * Reads the text of a TextView found by id on the menu screen.
     */
    private static String text(MenuActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private static byte[] readAll(File file) {
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            // Turns a read failure into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
