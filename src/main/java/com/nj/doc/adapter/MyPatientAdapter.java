/*
 * ListView adapter for patients already sorted by initial letter. The SectionIndexer methods use
 * the first character of each sort-letter string as the section, and getView uses them to show the
 * letter header only on the first row of each group.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nj.doc.R;
import com.nj.doc.util.SortModel;

import java.util.List;

/**
 * 按拼音首字母分组的患者列表, 每组第一行显示字母。
 */
public class MyPatientAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    private List<SortModel> list;

    public MyPatientAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    //搜索时换成过滤后的列表
    public void updateListView(List<SortModel> list) {
        // Replaces the list reference rather than copying it, then redraws.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_patient, parent, false);
        SortModel model = list.get(position);
        TextView letter = view.findViewById(R.id.tv_letter);
        letter.setText(model.getSortLetters());
        // The header shows only where this row is the first of its letter: for letters A, A, B,
        // row 1 maps to section 'A', whose first row is 0, so its header is hidden.
        letter.setVisibility(position == getPositionForSection(getSectionForPosition(position)) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_name)).setText(model.getName());
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    //该首字母第一次出现的位置, 没有则 -1
    @Override
    public int getPositionForSection(int section) {
        // A linear scan, so each getView costs a pass over the list; sort letters must be
        // non-empty because charAt(0) is read.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }
}
