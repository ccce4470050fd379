/*
 * Stand-in for Razorpay Checkout, a payment service that can't be had here. Like any billing
 * stand-in it answers unpaid: open() always reports a payment error, and nothing here can make a
 * payment succeed.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    public static void preload(Context context) {
    }

    public void setImage(int drawable) {
    }

    public void open(Activity activity, JSONObject options) {
        ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED,
                "Payment service unavailable: " + options.optString("amount") + " paise not charged");
    }
}
