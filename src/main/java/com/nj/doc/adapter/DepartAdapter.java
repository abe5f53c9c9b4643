/*
 * First-level department list rendered by name through SelectListAdapter, which also draws the
 * highlight for the checked row.
 */
package com.nj.doc.adapter;

import android.content.Context;

import com.nj.doc.entiy.DepartmentInfo;

/**
 * 一级科室列表, 选中的科室高亮。
 */
public class DepartAdapter extends SelectListAdapter<DepartmentInfo> {
    public DepartAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(DepartmentInfo item) {
        return item.getName();
    }
}
