/*
 * Collects device, app, carrier, stored-member and last-known-location values into one flat map
 * with short keys, every value turned into a string. The member and location groups are added only
 * when their loaders return non-null, so callers must expect those keys to be missing.
 */
package com.obravan.config;

import android.content.Context;
import android.text.TextUtils;

import com.obravan.payment.UserInfo;
import com.obravan.sdk.common.utils.BaseUtils;
import com.obravan.sdk.common.utils.GEOInfo;
import com.obravan.sdk.common.utils.GEOUtils;
import com.obravan.sdk.common.utils.MobileNetworkOperators;
import com.obravan.sdk.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ConfigUtils {

	public static Map<String,String> getClientInfoMap(Context context){
		Map<String,String> info=new HashMap<String,String>();
		// The three carrier IDs are read first; any that is null or empty is sent as "0" below, so
		// the imei, imsi and iccid keys are always present.
		String iccid=MobileNetworkOperators.getICCID();
		String imsi = MobileNetworkOperators.getIMSI();
		String imei = MobileNetworkOperators.getIMEI();
		info.put("mb", BaseUtils.getBrand());
		info.put("mm", BaseUtils.getModel());
		info.put("pn", BaseUtils.getPackageName(context));
		info.put("cpid", BaseUtils.getCPID(context));
		info.put("id", BaseUtils.getGameID(context));
		info.put("vc", String.valueOf(BaseUtils.getVersionCode(context)));
		info.put("imei", TextUtils.isEmpty(imei)?"0":imei);
		info.put("imsi", TextUtils.isEmpty(imsi)?"0":imsi);
		info.put("iccid", TextUtils.isEmpty(iccid)?"0":iccid);
		
		UserInfo usr = Utils.loadUserInfo(context);
        if(null!=usr){
        
        	info.put("mid", String.valueOf(usr.getMemberId()));
        	info.put("mexp", String.valueOf(usr.getExp()));
        	info.put("mpay", String.valueOf(usr.getPayAmount()));
        }

        
        GEOInfo geo = GEOUtils.getLatestLocation(context);
        if(null!=geo){

        	info.put("lo", String.valueOf(geo.getLongitude()));
        	info.put("la", String.valueOf(geo.getLatitude()));
        	
        	// A city code of zero is kept here (>= 0), while Api.validate sends its city code only
        	// when it is above zero. Longitude and latitude are added whenever a location exists.
        	if(geo.getCityCode()>=0){

        		info.put("citycode", String.valueOf(geo.getCityCode()));
        	}
        	if(!TextUtils.isEmpty(geo.getCityName())){

        		info.put("city", geo.getCityName());
        	}
        	if (!TextUtils.isEmpty(geo.getProvinceName())) {
        		
        		info.put("province", geo.getProvinceName());
        	}
        }
		return info;
	}
}
