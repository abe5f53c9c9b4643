/*
 * Shows a doctor's order and chat list tab, with an income summary, an online switch and a notice
 * button. Data comes in through the presenter callbacks (doctorReceipt, listdata, listdatamore,
 * logionback), which fill the views and a paged adapter; refer() resets paging to page 0 and
 * reloads. greenrobot EventBus and JMessage subscribers turn new orders and chat messages into
 * MessageNotice objects. They post these to a handler on the fragment's own looper, which inserts
 * or moves rows at the top. Retract and conversation-refresh events go to a HandlerThread-backed
 * handler, which onDestroy stops along with the network receiver.
 */
package com.nj.doc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.nj.doc.aanew.utils.Utils;
import com.nj.doc.adapter.ChatListAdapter2;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.base.MyApp;
import com.nj.doc.dialog.OrderNotice;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.DocReceiptInfo;
import com.nj.doc.entiy.LogionInfo;
import com.nj.doc.entiy.MessageNotice;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.Tab1Presenter;
import com.nj.doc.tab1.AskDocBeforeRadomFragment;
import com.nj.doc.tab1.AskDocBeforeSureFragment;
import com.nj.doc.util.DensityUtil;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.Tab1View;
import com.nj.doc.widget.MyEditTextPass;
import com.zchat.ui.entity.Event;
import com.velvolia.ui.ChatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreatmentFragment3 extends BaseMvpFragmentNoStyle<Tab1View, Tab1Presenter> implements Tab1View {

    /**
     * The what codes handled by BackgroundHandler. UPDATEADAPTER and NEWORDERSEND (12291 = 0x3003,
     * 12292 = 0x3004) go to a separate handler, so the two sets never reach the same switch.
     */
    private static final int REFRESH_CONVERSATION_LIST = 0x3000;
    private static final int ROAM_COMPLETED = 0x3002;
    private static final int DISMISS_REFRESH_HEADER = 0x3001;

    /**
     * Registered on the host activity in initReceiver and unregistered in onDestroy.
     */
    private NetworkReceiver mReceiver;
    /**
     * Worker thread whose looper backs mBackgroundHandler; onDestroy quits it.
     */
    private HandlerThread mThread;
    private BackgroundHandler mBackgroundHandler;


    /**
     * When false, initUI logs in again through the presenter with the stored mobile and token;
     * newInstance sets it.
     */
    public boolean nologion = false;
    /**
     * Request code for the order screens; onActivityResult reloads the list whenever this code
     * returns, whatever the result code.
     */
    public static final int REFERDATA = 3005;

    /**
     * The flag is set straight on the new instance, and the arguments Bundle stays empty.
     */
    public static TreatmentFragment3 newInstance(boolean nologion) {
        Bundle args = new Bundle();
        TreatmentFragment3 fragment = new TreatmentFragment3();
        fragment.nologion = nologion;
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * Bound to both ids, but only a btn_notice click acts. It hides the new-notice dot and then
     * opens NoticeListActivity, so a tap on new_notcie alone changes nothing.
     */
    @OnClick({R.id.btn_notice, R.id.new_notcie})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_notice) {
            new_notcie.setVisibility(View.GONE);
            Intent mintent = new Intent(getContext(), NoticeListActivity.class);
            startActivity(mintent);
        }
    }


    @Override
    public int getRootViewId() {
        return R.layout.layout_tab3;
    }

    /**
     * Zero-based page counter. refer() sets it to 0, and onMoreShow increments it before
     * requesting, so the first footer reveal after a refresh asks for page 1 with 20 rows.
     */
    int pageIndex = 0;
    int pageSize = 20;


    @BindView(R.id.new_notcie)
    ImageView new_notcie;

    @BindView(R.id.ed_money)
    MyEditTextPass edMoney;

    @BindView(R.id.scale_img)
    ImageView scale_img;

    @BindView(R.id.top_me1)
    TextView topMe1;

    @BindView(R.id.top_me2)
    TextView topMe2;
    @BindView(R.id.top_me3)
    TextView topMe3;

    @BindView(R.id.mstatiu)
    RelativeLayout mstatiu;

    @Override
    public void initUI() {
        // Registers this fragment for its @Subscribe handlers and for JMessage events; onDestroy
        // unregisters it from the default EventBus.
        registerEvent(this);
        JMessageClient.registerEventReceiver(this);

        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // Every later presenter call reads userInfo, so it must be set here before refer() or the
        // listeners run.
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        // The status bar row shows for any flag other than 0 and 6; for example, flag 1 shows it
        // and flag 6 hides it.
        if (userInfo.getFlag() != 0&&userInfo.getFlag()!=6) {
            mstatiu.setVisibility(View.VISIBLE);
        } else
            mstatiu.setVisibility(View.GONE);

        // Both sizes go through dip2px, so the 0.5 and 81 values are in dp and scale with screen
        // density.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dip2px(getContext(), 0.5f), DensityUtil.dip2px(getContext(), 81), 0);//condition listview 底部线和左侧距离
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeListAdapter = new ChatListAdapter2(getContext());


        // A tap first clears the row's unread mark and redraws that row, then chooses a screen
        // from the order type and status.
        mHomeListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                MessageNotice conv = mHomeListAdapter.getItem(i);
                conv.setUread(false);
                mHomeListAdapter.notifyItemChanged(i);

                // Only order types 2 and 3 open anything. With status 1, type 2 opens the Sure
                // screen and type 3 the Radom screen; both are started for REFERDATA, so coming
                // back reloads the list. Any other status of these types opens ChatActivity for
                // the row's mobile, order id and saved draft. Other types only clear
                // notifications.
                if (conv.getOrderType() == 2||conv.getOrderType() == 3) {
                    if (conv.getOrderType() == 2&&conv.getStatue()==1) {
                        Intent mIntent = new Intent(getActivity(), AskDocBeforeSureFragment.class);
                        Bundle mbudle = new Bundle();
                        mbudle.putSerializable("message", conv);
                        mIntent.putExtras(mbudle);
                        startActivityForResult(mIntent, REFERDATA);
                        // Clears push notifications here through the fragment's context, and again
                        // below through MyApp for every tapped row.
                        JPushInterface.clearAllNotifications(context);
                    }else if(conv.getOrderType() == 3&&conv.getStatue()==1){
                        Intent mIntent = new Intent(getActivity(), AskDocBeforeRadomFragment.class);
                        Bundle mbudle = new Bundle();
                        mbudle.putSerializable("message", conv);
                        mIntent.putExtras(mbudle);
                        startActivityForResult(mIntent, REFERDATA);
                        JPushInterface.clearAllNotifications(context);
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("conv_title", conv.getTitle());
                        String targetId = conv.getMobile();
                        intent.putExtra("targetId", targetId);
                        intent.putExtra("orderId", conv.getOrderId());
                        intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
                        intent.putExtra("draft", mHomeListAdapter.getDraft(conv.getId()));
                        intent.setClass(getActivity(), ChatActivity.class);
                        startActivity(intent);
                    }
                }
                JPushInterface.clearAllNotifications(MyApp.getInstance());
            }
        });

        // When the footer comes into view, the next page is requested; it arrives in listdatamore,
        // which appends it or stops the footer.
        View loadMore = LayoutInflater.from(getContext()).inflate(R.layout.load_more, null);
        mHomeListAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageIndex++;
                getPresenter().selectDoctorByUserIdmore(userInfo.getId(), pageIndex, pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mRecyclerView.setAdapter(mHomeListAdapter);


        // The thread must be started first: getLooper() on a HandlerThread returns null until the
        // thread is alive.
        mThread = new HandlerThread("MenuActivity");
        mThread.start();
        mBackgroundHandler = new BackgroundHandler(mThread.getLooper());


        initReceiver();

        // The switch is set before its listener is attached, so showing the stored state does not
        // send a change to the server.
        if (userInfo.getState() == 1)
            sbText.setChecked(true);
        else
            sbText.setChecked(false);
        sbText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps checked to state 1 and unchecked to state 0, the same values read from
                // userInfo.getState() above.
                getPresenter().changepatient(userInfo.getId(), isChecked ? 1 : 0);
            }
        });

        // The result arrives in logionback, which either refreshes the stored user and token or
        // sends the user to the login screen.
        if (!nologion) {
            getPresenter().dologion(userInfo.getMobile(), null, UserInfoSeriable.getInstance().getToken());
        }

        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt);
        // Pull-to-refresh runs the same reload as initData; onCompleted or onError stops the
        // spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refer();
            }

        });
    }

    @Override
    public void initData() {
        refer();

    }

    /**
     * Resets paging before both requests, because listdata replaces the adapter contents and later
     * footer loads count up from page 0.
     */
    private void refer() {
        pageIndex = 0;
        getPresenter().getDoctorReceipt(userInfo.getId());
        getPresenter().selectDoctorByUserId(userInfo.getId(), pageIndex, pageSize);
    }


    /**
     * Listens for connectivity changes on the host activity for as long as the fragment exists.
     */
    private void initReceiver() {
        mReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mReceiver, filter);
    }

    @BindView(R.id.btn_notice)
    TextView btn_notice;


    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;

    @BindView(R.id.sb_text)
    SwitchButton sbText;

    ChatListAdapter2 mHomeListAdapter;
    DocInfo userInfo;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; the EventBus handlers post here instead of touching the adapter
     * directly.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Finds the first row equal to the incoming notice (by MessageNotice.equals),
                // copies in the message type and content, stamps the current time, marks it unread
                // and moves it to the top. For example, a match at index 4 is removed there and
                // inserted at 0, and rows 0 to 3 shift down by one. With no match, nothing
                // changes.
                case UPDATEADAPTER:
                    MessageNotice mMessageData = (MessageNotice) msg.obj;
                    // The fragment's views may already be gone by the time a queued message runs.
                    if (mHomeListAdapter == null || mRecyclerView == null)
                        return;
                    for (int i = 0; i < mHomeListAdapter.getAllData().size(); i++) {
                        MessageNotice mMessageNotice = mHomeListAdapter.getItem(i);
                        if (mMessageData.equals(mMessageNotice)) {
                            mMessageNotice.setMsgType(mMessageData.getMsgType());
                            mMessageNotice.setContent(mMessageData.getContent());
                            mMessageNotice.setReceiveStartTime("" + System.currentTimeMillis());
                            mMessageNotice.setUread(true);

                            mHomeListAdapter.remove(i);
                            mHomeListAdapter.insert(mMessageNotice, 0);
                            mRecyclerView.scrollToPosition(0);
                            break;
                        }

                    }
                    break;
                // A new order is always inserted at the top, with no check for an equal row
                // already in the list.
                case NEWORDERSEND:
                    MessageNotice mMessageDatax = (MessageNotice) msg.obj;

                    mHomeListAdapter.insert(mMessageDatax, 0);
                    mRecyclerView.scrollToPosition(0);
                    break;
            }


        }
    };


    public static final int UPDATEADAPTER = 12291;
    public static final int NEWORDERSEND = 12292;

    @Override
    public void doctorReceipt(DocReceiptInfo data) {
        if (data != null) {
            edMoney.setText(Utils.getStringTo00(Float.parseFloat(data.getTotalIncome()) / 100));
            topMe1.setText(data.getCurReceivingNum());
            topMe2.setText(data.getTotalReceivingNum());
            topMe3.setText((int) Float.parseFloat(data.getCurIncome()) + "");
        }
    }

    @Override
    public void resetback() {

    }

    @Override
    public void takenodirectional() {
        ToastUtil.showToast(getContext(), "接受非定向成功");
    }

    @Override
    public void logionback(LogionInfo mlogioninfo, boolean succ) {
        if (succ) {
            UserInfoSeriable.getInstance().setmUserInfo(mlogioninfo.getUserInfo());
            UserInfoSeriable.getInstance().setToken(mlogioninfo.getToken());
            UserInfoSeriable.SaveShareUSERObject();
            userInfo = mlogioninfo.getUserInfo();
            JMessageClient.login(userInfo.getMobile(), userInfo.getMobile(), new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    if (i != 0) {
                        ToastUtil.showToastfail(getContext(), getString(R.string.logfail));
                        gotorelogion();
                    }

                }
            });
        } else {
            ToastUtil.showToastfail(getContext(), getString(R.string.needrelogion));
            gotorelogion();
        }

    }

    @Override
    public void listdata(List<MessageNotice> mlist) {
        mHomeListAdapter.clear();
        if (mlist != null && mlist.size() > 0) {
            mHomeListAdapter.addAll(mlist);
            if (mlist.size() < pageSize) {
                mHomeListAdapter.stopMore();
            }

        } else {
            mRecyclerView.showEmpty();
        }
    }

    @Override
    public void listdatamore(List<MessageNotice> mlist) {
        if (mlist != null && mlist.size() > 0) {
            mHomeListAdapter.addAll(mlist);
            if (mlist.size() < pageSize) {
                mHomeListAdapter.stopMore();
            }

        } else {
            //空的下一页: 已显示的订单保留, 不再加载更多
            mHomeListAdapter.stopMore();
        }
    }

    private void gotorelogion() {
        // The token is cleared and saved before the login screen opens, so a restart does not
        // reuse it. NEW_TASK with CLEAR_TASK drops the existing back stack.
        UserInfoSeriable.getInstance().setToken(null);
        UserInfoSeriable.SaveShareUSERObject();
        Intent i = new Intent(getActivity(), LogionActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void showSwipe() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }

    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        ToastUtil.showToastfail(getContext(), e.getMessage());
    }


    @Subscribe
    public void onEvent(final MessageNotice mesg) {
        if (mesg.getOrderType() == 2) {
            new XPopup.Builder(getContext()).atView(scale_img).popupPosition(PopupPosition.Bottom) //
                    .asCustom(new OrderNotice(getContext(), getString(R.string.dolimit)).setOnCommintListener(new OrderNotice.OnSubmitListener() {
                        @Override
                        public void accessentorder() {
                            Intent mIntent = new Intent(getContext(), AskDocBeforeSureFragment.class);
                            Bundle mbudle = new Bundle();
                            mbudle.putSerializable("message", mesg);
                            mIntent.putExtras(mbudle);
                            startActivityForResult(mIntent, REFERDATA);
                            JPushInterface.clearAllNotifications(context);
                        }
                    })) //
                    .show();
        }else if(mesg.getOrderType() == 3) {
            new XPopup.Builder(getContext()).atView(scale_img).popupPosition(PopupPosition.Bottom) //
                    .asCustom(new OrderNotice(getContext(), getString(R.string.newdingxiang)).setOnCommintListener(new OrderNotice.OnSubmitListener() {
                        @Override
                        public void accessentorder() {
                            Intent mIntent = new Intent(getContext(), AskDocBeforeRadomFragment.class);
                            Bundle mbudle = new Bundle();
                            mbudle.putSerializable("message", mesg);
                            mIntent.putExtras(mbudle);
                            startActivityForResult(mIntent, REFERDATA);
                            JPushInterface.clearAllNotifications(context);
                        }
                    })) //
                    .show();
        }
        mesg.setReceiveStartTime("" + System.currentTimeMillis());
        myHandler.sendMessage(myHandler.obtainMessage(NEWORDERSEND, mesg));

    }


    @Subscribe
    public void onEvent(MessageEvent event) {
        final cn.jpush.im.android.api.model.Message msg = event.getMessage();

        if (msg.getTargetType() == ConversationType.single) {
            UserInfo userInfo = (UserInfo) msg.getTargetInfo();
            String targetId = userInfo.getUserName();
            Conversation conv = JMessageClient.getSingleConversation(targetId, userInfo.getAppKey());
            // Stops if there is no local conversation, the adapter is not built yet, or the
            // conversation is a chatroom.
            if (conv == null || mHomeListAdapter == null || conv.getType() == ConversationType.chatroom) {
                return;
            } else {


                MessageNotice convs = new MessageNotice();
                convs.setMobile(userInfo.getUserName());
                cn.jpush.im.android.api.model.Message lastMsg = conv.getLatestMessage();
                // With a null content type, only the mobile is set. Image and voice rows get a
                // type but no content.
                if (lastMsg.getContentType() != null) {
                    switch (lastMsg.getContentType()) {
                        case image:
                            convs.setMsgType("image");
                            break;
                        case voice:
                            convs.setMsgType("voice");
                            break;
                        default:
                            convs.setMsgType("text");
                            //文件、位置、自定义等消息不是文字, 不取内容
                            if (lastMsg.getContent() instanceof TextContent) {
                                convs.setContent(((TextContent) lastMsg.getContent()).getText());
                            }
                            break;
                    }
                }

                myHandler.sendMessage(myHandler.obtainMessage(UPDATEADAPTER, convs));
            }

        }
    }

    @Subscribe
    public void onEvent(OfflineMessageEvent event) {

    }

    @Subscribe
    public void onEvent(MessageRetractEvent event) {
        Conversation conversation = event.getConversation();
        mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conversation));
    }

    /**
     * 响应已读回执
     */
    @Subscribe
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        // A receipt change may affect any row, so the whole list is redrawn.
        mHomeListAdapter.notifyDataSetChanged();
    }

    /**
     * 响应会话刷新
     */
    @Subscribe
    public void onEvent(ConversationRefreshEvent event) {
        // Skips the "feedback_Android" target and chatrooms. Other conversations queue one
        // refresh, plus a second when the reason is UNREAD_CNT_UPDATED.
        Conversation conv = event.getConversation();
        if (!(conv.getTargetId().equals("feedback_Android") || conv.getType() == ConversationType.chatroom)) {
            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
            if (event.getReason().equals(ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED)) {
                mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Runs on the main thread. deleteConversation removes every row whose doctor mobile equals
        // the conversation's target user name; refresh reloads from page 0.
        switch (event.getType()) {
            case deleteConversation:
                Conversation conv = event.getConversation();
                if (conv != null) {
                    for (int i = 0; i < mHomeListAdapter.getAllData().size(); i++) {
                        MessageNotice mMessageNotice = mHomeListAdapter.getItem(i);
                        UserInfo userInfo = (UserInfo) conv.getTargetInfo();
                        String targetId = userInfo.getUserName();
                        if (mMessageNotice.getDoctorMobile().equals(targetId)) {
                            mHomeListAdapter.remove(mMessageNotice);
                            //后面的一行移到了 i, 下一轮再看它
                            i--;
                        }
                    }
                }
                break;
            case refresh:
                refer();
                break;
        }
    }

    @Override
    public void onResume() {
        // Removes MyApp.delConversation through getAllData() each time the tab resumes, then
        // redraws the list. The value is not cleared here, so the same removal is tried on every
        // resume.
        super.onResume();
        if (MyApp.delConversation != null)
            mHomeListAdapter.getAllData().remove(MyApp.delConversation);
        mHomeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order screens return through this code, so leaving them in any way reloads the
        // summary and the first page.
        if (requestCode == REFERDATA) {
            refer();
        }
    }

    /**
     * Runs on mThread, not the UI thread, so any view work must go through runOnUiThread, as the
     * DISMISS_REFRESH_HEADER case does.
     */
    private class BackgroundHandler extends Handler {

        public BackgroundHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Conversation conv;
            switch (msg.what) {

                case REFRESH_CONVERSATION_LIST:
                    conv = (Conversation) msg.obj;

                    // Chatroom conversations are dropped before any further handling.
                    if (conv.getType() == ConversationType.chatroom) {
                        return;// 聊天室会话不进行处理
                    }


                    break;
                case DISMISS_REFRESH_HEADER:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    break;

                case ROAM_COMPLETED:
                    conv = (Conversation) msg.obj;
                    break;
            }


        }
    }

    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent, or any action other than CONNECTIVITY_ACTION, is ignored.
            if (intent == null || !intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            } else {
                ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                manager.getActiveNetworkInfo();
            }
        }
    }

    @Override
    public Tab1Presenter createPresenter() {
        // Tab1Presenter gets the application object; its results come back through the Tab1View
        // methods above.
        return new Tab1Presenter(getApp());
    }

    @Override
    public void onDestroy() {
        // Teardown order: leave EventBus, drop the network receiver, clear queued background
        // messages, then quit the looper so mThread can end.
        EventBus.getDefault().unregister(this);
        getContext().unregisterReceiver(mReceiver);
        mBackgroundHandler.removeCallbacksAndMessages(null);
        mThread.getLooper().quit();
        super.onDestroy();
    }


}
