/*
 * Looks up the row's name TextView by ID into the my-orders holder, throwing if it is missing, and
 * clears it on unbind; a second unbind throws because the target is already null.
 */
package com.teldevan.a1restro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevan.a1restro.R;

public class MyOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrdersAdapter.ViewHolder target;

  @UiThread
  public MyOrdersAdapter$ViewHolder_ViewBinding(MyOrdersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mealName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mealName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealName = null;
  }
}
