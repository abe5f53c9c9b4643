/*
 * Robolectric tests of ChatActivity, the doctor's consultation chat, run against the in-process
 * Backend and the IM that TestSupport.reply and ImServer drive. setUp adds a 3000 order for
 * PATIENT, marks it started and has the patient send one message. Only then does it open the chat,
 * so that message has to come from the history the screen loads. Tests see what the screen sent
 * through the patient's side of the IM and through the backend's chatLog, files and order objects.
 * Screens started for a result are built from their recorded intents, and their results are passed
 * back with receiveResult, because Robolectric launches no started activity itself.
 */
package com.velvolia.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.nj.chatdocinput.ChatInputDocView;
import com.nj.doc.R;
import com.nj.doc.TestSupport;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.nj.doc.tab3.selectbox.DrugRightprivateFragmentForSel;
import com.nj.doc.tab3.selectbox.SelectBoxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import backend.Backend;
import cn.jiguang.imui.messages.MessageList;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: chatting with the patient of a taken order. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The patient's mobile, used as the IM user, as the chat's targetId and as the order's
     * patient.
     */
    private static final String PATIENT = "13600000801";
    private Backend backend;
    private JSONObject doctor;
    private JSONObject order;
    /**
     * Kept as a controller so a test can drive the lifecycle; the closed-chat test destroys it.
     */
    private ActivityController<ChatActivity> screen;
    private ChatActivity chat;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        doctor = TestSupport.loggedIn(backend, "13700000008");
        order = backend.state.addOrder(doctor.getString("id"), 2, "王小明", PATIENT, 3000, "头痛三天");
        TestSupport.idle();
        // order is the backend's own object, since the close test later reads statue 3 from it, so
        // these puts change the order the app sees. statue 2 with startTime now makes a running
        // consultation.
        order.put("statue", 2);
        order.put("startTime", System.currentTimeMillis());
        //患者在自己的手机上发来一条消息
        TestSupport.reply(PATIENT, doctor.getString("mobile"), "医生您好, 我头痛");
        Intent intent = new Intent().putExtra("targetId", PATIENT).putExtra("orderId", order.getString("orderId"))
                .putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY").putExtra("conv_title", "王小明");
        screen = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible();
        chat = screen.get();
    }

    @Test
    public void theChatShowsThePatientsMessageSendsTextAndAPrescriptionRunsTheTimerAndClosesTheOrder() {
        MessageList messages = chat.findViewById(R.id.msg_list);
        // Only the patient's setUp message is expected as a row.
        TestSupport.waitUntil(() -> messages.getChildCount() == 1);
        assertTrue(texts(messages.getChildAt(0)).contains("医生您好, 我头痛"));
        TextView timer = chat.findViewById(R.id.tc_mtime);
        TestSupport.waitUntil(() -> timer.getVisibility() == View.VISIBLE);
        // The timer reads mm:ss. For example, 29:58 gives 29*60+58 = 1798 seconds, inside the
        // accepted range above 25 and up to 30 minutes.
        String[] left = timer.getText().toString().split(":");
        int seconds = Integer.parseInt(left[0]) * 60 + Integer.parseInt(left[1]);
        assertTrue(timer.getText().toString(), seconds > 25 * 60 && seconds <= 30 * 60);

        send("请问头痛多久了");
        // The text must reach the patient's IM and be logged once in the backend with msgType
        // text.
        assertEquals("请问头痛多久了", ((TextContent) latestAtPatient().getContent()).getText());
        TestSupport.waitUntil(() -> backend.state.chatLog.size() == 1);
        assertEquals("text", backend.state.chatLog.get(0).getString("msgType"));

        // A collection holding only D1 makes the drug box list exactly one drug, which the
        // prescription then names as 布洛芬缓释胶囊.
        backend.state.collections.put(doctor.getString("id"), new LinkedHashSet<>(Collections.singleton("D1")));
        TestSupport.click(((ChatInputDocView) chat.findViewById(R.id.chat_input)).getbottomtab2());
        // Bottom tab 2 of the input starts SelectBoxActivity for a result; its intent is kept to
        // route the result back.
        Intent forDrugs = shadowOf(chat).getNextStartedActivityForResult().intent;
        SelectBoxActivity box = Robolectric.buildActivity(SelectBoxActivity.class, forDrugs).setup().visible().get();
        android.widget.ListView drugs = box.findViewById(R.id.country_lvcountry);
        TestSupport.waitUntil(() -> drugs.getCount() == 1);
        // Picks the first list item; idle() then lets the cart text update before it is read.
        drugs.performItemClick(null, 0, 0);
        TestSupport.idle();
        assertEquals("已选择1种药品", ((TextView) box.findViewById(R.id.tv_cartinfo)).getText().toString());
        TestSupport.click(box.findViewById(R.id.btn_ok));
        shadowOf(chat).receiveResult(forDrugs, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
        // The prescription reaches the patient as a CustomContent whose mtype is drugs and whose
        // medical value is a JSON array of the chosen drugs.
        CustomContent prescription = (CustomContent) latestAtPatient().getContent();
        assertEquals("drugs", prescription.getStringValue("mtype"));
        assertEquals("布洛芬缓释胶囊", JSON.parseArray(prescription.getStringValue("medical")).getJSONObject(0).getString("name"));

        // Closing asks for confirmation in a MaterialDialog. On the positive button the screen
        // finishes, the order moves to statue 3, and the backend wallet must then hold 3000, the
        // figure the order was added with.
        TestSupport.click(chat.findViewById(R.id.btn_closechat));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestSupport.click(confirm.getActionButton(DialogAction.POSITIVE));
        TestSupport.waitUntil(chat::isFinishing);
        assertEquals(3, order.getIntValue("statue"));
        assertEquals(3000L, backend.state.wallet(doctor.getString("id")).getLongValue("balance"));
    }

    @Test
    public void aPictureIsSentThroughTheImAndItsAddressComesFromTheBackend() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //PictureSelector 不理会 0.8 秒内的第二次点击
        Thread.sleep(850);
        TestSupport.click(((ChatInputDocView) chat.findViewById(R.id.chat_input)).getselectpic());
        // The picker's answer is faked: a LocalMedia whose cut path points at a temporary file
        // holding the bytes xray.
        Intent forPicture = shadowOf(chat).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("xray", ".jpg");
        Files.write(picture.toPath(), "xray".getBytes());
        LocalMedia media = new LocalMedia();
        media.setCutPath(picture.getPath());
        shadowOf(chat).receiveResult(forPicture, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));

        // The picture reaches the patient's IM as ImageContent and is logged as image. Its bytes
        // land in the backend's files under im- plus the file name, e.g. im-xray123.jpg for a temp
        // file named xray123.jpg.
        assertTrue(latestAtPatient().getContent() instanceof ImageContent);
        TestSupport.waitUntil(() -> backend.state.chatLog.size() == 1);
        assertEquals("image", backend.state.chatLog.get(0).getString("msgType"));
        TestSupport.waitUntil(() -> backend.state.files.containsKey("im-" + picture.getName()));
        assertEquals("xray", new String(backend.state.files.get("im-" + picture.getName())));
    }

    @Test
    public void anEndedConsultationShowsTheGiftsOfTheOrder() {
        // The order is marked ended and given three gifts. Opened with only targetId and orderId,
        // the chat must show the gift bar with count 3 and the ended title.
        order.put("statue", 3);
        backend.state.addReward(doctor.getString("id"), "王小明", PATIENT, order.getString("orderId"), 3, 1000);
        Intent intent = new Intent().putExtra("targetId", PATIENT).putExtra("orderId", order.getString("orderId"));
        ChatActivity ended = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
        TestSupport.waitUntil(() -> ended.findViewById(R.id.ll_gift).getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) ended.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("问诊已结束", ((TextView) ended.findViewById(R.id.tv_chattime)).getText().toString());
    }

    @Test
    public void pullingDownAddsTheOlderMessagesInOrder() throws Exception {
        // Together with setUp's message this makes 21 messages in the conversation.
        for (int i = 0; i < 20; i++) {
            TestSupport.reply(PATIENT, doctor.getString("mobile"), "第" + i + "条");
        }
        ChatActivity longer = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().visible().get();
        MessageList messages = longer.findViewById(R.id.msg_list);
        // The first load stops at 18 rows; one pull adds the remaining 3, for 21.
        TestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 18);
        TestSupport.pullToRefresh(longer.findViewById(R.id.pull_to_refresh_layout));

        TestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 21);
        // Rows run newest first, so the three oldest messages sit at positions 18 to 20: 第1条, 第0条,
        // then setUp's message.
        String[] older = {"第1条", "第0条", "医生您好, 我头痛"};
        for (int i = 0; i < older.length; i++) {
            int position = 18 + i;
            // Rows off screen are not laid out, so each position is scrolled to and waited for
            // before findViewByPosition can return it.
            messages.scrollToPosition(position);
            TestSupport.waitUntil(() -> messages.getLayoutManager().findViewByPosition(position) != null);
            assertTrue(texts(messages.getLayoutManager().findViewByPosition(position)).contains(older[i]));
        }
    }

    @Test
    public void aPatientsReplyAfterTheChatIsClosedDoesNotReachIt() {
        // The chat is destroyed before the patient replies. idle() runs whatever the reply queued,
        // and the reply must still be the latest message on the doctor's side of the IM.
        screen.pause().stop().destroy();
        TestSupport.reply(PATIENT, doctor.getString("mobile"), "医生还在吗");
        TestSupport.idle();
        assertEquals("医生还在吗", ((TextContent) ImServer.find(doctor.getString("mobile"), PATIENT).getLatestMessage().getContent()).getText());
    }

    @Test
    public void anUnstartedOrdersChatPollsOnceASecond() {
        openUnstarted();
        // Counts backend hits on this path over 4.5 seconds. Once a second gives about 4, and 3 to
        // 6 allows for timing slack at both ends.
        String path = "api/v1/dispatch/getOrderServerTime";
        int before = TestSupport.hits(backend, path);
        long end = System.currentTimeMillis() + 4500;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        int polled = TestSupport.hits(backend, path) - before;
        assertTrue(polled + " polls", polled >= 3 && polled <= 6);
    }

    @Test
    public void aPatientsMessageToAnUnstartedOrdersChatComesFromTheImsThread() throws Exception {
        openUnstarted();
        // An exception on another thread would not fail the test, so it is caught into failed and
        // checked after join().
        Throwable[] failed = new Throwable[1];
        Thread im = new Thread(() -> {
            try {
                TestSupport.reply(PATIENT, doctor.getString("mobile"), "医生您好");
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        im.start();
        im.join();
        assertNull(failed[0]);
        // Lets any work the reply handed to the main thread run inside this test.
        TestSupport.idle();
    }

    @Test
    public void twoDrugsTappedQuicklyInThePrivateListAreBothPicked() {
        List<JSONObject> mine = new ArrayList<>();
        for (String name : new String[]{"阿莫西林胶囊", "维生素C片"}) {
            // The ids come from the list size before each add: P0, then P1.
            mine.add(new JSONObject().fluentPut("id", "P" + mine.size()).fluentPut("name", name));
        }
        backend.state.privateDrugs.put(doctor.getString("id"), mine);
        SelectBoxActivity box = Robolectric.buildActivity(SelectBoxActivity.class).setup().visible().get();
        // tv_medlib switches to the private drug list, whose fragment is found by its class name
        // used as the tag.
        TestSupport.click(box.findViewById(R.id.tv_medlib));
        TestSupport.waitUntil(() -> box.getSupportFragmentManager().findFragmentByTag(DrugRightprivateFragmentForSel.class.getName()) != null);
        View list = box.getSupportFragmentManager().findFragmentByTag(DrugRightprivateFragmentForSel.class.getName()).getView();
        RecyclerView rows = ((EasyRecyclerView) list.findViewById(R.id.mright_RecyclerView)).getRecyclerView();
        // Three rows: the two drugs sit at positions 1 and 2, after the row at 0.
        TestSupport.waitUntil(() -> rows.getChildCount() == 3);

        //第一个药还在飞向药箱时点第二个
        rows.getChildAt(1).findViewById(R.id.btn_add).performClick();
        // Both clicks run with no idle between them, and the cart must still count 2.
        rows.getChildAt(2).findViewById(R.id.btn_add).performClick();
        TestSupport.waitUntil(() -> "已选择2种药品".equals(((TextView) box.findViewById(R.id.tv_cartinfo)).getText().toString()));
    }

    /** The chat of an order the doctor has not started yet, opened right after taking it. */
    private ActivityController<ChatActivity> openUnstarted() {
        // statue 1 marks the order taken but not started. The copied intent adds isAsk, and the
        // screen counts as ready once tv_chattime shows the chattitlenostart string.
        order.put("statue", 1);
        Intent intent = new Intent(chat.getIntent()).putExtra("isAsk", true);
        ActivityController<ChatActivity> waiting = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible();
        TestSupport.waitUntil(() -> ((TextView) waiting.get().findViewById(R.id.tv_chattime)).getText().toString()
                .equals(waiting.get().getString(R.string.chattitlenostart)));
        return waiting;
    }

    @Test
    public void anEmptyTextIsNotSent() {
        // An empty send must leave the patient's latest message unchanged and log nothing in the
        // backend.
        Message before = latestAtPatient();
        send("");
        assertEquals(before, latestAtPatient());
        assertTrue(backend.state.chatLog.isEmpty());
    }

    private void send(String text) {
        ChatInputDocView input = chat.findViewById(R.id.chat_input);
        input.getInputView().setText(text);
        // The send button is found by position, as the third child of the input's first child, so
        // it depends on ChatInputDocView's layout.
        TestSupport.click(((ViewGroup) input.getChildAt(0)).getChildAt(2));
    }

    /** The last message in the patient's conversation with the doctor, as the patient's IM holds it. */
    private Message latestAtPatient() {
        // The first argument names whose IM is read; the closed-chat test reads the doctor's side
        // with the two swapped.
        return ImServer.find(PATIENT, doctor.getString("mobile")).getLatestMessage();
    }

    /**
     * Collects the text of every TextView under view, depth first, with a newline after each
     * child. For example, a stub row of avatar, text hi, picture and status ! gives \nhi\n\n!\n.
     * Buttons and EditTexts count as TextViews; other leaves add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
