/*
 * Attaches the four row views of a cart item holder and detaches them again. The constructor looks
 * up the name, price, card and count-button views inside the row's root view by ID and stores them
 * in the holder's fields, and unbind later clears those fields.
 */
package com.teldevan.a1restro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.teldevan.a1restro.R;

public class CartAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.RecyclerViewHolder target;

  @UiThread
  public CartAdapter$RecyclerViewHolder_ViewBinding(CartAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.mealName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mealName'", TextView.class);
    target.mealPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'mealPrice'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'cardView'", CardView.class);
    target.countbutton = Utils.findRequiredViewAsType(source, R.id.elegant_count, "field 'countbutton'", ElegantNumberButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.RecyclerViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealName = null;
    target.mealPrice = null;
    target.cardView = null;
    target.countbutton = null;
  }
}
