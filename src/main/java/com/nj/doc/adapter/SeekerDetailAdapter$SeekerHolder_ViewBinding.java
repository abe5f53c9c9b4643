/*
 * Fills and clears the twelve view fields of SeekerDetailAdapter.SeekerHolder. The constructor
 * looks each view up by id in the source view and assigns it to the holder; ButterKnife's
 * findRequiredViewAsType throws if an id is missing or its view has another type. unbind nulls all
 * twelve fields and works only once, because it also drops its reference to the holder.
 */
package com.nj.doc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nj.doc.R;
import com.nj.doc.widget.CusGridView;

public class SeekerDetailAdapter$SeekerHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. null marks the bindings as already cleared.
     */
    private SeekerDetailAdapter.SeekerHolder target;

    public SeekerDetailAdapter$SeekerHolder_ViewBinding(SeekerDetailAdapter.SeekerHolder target, View source) {
        this.target = target;

        // The quoted field description appears only in the error raised when the view is missing
        // or has the wrong type.
        target.tvMtime = Utils.findRequiredViewAsType(source, R.id.tv_mtime, "field 'tvMtime'", TextView.class);
        target.tvMtimeDetail = Utils.findRequiredViewAsType(source, R.id.tv_mtime_detail, "field 'tvMtimeDetail'", TextView.class);
        target.tvWritelable = Utils.findRequiredViewAsType(source, R.id.tv_writelable, "field 'tvWritelable'", TextView.class);
        target.tvAskdownline = Utils.findRequiredViewAsType(source, R.id.tv_askdownline, "field 'tvAskdownline'", TextView.class);
        target.tvFold = Utils.findRequiredViewAsType(source, R.id.tv_fold, "field 'tvFold'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvErrordetail = Utils.findRequiredViewAsType(source, R.id.tv_errordetail, "field 'tvErrordetail'", TextView.class);
        target.mgrid = Utils.findRequiredViewAsType(source, R.id.mgrid, "field 'mgrid'", CusGridView.class);
        target.tvDocHospital = Utils.findRequiredViewAsType(source, R.id.tv_doc_hospital, "field 'tvDocHospital'", TextView.class);
        target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
        target.mleft_line = Utils.findRequiredViewAsType(source, R.id.mleft_line, "field 'mleft_line'", ImageView.class);
        target.use_height = Utils.findRequiredViewAsType(source, R.id.use_height, "field 'use_height'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SeekerDetailAdapter.SeekerHolder target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the holder once unbind has run.
        this.target = null;

        target.tvMtime = null;
        target.tvMtimeDetail = null;
        target.tvWritelable = null;
        target.tvAskdownline = null;
        target.tvFold = null;
        target.tvEdit = null;
        target.tvErrordetail = null;
        target.mgrid = null;
        target.tvDocHospital = null;
        target.tvDocName = null;
        target.mleft_line = null;
        target.use_height = null;
    }
}
