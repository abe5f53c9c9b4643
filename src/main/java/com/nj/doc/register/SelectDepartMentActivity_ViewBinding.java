/*
 * Connects SelectDepartMentActivity's annotated fields and its click method to views found under a
 * root view. The one-argument constructor uses the window's decor view as that root. Each lookup
 * fails with an exception naming the field when the id is missing or the view has the wrong type.
 * unbind nulls those fields and removes the back button's listener. It can run once per binding.
 */
package com.nj.doc.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.nj.doc.R;

public class SelectDepartMentActivity_ViewBinding implements Unbinder {
  private SelectDepartMentActivity target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View view2131296384;

  public SelectDepartMentActivity_ViewBinding(SelectDepartMentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDepartMentActivity_ViewBinding(final SelectDepartMentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClicked'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", TextView.class);
    view2131296384 = view;
    // Clicks on the back button reach onViewClicked through the library's debouncing listener
    // rather than directly.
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
    SelectDepartMentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.mleftRecyclerView = null;
    target.mrightRecyclerView = null;

    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
