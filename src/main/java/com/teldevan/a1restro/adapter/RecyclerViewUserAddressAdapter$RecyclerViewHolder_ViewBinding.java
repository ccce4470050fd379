/*
 * Connects the label, address, landmark and root views of an address row to
 * RecyclerViewUserAddressAdapter.RecyclerViewHolder. unbind nulls them again and throws if run
 * twice.
 */
package com.teldevan.a1restro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevan.a1restro.R;

public class RecyclerViewUserAddressAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewUserAddressAdapter.RecyclerViewHolder target;

  @UiThread
  public RecyclerViewUserAddressAdapter$RecyclerViewHolder_ViewBinding(RecyclerViewUserAddressAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is not found or the view has another class; the
    // quoted field name only appears in that message.
    target.txtAddressRef = Utils.findRequiredViewAsType(source, R.id.txtAddressRef, "field 'txtAddressRef'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtLandmark = Utils.findRequiredViewAsType(source, R.id.txtLandmark, "field 'txtLandmark'", TextView.class);
    // The clickable root is fetched as a plain View, so any view type works there.
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewUserAddressAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddressRef = null;
    target.txtAddress = null;
    target.txtLandmark = null;
    target.parent_layout = null;
  }
}
