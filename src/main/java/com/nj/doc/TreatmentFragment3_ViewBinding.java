/*
 * Wires a TreatmentFragment3 to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the target. It also hooks the two clickable
 * views, mstatiu and btn_notice, to the fragment's onViewClicked. Both clickable views are kept
 * here as well, so unbind can detach their listeners. unbind clears every field it set and must
 * run at most once per binding.
 */
package com.nj.doc;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.nj.doc.widget.MyEditTextPass;

public class TreatmentFragment3_ViewBinding implements Unbinder {
  private TreatmentFragment3 target;

  /**
   * Kept only so unbind can remove the click listener from the mstatiu view.
   */
  private View view7f0901c8;

  private View view7f090093;

  public TreatmentFragment3_ViewBinding(final TreatmentFragment3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mstatiu, "field 'mstatiu' and method 'onViewClicked'");
    target.mstatiu = Utils.castView(view, R.id.mstatiu, "field 'mstatiu'", RelativeLayout.class);
    view7f0901c8 = view;
    // ButterKnife debounces these clicks, so taps that arrive in rapid succession are collapsed.
    // The clicked view is passed on, so one handler can tell mstatiu from btn_notice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts the view in one step; a missing id or a view of another type fails
    // construction, and the message names the field.
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", MyEditTextPass.class);
    target.topMe1 = Utils.findRequiredViewAsType(source, R.id.top_me1, "field 'topMe1'", TextView.class);
    target.topMe2 = Utils.findRequiredViewAsType(source, R.id.top_me2, "field 'topMe2'", TextView.class);
    target.topMe3 = Utils.findRequiredViewAsType(source, R.id.top_me3, "field 'topMe3'", TextView.class);
    target.sbText = Utils.findRequiredViewAsType(source, R.id.sb_text, "field 'sbText'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_notice, "field 'btn_notice' and method 'onViewClicked'");
    target.btn_notice = Utils.castView(view, R.id.btn_notice, "field 'btn_notice'", TextView.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.new_notcie = Utils.findRequiredViewAsType(source, R.id.new_notcie, "field 'new_notcie'", ImageView.class);
    target.scale_img = Utils.findRequiredViewAsType(source, R.id.scale_img, "field 'scale_img'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_order_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TreatmentFragment3 target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mstatiu = null;
    target.edMoney = null;
    target.topMe1 = null;
    target.topMe2 = null;
    target.topMe3 = null;
    target.sbText = null;
    target.btn_notice = null;
    target.new_notcie = null;
    target.scale_img = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners means the views no longer reference anonymous classes that hold the
    // fragment.
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
