/*
 * Wires CartActivity's view fields to the views of its layout and later clears them again. The
 * constructor looks each id up in the source view and assigns the matching field, checking the
 * class where one is named. unbind sets the same fields back to null and drops the target.
 */
package com.teldevan.a1restro.view.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevan.a1restro.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // Uses the window's decor view as the source, so views are found only after setContentView has
    // run, as CartActivity's onCreate ensures.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // the view is not of the named class, and the quoted field name goes into that message.
    target.btnPlaceOrder = Utils.findRequiredViewAsType(source, R.id.btnPlaceOrder, "field 'btnPlaceOrder'", Button.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", TextView.class);
    target.txtFinalAmount = Utils.findRequiredViewAsType(source, R.id.txtFinalAmount, "field 'txtFinalAmount'", TextView.class);
    target.txtDelivery = Utils.findRequiredViewAsType(source, R.id.txtDelivery, "field 'txtDelivery'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listCart, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Fields typed as plain View need no class check, so findRequiredView is used for them.
    target.nestedScrollView = Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.btnSelectAddress = Utils.findRequiredViewAsType(source, R.id.btnSelectAddress, "field 'btnSelectAddress'", Button.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btnAddAddress, "field 'btnAddAddress'", Button.class);
    target.recyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recyclerAddress, "field 'recyclerViewAddress'", RecyclerView.class);
    target.txtChangeAddress = Utils.findRequiredViewAsType(source, R.id.txtChangeAddress, "field 'txtChangeAddress'", TextView.class);
    target.txtAddressRef = Utils.findRequiredViewAsType(source, R.id.txtAddressRef, "field 'txtAddressRef'", TextView.class);
    target.txtLandMark = Utils.findRequiredViewAsType(source, R.id.txtLandmark, "field 'txtLandMark'", TextView.class);
    target.layoutPlaceOrder = Utils.findRequiredView(source, R.id.layoutPlaceOrder, "field 'layoutPlaceOrder'");
    target.layoutAddress = Utils.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress'");
    target.btnAddAddresBottom = Utils.findRequiredViewAsType(source, R.id.btnAddAddresBottom, "field 'btnAddAddresBottom'", Button.class);
    target.mainLayout = Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.emptycartlayout = Utils.findRequiredView(source, R.id.emptycartlayout, "field 'emptycartlayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind fails here, since the first one cleared target. Clearing target before the
    // fields keeps later calls from reaching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that reads these fields sees null.
    target.btnPlaceOrder = null;
    target.txtTotalPrice = null;
    target.txtFinalAmount = null;
    target.txtDelivery = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.nestedScrollView = null;
    target.btnSelectAddress = null;
    target.btnAddAddress = null;
    target.recyclerViewAddress = null;
    target.txtChangeAddress = null;
    target.txtAddressRef = null;
    target.txtLandMark = null;
    target.layoutPlaceOrder = null;
    target.layoutAddress = null;
    target.btnAddAddresBottom = null;
    target.mainLayout = null;
    target.emptycartlayout = null;
  }
}
