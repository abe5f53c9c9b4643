/*
 * Base for single-select name lists: subclasses supply getName, and the adapter tracks one checked
 * position, drawing that row with checked_bg and every other row with nodata.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.R;

/**
 * 选择页 (城市、医院、科室) 的名称列表, 可标记选中的一项。
 */
public abstract class SelectListAdapter<T> extends RecyclerArrayAdapter<T> {
    /**
     * -1 means nothing is checked.
     */
    private int checkedPosition = -1;

    public SelectListAdapter(Context context) {
        super(context);
    }

    protected abstract String getName(T item);

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // A full refresh makes both the old and the new checked rows repaint.
        notifyDataSetChanged();
    }

    public T getCheckeddata() {
        // Call only after a valid position has been checked.
        return getItem(checkedPosition);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<T>(parent, R.layout.item_select) {
            @Override
            public void setData(T data) {
                TextView name = $(R.id.tv_name);
                name.setText(getName(data));
                name.setBackgroundResource(getDataPosition() == checkedPosition ? R.color.checked_bg : R.color.nodata);
            }
        };
    }
}
