/*
 * Holds two sets of int constants for the payment code: payment result codes and billing gateway
 * ids. Both sets are plain ints, and they overlap numerically, since SUCCESS and GW_YDMM are both
 * 1, so only the place where a value is used tells a result from a gateway id.
 */
package com.obravan.payment;

public class GWConstants {
    
    /**
     * 支付结果 (成功，失败，取消，额外增加满面渠道特有的SessionExpired)
     */
    public static final int UNKNOWN = -3;              
    
    /**
     * The result codes are 1 to 5 plus -3, which leaves 0 and the other negatives free of any
     * meaning here.
     */
    public static final int SUCCESS = 1;
    public static final int CANCEL = 2;
    public static final int FAIL = 3;
    public static final int SESSION_EXPIRED = 4;
    public static final int PROCESSING = 5;

    /**
     *  游戏的计费网关id  
     */
    public static final int GW_WO = 2;
    /**
     * Gateway ids are listed out of numeric order, such as 2 before 1 here and 21 to 23 near the
     * end, so check the full list before choosing a new value; each value below is currently used
     * once.
     */
    public static final int GW_YDMM = 1;
    public static final int GW_YDBASE = 8;
    public static final int GW_UMPAY = 11;// 联动优势UMPay
    public static final int GW_SKY = 6;
    public static final int GW_EGAME = 3;
    public static final int GW_OURGAME = 4;
    public static final int GW_OURGAME_SMS = 7;
    public static final int GW_OURGAME_V2 = 93;
    public static final int GW_ALIPAY = 9;
    public static final int GW_UEPAY = 13;// 银联手机支付UEPay
    
    /**
     * The ids from 31 to 39 skip 34, and the next block starts at 50, so the gaps are not taken by
     * any constant in this class.
     */
    public static final int GW_JINLI = 31;
    public static final int GW_MI = 32;
    public static final int GW_HUAWEI = 33;
    public static final int GW_QH360 = 36;
    public static final int GW_BAIDU = 35;
    public static final int GW_IPAY = 39;
    public static final int GW_OPPO = 37;
    public static final int GW_LENOVO = 38;
    public static final int GW_KUGOU = 50;
    public static final int GW_4399 = 51;
    public static final int GW_TIANYI = 52;
    
    public static final int GW_COOLPAD = 53;
    public static final int GW_LENOVO_PAY = 55;
    public static final int GW_OPPO_SINGLE = 56;
    public static final int GW_ZHUOYI = 57;
    public static final int GW_WANDOUJIA = 58;
    public static final int GW_MEIZU = 59;
    public static final int GW_UC = 60;
    public static final int GW_VIVO = 61;
    
    /**
     * From 50 upward, the ids run one after another up to 96, except that 54 is skipped.
     */
    public static final int GW_YYH = 62;
    public static final int GW_LESHI = 63;
    public static final int GW_UCSINGLE = 64;
    public static final int GW_DANGLE = 65;
    public static final int GW_MEIZU_OFFLINE = 66;
    public static final int GW_YOUKU_OFFLINE = 67;
    public static final int GW_PYW = 68;
    public static final int GW_ZWMOBI = 69;
    public static final int GW_JIMMEY = 70;
    
    public static final int GW_BENSHOUJI = 71;
    public static final int GW_LITIAN = 72;
    public static final int GW_DATU = 73;
    public static final int GW_NUBIA = 74;
    public static final int GW_QQ = 75;
    public static final int GW_KUAIYA = 76;
    public static final int GW_QUICK = 77; // 官网快游戏版本的计费
    public static final int GW_SAMSUNG = 78;  // 三星应用商店
    public static final int GW_PAPA = 79; // 啪啪助手
    
    public static final int GW_IPAYNOW = 80; // 开记异讯联合计费
    public static final int GW_WIFIKEY = 81; // WiFiKey计费
    public static final int GW_OACGGAME = 82; // OACGGAME计费
    public static final int GW_MOPOTEPAY = 83; // MOPOTE支付volte计费
    public static final int GW_HTC = 84; // HTC 支付和影音计费
    public static final int GW_DREAMPAY = 85; // DreamPay 支付
    public static final int GW_DNPAY = 86; // Dnpapy支付
    public static final int GW_AYX = 87; // 爱游戏支付通道
    
    public static final int GW_TCL = 88; // TCL通道(充值卡&支付宝)
    public static final int GW_MT = 89; // MTPAY支付通道
    public static final int GW_WY = 90; // 沃易付支付通道
    
    public static final int GW_LEPLAY = 91;
    public static final int GW_ORO = 92;
    /**
     * These three ids fall between 21 and 23, well below the surrounding 90s, so sorting by
     * position gives a misleading picture of the range.
     */
    public static final int GW_ALIWEXIN=22;
    public static final int GW_SWIFT=23;
    public static final int GW_WEIXIN=21;
    /**
     * The highest id defined is 96.
     */
    public static final int GW_IAPPAY=94; // iapppay 爱贝科技
    public static final int GW_VIVO_ONLINE=95;  // VIVO在线支付
    public static final int GW_ANZHI=96; // 安智支付


}
