/*
 * Shows a bottom popup that lists DictInfo items in a RecyclerView, with an optional title, a
 * cancel button and an optional highlighted row. The chained setters store the layout ids, title,
 * data, listener and checked position, and initPopupContent reads them all, so they must be called
 * before the popup content is initialized. A tapped row is reported to the listener with its
 * position and item. If highlighting is on, the highlight then moves to that row, and the popup
 * closes 100 ms later when autoDismiss is set.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.nj.doc.R;
import com.nj.doc.entiy.DictInfo;
import com.nj.doc.widget.OnBottomSelectListener;

import java.util.List;

/**
 * Description: 底部弹窗
 */
public class MyBottomPopObjAdapter extends BottomPopupView {
    TextView tv_title;
    RecyclerView recyclerView;
    String title;
    List<DictInfo> data;
    int[] iconIds;
    protected int bindLayoutId;
    protected int bindItemLayoutId;
    private OnBottomSelectListener selectListener;
    /**
     * -1 turns highlighting off: rows keep their layout's text color and taps never move the
     * highlight. Any other value colors that row and lets taps move it.
     */
    int checkedPosition = -1;
    TextView btn_cancel;

    public MyBottomPopObjAdapter(Context context) {
        super(context);
    }

    public MyBottomPopObjAdapter bindLayout(int layoutResId) {
        this.bindLayoutId = layoutResId;
        return this;
    }

    public MyBottomPopObjAdapter bindItemLayout(int layoutResId) {
        this.bindItemLayoutId = layoutResId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // Zero means bindLayout was never called, so the default layout is used. Any layout used
        // here must contain recyclerView and btn_cancel, while tv_title may be absent.
        return bindLayoutId == 0 ? R.layout.popwin_bottomcomm : bindLayoutId;
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView = findViewById(R.id.recyclerView);
        tv_title = findViewById(R.id.tv_title);
        btn_cancel=findViewById(R.id.btn_cancel);
        // btn_cancel is not null-checked, so a custom layout without that id fails here with a
        // NullPointerException.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (tv_title != null) {
            // An empty or null title hides the title view instead of showing blank space.
            if (TextUtils.isEmpty(title)) tv_title.setVisibility(GONE);
            else tv_title.setText(title);
        }
        // data is handed over as stored by setStringData. With no item layout bound, the default
        // row layout is used, and it must contain tv_text and xpopup_divider.
        EasyAdapter<DictInfo> adapter = new EasyAdapter<DictInfo>(data, bindItemLayoutId == 0 ? R.layout.popwin_bottomitem : bindItemLayoutId) {
            @Override
            protected void bind(ViewHolder viewHolder, DictInfo item, int position) {
                viewHolder.setText(R.id.tv_text, item.getItemText());
                // Example: with checkedPosition 2, row 2 gets the primary color and every other
                // row gets the title color, so recycled rows never keep a stale highlight.
                if (checkedPosition != -1) {
                    TextView tv = viewHolder.getView(R.id.tv_text);
                    tv.setTextColor(position == checkedPosition ? XPopup.getPrimaryColor() : getResources().getColor(R.color._xpopup_title_color));
                }
                // The last row hides its divider; the other rows show it again, so a recycled holder
                // does not keep it hidden.
                viewHolder.getView(R.id.xpopup_divider).setVisibility(position == data.size() - 1 ? INVISIBLE : VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                if (selectListener != null) {
                    // The item is read from the adapter's own list at the clicked position, so it
                    // matches the row the user saw.
                    selectListener.onSelect(position, adapter.getData().get(position));
                }
                // The highlight moves only when it is already active. notifyDataSetChanged rebinds
                // every row, which clears the old colored row.
                if (checkedPosition != -1) {
                    checkedPosition = position;
                    adapter.notifyDataSetChanged();
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When autoDismiss is off, the popup stays open after a tap and the user
                        // closes it with cancel.
                        if (popupInfo.autoDismiss) dismiss();
                    }
                }, 100);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置列表数据
     */
    public MyBottomPopObjAdapter setStringData(String title, List<DictInfo> data, int[] iconIds) {
        // The list is kept by reference, so changes made to it before the content is built show up
        // in the popup.
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }


    public MyBottomPopObjAdapter setOnBottomSelectListener(OnBottomSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Pass -1, the default, to keep highlighting off. Any row index turns it on and colors that
     * row first.
     */
    public MyBottomPopObjAdapter setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }
}
