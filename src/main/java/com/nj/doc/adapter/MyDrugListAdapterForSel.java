/*
 * Drug list used while writing a prescription: it reuses MyDrugListAdapter's DrugHolder binding
 * and adds a visible add control whose click reports the row's drug and the clicked view to a
 * listener.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nj.doc.entiy.MediaInfo;
import com.nj.doc.entiy.MyDrugListAdapter;

/**
 * 开处方时的药品列表: 每行的加号把药品加入处方。
 */
public class MyDrugListAdapterForSel extends MyDrugListAdapter {
    private CareClickListener careClickListener;

    public MyDrugListAdapterForSel(Context context) {
        super(context);
    }

    public void setCareClickListener(CareClickListener listener) {
        careClickListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrugHolder(parent) {
            @Override
            public void setData(final MediaInfo data) {
                super.setData(data);
                // Set on every bind because holders are recycled between rows.
                add.setVisibility(View.VISIBLE);
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it may be set after rows are
                        // bound; clicks are ignored while it is null.
                        if (careClickListener != null) {
                            careClickListener.careclick(data, v);
                        }
                    }
                });
            }
        };
    }

    public interface CareClickListener {
        void careclick(MediaInfo minfo, View mview);
    }
}
