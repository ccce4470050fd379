/*
 * Fills PlacePicker's five bound view fields from a view tree and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the source. Each lookup is required, so
 * a missing id or a view of another type makes binding throw an exception naming the field.
 */
package com.teldevan.a1restro.view.maps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevan.a1restro.R;

public class PlacePicker_ViewBinding implements Unbinder {
  private PlacePicker target;

  @UiThread
  public PlacePicker_ViewBinding(PlacePicker target) {
    // The decor view holds the content set by setContentView, so this must run after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlacePicker_ViewBinding(PlacePicker target, View source) {
    this.target = target;

    target.btnAddDeliveryLocation = Utils.findRequiredViewAsType(source, R.id.btnAddDeliveryLocation, "field 'btnAddDeliveryLocation'", Button.class);
    target.inputLocation = Utils.findRequiredViewAsType(source, R.id.inputLocation, "field 'inputLocation'", EditText.class);
    target.inputSaveAs = Utils.findRequiredViewAsType(source, R.id.inputSaveAs, "field 'inputSaveAs'", EditText.class);
    target.inputHouseNo = Utils.findRequiredViewAsType(source, R.id.inputHouseNo, "field 'inputHouseNo'", EditText.class);
    target.inputLandMark = Utils.findRequiredViewAsType(source, R.id.inputLandMark, "field 'inputLandMark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacePicker target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddDeliveryLocation = null;
    target.inputLocation = null;
    target.inputSaveAs = null;
    target.inputHouseNo = null;
    target.inputLandMark = null;
  }
}
