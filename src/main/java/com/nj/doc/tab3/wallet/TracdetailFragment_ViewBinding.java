/*
 * Binds TracdetailFragment's views by id into its fields and sends clicks on the back button and
 * the title to its onViewClicked. The constructor does all lookups at once, and unbind clears the
 * fields and both click listeners. After unbind, the object cannot be used again.
 */
package com.nj.doc.tab3.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.nj.doc.R;

public class TracdetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees null and throws.
   */
  private TracdetailFragment target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View btnBackView;
  private View tvMtitleView;

  @UiThread
  public TracdetailFragment_ViewBinding(final TracdetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mtitle, "field 'tvMtitle' and method 'onViewClicked'");
    target.tvMtitle = Utils.castView(view, R.id.tv_mtitle, "field 'tvMtitle'", TextView.class);
    tvMtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up and cast to the field type.
    target.nouseTop = Utils.findRequiredViewAsType(source, R.id.nouse_top, "field 'nouseTop'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TracdetailFragment target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvMtitle = null;
    target.nouseTop = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners means the views no longer hold the listener that refers to the
    // fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvMtitleView.setOnClickListener(null);
    tvMtitleView = null;
  }
}
