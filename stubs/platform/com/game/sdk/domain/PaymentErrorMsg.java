/*
 * Stand-in for the platform SDK (its sign-in and billing service), which is not rebuilt here.
 */
package com.game.sdk.domain;

public class PaymentErrorMsg {
    public String msg;
    public float money;
}
