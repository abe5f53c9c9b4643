/*
 * Binds the views of TreatmentFragment2 to its fields. The constructor finds each view by id in
 * the source view, checks its type, assigns it, and routes clicks on two of them to the target's
 * onViewClicked. unbind reverses all of this and may run only once, after which the fragment's
 * view fields are null.
 */
package com.nj.doc;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.nj.doc.widget.MyEditTextPass;

public class TreatmentFragment2_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; null marks the bindings as cleared.
     */
    private TreatmentFragment2 target;

    /**
     * Both clickable views are kept so that unbind can detach their listeners.
     */
    private View mstatiuView;
    private View btnSearchView;

    public TreatmentFragment2_ViewBinding(final TreatmentFragment2 target, View source) {
        this.target = target;

        View view;
        // A missing id throws an exception whose message uses this description string; castView
        // likewise throws if the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.mstatiu, "field 'mstatiu' and method 'onViewClicked'");
        target.mstatiu = Utils.castView(view, R.id.mstatiu, "field 'mstatiu'", RelativeLayout.class);
        mstatiuView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", MyEditTextPass.class);
        target.topMe1 = Utils.findRequiredViewAsType(source, R.id.top_me1, "field 'topMe1'", TextView.class);
        target.topMe2 = Utils.findRequiredViewAsType(source, R.id.top_me2, "field 'topMe2'", TextView.class);
        target.topMe3 = Utils.findRequiredViewAsType(source, R.id.top_me3, "field 'topMe3'", TextView.class);
        target.sbText = Utils.findRequiredViewAsType(source, R.id.sb_text, "field 'sbText'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nullConversation = Utils.findRequiredViewAsType(source, R.id.null_conversation, "field 'nullConversation'", TextView.class);
        target.convListView = Utils.findRequiredViewAsType(source, R.id.conv_list_view, "field 'convListView'", ListView.class);
    }

    @Override
    public void unbind() {
        TreatmentFragment2 target = this.target;
        // A second call throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mstatiu = null;
        target.edMoney = null;
        target.topMe1 = null;
        target.topMe2 = null;
        target.topMe3 = null;
        target.sbText = null;
        target.btnSearch = null;
        target.nullConversation = null;
        target.convListView = null;

        // Removing the listeners drops the views' references to the fragment held through the
        // click callbacks.
        mstatiuView.setOnClickListener(null);
        mstatiuView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
