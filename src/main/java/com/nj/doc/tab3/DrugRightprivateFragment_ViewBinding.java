/*
 * Connects the fragment's two bound fields to views in the inflated layout and clears them again
 * in unbind. The constructor throws if either view is missing or has the wrong type. unbind may
 * run only once: a second call throws, because target is already null.
 */
package com.nj.doc.tab3;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.nj.doc.R;

public class DrugRightprivateFragment_ViewBinding implements Unbinder {
  private DrugRightprivateFragment target;

  public DrugRightprivateFragment_ViewBinding(DrugRightprivateFragment target, View source) {
    this.target = target;

    target.mrightRecyclerView = Utils.findRequiredViewAsType(source, R.id.mright_RecyclerView, "field 'mrightRecyclerView'", EasyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DrugRightprivateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrightRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
