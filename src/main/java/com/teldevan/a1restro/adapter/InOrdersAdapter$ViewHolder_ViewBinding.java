/*
 * Attaches the name, quantity and price text views of an in-order row holder by ID and clears them
 * on unbind. Each lookup throws if its ID is missing or the view is not a TextView.
 */
package com.teldevan.a1restro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevan.a1restro.R;

public class InOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InOrdersAdapter.ViewHolder target;

  @UiThread
  public InOrdersAdapter$ViewHolder_ViewBinding(InOrdersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mealName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mealName'", TextView.class);
    target.txtQty = Utils.findRequiredViewAsType(source, R.id.txtQty, "field 'txtQty'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InOrdersAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealName = null;
    target.txtQty = null;
    target.tvPrice = null;
  }
}
