/*
 * Second-level department list; SelectListAdapter renders each DepartmentInfo by name and can mark
 * one row as checked.
 */
package com.nj.doc.adapter;

import android.content.Context;

import com.nj.doc.entiy.DepartmentInfo;

/**
 * 二级科室列表。
 */
public class DepartRightAdapter extends SelectListAdapter<DepartmentInfo> {
    public DepartRightAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(DepartmentInfo item) {
        return item.getName();
    }
}
