/*
 * Transaction detail rows in item_trac: remark, signed amount and create time.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.R;
import com.nj.doc.aanew.utils.Utils;
import com.nj.doc.entiy.TransactionRecord;

/**
 * 交易明细: 说明、金额 (分转元, 收入为正, 提现为负) 和时间。
 */
public class TracdetailAdapter extends RecyclerArrayAdapter<TransactionRecord> {
    public TracdetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<TransactionRecord>(parent, R.layout.item_trac) {
            @Override
            public void setData(TransactionRecord data) {
                ((TextView) $(R.id.tv_remark)).setText(data.getRemark());
                // The amount is a string in cents: "12345" parses to 12345, and dividing by 100
                // gives 123.45 for Utils.getStringTo00. Type 1 gets a plus sign and every other
                // type a minus; a non-numeric amount throws NumberFormatException while binding.
                String amount = Utils.getStringTo00(Float.parseFloat(data.getAmount()) / 100);
                ((TextView) $(R.id.tv_amount)).setText(data.getType() == 1 ? "+" + amount : "-" + amount);
                ((TextView) $(R.id.tv_time)).setText(data.getCreateTime());
            }
        };
    }
}
