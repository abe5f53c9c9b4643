/*
 * Hospital list; SelectListAdapter shows each HospitalInfo by name and highlights whichever
 * position was set as checked.
 */
package com.nj.doc.adapter;

import android.content.Context;

import com.nj.doc.entiy.HospitalInfo;

/**
 * 医院列表。
 */
public class HospitalSelAdapter extends SelectListAdapter<HospitalInfo> {
    public HospitalSelAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(HospitalInfo item) {
        return item.getName();
    }
}
