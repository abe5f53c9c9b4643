/*
 * Checks how the doctor's main screen reacts to orders added to the backend. A popup appears,
 * tapping it opens a screen chosen by order type, and taking, refusing or losing the order is
 * reflected in the backend. setUp logs a doctor in and opens a visible MenuActivity with the
 * nologion extra. The open helper then waits for the popup with a given text, taps its button, and
 * builds the activity the menu started for a result. The last test loads enough orders to need two
 * pages and checks that the notice list pages through them, opens a chat and closes it.
 */
package com.nj.doc.tab1;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.nj.doc.MenuActivity;
import com.nj.doc.NoticeListActivity;
import com.nj.doc.R;
import com.nj.doc.TestSupport;
import com.velvolia.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import cn.jiguang.imui.messages.MessageList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 9: orders pushed to the doctor, and the notice list. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private Backend backend;
    private JSONObject doctor;
    /**
     * Kept because open reads the activity this menu starts, and the order popup is shown over it.
     */
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        doctor = TestSupport.loggedIn(backend, "13700000002");
        menu = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", true)).setup().visible().get();
    }

    @Test
    public void aPushedOrderOfEitherTypeShowsThePopupOpensItsScreenAndTakingItStartsTheChat() {
        // A type 2 order leads to AskDocBeforeSureFragment and type 3 to
        // AskDocBeforeRadomFragment. The price is given in hundredths, so 3000 must be shown as
        // 30.00 followed by the currency sign.
        JSONObject directed = backend.state.addOrder(doctor.getString("id"), 2, "王小明", "13600000011", 3000, "头痛三天");
        AskDocBeforeSureFragment sure = open(AskDocBeforeSureFragment.class, "您有一条新的定向问诊订单");
        TestSupport.waitUntil(() -> "30.00元".equals(text(sure, R.id.askorderprice)));
        assertEquals("我的患者", text(sure, R.id.askordertype));
        TestSupport.click(sure.findViewById(R.id.btn_talk));
        TestSupport.waitUntil(sure::isFinishing);
        Intent chat = TestSupport.started(sure, ChatActivity.class);
        assertEquals("13600000011", chat.getStringExtra("targetId"));
        assertEquals(directed.getString("orderId"), chat.getStringExtra("orderId"));
        // Taking the order moves its statue field to 2.
        assertEquals(2, directed.getIntValue("statue"));
        ChatActivity talk = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // A message from the patient's number to the doctor's number must arrive as the chat's
        // only row.
        TestSupport.reply("13600000011", doctor.getString("mobile"), "医生您好");
        MessageList messages = talk.findViewById(R.id.msg_list);
        TestSupport.waitUntil(() -> messages.getChildCount() == 1);

        // A second order, of type 3, is pushed after the first screen has already finished, so the
        // popup must work more than once.
        backend.state.addOrder(doctor.getString("id"), 3, "张三", "13600000012", 2000, "咳嗽一周");
        AskDocBeforeRadomFragment radom = open(AskDocBeforeRadomFragment.class, "您有一条新的非定向问诊订单");
        TestSupport.waitUntil(() -> "咳嗽一周".equals(text(radom, R.id.tv_discript)));
        assertEquals("抢单患者", text(radom, R.id.askordertype));
        TestSupport.click(radom.findViewById(R.id.btn_talk));
        TestSupport.waitUntil(radom::isFinishing);
        assertEquals("13600000012", TestSupport.started(radom, ChatActivity.class).getStringExtra("targetId"));
    }

    @Test
    public void anOrderAnotherDoctorTookCannotBeTaken() {
        JSONObject order = backend.state.addOrder(doctor.getString("id"), 3, "张三", "13600000014", 2000, "咳嗽");
        AskDocBeforeRadomFragment radom = open(AskDocBeforeRadomFragment.class, "您有一条新的非定向问诊订单");
        // The order is marked as taken by someone else only after its screen opened. The take
        // request is therefore what meets the taken state, and the screen must show the toast and
        // stay open.
        order.put("statue", 2);
        order.put("doctorId", "another");
        TestSupport.click(radom.findViewById(R.id.btn_talk));

        TestSupport.waitUntil(() -> "该订单已被接诊".equals(TestSupport.lastToast()));
        assertFalse(radom.isFinishing());
    }

    @Test
    public void refusingAnOrderWithAReasonTakesItOffTheDoctorsList() {
        JSONObject order = backend.state.addOrder(doctor.getString("id"), 2, "王小明", "13600000013", 3000, "发烧");
        AskDocBeforeSureFragment sure = open(AskDocBeforeSureFragment.class, "您有一条新的定向问诊订单");
        TestSupport.click(sure.findViewById(R.id.btn_refuse));
        // The refuse button shows a dialog with a reason field, and it is the most recent dialog.
        Dialog refuse = ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.ed_reason)).setText("今日已满诊");
        TestSupport.click(refuse.findViewById(R.id.btn_ok));

        TestSupport.waitUntil(sure::isFinishing);
        // After a refusal with a reason, the backend no longer holds an order under that id.
        assertNull(backend.state.order(order.getString("orderId")));
    }

    @Test
    public void theNoticeListPagesThroughTheBackendsNoticesAndAnItemOpensTheChat() {
        JSONObject order = null;
        // Twenty-five orders, all set to statue 2, need a second page. The first load brings at
        // least 20, and scrolling to the last row loads the remaining 5.
        for (int i = 0; i < 25; i++) {
            order = backend.state.addOrder(doctor.getString("id"), 2, "患者" + i, "136000001" + (10 + i), 1000, "问诊" + i);
            order.put("statue", 2);
        }
        TestSupport.idle();
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class).setup().visible().get();
        EasyRecyclerView list = notices.findViewById(R.id.rv_list);
        RecyclerView rows = list.getRecyclerView();
        //第一页 20 条, 滚到底部加载第二页
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() >= 20);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 25);

        rows.scrollToPosition(0);
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        TestSupport.click(rows.getChildAt(0));
        Intent chat = TestSupport.started(notices, ChatActivity.class);
        // The first row belongs to the last order added, index 24, so the list puts the newest
        // first.
        assertEquals("136000001" + (10 + 24), chat.getStringExtra("targetId"));
        assertTrue(chat.getStringExtra("conv_title").startsWith("患者24"));
        ChatActivity talk = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        TestSupport.click(talk.findViewById(R.id.btn_closechat));
        // Closing the chat asks for confirmation. Pressing the positive button ends the
        // consultation, moving the opened order's statue from 2 to 3.
        TestSupport.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        TestSupport.waitUntil(talk::isFinishing);
        assertEquals(3, order.getIntValue("statue"));
    }

    /** Waits for the order popup on the home tab, taps it and opens the screen it starts. */
    private <T extends android.app.Activity> T open(Class<T> screen, String popupText) {
        // The wait checks the popup's content text as well as its visibility, so an older dialog
        // with different text is never the one tapped.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && popupText.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString()));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // The menu starts the order screen for a result. The class assertion catches a popup that
        // opens the wrong screen.
        Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads a TextView's current text as a plain String.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
