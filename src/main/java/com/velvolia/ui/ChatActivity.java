/*
 * Shows and drives one single-chat conversation that is tied to an order. initUI registers for IM
 * events, opens or creates the conversation, and wraps the newest page of stored messages into
 * mData. It then builds the adapter, so it must run before getUrl, whose callbacks update adapter
 * rows. Text, prescription and image sends all go through JMessageClient, and each completion is
 * reported to the presenter with the order id and a 0 or 1 result. Order status arrives in
 * ordertime and chooses between a countdown, polling through a Timer and main-thread Handler, or
 * the ended state with the gift panel. Incoming messages reach onEvent off the UI thread, while
 * pull-to-refresh pages older history using the shared mStart and mOffset counters.
 */
package com.velvolia.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ptr.PtrHandler;
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nj.chatdocinput.ChatInputDocView;
import com.nj.chatdocinput.listener.OnMenuClickListener;
import com.nj.doc.R;
import com.nj.doc.aanew.utils.Glide.ImageLoad.ImageLoaderManager;
import com.nj.doc.aanew.utils.ImageSlideShow.ImageZoom;
import com.nj.doc.aanew.utils.SPUtils;
import com.nj.doc.aanew.utils.Utils;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.GiftDetail;
import com.nj.doc.entiy.OnChatInfo;
import com.nj.doc.presenter.ChatMvpPresenter;
import com.nj.doc.tab3.selectbox.SelectBoxActivity;
import com.nj.doc.util.GlideEngine;
import com.nj.doc.util.ImageLoaderUtils;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.ChatMvpView;
import com.nj.doc.widget.Anticlockwise;
import com.zchat.ui.entity.Event;
import com.zchat.ui.entity.EventType;
import com.velvolia.ui.entiy.JMUIMessage;
import com.velvolia.ui.entiy.JMUserInfo;
import com.velvolia.ui.view.ChatView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天在线详情
 */
