/*
 * Robolectric tests of the doctor's wallet, run against the in-process Backend that TestSupport
 * starts and logs a doctor into. setUp gives that doctor one order and a three-gift reward in the
 * backend. It then opens MenuActivity, switches to the wallet tab and waits until the balance
 * reads 30.0, so each test starts from a loaded wallet. Robolectric only records activity starts,
 * so the tests build each started screen from its recorded intent and pass results back by hand
 * with receiveResult. openCashOut serves both cash-out tests and leaves Alipay chosen as the
 * account.
 */
package com.nj.doc.tab3.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.nj.doc.MenuActivity;
import com.nj.doc.R;
import com.nj.doc.TestSupport;
import com.nj.doc.aanew.activity.RewardRecordActivity;
import com.velvolia.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the wallet, binding Alipay, cashing out, and the rewards. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Backend backend;
    private JSONObject doctor;
    private MenuActivity menu;
    private MyWalletFragment wallet;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        doctor = TestSupport.loggedIn(backend, "13700000005");
        JSONObject order = backend.state.addOrder(doctor.getString("id"), 2, "王小明", "13600000501", 3000, "复诊");
        // Three gifts of 1000 each: the wallet shows their count as 3, and the reward screen shows
        // their total, 3000, as 30.00.
        backend.state.addReward(doctor.getString("id"), "王小明", "13600000501", order.getString("orderId"), 3, 1000);
        TestSupport.idle();
        menu = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("nologion", true)).setup().visible().get();
        // Index 2 of the bottom bar, then menubar3, lead to MyWalletFragment. Fragment
        // transactions complete later, hence the wait for the fragment before it is read.
        TestSupport.click(((ViewGroup) menu.findViewById(R.id.bottomBar)).getChildAt(2));
        TestSupport.click(menu.findViewById(R.id.menubar3));
        TestSupport.waitUntil(() -> menu.findFragment(MyWalletFragment.class) != null);
        wallet = menu.findFragment(MyWalletFragment.class);
        // The balance arrives asynchronously. 30.0 is the backend's 3000, which the refused
        // cash-out test reads back unchanged, so waiting here gives every test loaded figures.
        TestSupport.waitUntil(() -> "30.0".equals(text(wallet, R.id.tv_money)));
    }

    @Test
    public void bindingAlipayThenCashingOutLowersTheBalanceAndAddsATransaction() {
        assertEquals("3", text(wallet, R.id.tv_count));
        TestSupport.click(wallet.getView().findViewById(R.id.btn_binding));
        // The click only records the start; the binding screen is built here from that recorded
        // intent.
        BdingCardActivity binding = Robolectric.buildActivity(BdingCardActivity.class, TestSupport.started(menu, BdingCardActivity.class)).setup().get();
        TestSupport.waitUntil(() -> "去绑定".equals(((TextView) binding.findViewById(R.id.btn_zfbbinding)).getText().toString()));
        TestSupport.click(binding.findViewById(R.id.btn_zfbbinding));
        // The button goes from 去绑定 to 已绑定 once binding succeeds, and the backend wallet must then
        // carry a non-empty alipayUserId.
        TestSupport.waitUntil(() -> "已绑定".equals(((TextView) binding.findViewById(R.id.btn_zfbbinding)).getText().toString()));
        assertFalse(backend.state.wallet(doctor.getString("id")).getString("alipayUserId").isEmpty());

        CashOutActivity cashOut = openCashOut();
        ((EditText) cashOut.findViewById(R.id.tv_money)).setText("10");
        TestSupport.click(cashOut.findViewById(R.id.btn_cashout));
        // Cashing out finishes CashOutActivity; only then are its result code and intent final.
        TestSupport.waitUntil(cashOut::isFinishing);
        ShadowActivity shadow = shadowOf(cashOut);
        // openCashOut only peeked at the menu's start-for-result, so
        // getNextStartedActivityForResult still returns it here. Handing the cash-out result to
        // the menu is what lets the wallet reload.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, shadow.getResultCode(), shadow.getResultIntent());
        // 30.0 minus the 10 cashed out gives 20.0, and the withdrawn total shows 10.0.
        TestSupport.waitUntil(() -> "20.0".equals(text(wallet, R.id.tv_money)));
        assertEquals("10.0", text(wallet, R.id.tv_withdr));

        wallet.start(TracdetailFragment.newInstance());
        TestSupport.waitUntil(() -> menu.findFragment(TracdetailFragment.class) != null);
        RecyclerView rows = ((EasyRecyclerView) menu.findFragment(TracdetailFragment.class).getView().findViewById(R.id.rv_list)).getRecyclerView();
        // At least two rows must load, and row 0 must be the new withdrawal, shown as -10.00 with
        // two decimals.
        TestSupport.waitUntil(() -> rows.getChildCount() >= 2);
        assertEquals("提现到支付宝", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("-10.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void aCashOutAboveTheBalanceIsRefused() {
        // Binding is done by writing an alipayUserId straight into the backend wallet, so
        // openCashOut finds Alipay already bound.
        backend.state.wallet(doctor.getString("id")).put("alipayUserId", "2088000000000001");
        CashOutActivity cashOut = openCashOut();
        //只输入了小数点, 还不是金额
        ((EditText) cashOut.findViewById(R.id.tv_money)).setText(".");
        assertFalse(cashOut.findViewById(R.id.btn_cashout).isEnabled());
        ((EditText) cashOut.findViewById(R.id.tv_money)).setText("31");
        assertEquals("提现金额超出可提现金额", TestSupport.lastToast());
        // The click still reaches the backend, which refuses it with 余额不足; the screen must stay
        // open and the balance must stay 3000.
        TestSupport.click(cashOut.findViewById(R.id.btn_cashout));

        TestSupport.waitUntil(() -> "余额不足".equals(TestSupport.lastToast()));
        assertFalse(cashOut.isFinishing());
        assertEquals(3000L, backend.state.wallet(doctor.getString("id")).getLongValue("balance"));
    }

    @Test
    public void withdrawingDoesNothingWhileTheWalletFailedToLoad() {
        // Without the doctor, the backend answers the wallet request with 医生不存在. Clicking the tab
        // again gives a new MyWalletFragment, hence the check that it differs from wallet.
        backend.state.doctors.remove(doctor.getString("id"));
        TestSupport.click(menu.findViewById(R.id.menubar3));
        TestSupport.waitUntil(() -> menu.findFragment(MyWalletFragment.class) != wallet && "医生不存在".equals(TestSupport.lastToast()));

        // With no wallet loaded, the withdraw button must start no activity at all.
        TestSupport.click(menu.findFragment(MyWalletFragment.class).getView().findViewById(R.id.btn_tixian));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void theRewardScreenShowsTheBackendsTotalAndGiftsAndAGiftOpensItsChat() {
        TestSupport.click(wallet.getView().findViewById(R.id.btn_transaction));
        RewardRecordActivity rewards = Robolectric.buildActivity(RewardRecordActivity.class, TestSupport.started(menu, RewardRecordActivity.class)).setup().visible().get();
        TestSupport.waitUntil(() -> "30.00".equals(((TextView) rewards.findViewById(R.id.tv_money)).getText().toString()));
        RecyclerView rows = ((EasyRecyclerView) rewards.findViewById(R.id.mRecyclerView)).getRecyclerView();
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        assertEquals("X3", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        // Tapping the gift row starts ChatActivity with the patient's mobile as targetId.
        TestSupport.click(rows.getChildAt(0).findViewById(R.id.ll_main));
        assertEquals("13600000501", TestSupport.started(rewards, ChatActivity.class).getStringExtra("targetId"));
    }

    /** The cash-out screen, with Alipay chosen as the account. */
    private CashOutActivity openCashOut() {
        TestSupport.click(wallet.getView().findViewById(R.id.btn_tixian));
        // Peek, not getNext, so the first test can still take this start afterwards to deliver the
        // cash-out result to the menu.
        Intent intent = shadowOf(menu).peekNextStartedActivityForResult().intent;
        CashOutActivity cashOut = Robolectric.buildActivity(CashOutActivity.class, intent).setup().get();
        // Choosing the account type starts BdingCardActivity for a result, and that intent is
        // reused below to route the result back.
        TestSupport.click(cashOut.findViewById(R.id.btn_seltype));
        Intent forType = shadowOf(cashOut).getNextStartedActivityForResult().intent;
        ActivityController<BdingCardActivity> controller = Robolectric.buildActivity(BdingCardActivity.class, forType);
        // The calling activity must be set on the shadow before setup() runs onCreate, so the
        // screen sees itself started for a result by cashOut.
        shadowOf(controller.get()).setCallingActivity(cashOut.getComponentName());
        BdingCardActivity choose = controller.setup().get();
        TestSupport.waitUntil(() -> "已绑定".equals(((TextView) choose.findViewById(R.id.btn_zfbbinding)).getText().toString()));
        TestSupport.click(choose.findViewById(R.id.btn_zfbbinding));
        // Once Alipay shows as bound, clicking it sets the result; handed to cashOut, it makes the
        // type button read 支付宝.
        shadowOf(cashOut).receiveResult(forType, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("支付宝", ((TextView) cashOut.findViewById(R.id.btn_seltype)).getText().toString());
        return cashOut;
    }

    private static String text(MyWalletFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
