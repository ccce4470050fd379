/*
 * Fills MyOrdersActivity's two RecyclerView fields from a view tree and clears them on unbind. The
 * one-argument constructor reads the window's decor view, so the layout must already be set. A
 * missing id or wrong view type makes binding throw.
 */
package com.teldevan.a1restro.view.my_orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevan.a1restro.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewCurrentOrders = Utils.findRequiredViewAsType(source, R.id.recyclerViewCurrentOrders, "field 'recyclerViewCurrentOrders'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersActivity target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewCurrentOrders = null;
  }
}
