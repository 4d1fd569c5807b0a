package com.obravan.payment;

/**
 * Result of a payment: paymentCode is one of GWConstants' results, gw the gateway's id.
 */
public interface IPaymentCallback {
    void onFinished(int paymentCode, int gw, OrderInfo orderInfo);
}
