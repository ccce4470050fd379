/*
 * Connects the views of one order row to the fields of OrdersAdapter.RecyclerViewHolder, and later
 * clears them. ButterKnife.bind in the holder's constructor runs this constructor with the row's
 * root view. unbind reverses the binding and may run only once, because it drops its own reference
 * first.
 */
package com.teldevan.a1restro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevan.a1restro.R;

public class OrdersAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get assigned. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private OrdersAdapter.RecyclerViewHolder target;

  @UiThread
  public OrdersAdapter$RecyclerViewHolder_ViewBinding(OrdersAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and throws when the view is absent or of another class;
    // the quoted field name only feeds that error message.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUsername'", TextView.class);
    target.btnTrack = Utils.findRequiredViewAsType(source, R.id.btnTrack, "field 'btnTrack'", Button.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The card comes from the parent_layout id, not from an id named after the field.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'cardView'", CardView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvLandmark = Utils.findRequiredViewAsType(source, R.id.tvLandmark, "field 'tvLandmark'", TextView.class);
    target.bt_expand = Utils.findRequiredViewAsType(source, R.id.bt_expand, "field 'bt_expand'", ImageView.class);
    // The expandable area is fetched as a plain View, with no type check.
    target.lyt_expand = Utils.findRequiredView(source, R.id.lyt_expand, "field 'lyt_expand'");
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btnReject, "field 'btnReject'", Button.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", ImageButton.class);
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerview, "field 'menuRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersAdapter.RecyclerViewHolder target = this.target;
    // The first unbind already dropped the target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released even while the holder object lives on.
    target.tvUsername = null;
    target.btnTrack = null;
    target.tvStatus = null;
    target.tvPrice = null;
    target.cardView = null;
    target.tvAddress = null;
    target.tvLandmark = null;
    target.bt_expand = null;
    target.lyt_expand = null;
    target.btnAccept = null;
    target.btnReject = null;
    target.btnCall = null;
    target.menuRecyclerView = null;
  }
}
