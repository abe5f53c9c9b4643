/*
 * Full-screen image viewer: a Dialog hosting a ViewPager whose adapter builds one Glide-loaded
 * ImageView per URL on demand and removes it when paged away. Tapping any image dismisses the
 * dialog, which ends the viewer.
 */
package com.nj.doc.aanew.utils.ImageSlideShow;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 全屏查看图片: 从点击的那张开始, 左右滑动切换, 点击关闭。
 */
public class ImageZoom {
    public static void show(Context context, String url, final List<String> urls) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the list on each call, so it must not change while the dialog is open.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as its key, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(container.getContext()).load(urls.get(position)).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starts on the tapped URL; if it is absent, indexOf gives -1 and the pager starts at 0.
        // Example: url b in [a, b, c] opens page 1.
        pager.setCurrentItem(Math.max(0, urls.indexOf(url)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
