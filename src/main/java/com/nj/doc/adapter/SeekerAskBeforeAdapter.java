/*
 * Adapter for an order's uploaded image URLs; each cell is a plain ImageView sized from the static
 * dimensions in UrlConfig and filled by ImageLoaderUtils.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nj.doc.base.UrlConfig;
import com.nj.doc.util.ImageLoaderUtils;

import java.util.List;

/**
 * 订单详情里患者上传的图片, 每张按 UrlConfig 里算好的宽高显示。
 */
public class SeekerAskBeforeAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> images;

    public SeekerAskBeforeAdapter(Context context, List<String> images) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show after
        // notifyDataSetChanged.
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is an ImageView.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // AbsListView.LayoutParams match the list-type parent; they are set on every call so
        // recycled cells pick up the current UrlConfig values.
        image.setLayoutParams(new AbsListView.LayoutParams(UrlConfig.addshowimgwidth, UrlConfig.addshowimgHeight));
        ImageLoaderUtils.display(context, image, images.get(position));
        return image;
    }
}
