/*
 * Holds the member id, exp and pay amount that the constructor receives; the fields are final, so
 * each getter returns the constructor's value for the object's life.
 */
package com.obravan.payment;

/**
 * The signed-in user as the game server reported it.
 */
public class UserInfo {
    private final long memberId;
    private final long exp;
    private final double payAmount;

    public UserInfo(long memberId, long exp, double payAmount) {
        this.memberId = memberId;
        this.exp = exp;
        this.payAmount = payAmount;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getExp() {
        return exp;
    }

    public double getPayAmount() {
        return payAmount;
    }
}
