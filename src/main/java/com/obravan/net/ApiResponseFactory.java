/*
 * Turns an HTTP response body into a map of named fields, picking a parser by the integer method
 * code. Code 0 reads login fields, 13 and 15 read two order shapes with extra fields, and the
 * other codes from 1 to 27 read the common order shape. The map is created first, handed to
 * BaseUtils with the response, then filled by the chosen parser. A missing or malformed field
 * stops parsing, and the map keeps whatever was put before that point.
 */
package com.obravan.net;

import android.content.Context;
import android.text.TextUtils;

import com.obravan.sdk.common.utils.BaseUtils;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseFactory {
    
    public static Object getResponse(Context ctx, int method, HttpResponse rsp, String rspStr) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        // The one map created above goes to BaseUtils, is filled by the parser and is returned, so
        // callers always get a map object even when nothing was parsed.
        String rsp_str = BaseUtils.getStringResponse(rsp, ctx, result,method);
        // A null or empty body skips every parser.
        if (!TextUtils.isEmpty(rsp_str)) {
            // method is the index into Hosts API URLs
            switch (method) {
            // Codes 0 to 27 line up with the 28 URLs built by Hosts.initUrls; for example, entry
            // 13 there is the getAliPayOrder path, and code 13 here goes to parseGetAlipayOrder.
            case 0:
                parseLogin(result, rsp_str);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                parseGetOrder(result, rsp_str);
                break;
            case 13:
                parseGetAlipayOrder(result, rsp_str);
                break;
            case 15:
                parseGetQQOrder(result, rsp_str);
                break;
            // Any code outside 0 to 27, including negatives, leaves the map without parsed fields.
            default:
                break;
            }
        }
        
        return result;
    }
    
    /**
     * Stores the order id under "oid" and the whole parsed object under "data"; if "oid" is
     * absent, getString throws before either put, so neither entry is added.
     */
    private static void parseGetOrder(HashMap<String, Object> result, String rsp) {
        try {
            if(rsp == null || TextUtils.isEmpty(rsp))
                return;
            JSONObject root = new JSONObject(rsp);
            result.put("oid", root.getString("oid"));
            result.put("data", root);
        } catch (JSONException e) {
        }
    }
    
    /**
     * Stores oid, url_params and token in that order; a body lacking token still leaves oid and
     * url_params in the map.
     */
    private static void parseGetQQOrder(HashMap<String, Object> result, String rsp) {
        try {
            if(rsp == null || TextUtils.isEmpty(rsp))
                return;
            JSONObject root = new JSONObject(rsp);
            result.put("oid", root.getString("oid"));
            result.put("url_params", root.getString("url_params"));
            result.put("token", root.getString("token"));
        } catch (JSONException e) {
        }
    }
    
    /**
     * uid, u, access_token and refresh_token are required. The first one missing ends parsing,
     * keeping the earlier ones and skipping every optional key, while optional keys are guarded by
     * has.
     */
    private static void parseLogin(HashMap<String, Object> result, String rsp) {
        try {
            if(rsp == null || TextUtils.isEmpty(rsp))
                return;
            JSONObject root = new JSONObject(rsp);
            result.put("uid", root.getString("uid"));
            result.put("u", root.getString("u"));
            result.put("access_token", root.getString("access_token"));
            result.put("refresh_token", root.getString("refresh_token"));
            if(root.has("isreg"))
                result.put("isreg", root.getString("isreg"));
            if(root.has("t_uid"))
                result.put("t_uid", root.getString("t_uid"));
            if(root.has("t_uname"))
                result.put("t_uname", root.getString("t_uname"));
            if(root.has("t_uavatar"))
                result.put("t_uavatar", root.getString("t_uavatar"));
            // config is stored as JSON text, not as an object, so readers must parse it again.
            if(root.has("config")) {
                JSONObject json = root.getJSONObject("config");
                result.put("config", json.toString());
            }
        } catch (JSONException e) {
        }
    }

    /**
     * ap is stored before oid, so a body without oid still leaves ap in the map.
     */
    private static void parseGetAlipayOrder(HashMap<String, Object> result, String rsp) {
        try {
            if(rsp == null)
                return;
            JSONObject root = new JSONObject(rsp);
            result.put("ap", root.getString("ap"));
            result.put("oid", root.getString("oid"));
        } catch (JSONException e) {
        }
    }
 
}
