/*
 * ButterKnife binding for a chat list row holder. The constructor finds nine required views in the
 * row by id and assigns them to the holder's fields, and unbind sets them all back to null. No
 * listeners are attached, so unbinding only clears references.
 */
package com.nj.doc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nj.doc.R;

public class ChatListAdapter2$HospitalHolder_ViewBinding implements Unbinder {
  private ChatListAdapter2.HospitalHolder target;

  public ChatListAdapter2$HospitalHolder_ViewBinding(ChatListAdapter2.HospitalHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the message
    // names the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvPatname = Utils.findRequiredViewAsType(source, R.id.tv_patname, "field 'tvPatname'", TextView.class);
    target.new_msg_number = Utils.findRequiredViewAsType(source, R.id.new_msg_number, "field 'new_msg_number'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.chatitem = Utils.findRequiredViewAsType(source, R.id.chatitem, "field 'chatitem'", LinearLayout.class);
    target.btn_godo = Utils.findRequiredViewAsType(source, R.id.btn_godo, "field 'btn_godo'", TextView.class);
    target.convListSendFail = Utils.findRequiredViewAsType(source, R.id.iv_convListSendFail, "field 'convListSendFail'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter2.HospitalHolder target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvPatname = null;
    target.new_msg_number = null;
    target.tvSex = null;
    target.tvTime = null;
    target.content = null;
    target.chatitem = null;
    target.btn_godo = null;
    target.convListSendFail = null;
  }
}
