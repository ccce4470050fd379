/*
 * Assigns each view field of DishDetailsActivity by finding its id under a source view, and unbind
 * sets those fields back to null. The one-argument constructor searches the window's decor view,
 * so it needs the layout already set. Each lookup throws if the id is missing or the view has the
 * wrong class, with the quoted field name in the message. Unbinding twice throws, because the
 * first call clears the stored target.
 */
package com.teldevan.a1restro.view.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevan.a1restro.R;

public class DishDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private DishDetailsActivity target;

  @UiThread
  public DishDetailsActivity_ViewBinding(DishDetailsActivity target) {
    // The decor view is the window's root, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DishDetailsActivity_ViewBinding(DishDetailsActivity target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txtAdd, "field 'txtAdd'", Button.class);
    target.lladd = Utils.findRequiredViewAsType(source, R.id.lladd, "field 'lladd'", LinearLayout.class);
    target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ibAdd, "field 'ibAdd'", ImageButton.class);
    target.ibRemove = Utils.findRequiredViewAsType(source, R.id.ibRemove, "field 'ibRemove'", ImageButton.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txtQuantity, "field 'txtQuantity'", TextView.class);
    target.rbFull = Utils.findRequiredViewAsType(source, R.id.rbFull, "field 'rbFull'", RadioButton.class);
    target.rbHalf = Utils.findRequiredViewAsType(source, R.id.rbHalf, "field 'rbHalf'", RadioButton.class);
    // Bound as a plain View, so no class check is made for this field.
    target.nestedScrollView = Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btnAddToCart, "field 'btnAddToCart'", Button.class);
    target.btnViewCart = Utils.findRequiredViewAsType(source, R.id.btnViewCart, "field 'btnViewCart'", Button.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishDetailsActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no bound views.
    target.txtName = null;
    target.txtPrice = null;
    target.txtAdd = null;
    target.lladd = null;
    target.ibAdd = null;
    target.ibRemove = null;
    target.txtQuantity = null;
    target.rbFull = null;
    target.rbHalf = null;
    target.nestedScrollView = null;
    target.btnAddToCart = null;
    target.btnViewCart = null;
    target.txtTotalAmount = null;
  }
}
