/*
 * ButterKnife binding for MyMedicineBoxForSelect. It finds eight views by id in the given root and
 * assigns them to the target's fields, failing with an exception if a required view is missing or
 * has another type. The back button and the tv_medlib text both forward clicks to the target's
 * onViewClicked through DebouncingOnClickListener, so a burst of quick taps yields one call.
 * unbind nulls the fields, then detaches both click listeners.
 */
package com.nj.doc.tab3.selectbox;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nj.doc.R;
import com.nj.doc.widget.MyEditTextDel;
import com.nj.doc.widget.SideBar;

public class MyMedicineBoxForSelect_ViewBinding implements Unbinder {
  private MyMedicineBoxForSelect target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been nulled.
   */
  private View btnBackView;

  private View tvMedlibView;

  public MyMedicineBoxForSelect_ViewBinding(final MyMedicineBoxForSelect target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMtitle = Utils.findRequiredViewAsType(source, R.id.tv_mtitle, "field 'tvMtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_medlib, "field 'tvMedlib' and method 'onViewClicked'");
    target.tvMedlib = Utils.castView(view, R.id.tv_medlib, "field 'tvMedlib'", TextView.class);
    tvMedlibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field mClearEditText is bound to the view whose id is btn_search.
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mClearEditText'", MyEditTextDel.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyMedicineBoxForSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing fields again.
    this.target = null;

    target.btnBack = null;
    target.tvMtitle = null;
    target.tvMedlib = null;
    target.mClearEditText = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.mSwipeRefreshLayout = null;

    // The listeners are removed so these views no longer hold a reference back to the target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvMedlibView.setOnClickListener(null);
    tvMedlibView = null;
  }
}