public class ChatActivity extends BaseMvpActivity<ChatMvpView, ChatMvpPresenter> implements ChatMvpView
        , View.OnTouchListener, ChatView.OnKeyboardChangedListener {
    /**
     * btnBack 返回事件
     */
    @BindView(R.id.btn_back)
    TextView btnBack;
    /**
     * btnClosechat 关闭聊天
     */
    @BindView(R.id.btn_closechat)
    ImageButton btnClosechat;
    /**
     * title_tv 标题
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * title_container 标题
     */
    @BindView(R.id.title_container)
    RelativeLayout titleContainer;
    /**
     * tv_showtime 显示时间
     */
    @BindView(R.id.tc_mtime)
    Anticlockwise tv_showtime;
    /**
     * pull_to_refresh_layout 滑动刷新
     */
    @BindView(R.id.pull_to_refresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * msg_list 聊天列表
     */
    @BindView(R.id.msg_list)
    MessageList msgList;
    /**
     * chat_view 聊天界面
     */
    @BindView(R.id.chat_view)
    ChatView mChatView;
    /**
     * chat_input 聊天输入框
     */
    @BindView(R.id.chat_input)
    ChatInputDocView chatInput;
    /**
     * ll_gift 礼物
     */
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    /**
     * iv_gift 礼物
     */
    @BindView(R.id.iv_gift)
    ImageView iv_gift;
    /**
     * tv_count 礼物个数
     */
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * ll_perm 权限
     */
    @BindView(R.id.ll_perm)
    LinearLayout ll_perm;
    /**
     * tv_agree 同意权限
     */
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    /**
     * tv_refuse 拒绝权限
     */
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    /**
     * 图片标志
     */
    public final static int SELECTPIC = 10001;
    /**
     * 处方标志
     */
    public static final int SELECTMEDIC = 10011;
    /**
     * 处方结果标志
     */
    public final static int SELECTMEDICBACK = 10012;
    /**
     * 预览聊天数量
     */
    public static final int PAGE_MESSAGE_COUNT = 18;
    private final int RC_RECORD_VOICE = 0x0001;
    private final int RC_CAMERA = 0x0002;
    private final int RC_PHOTO = 0x0003;
    private InputMethodManager mImm;
    private Window mWindow;
    private boolean isNeedSetHeight;
    /**
     * Row adapter for the message list. Position 0 is the newest message, which is why new rows go
     * in with addToStart and every "show latest" step scrolls to position 0.
     */
    private MsgListAdapter<JMUIMessage> mAdapter;
    /**
     * Wrapped messages kept newest first. initUI fills it from the first page, and loadNextPage
     * inserts each older batch at its head before handing that batch to the adapter.
     */
    private List<JMUIMessage> mData = new ArrayList<>();
    /**
     * Raw messages of the first page only. It is replaced by the fetch in initUI and not read
     * after that.
     */
    private List<Message> mMsgList = new ArrayList<Message>();
    private UserInfo mMyInfo;
    private Conversation mConv;
    /**
     * Offset of the next history fetch, counted from the newest message. It becomes 18 after the
     * first load, whatever that load returned, and grows by the size of each later batch.
     */
    private int mStart; //开始位置
    /**
     * Size of the most recent history batch, or 0 when a fetch returned nothing. It starts at the
     * page size so the first load asks for 18 messages.
     */
    private int mOffset = PAGE_MESSAGE_COUNT; //每页大小
    /**
     * Gate in onEvent. Only while it is true are incoming messages from this chat's target
     * appended to the list. It is not reassigned anywhere in this class.
     */
    private boolean mIsSingle = true;
    /**
     * The text or prescription message most recently created by sendtext. Each call overwrites it,
     * and the completion callback works through its own JMUIMessage wrapper rather than this
     * field.
     */
    Message sendtmessage;
    private static final String TAG = ChatActivity.class.getCanonicalName();
    /**
     * Latest order info delivered to ordertime. It stays null until the first answer, and onEvent
     * reads its status to retitle the chat.
     */
    OnChatInfo mtOnChatInfo;
    /**
     * Image messages from the first page. getUrl resolves their download URLs after the adapter
     * exists.
     */
    private List<Message> firstImageMessageList = new ArrayList<>();
    /**
     * Target user name, app key and order id all come from the launching intent. ordertime passes
     * these three extras on when it restarts this screen.
     */
    private String mTargetId;
    private JMUserInfo mTargetInfo;
    private String mTargetAppKey;
    private String orderId;

    //实现布局文件
    @Override
    public int getRootViewId() {
        return R.layout.chat_detail;
    }

    //初始化view
    @Override
    public void initUI() {
        // A single try covers all the setup below. Any exception is printed and skips every later
        // step, including the listeners set at the end.
        try {
            //设置状态栏
            mImmersionBar.keyboardEnable(true)
                    .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();

            // Registers this activity so the IM client delivers MessageEvent objects to onEvent.
            // From here on, incoming messages can arrive before the adapter is built.
            JMessageClient.registerEventReceiver(this);
            mMyInfo = JMessageClient.getMyInfo();
            mTargetId = getIntent().getStringExtra("targetId");
            mTargetAppKey = getIntent().getStringExtra("targetAppKey");
            orderId = getIntent().getStringExtra("orderId");
            mChatView.initModule();
            // Reuses a stored single conversation for this user and app key, and creates one only
            // when none exists yet.
            mConv = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
            if (mConv == null) {
                Log.i(TAG, "创建单聊会话");
                mConv = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
            }
            // Fetches up to 18 messages, newest first. With 30 stored, this returns the 18 newest
            // in newest-to-oldest order, and an empty conversation gives an empty list.
            mMsgList = mConv.getMessagesFromNewest(0, mOffset);
            // The next history page starts right after this one. With the example above,
            // loadNextPage would fetch from index 18.
            mStart = mOffset;
            if (mMsgList.size() > 0) {
                for (int i = 0; i < mMsgList.size(); i++) {
                    Message message = mMsgList.get(i);
                    JMUIMessage jmuiMessage = new JMUIMessage(message);
                    // Image rows cannot show a picture until their media id is turned into a URL,
                    // so they are set aside for getUrl.
                    if (message.getContentType() == ContentType.image) {
                        firstImageMessageList.add(message);
                    }
                    mData.add(jmuiMessage);
                }
            }


            // When the conversation has no cached target info, the title is fetched asynchronously
            // and is set only if the lookup returns status 0.
            UserInfo userInfo = (UserInfo) mConv.getTargetInfo();
            if (userInfo == null) {
                JMessageClient.getUserInfo(mTargetId, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int status, String desc, UserInfo userInfo) {
                        if (status == 0) {
                            mChatView.setTitle(userInfo.getDisplayName());
                        }
                    }
                });
            } else {
                mChatView.setTitle(userInfo.getDisplayName());
            }
            // Wrapper whose display name is sent to the presenter with every send report, for
            // text, prescriptions and images alike.
            mTargetInfo = new JMUserInfo(userInfo);
            mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mWindow = getWindow();
            // Order matters here. getUrl's callbacks call mAdapter.updateMessage, so the adapter
            // must exist first.
            initMsgAdapter();
            getUrl();
            mChatView.setOnTouchListener(this);
            // Send-button path. Empty input returns false and sends nothing; anything else goes
            // out as a plain text message.
            mChatView.setMenuClickListener(new OnMenuClickListener() {
                @Override
                public boolean onSendTextMessage(CharSequence input) {
                    if (input.length() == 0) {
                        return false;
                    }
                    sendtext(input.toString(), false);
                    return true;
                }
            });
            // Touching the text field shows the newest message. Returning false leaves the touch
            // unconsumed, so the field still receives it for focus and the cursor.
            mChatView.getChatInputView().getInputView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    scrollToBottom();
                    return false;
                }
            });


            mChatView.getChatInputView().getselectpic().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the in-app permission panel only when album access is missing and the
                    // user has never answered that panel. Once the isPermsQuickChat flag is stored
                    // by either button, the gallery opens directly.
                    if (!getPermsAlbum() && !new SPUtils().getShareBoolean("isPermsQuickChat")) {
                        ll_perm.setVisibility(View.VISIBLE);
                    } else {
                        // Opens the gallery to pick one image, cropped to 1:1 and compressed. The
                        // result comes back to onActivityResult under SELECTPIC.
                        PictureSelector.create(ChatActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_white_style)//主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                                .maxSelectNum(1)// 最大图片选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .previewImage(true)// 是否可预览图片 true or false
                                .previewVideo(true)// 是否可预览视频 true or false
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .sizeMultiplier(0.5f)     // glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                                .setOutputCameraPath(UrlConfig.getimgpath())// 自定义拍照保存路径,可不填
                                .enableCrop(true)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)// 是否开启点击声音 true or false
                                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                                .forResult(SELECTPIC);
                    }
                }
            });
            // The first bottom tab passes the chat target's id to startseekerDetail.
            mChatView.getChatInputView().getbottomtab1().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startseekerDetail(mTargetId);
                }
            });
            // The second bottom tab opens the prescription picker. onActivityResult sends its
            // answer only when the result code is SELECTMEDICBACK.
            mChatView.getChatInputView().getbottomtab2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mintent = new Intent(ChatActivity.this, SelectBoxActivity.class);
                    startActivityForResult(mintent, SELECTMEDIC);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends one message. When medicinal is true, the text goes into a custom content
     * under the key "medical" with mtype "drugs"; otherwise it becomes plain text content.
     */
    private void sendtext(final String mtext, final Boolean medicinal) {
        if (medicinal) {
            CustomContent mCustomContent = new CustomContent();
            mCustomContent.setStringValue("medical", mtext);
            mCustomContent.setStringValue("mtype", "drugs");
            sendtmessage = mConv.createSendMessage(mCustomContent);
        } else {
            TextContent textContent = new TextContent(mtext);
            sendtmessage = mConv.createSendMessage(textContent);
        }

        // The row is added before the send completes. The completion callback refreshes this same
        // JMUIMessage and reports 0 (success) or 1 (failure) to the presenter; it is set before
        // the message is sent, so a quick completion is not missed.
        final JMUIMessage msg = new JMUIMessage(sendtmessage);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The row is added on the UI thread, because sendtext is also reached from
                // onActivityResult and the adapter must only be changed from that thread.
                mAdapter.addToStart(msg, true);
            }
        });
        sendtmessage.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                Log.e(TAG, status + "send message statiu：" + desc);
                mAdapter.updateMessage(msg);
                // The presenter receives "prescription" for custom content and "text" otherwise,
                // along with the order id, both users' names, the raw text and the 0 or 1 result.
                String type = "text";
                if (medicinal) {
                    type = "prescription";
                }
                if (status == 0) {
                    Log.i(TAG, "send message succeed!");
                    getPresenter().sendmessage(orderId, type, mTargetId, mTargetInfo.getDisplayName(), mMyInfo.getDisplayName(), mMyInfo.getUserName()
                            , mtext, 0);
                } else {
                    Log.i(TAG, "send message failed " + desc);
                    getPresenter().sendmessage(orderId, type, mTargetId, mTargetInfo.getDisplayName(), mMyInfo.getDisplayName(), mMyInfo.getUserName()
                            , mtext, 1);
                }
            }
        });
        JMessageClient.sendMessage(sendtmessage);
    }

    //初始化加载数据
    @Override
    public void initData() {
        // Starts the order-state cycle. The presenter's answer arrives in ordertime, which decides
        // the countdown, the polling or the ended state.
        getPresenter().queryorderendtime(orderId);
    }

    /**
     * Handles the back button, close-chat button and the two permission-panel buttons through
     * ButterKnife bindings.
     */
    @OnClick({R.id.btn_back, R.id.btn_closechat, R.id.tv_agree, R.id.tv_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Posts a refresh event with no conversation before finishing, the same as the
                // hardware back key in onKeyDown.
                EventBus.getDefault().post(new Event.Builder().setType(EventType.refresh).setConversation(null).build());
                finish();
                break;
            case R.id.btn_closechat://主动关闭聊天
                // Asks for confirmation. Only the positive button calls closeorder; success
                // returns through closeordersu, and every other button simply closes the dialog.
                new MaterialDialog.Builder(ChatActivity.this)
                        .title(R.string.dialogtips)
                        .content(getString(R.string.sureclosechat))
                        .negativeColorRes(R.color.logion_tv3)
                        .positiveColorRes(R.color.colorPrimary)
                        .positiveText(getString(R.string.btn_ok))
                        .negativeText(getString(R.string.cancel))
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                switch (which) {
                                    case POSITIVE:
                                        dialog.dismiss();
                                        getPresenter().closeorder(orderId);
                                        break;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.tv_agree:
                // Both panel buttons store isPermsQuickChat, so the panel never appears again.
                // Request code 103 is matched in onRequestPermissionsResult.
                new SPUtils().setShareBoolean("isPermsQuickChat", true);
                ll_perm.setVisibility(View.GONE);
                ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                break;
            case R.id.tv_refuse:
                new SPUtils().setShareBoolean("isPermsQuickChat", true);
                ll_perm.setVisibility(View.GONE);
                showToast("您可以在手机-设置-应用设置中开启权限");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 103 is the storage request from the panel. If access is still missing after the
        // dialog, a toast points to system settings; if it was granted, the same single-image
        // picker as in initUI opens.
        if (requestCode == 103 && getPermsAlbum() == false) {
            showToast("您可以在手机-设置-应用设置中开启权限");
        } else if (requestCode == 103 && getPermsAlbum()) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_white_style)//主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath(UrlConfig.getimgpath())// 自定义拍照保存路径,可不填
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .cropCompressQuality(90)// 裁剪压缩质量 默认100
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(SELECTPIC);
        }
    }

    /**
     * Clears the unread count and leaves the conversation before finishing. It is used when the
     * order is closed.
     */
    private void returnBtn() {
        mConv.resetUnreadCount();
        JMessageClient.exitConversation();
        finish();
    }

    /**
     * For each first-page image, takes media_id from the content JSON and resolves it to a URL. A
     * new wrapper around the same Message then carries that URL into updateMessage.
     */
    private void getUrl() {
        if (firstImageMessageList.size() > 0) {
            for (int i = 0; i < firstImageMessageList.size(); i++) {
                final Message imageMessage = firstImageMessageList.get(i);
                String content = imageMessage.getContent().toJson();
                String mid = JSON.parseObject(content).getString("media_id");
                Utils.getUrl(mid, new Utils.CallBack() {
                    @Override
                    public void getUrlSuccess(String url) {
                        JMUIMessage message = new JMUIMessage(imageMessage);
                        message.setMediaFilePath(url);
                        mAdapter.updateMessage(message);
                    }
                });
            }
        }
    }

    /**
     * Builds the adapter's image loader and click, status, refresh and load-more listeners,
     * attaches it to the chat view, and fills it with mData.
     */
    private void initMsgAdapter() {
        final ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                try {
                    Log.e("sdsd", "sdsd=ccc1=" + string);
                    // Avatar strings of the form "R.drawable.name" are resolved by name to a
                    // drawable in this package. Any other value is loaded as a rounded image with
                    // the head_doctor placeholder.
                    if (string != null && string.contains("R.drawable")) {
                        //以下根据资源id显示图片
                        int resId = getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", ChatActivity.this.getPackageName());
                        avatarImageView.setImageResource(resId);
                    } else {
                        ImageLoaderUtils.displayRound2(getApplicationContext(), avatarImageView, string, R.mipmap.head_doctor);
                    }


                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }


            @Override
            public void loadImage(ImageView imageView, String url) {
                try {
                    Log.e("sdsd", "sdsd=ccc2=" + url);
                    ImageLoaderManager.loadImage(ChatActivity.this, url, imageView);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                Log.e("sdsd", "sdsd=ccc3=" + uri);
                // Glide's frame option takes microseconds, so 5,000,000 takes the video frame at 5
                // seconds, scaled to fit 200 by 400.
                long interval = 5000000;
                Glide.with(ChatActivity.this)
                        .asBitmap()
                        .load(uri)
                        .apply(new RequestOptions()
                                .frame(interval)
                                .override(200, 400))
                        .into(imageCover);
            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<JMUIMessage>() {
            @Override
            public void onMessageClick(JMUIMessage message) {
                // Only sent or received image rows react to a tap. They open the zoom viewer with
                // a one-item list holding that row's media path.
                if (message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal() ||
                        message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                    final String url = message.getMediaFilePath();
                    List<String> urls = new ArrayList<>();
                    urls.add(url);
                    ImageZoom.show(ChatActivity.this, url, urls);
                }
            }
        });
        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<JMUIMessage>() {
            @Override
            public void onMessageLongClick(View view, JMUIMessage message) {

            }
        });
        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<JMUIMessage>() {
            @Override
            public void onAvatarClick(JMUIMessage message) {
                message.getFromUser();
            }
        });

        // Tapping a message's status view resends that message and refreshes its row when the send
        // completes; the callback is set before the send, so a quick completion is not missed.
        mAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<JMUIMessage>() {
            @Override
            public void onStatusViewClick(final JMUIMessage msg) {
                msg.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        mAdapter.updateMessage(msg);
                    }
                });
                JMessageClient.sendMessage(msg.getJMessage());
            }
        });
        // Pulling the list down triggers loadNextPage. That method ends the refresh animation once
        // its fetch returns a list.
        PullToRefreshLayout layout = mChatView.getPtrLayout();
        layout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PullToRefreshLayout layout) {
                Log.e(TAG, "Loading next page1111");
                loadNextPage();
            }
        });

        mAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
                Log.e(TAG, "Loading next page");
            }
        });
        // mData is newest first, so appending it at the end keeps the newest message at position
        // 0. Scrolling to 0 then shows it.
        mChatView.setAdapter(mAdapter);
        mAdapter.addToEnd(mData);
        mChatView.getMessageListView().smoothScrollToPosition(0);
    }

    /**
     * Loads the next older page one second after the pull, on the main thread. mStart is the
     * offset and each batch is at most 18 messages.
     */
    private void loadNextPage() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mConv != null) {
                    // Starts after everything already loaded. After the first page mStart is 18,
                    // so this asks for messages 18 to 35 counted from the newest.
                    List<Message> msgList = mConv.getMessagesFromNewest(mStart, PAGE_MESSAGE_COUNT);

                    if (msgList != null) {
                        for (int i = 0; i < msgList.size(); i++) {
                            Message msg = msgList.get(i);
                            JMUIMessage jmuiMessage = new JMUIMessage(msg);
                            // Inserting each message at index i keeps the fetched batch in its
                            // newest-first order at the head of mData. Afterwards
                            // mData.subList(0, size) holds exactly this batch.
                            mData.add(i, jmuiMessage);
                        }
                        if (msgList.size() > 0) {
                            mOffset = msgList.size();
                        } else {
                            mOffset = 0;
                        }
                        // Moves the offset past this batch. With 18 returned, 18 becomes 36; with
                        // 5 returned, 18 becomes 23; with none, mOffset is 0 and mStart stays put.
                        mStart = mStart + mOffset;
                        // The batch just placed at the head of mData is appended after the rows
                        // already shown, which puts older messages farther from position 0.
                        mAdapter.addToEnd(mData.subList(0, msgList.size()));
                        mChatView.getPtrLayout().refreshComplete();
                    }
                }
            }
        }, 1000);
    }

    /**
     * Only state 1, the keyboard opening, is handled: the list shrinks and scrolls to the newest
     * message. Other states are ignored.
     */
    @Override
    public void onKeyBoardStateChanged(int state) {
        switch (state) {
            case 1: // 键盘弹出
                mChatView.getChatInputView();
                if (mImm != null && mImm.isActive()) {
                }
                scrollToBottom();
                break;
        }
    }

    /**
     * Touch handler on the chat view. Returning false in every case leaves the event unconsumed,
     * so the touched view still handles it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Restores the message list height on touch, except after setHeight has fixed that
                // height around the gift panel.
                if (!isNeedSetHeight) {
                    mChatView.setMsgListHeight(true);
                }
                try {
                    View view = getCurrentFocus();
                    if (mImm != null && view != null) {
                        // Hides the keyboard of whichever view has focus, then switches the window
                        // to resize mode so the list refills the freed space.
                        mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        v.clearFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case MotionEvent.ACTION_UP:
                // Passes the lift of the finger on as a click, so click and accessibility handling
                // still fire on the view.
                v.performClick();
                break;
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Passes pause and resume to JCoreInterface together with the activity lifecycle.
        JCoreInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JCoreInterface.onResume(this);
    }

    //重写创建presenter
    @Override
    public ChatMvpPresenter createPresenter() {
        // Builds the presenter that answers through the ChatMvpView methods below: ordertime,
        // closeordersu, querygiftdetail and the loading callbacks.
        return new ChatMvpPresenter(getApp());
    }

    /**
     * Shrinks the list for the keyboard, then scrolls to the newest message 200 ms later instead
     * of in the same pass as the height change.
     */
    private void scrollToBottom() {
        mChatView.setMsgListHeight(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mChatView.getMessageListView().smoothScrollToPosition(0);
            }
        }, 200);
    }

    /**
     * The IM client calls this off the UI thread. Adapter work is moved onto the UI thread through
     * runOnUiThread.
     */
    public void onEvent(MessageEvent event) {
        final Message msg = event.getMessage();
        // While the order has not started, any incoming message switches the title to the ask-back
        // text, on the UI thread since onEvent runs on the IM's thread.
        if (mtOnChatInfo != null && mtOnChatInfo.getStatue() == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    booleancanask(true, getString(R.string.askbacktime));
                }
            });
        }
        Log.i(TAG, event.getMessage().toString());
        //收到消息
        if (msg.getContentType() == ContentType.eventNotification) {
            GroupInfo groupInfo = (GroupInfo) msg.getTargetInfo();
            groupInfo.getGroupID();
            EventNotificationContent messageContent = (EventNotificationContent) msg.getContent();
            messageContent.getEventNotificationType();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only single-chat messages whose sender matches both this chat's user name and
                // app key become rows. Others only cause a redraw, and non-single messages are
                // logged.
                if (msg.getTargetType() == ConversationType.single) {
                    UserInfo userInfo = (UserInfo) msg.getTargetInfo();
                    String targetId = userInfo.getUserName();
                    String appKey = userInfo.getAppKey();
                    if (mIsSingle && targetId.equals(mTargetId) && appKey.equals(mTargetAppKey)) {
                        final JMUIMessage jmuiMessage = new JMUIMessage(msg);

                        // An incoming image is added only from getUrlSuccess, once its media id
                        // has resolved. Its row therefore appears after the lookup, not on
                        // arrival.
                        if (msg.getContentType() == ContentType.image) {
                            String content = msg.getContent().toJson();
                            String mid = JSON.parseObject(content).getString("media_id");
                            Utils.getUrl(mid, new Utils.CallBack() {
                                @Override
                                public void getUrlSuccess(final String url) {

                                    ChatActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            jmuiMessage.setMediaFilePath(url);
                                            mAdapter.addToStart(jmuiMessage, true);
                                            mChatView.getMessageListView().smoothScrollToPosition(0);
                                        }
                                    });

                                }
                            });
                        } else {
                            mAdapter.addToStart(jmuiMessage, true);
                            mChatView.getMessageListView().smoothScrollToPosition(0);
                        }
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    Log.e(TAG, "unexpected!");
                }

            }
        });
    }


    /**
     * Handles two results: SELECTPIC for a picked image and SELECTMEDIC for a picked prescription.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECTPIC:
                // Only the first selected item is used, and its cropped file path is what gets
                // sent.
                List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                if (selectPaths.size() > 0) {
                    // 图片、视频、音频选择结果回调
                    sendimage = selectPaths.get(0).getCutPath();


                    // Image content is built asynchronously from the file. Nothing is shown or
                    // sent unless the response code is 0.
                    ImageContent.createImageContentAsync(new File(sendimage), new ImageContent.CreateImageContentCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, ImageContent imageContent) {
                            if (0 == responseCode) {
                                final Message msg = mConv.createSendMessage(imageContent);
                                final JMUIMessage jmuiMessage = new JMUIMessage(msg);
                                // The row first shows the local file, so the image is visible
                                // during upload. The completion callback swaps in the remote URL.
                                jmuiMessage.setMediaFilePath(sendimage);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.addToStart(jmuiMessage, true);
                                    }
                                });

                                msg.setOnContentUploadProgressCallback(new ProgressUpdateCallback() {
                                    @Override
                                    public void onProgressUpdate(double v) {
                                        // Progress v runs from 0 to 1 and is shown as a rounded-up
                                        // percentage; v = 0.423 gives ceil(42.3) = 43.0, shown as
                                        // "43.0%".
                                        jmuiMessage.setProgress(Math.ceil(v * 100) + "%");
                                        Log.w(TAG, "Uploading image progress" + Math.ceil(v * 100) + "%");
                                        mAdapter.updateMessage(jmuiMessage);
                                    }
                                });

                                msg.setOnSendCompleteCallback(new BasicCallback() {
                                    @Override
                                    public void gotResult(int status, final String desc) {
                                        // The media_id is read after completion, because that is
                                        // when it can be resolved to the download URL set on the
                                        // row.
                                        String content = msg.getContent().toJson();
                                        String mid = JSON.parseObject(content).getString("media_id");
                                        Utils.getUrl(mid, new Utils.CallBack() {
                                            @Override
                                            public void getUrlSuccess(final String url) {

                                                ChatActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        jmuiMessage.setMediaFilePath(url);
                                                        mAdapter.updateMessage(jmuiMessage);
                                                        mChatView.getMessageListView().smoothScrollToPosition(0);
                                                    }
                                                });

                                            }
                                        });

                                        // Images are reported as type "image" with empty text and
                                        // the 0 or 1 send result.
                                        if (status == 0) {
                                            //发送成功
                                            getPresenter().sendmessage(orderId, "image", mTargetId, mTargetInfo.getDisplayName(), mMyInfo.getDisplayName(), mMyInfo.getUserName()
                                                    , "", 0);
                                            Log.i(TAG, "Send image succeed");
                                        } else {
                                            getPresenter().sendmessage(orderId, "image", mTargetId, mTargetInfo.getDisplayName(), mMyInfo.getDisplayName(), mMyInfo.getUserName()
                                                    , "", 1);
                                            Log.i(TAG, "Send image failed, " + desc);
                                        }
                                    }
                                });
                                //回调都设好后再发送, 进度和完成都不会漏掉
                                JMessageClient.sendMessage(msg);
                            }
                        }
                    });

                }
                break;
            case SELECTMEDIC:
                // Only the result code SELECTMEDICBACK counts. The "medic" string from the extras
                // goes out as a prescription custom message.
                if (SELECTMEDICBACK == resultCode) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String message = bundle.getString("medic");
                        sendtext(message, true);
                    }
                }
                break;
        }
    }

    /**
     * Path of the last cropped image. The image-content callback reads it back when it builds the
     * row.
     */
    String sendimage;

    /**
     * Receives order state from the presenter, after initData and after each polling query. Status
     * 0 runs the countdown, status 2 shows the not-started title and polls, and any other status
     * stops polling and loads gifts.
     */
    @Override
    public void ordertime(OnChatInfo mOnChatInfo) {
        Log.e("adsdsdsd=", "sadsdsds===" + mOnChatInfo.getStatue());
        mtOnChatInfo = mOnChatInfo;
        if (mOnChatInfo.getStatue() == 0) {    //还在时间内
            // A null timer means no polling ran, so the countdown starts straight from the
            // remaining time. When it runs out, the title switches to the ended text.
            if (timer == null) {
                booleancanask(true, getString(R.string.askbacktime));
                tv_showtime.initTime(mOnChatInfo.getRemainderTimes());
                tv_showtime.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
                    @Override
                    public void onTimeComplete() {
                        booleancanask(false, getString(R.string.chattitle));
                    }
                });
                tv_showtime.reStart();
            } else {
                // A timer here means status 2 had been polling and the order has now started.
                // Polling stops; with isAsk set, the screen restarts itself with the same three
                // extras, otherwise the countdown starts in place.
                timer.cancel();
                if (getIntent().hasExtra("isAsk") && getIntent().getBooleanExtra("isAsk", false)) {
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("targetId", mTargetId);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("targetAppKey", mTargetAppKey);
                    intent.setClass(ChatActivity.this, ChatActivity.class);
                    startActivity(intent);
                } else {
                    booleancanask(true, getString(R.string.askbacktime));
                    tv_showtime.initTime(mOnChatInfo.getRemainderTimes());
                    tv_showtime.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
                        @Override
                        public void onTimeComplete() {
                            booleancanask(false, getString(R.string.chattitle));
                        }
                    });
                    tv_showtime.reStart();
                }
            }

        } else if (mOnChatInfo.getStatue() == 2) {
            booleancanask(false, getString(R.string.chattitlenostart));
            // Reopens the gate in handlerGetTime, so the next tick may send one more query. Ticks
            // that arrive while a query is pending are dropped.
            isAskingApi = false;
            getTime();
        } else {
            // Any status other than 0 or 2 ends polling. The timer and task are cancelled and
            // cleared before the gift lookup.
            if (timer != null) {
                timer.cancel();
                timer = null;
                timerTask.cancel();
                timerTask = null;
            }

            booleancanask(false, getString(R.string.chattitle));
            getPresenter().querygiftdetail(orderId);
        }
    }

    /**
     * Order closed: the unread count is reset and the conversation exited before leaving.
     */
    @Override
    public void closeordersu() {
        returnBtn();
        finish();
    }

    @Override
    public void querygiftdetail(GiftDetail giftdetail) {
        // The gift panel shows only for a non-null detail with at least one gift. It shows the
        // image and count, then refits the list height.
        if (null != giftdetail && giftdetail.getGiftNum() > 0) {
            ll_gift.setVisibility(View.VISIBLE);
            ImageLoaderUtils.display(this, iv_gift, giftdetail.getImg());
            tv_count.setText("" + giftdetail.getGiftNum());
            setHeight();
        } else {
            ll_gift.setVisibility(View.GONE);
        }
    }

    /**
     * Fixes the list height once the gift panel has been laid out. It also sets isNeedSetHeight so
     * onTouch stops resetting that height.
     */
    private void setHeight() {
        isNeedSetHeight = true;
        ViewTreeObserver vto = ll_gift.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself first so the sizing runs only once, on the first
                // layout.
                ll_gift.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                chatInput.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int giftHeight = ll_gift.getMeasuredHeight();
                int inputHeight = chatInput.getMeasuredHeight();
                ViewGroup.LayoutParams params = pullToRefreshLayout.getLayoutParams();
                List<Integer> wh = new Utils().getWH(ChatActivity.this);
                // Screen height minus gift panel, input bar and 44 dp. With 2000 px, a 150 px
                // panel, a 300 px input and dp2px(44) = 132, the list gets 1418 px.
                int msgListHeight = wh.get(1) - giftHeight - inputHeight - Utils.dp2px(44);
                params.height = msgListHeight;
                pullToRefreshLayout.setLayoutParams(params);
                // The same params object is set on both the refresh layout and the list, so both
                // take the computed height.
                msgList.setLayoutParams(params);
                mChatView.getMessageListView().smoothScrollToPosition(0);
            }

        });
    }

    /**
     * true shows the countdown with the online color; false hides it and uses the grey color. Both
     * branches set the hint text and call caninput(true).
     */
    private void booleancanask(boolean booleancanask, String mtext) {
        if (booleancanask) {
            mChatView.settimetext(mtext);
            mChatView.settimetextcolor(R.color.online);
            tv_showtime.setVisibility(View.VISIBLE);
            mChatView.caninput(true);
        } else {
            mChatView.caninput(true);
            mChatView.settimetext(mtext);
            mChatView.settimetextcolor(R.color.logion_tv4);
            tv_showtime.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSwipe() {
        // Both loading callbacks show the same dialog, and onCompleted and onError dismiss it.
        showLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Dismisses the dialog and shows the throwable's message as a toast.
        dismissLoadingDialog();
        ToastUtil.showToasttip(this, e.getMessage());
    }

    /**
     * 定时查询知道接单成功失败
     */
    private final Handler handlerGetTime = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // At most one order query is in flight. The flag is set when a query goes out, and
            // ordertime clears it only on a status 2 answer.
            if (!isAskingApi) {
                isAskingApi = true;
                getPresenter().queryorderendtime(orderId);
            }
        }
    };
    /**
     * Gate for the poll handler; see ordertime and handlerGetTime.
     */
    private boolean isAskingApi = false;
    /**
     * Poll timer and its task. Both are non-null only while status-2 polling runs; ordertime
     * clears them when the order ends.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Polling happens only when the intent carries isAsk=true. The first tick comes after 1000 ms,
     * then one every 1000 ms. Each status-2 answer calls this again; the timer already polling is
     * kept, so only one runs.
     */
    private void getTime() {
        boolean isAsk = getIntent().hasExtra("isAsk") && getIntent().getBooleanExtra("isAsk", false);
        if (isAsk && timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handlerGetTime.sendEmptyMessage(0);
                }
            };
            timer.schedule(timerTask, 1000, 1000);
        }
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        //离开页面后不再轮询问诊时间
        if (timer != null) {
            // The Timer thread would otherwise keep ticking into the handler after the screen is
            // gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key on its down event posts the same refresh event as the back button and
        // finishes. Returning true keeps the default back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new Event.Builder().setType(EventType.refresh).setConversation(null).build());
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
