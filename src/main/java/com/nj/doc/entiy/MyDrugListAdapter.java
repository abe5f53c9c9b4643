/*
 * EasyRecyclerView array adapter that builds one DrugHolder per row from item_drug and fills each
 * row's picture, name, standards and price from its MediaInfo.
 */
package com.nj.doc.entiy;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.R;
import com.nj.doc.util.ImageLoaderUtils;

/**
 * 药品列表: 图片、名称、规格和价格。
 */
public class MyDrugListAdapter extends RecyclerArrayAdapter<MediaInfo> {
    public MyDrugListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return new DrugHolder(parent);
    }

    public static class DrugHolder extends BaseViewHolder<MediaInfo> {
        /**
         * Looked up once and reachable from subclasses and the package; no click handler is set on
         * it here.
         */
        protected final ImageView add;

        public DrugHolder(ViewGroup parent) {
            super(parent, R.layout.item_drug);
            add = $(R.id.btn_add);
        }

        @Override
        public void setData(MediaInfo data) {
            // Loads the main image through ImageLoaderUtils, then sets the three texts from the
            // inherited getters.
            ImageLoaderUtils.display(getContext(), (ImageView) $(R.id.iv_pic), data.getMainImg());
            ((TextView) $(R.id.tv_name)).setText(data.getName());
            ((TextView) $(R.id.tv_standards)).setText(data.getStandards());
            ((TextView) $(R.id.tv_price)).setText(data.getPrice());
        }
    }
}
