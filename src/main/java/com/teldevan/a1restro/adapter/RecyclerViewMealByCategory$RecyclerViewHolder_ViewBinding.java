/*
 * Connects the name, price, description and card views of a meal row to
 * RecyclerViewMealByCategory.RecyclerViewHolder. unbind sets them back to null, and a second
 * unbind throws.
 */
package com.teldevan.a1restro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevan.a1restro.R;

public class RecyclerViewMealByCategory$RecyclerViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewMealByCategory.RecyclerViewHolder target;

  @UiThread
  public RecyclerViewMealByCategory$RecyclerViewHolder_ViewBinding(RecyclerViewMealByCategory.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted name only
    // shapes that message.
    target.mealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mealName'", TextView.class);
    target.mealPrice = Utils.findRequiredViewAsType(source, R.id.mealPrice, "field 'mealPrice'", TextView.class);
    // mealDesc is read from the mealDescription id, and cardView below from parent_layout.
    target.mealDesc = Utils.findRequiredViewAsType(source, R.id.mealDescription, "field 'mealDesc'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewMealByCategory.RecyclerViewHolder target = this.target;
    // The first unbind dropped the target, so calling again fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealName = null;
    target.mealPrice = null;
    target.mealDesc = null;
    target.cardView = null;
  }
}
