/*
 * Stand-in for the platform SDK (its sign-in and billing service), which is not rebuilt here.
 */
package com.game.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo msg);

    void paymentError(PaymentErrorMsg msg);

    void paymentCancel(PaymentCancelMsg msg);
}
