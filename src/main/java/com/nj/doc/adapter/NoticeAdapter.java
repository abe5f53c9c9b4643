/*
 * Binds OrdNotciceMessage rows into item_notice and dispatches row clicks by order type; type 1 is
 * a plain notice, and any type other than 2 or 3 is ignored on click.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.R;
import com.nj.doc.notice.OrdNotciceMessage;
import com.zchat.ui.utils.TimeFormat;

/**
 * 消息通知列表: 点击定向订单 (类型 2) 或非定向订单 (类型 3) 回调对应方法。
 */
public class NoticeAdapter extends RecyclerArrayAdapter<OrdNotciceMessage> {
    private CareClickListener careClickListener;

    public NoticeAdapter(Context context) {
        super(context);
    }

    public void setCareClickListener(CareClickListener listener) {
        careClickListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<OrdNotciceMessage>(parent, R.layout.item_notice) {
            @Override
            public void setData(final OrdNotciceMessage data) {
                TextView title = $(R.id.tv_title);
                TextView content = $(R.id.tv_content);
                TextView time = $(R.id.tv_time);
                // Type 1 rows show a fixed notice title and the content field; every other type
                // shows the user name and the description instead.
                title.setText(data.getOrderType() == 1 ? "通知消息" : data.getUserName());
                content.setText(data.getOrderType() == 1 ? data.getContent() : data.getDescription());
                // The start time is a numeric string parsed with Long.parseLong; null shows an
                // empty time, and a non-numeric value throws NumberFormatException during binding.
                time.setText(data.getReceiveStartTime() == null ? "" : new TimeFormat(getContext(), Long.parseLong(data.getReceiveStartTime())).getTime());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time; without one, clicks do nothing.
                        if (careClickListener == null) {
                            return;
                        }
                        if (data.getOrderType() == 2) {
                            careClickListener.Directorder(data);
                        } else if (data.getOrderType() == 3) {
                            careClickListener.RandOrder(data);
                        }
                    }
                });
            }
        };
    }

    public interface CareClickListener {
        //定向订单
        void Directorder(OrdNotciceMessage mesg);

        //非定向订单
        void RandOrder(OrdNotciceMessage mesg);
    }
}
