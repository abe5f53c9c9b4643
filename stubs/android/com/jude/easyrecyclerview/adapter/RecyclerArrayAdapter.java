/*
 * Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), which no registry serves: a list
 * adapter with header views, a "more" footer that asks for the next page when it shows, and item
 * clicks, on RecyclerView.Adapter.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = -100;
    private static final int TYPE_MORE = -200;

    private final Context context;
    protected List<T> mObjects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private View moreView;
    private OnMoreListener moreListener;
    private boolean moreAsked;
    private boolean noMore;
    private OnItemClickListener itemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setMore(View view, OnMoreListener listener) {
        moreView = view;
        moreListener = listener;
    }

    //没有更多数据, 不再显示加载更多
    public void stopMore() {
        noMore = true;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void add(T object) {
        mObjects.add(object);
        moreAsked = false;
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        moreAsked = false;
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyDataSetChanged();
    }

    public void remove(T object) {
        mObjects.remove(object);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        moreAsked = false;
        noMore = false;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    private boolean moreShown() {
        return moreView != null && !noMore && !mObjects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + (moreShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        if (position >= headers.size() + mObjects.size()) {
            return TYPE_MORE;
        }
        return getViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return new BaseViewHolder(detach(moreView));
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_MORE) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.owner = this;
        int type = getItemViewType(position);
        if (type == TYPE_MORE) {
            if (!moreAsked && moreListener != null) {
                moreAsked = true;
                moreListener.onMoreShow();
            }
            return;
        }
        if (type <= TYPE_HEADER) {
            headers.get(TYPE_HEADER - type).onBindView(holder.itemView);
            return;
        }
        final int dataPosition = position - headers.size();
        OnBindViewHolder(holder, dataPosition);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(dataPosition);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        void onMoreShow();

        /**
         * Never called in this stub; the library calls it when the more footer is tapped.
         */
        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
