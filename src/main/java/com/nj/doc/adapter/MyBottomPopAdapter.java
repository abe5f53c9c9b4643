/*
 * Adapts a plain string array to MyBottomPopObjAdapter, which works on DictInfo items, and turns
 * its DictInfo selection callback back into a string one. Setters return this so a popup can be
 * configured in one chained expression.
 */
package com.nj.doc.adapter;

import android.content.Context;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.nj.doc.entiy.DictInfo;
import com.nj.doc.widget.OnBottomSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗, 选项是一组文字: 每项作为 DictInfo 交给 MyBottomPopObjAdapter 显示, 选中时回调文字。
 */
public class MyBottomPopAdapter extends MyBottomPopObjAdapter {
    public MyBottomPopAdapter(Context context) {
        super(context);
    }

    public MyBottomPopAdapter setStringData(String title, String[] data, int[] iconIds) {
        List<DictInfo> items = new ArrayList<>();
        for (String text : data) {
            DictInfo item = new DictInfo();
            item.setItemText(text);
            // Text and value are the same string, so either one can be read back on selection.
            item.setItemValue(text);
            items.add(item);
        }
        super.setStringData(title, items, iconIds);
        return this;
    }

    @Override
    public MyBottomPopAdapter setCheckedPosition(int checkedPosition) {
        super.setCheckedPosition(checkedPosition);
        return this;
    }

    public MyBottomPopAdapter setOnSelectListener(final OnSelectListener selectListener) {
        setOnBottomSelectListener(new OnBottomSelectListener() {
            @Override
            public void onSelect(int position, DictInfo data) {
                // The listener receives the item text; for data {"Male", "Female"}, picking the
                // first row gives position 0 and "Male".
                selectListener.onSelect(position, data.getItemText());
            }
        });
        return this;
    }
}
