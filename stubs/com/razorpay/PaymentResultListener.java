/*
 * Stand-in for Razorpay Checkout, a payment service: the activity that opens checkout hears the
 * outcome here.
 */
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
