/*
 * Binds LocationSelect's views for ButterKnife. The constructor looks up the back button and both
 * recycler views under the given root view and casts them to their field types. It sends
 * back-button clicks to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener, and works only once.
 */
package com.nj.doc.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.nj.doc.R;

public class LocationSelect_ViewBinding implements Unbinder {
  private LocationSelect target;

  private View btnBackView;

  public LocationSelect_ViewBinding(LocationSelect target) {
    // Uses the window's decor view as the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LocationSelect_ViewBinding(final LocationSelect target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClicked'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mleftRecyclerView = Utils.findRequiredViewAsType(source, R.id.mleft_RecyclerView, "field 'mleftRecyclerView'", EasyRecyclerView.class);
    target.mrightRecyclerView = Utils.findRequiredViewAsType(source, R.id.mright_RecyclerView, "field 'mrightRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationSelect target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.mleftRecyclerView = null;
    target.mrightRecyclerView = null;

    // Detaching the listener from the stored view stops the view from holding a reference back to
    // the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
