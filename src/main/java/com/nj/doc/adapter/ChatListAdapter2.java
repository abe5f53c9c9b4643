/*
 * Feeds MessageNotice items to an EasyRecyclerView list of chat rows, each showing either a
 * notification or a patient order. Every row uses HospitalHolder, whose setData chooses what to
 * show from the item's order type and status. Drafts live in a map keyed by notice id; put, remove
 * and the holder's read all use it, but only removal refreshes the list. List edits call
 * notifyDataSetChanged after changing the data, and a weakly held handler can do the same from a
 * posted message.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.R;
import com.nj.doc.entiy.MessageNotice;
import com.nj.doc.util.ImageLoaderUtils;
import com.nj.doc.util.SortConvList;
import com.zchat.ui.utils.TimeFormat;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ChatListAdapter2 extends RecyclerArrayAdapter<MessageNotice> {
    Context mContext;
    /**
     * Message code that makes UIHandler redraw the whole list.
     */
    private static final int REFRESH_MessageNotice_LIST = 0x3003;

    /**
     * Holds draft text per notice id; a later put for the same id replaces the earlier draft.
     */
    private Map<String, String> mDraftMap = new HashMap<>();
    private UIHandler mUIHandler = new UIHandler(this);

    public ChatListAdapter2(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates chatlist_item into the same holder type.
        return new HospitalHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.chatlist_item, parent, false));
    }

    public void putDraftToMap(MessageNotice conv, String draft) {
        // Does not refresh the list, so the draft appears the next time that row is bound.
        mDraftMap.put(conv.getId(), draft);
    }

    public void setToTop(MessageNotice conv) {
    }

    public void delDraftFromMap(MessageNotice conv) {
        mDraftMap.remove(conv.getId());
        notifyDataSetChanged();
    }

    public String getDraft(String convId) {
        return mDraftMap.get(convId);
    }

    /**
     * Add new Conversation to the head of list, and notify UI refresh.
     *
     * @param conv MessageNotice
     */
    public void addNewMessageNotice(MessageNotice conv) {
        // Position 0 puts the new notice at the top of the list.
        insert(conv, 0);
        notifyDataSetChanged();
    }

    public void deleteMessageNotice(MessageNotice MessageNotice) {
        remove(MessageNotice);
        notifyDataSetChanged();
    }

    public void addAndSort(MessageNotice conv) {
        // Appends the notice at the end of the list before the refresh.
        add(conv);
        new SortConvList();
        notifyDataSetChanged();
    }

    private static class UIHandler extends Handler {
        /**
         * Held weakly so that messages still queued do not keep a discarded adapter alive.
         */
        private final WeakReference<ChatListAdapter2> mAdapter;

        public UIHandler(ChatListAdapter2 adapter) {
            mAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChatListAdapter2 adapter = mAdapter.get();
            // If the adapter has already been collected, the message is dropped.
            if (null != adapter) {
                switch (msg.what) {
                    case REFRESH_MessageNotice_LIST:
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public class HospitalHolder extends BaseViewHolder<MessageNotice> {
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_patname)
        TextView tvPatname;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.chatitem)
        LinearLayout chatitem;
        @BindView(R.id.btn_godo)
        TextView btn_godo;
        @BindView(R.id.iv_convListSendFail)
        ImageView convListSendFail;
        @BindView(R.id.new_msg_number)
        TextView new_msg_number;

        public HospitalHolder(View parent) {
            super(parent);
            // Fills the @BindView fields through the generated HospitalHolder binding; a missing
            // view fails here.
            ButterKnife.bind(this, parent);
        }

        @Override
        public void setData(MessageNotice convItem) {
            super.setData(convItem);
            // The unread badge is updated for every order type, before the type branches.
            if (convItem.isUread()){
                new_msg_number.setVisibility(View.VISIBLE);
            }else new_msg_number.setVisibility(View.GONE);
            // Order type 1 shows a fixed title, its time and the raw content. Types other than 1,
            // 2 and 3 change nothing but the badge, so a reused row keeps the previous item's
            // text.
            if (convItem.getOrderType() == 1) {
                //通知没有头像、操作按钮和发送失败标记, 清掉复用的行上订单留下的
                ivHead.setImageDrawable(null);
                btn_godo.setText("");
                btn_godo.setBackground(null);
                convListSendFail.setVisibility(View.GONE);
                tvPatname.setText("通知消息");
                tvSex.setText("");
                TimeFormat timeFormat = new TimeFormat(mContext, Long.valueOf(convItem.getReceiveStartTime()));
                tvTime.setText(timeFormat.getTime());

                content.setText(convItem.getContent());
            }else  if(convItem.getOrderType() == 2||convItem.getOrderType() == 3 ) {
                ImageLoaderUtils.displayRound(mContext, ivHead, convItem.getAvatar(), R.mipmap.head_user);
                tvPatname.setText(convItem.getUserName());

                String istext = "未知";
                // Sex codes 1 and 2 map to male and female, while 3 and any other code show
                // unknown. With sex 2 and age 30, the line reads 女   30岁.
                switch (convItem.getPatientSex()) {
                    case 1:
                        istext = "男";
                        break;
                    case 2:
                        istext = "女";
                        break;
                    case 3:
                        istext = "未知";
                        break;
                }
                tvSex.setText(istext + "   " + convItem.getPatientAge()+"岁");
                // Status sets the action label: 1 is open to grab, 2 in consultation, 3 ended, 4
                // rejected and 5 cancelled. Any other value is shown as cancelled.
                switch (convItem.getStatue()) {
                    case 1:
                        btn_godo.setText("立即抢单");
                        btn_godo.setBackgroundResource(R.drawable.bg_notice_qiangdan);
                        btn_godo.setTextColor(mContext.getResources().getColor(R.color.red));
                        // The description follows a red [需求单] prefix; the whole string goes
                        // through Html.fromHtml, so markup inside the description is interpreted
                        // as well.
                        String text = "<font color='#F43737'>[需求单] </font>";
                        text = text+ convItem.getDescription();
                        content.setText(Html.fromHtml(text));
                        //待抢的单不显示时间和发送失败
                        tvTime.setText("");
                        convListSendFail.setVisibility(View.GONE);
                        break;
                    case 2:
                        btn_godo.setText("接诊中");
                        btn_godo.setBackgroundResource(R.drawable.bg_empty_add);
                        btn_godo.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        break;
                    case 3:
                        btn_godo.setText("已结束");
                        btn_godo.setBackgroundResource(R.drawable.bg_order_end);
                        btn_godo.setTextColor(mContext.getResources().getColor(R.color.logion_tv4));
                        break;
                    case 4:
                        btn_godo.setText("已拒单");
                        btn_godo.setBackgroundResource(R.drawable.bg_order_end);
                        btn_godo.setTextColor(mContext.getResources().getColor(R.color.logion_tv4));
                        break;
                    case 5:
                        btn_godo.setText("已取消");
                        btn_godo.setBackgroundResource(R.drawable.bg_order_end);
                        btn_godo.setTextColor(mContext.getResources().getColor(R.color.logion_tv4));
                        break;
                    default:
                        btn_godo.setText("已取消");
                        btn_godo.setBackgroundResource(R.drawable.bg_order_end);
                        btn_godo.setTextColor(mContext.getResources().getColor(R.color.logion_tv4));
                }

                // The draft is read for every order row but is used only when the status is not 1.
                String draft = mDraftMap.get(convItem.getId());
                // Status 1 rows stop here: their time and failure mark were cleared above, and no
                // draft is shown.
                if (convItem.getStatue()!=1){
                    // Without a draft, the row previews the latest message and its send state.
                    if (TextUtils.isEmpty(draft)) {
                        if (convItem != null) {
                            TimeFormat timeFormat = new TimeFormat(mContext, Long.valueOf(convItem.getReceiveStartTime()));
                            tvTime.setText(timeFormat.getTime());
                            String contentStr = null;
                            // Media types get a fixed label, while text and unknown types show the
                            // raw content. A null type leaves contentStr null, which empties the
                            // content view.
                            if (convItem.getMsgType() != null) {
                                switch (convItem.getMsgType()) {
                                    case "image":
                                        contentStr = mContext.getString(R.string.type_picture);
                                        break;
                                    case "voice":
                                        contentStr = mContext.getString(R.string.type_voice);
                                        break;
                                    case "video":
                                        contentStr = mContext.getString(R.string.type_video);
                                        break;
                                    case "prescription":
                                        contentStr = mContext.getString(R.string.type_prescription);
                                        break;
                                    case "text":
                                    default:
                                        contentStr = convItem.getContent();

                                }
                            }
                            // A msgFail of 1 shows the send-failure mark; any other value hides
                            // it, so reused rows do not keep it.
                            if (convItem.getMsgFail()==1){
                                convListSendFail.setVisibility(View.VISIBLE);
                            }else
                                convListSendFail.setVisibility(View.GONE);
                            content.setText(contentStr);
                        } else {
                            TimeFormat timeFormat = new TimeFormat(mContext, Long.valueOf(convItem.getReceiveStartTime()));
                            tvTime.setText(timeFormat.getTime());
                            content.setText("");
                        }
                    } else {
                        // With a draft, the row shows the draft instead of the last message and
                        // hides the failure mark.
                        TimeFormat timeFormat = new TimeFormat(mContext, Long.valueOf(convItem.getReceiveStartTime()));
                        tvTime.setText(timeFormat.getTime());
                        convListSendFail.setVisibility(View.GONE);
                        String draftText = mContext.getString(R.string.draft) + draft;
                        SpannableStringBuilder builder = new SpannableStringBuilder(draftText);
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                        // Only characters 0 to 3 turn red, so the rest of the draft keeps the
                        // view's color. The combined text must be at least four characters long,
                        // or setSpan throws.
                        builder.setSpan(redSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.setText(builder);
                    }
                }
            }
        }
    }
}
