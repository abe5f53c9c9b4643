/*
 * ButterKnife binding for DrugRightprivateFragmentForSel. The constructor finds the list and the
 * swipe layout by id in the given root and assigns them to the fragment's fields; it fails with an
 * exception if either view is missing or has the wrong type. unbind clears those fields.
 */
package com.nj.doc.tab3.selectbox;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.nj.doc.R;

public class DrugRightprivateFragmentForSel_ViewBinding implements Unbinder {
  private DrugRightprivateFragmentForSel target;

  public DrugRightprivateFragmentForSel_ViewBinding(DrugRightprivateFragmentForSel target,
      View source) {
    this.target = target;

    target.mrightRecyclerView = Utils.findRequiredViewAsType(source, R.id.mright_RecyclerView, "field 'mrightRecyclerView'", EasyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DrugRightprivateFragmentForSel target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrightRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
