/*
 * Stand-in for the Baidu single-game SDK (see DKPlatform): the item a pay is for.
 */
package com.duoku.platform.single.item;

public class GamePropsInfo {
    private final String propsId;
    private final String price;
    private final String title;
    private final String cpOrderId;
    private String thirdPay = null;

    public GamePropsInfo(String propsId, String price, String title, String cpOrderId) {
        this.propsId = propsId;
        this.price = price;
        this.title = title;
        this.cpOrderId = cpOrderId;
    }

    public void setThirdPay(String thirdPay) {
        this.thirdPay = thirdPay;
    }

    @Override
    public String toString() {
        return "propsId = " + propsId + " price = " + price + " title = " + title
                + " cpOrderId = " + cpOrderId + " thirdPay = " + thirdPay;
    }
}
