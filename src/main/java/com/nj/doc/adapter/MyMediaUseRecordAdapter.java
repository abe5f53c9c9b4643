/*
 * Medication record list: each MyMediaRecord fills item_mediarecord with its user name, drug name
 * and create time.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.R;
import com.nj.doc.entiy.MyMediaRecord;

/**
 * 用药记录列表: 患者、药品和时间。
 */
public class MyMediaUseRecordAdapter extends RecyclerArrayAdapter<MyMediaRecord> {
    public MyMediaUseRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MyMediaRecord>(parent, R.layout.item_mediarecord) {
            // Values are shown as the record holds them; the time string is not reformatted here,
            // unlike the lists that pass times through TimeFormat.
            @Override
            public void setData(MyMediaRecord data) {
                ((TextView) $(R.id.tv_name)).setText(data.getUserName());
                ((TextView) $(R.id.tv_drug)).setText(data.getDrugName());
                ((TextView) $(R.id.tv_time)).setText(data.getCreateTime());
            }
        };
    }
}
