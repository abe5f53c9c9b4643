/*
 * Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), which no registry serves: a
 * RecyclerView with an empty view and an error view, shown as the adapter's data comes and goes.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private View emptyView;
    private final TextView errorView;

    /**
     * Only the plain view attributes reach FrameLayout here. EasyRecyclerView's own XML
     * attributes, such as an empty or error layout, are not read, and the error view is a fixed
     * text.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView = new TextView(context);
        errorView.setText("加载失败");
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }
        });
        update();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    //没有数据时显示空布局
    public void showEmpty() {
        errorView.setVisibility(GONE);
        if (emptyView != null && dataCount() == 0) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    public void showError() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        errorView.setVisibility(dataCount() == 0 ? VISIBLE : GONE);
    }

    private int dataCount() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            return ((RecyclerArrayAdapter) adapter).getCount();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void update() {
        if (dataCount() > 0) {
            errorView.setVisibility(GONE);
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
        }
    }
}
