/*
 * Builds an array of 28 HTTPS endpoint URLs from the API_SERVER and PAY_SERVER host names on first
 * request, then returns the entry at a given index. Entry 0 is the validate path on the API host,
 * and entries 1 to 27 are order paths on the pay host.
 */
package com.obravan.net;

public class Hosts {
    /**
     * These fields are public and assignable, but initUrls reads them only once, while API_URLS is
     * null; a change made after the first getApiUrls call does not reach the URLs unless API_URLS
     * is set back to null.
     */
    public static String API_SERVER = "api.example";
    public static String PAY_SERVER = "pay.example";
    public static String AVATAR_UPLOAD_URL = "http://upload.example/avatar";
    public static String GAME_SERVER = "game.example";
    public static String PATCH_SERVER = "patch.example";
    
    static String[] API_URLS = null;
    
    /**
     * func_no must be 0 to 27, or the array access throws ArrayIndexOutOfBoundsException; for
     * example, 15 gives the pay host followed by getAiWanQQOrder.
     */
    public static String getApiUrls(int func_no) {
        if(API_URLS == null) initUrls();
        return API_URLS[func_no];
    }
    
    private static void initUrls() {
        // Each host gets a scheme and a trailing slash so the paths below can be appended
        // directly.
        String API_UCENTER_HOST =  "https://" + API_SERVER + "/";
        String API_PAY_HOST = "https://" + PAY_SERVER + "/";
        API_URLS = new String [] {
            API_UCENTER_HOST + "validate",
            API_PAY_HOST + "getMmyOrder",
            API_PAY_HOST + "getKekeOrder",
            API_PAY_HOST + "getSkyOrder",
            API_PAY_HOST + "getPopOrder",
            API_PAY_HOST + "getPadaOrder",
            API_PAY_HOST + "getEluOrder",
            API_PAY_HOST + "getLetvOrder",
            API_PAY_HOST + "getMmOrder",
            API_PAY_HOST + "getWipayOrder",
            API_PAY_HOST + "getDdydjdOrder",
            API_PAY_HOST + "getDdMmOrder",
            API_PAY_HOST + "getDdDxayxOrder",
            API_PAY_HOST + "getAliPayOrder",
            API_PAY_HOST + "getUpayOrder",
            API_PAY_HOST + "getAiWanQQOrder",
            API_PAY_HOST + "getCarrierOrder",
            API_PAY_HOST + "getQH360Order",
            API_PAY_HOST + "getTuyooOrder",
            API_PAY_HOST + "getSOHUOrder",
            API_PAY_HOST + "getJINLIOrder",
            API_PAY_HOST + "getBaiduOrder",
            API_PAY_HOST + "getVivoOrder",
            API_PAY_HOST + "getNubiaOrder",
            API_PAY_HOST + "getQQOrder",
            API_PAY_HOST + "getIPayNowOrder",
            API_PAY_HOST + "getUCOrder",
            API_PAY_HOST + "getVivoOrderV2"
            
            };
    }

}
