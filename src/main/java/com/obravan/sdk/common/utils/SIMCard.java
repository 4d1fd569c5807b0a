package com.obravan.sdk.common.utils;

/**
 * What the SIM told: subscriber id, card serial and the phone's IMEI.
 */
public class SIMCard {
    private String imsi = null;
    private String iccid = null;
    private String imei = null;

    public String getIMSI() {
        return imsi;
    }

    public void setIMSI(String imsi) {
        this.imsi = imsi;
    }

    public String getICCID() {
        return iccid;
    }

    public void setICCID(String iccid) {
        this.iccid = iccid;
    }

    public String getIMEI() {
        return imei;
    }

    public void setIMEI(String imei) {
        this.imei = imei;
    }
}
