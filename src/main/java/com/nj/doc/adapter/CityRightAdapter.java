/*
 * City list shown by name in SelectListAdapter's single-select list, which handles marking the
 * chosen row.
 */
package com.nj.doc.adapter;

import android.content.Context;

import com.nj.doc.entiy.CityInfo;

/**
 * 城市列表。
 */
public class CityRightAdapter extends SelectListAdapter<CityInfo> {
    public CityRightAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(CityInfo item) {
        return item.getName();
    }
}
