package com.obravan.payment;

import java.util.HashMap;

/**
 * Answer of a pay-order request: the server's order id and what was asked, or the error status.
 */
public interface OrderListener {
    void onOrder(String oid, String gameOrderId, double payAmount, String uidStr, String itemName,
                 String itemId, HashMap<String, Object> retData);

    void onError(int error);
}
