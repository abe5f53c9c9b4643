/*
 * Connects MyPatientFragment's annotated fields to the views in its inflated layout and routes
 * clicks on the add button to onViewClicked. The constructor looks up each view by id and throws
 * if a view is missing or has the wrong type. unbind releases the fragment's view references and
 * the click listener, and it may run only once.
 */
package com.nj.doc.tab2;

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

public class MyPatientFragment_ViewBinding implements Unbinder {
  private MyPatientFragment target;

  private View btnAddpatientView;

  public MyPatientFragment_ViewBinding(final MyPatientFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the exception raised when the view
    // is absent.
    view = Utils.findRequiredView(source, R.id.btn_addpatient, "field 'btnAddpatient' and method 'onViewClicked'");
    target.btnAddpatient = Utils.castView(view, R.id.btn_addpatient, "field 'btnAddpatient'", TextView.class);
    btnAddpatientView = view;
    // DebouncingOnClickListener drops repeated taps that arrive together, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", MyEditTextDel.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPatientFragment target = this.target;
    // A second call to unbind fails loudly, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddpatient = null;
    target.btnSearch = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.mSwipeRefreshLayout = null;

    // The listener is removed so that the button no longer holds a path back to the fragment.
    btnAddpatientView.setOnClickListener(null);
    btnAddpatientView = null;
  }
}
