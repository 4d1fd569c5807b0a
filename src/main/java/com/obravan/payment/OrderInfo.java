/*
 * Carries one order's details as public mutable fields with defaults: null strings, amount 0, fast
 * pay on, not single-player and gwId 0. Callers set the fields after the no-argument constructor.
 */
package com.obravan.payment;

/**
 * 订单信息实体类
 * 
 */
public class OrderInfo {

    /**
     * 订单号
     */
    public String orderId = null;

    /**
     * 内部用户Id
     */
    public String uidStr = null;
    public String sdkUID = null;
    /**
     * 角色（游戏）名称
     */
    public String unameStr = null;

    /**
     * 道具名称，在界面上可以直接显示给用户看的
     */
    public String itemName = null;
    
    /**
     * 道具Id，用来识别道具给用户发放道具的，可与itemName一样。
     */
    public String itemId = null;
    
    /**
     * 金额
     */
    public double payAmount = 0;
    
    public String token = null;
    
    /**
     * 如果为true，直接进行支付。如果为false，显示支付对话框，等用户最后确认支付。
     */
    public boolean isFastPay = true;
    
    /**
     * 单机版订单标志
     */
    public boolean isSinglePlayerOrder = false;
       
    /**
     * 指定gwId
     */
    public int gwId = 0;
    
    public OrderInfo() {
    }

    /**
     * Joins every field as name = value pairs separated by spaces; unset strings print as null and
     * payAmount prints in double form, for example 6.0.
     */
    @Override
    public String toString() {
        return "orderId = " + orderId + 
                " uidStr = " + uidStr + 
                " sdkUID = " + sdkUID +
                " unameStr = " + unameStr + 
                " itemName = " + itemName + 
                " itemId = " + itemId +
                " payAmount = " + payAmount +
                " token = " + token +
                " isFastPay = " + isFastPay +
                " isSinglePlayerOrder = " + isSinglePlayerOrder +
                " gwId = " + gwId;
    }
}
