/*
 * Finds each bound view of MedicineDetail in the inflated layout, stores it in the matching field,
 * and routes clicks on btn_back and tv_medlib to onViewClicked. Those two views are also kept in
 * view7f090080 and view7f090309, so unbind can remove their listeners. unbind nulls every field
 * and may run only once.
 */
package com.nj.doc.tab3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nj.doc.R;

public class MedicineDetail_ViewBinding implements Unbinder {
  private MedicineDetail target;

  private View view7f090080;

  private View view7f090309;

  public MedicineDetail_ViewBinding(MedicineDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming both the field and the click method in
    // its message. castView then checks the view's type before the field is set.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    view7f090080 = view;
    // The debouncing listener passes one click through and posts a re-enable; any click that
    // arrives before that runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medlib, "field 'tvMedlib' and method 'onViewClicked'");
    target.tvMedlib = Utils.castView(view, R.id.tv_medlib, "field 'tvMedlib'", TextView.class);
    view7f090309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so each one is found and cast in a single call.
    target.mainpic = Utils.findRequiredViewAsType(source, R.id.mainpic, "field 'mainpic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMedname = Utils.findRequiredViewAsType(source, R.id.tv_medname, "field 'tvMedname'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvPizhunwenhao = Utils.findRequiredViewAsType(source, R.id.tv_pizhunwenhao, "field 'tvPizhunwenhao'", TextView.class);
    target.tvStandards = Utils.findRequiredViewAsType(source, R.id.tv_standards, "field 'tvStandards'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factoryName, "field 'tvFactoryName'", TextView.class);
    target.tvDosage = Utils.findRequiredViewAsType(source, R.id.tv_dosage, "field 'tvDosage'", TextView.class);
    target.tvDrugUsage = Utils.findRequiredViewAsType(source, R.id.tv_drugUsage, "field 'tvDrugUsage'", TextView.class);
    target.tvRichtext = Utils.findRequiredViewAsType(source, R.id.tv_richtext, "field 'tvRichtext'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicineDetail target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvMedlib = null;
    target.mainpic = null;
    target.tvPrice = null;
    target.tvMedname = null;
    target.tvUse = null;
    target.tvPizhunwenhao = null;
    target.tvStandards = null;
    target.tvFactoryName = null;
    target.tvDosage = null;
    target.tvDrugUsage = null;
    target.tvRichtext = null;

    // The listeners are removed so the kept views no longer refer back to the fragment through
    // them.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090309.setOnClickListener(null);
    view7f090309 = null;
  }
}
