/*
 * Province list for the shared single-select name list; each row shows the province name and the
 * highlighting comes from SelectListAdapter.
 */
package com.nj.doc.adapter;

import android.content.Context;

import com.nj.doc.entiy.ProvinceInfo;

/**
 * 省份列表, 选中的省份高亮。
 */
public class CityLeftAdapter extends SelectListAdapter<ProvinceInfo> {
    public CityLeftAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(ProvinceInfo item) {
        return item.getName();
    }
}
