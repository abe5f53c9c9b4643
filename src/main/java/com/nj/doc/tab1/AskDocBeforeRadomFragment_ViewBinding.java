/*
 * Connects the activity's view fields to views found under a root view and sends clicks on the
 * back, record, refuse and talk buttons to onViewClicked. The single-argument constructor uses the
 * window's decor view as that root, so it must run after the content view is set. Each lookup
 * throws an exception naming the field if the id is missing or the view has the wrong type. unbind
 * clears every field and click listener, and may run only once.
 */
package com.nj.doc.tab1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nj.doc.R;
import com.nj.doc.widget.CusGridView;

public class AskDocBeforeRadomFragment_ViewBinding implements Unbinder {
  private AskDocBeforeRadomFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View btnBackView;
  private View btnRecorrdView;
  private View btnRefuseView;
  private View btnTalkView;

  public AskDocBeforeRadomFragment_ViewBinding(AskDocBeforeRadomFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskDocBeforeRadomFragment_ViewBinding(final AskDocBeforeRadomFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are found and cast in one step; the buttons use a separate find and cast
    // because their View is also kept for listener removal.
    target.askordertype = Utils.findRequiredViewAsType(source, R.id.askordertype, "field 'askordertype'", TextView.class);
    target.askorderprice = Utils.findRequiredViewAsType(source, R.id.askorderprice, "field 'askorderprice'", TextView.class);
    target.askordertime = Utils.findRequiredViewAsType(source, R.id.askordertime, "field 'askordertime'", TextView.class);
    target.askseckinfo = Utils.findRequiredViewAsType(source, R.id.askseckinfo, "field 'askseckinfo'", TextView.class);
    target.askseckarchives = Utils.findRequiredViewAsType(source, R.id.askseckarchives, "field 'askseckarchives'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recorrd, "field 'btnRecorrd' and method 'onViewClicked'");
    target.btnRecorrd = Utils.castView(view, R.id.btn_recorrd, "field 'btnRecorrd'", TextView.class);
    btnRecorrdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", TextView.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_talk, "field 'btnTalk' and method 'onViewClicked'");
    target.btnTalk = Utils.castView(view, R.id.btn_talk, "field 'btnTalk'", TextView.class);
    btnTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscript = Utils.findRequiredViewAsType(source, R.id.tv_discript, "field 'tvDiscript'", TextView.class);
    target.idGeidview = Utils.findRequiredViewAsType(source, R.id.mgrid, "field 'idGeidview'", CusGridView.class);
  }

  @Override
  public void unbind() {
    AskDocBeforeRadomFragment target = this.target;
    // target doubles as the bound flag: a second call finds it null and throws instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.askordertype = null;
    target.askorderprice = null;
    target.askordertime = null;
    target.askseckinfo = null;
    target.askseckarchives = null;
    target.btnRecorrd = null;
    target.btnRefuse = null;
    target.btnTalk = null;
    target.tvDiscript = null;
    target.idGeidview = null;

    // Removing the listeners drops the references the anonymous listeners hold back to the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRecorrdView.setOnClickListener(null);
    btnRecorrdView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnTalkView.setOnClickListener(null);
    btnTalkView = null;
  }
}
