/*
 * Binds patient add-requests into item_request rows with an accept button whose label and enabled
 * state follow the request status, and reports accept clicks with the item and its position to a
 * listener.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.R;
import com.nj.doc.entiy.PatientRequestInfo;

/**
 * 患者申请列表: 未处理的申请可点"接受", 已接受 (2) 的显示"已添加"。
 */
public class PatientRequestAdapter extends RecyclerArrayAdapter<PatientRequestInfo> {
    private CareClickListener careClickListener;

    public PatientRequestAdapter(Context context) {
        super(context);
    }

    public void setCareClickListener(CareClickListener listener) {
        careClickListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<PatientRequestInfo>(parent, R.layout.item_request) {
            @Override
            public void setData(final PatientRequestInfo data) {
                ((TextView) $(R.id.tv_name)).setText(data.getNickname());
                ((TextView) $(R.id.tv_time)).setText(data.getCreateTime());
                TextView accept = $(R.id.btn_accept);
                // Only status 2 counts as accepted; any other value, such as 0 or 1, leaves the
                // button active.
                boolean accepted = data.getApplyStatue() == 2;
                accept.setText(accepted ? "已添加" : "接受");
                // A disabled button receives no clicks, so only pending requests reach the
                // listener.
                accept.setEnabled(!accepted);
                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (careClickListener != null) {
                            // The position is taken when clicked, so it reflects the row's current
                            // data index rather than the one at bind time.
                            careClickListener.careclick(data, getDataPosition());
                        }
                    }
                });
            }
        };
    }

    public interface CareClickListener {
        void careclick(PatientRequestInfo minfo, int poi);
    }
}
