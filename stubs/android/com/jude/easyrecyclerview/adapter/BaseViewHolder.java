/* Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), which no registry serves: a row bound to one item. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    RecyclerArrayAdapter<?> owner;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    //数据在列表里的位置 (不算头部)
    protected int getDataPosition() {
        return getAdapterPosition() - (owner == null ? 0 : owner.getHeaderCount());
    }
}
