/*
 * Builds request parameter maps for user validation and for pay orders, then hands each map to an
 * ApiAsyncTask on a new thread together with an action code. validate chooses a validate type from
 * the channel ID and maps positional token strings to channel-specific keys. getOrder derives its
 * action from a channel-dependent pay type, and getAliPayOrder uses a fixed action. Both order
 * paths start from generateDefaultParams. setGameVersion writes static state that validate reads,
 * so it must run before validate or "0" is sent.
 */
package com.obravan.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obravan.sdk.common.net.ApiRequestListener;
import com.obravan.sdk.common.utils.BaseConstant;
import com.obravan.sdk.common.utils.BaseUtils;
import com.obravan.sdk.common.utils.GEOInfo;
import com.obravan.sdk.common.utils.GEOUtils;
import com.obravan.sdk.common.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The Api can validate user identification and request pay orders
 */
public class Api {

	/**
	 * Action passed to ApiAsyncTask by validate; the codes below are order actions.
	 */
	public static final int ACTION_VALIDATE = 0x00;

	/**
	 * getOrder sends payType + 1, so when one of these constants is used as payType, the request
	 * carries the next code up. For example, ACTION_GET_UC_ORDER (26) is sent as 27.
	 */
	public static final int ACTION_GET_MMY_ORDER = 1;
	public static final int ACTION_GET_OPPO_ORDER = 2;

	public static final int ACTION_GET_SKY_ORDER = 3;
    public static final int ACTION_GET_POP_ORDER = 4;
    public static final int ACTION_GET_PADA_ORDER = 5;
    public static final int ACTION_GET_ELU_ORDER = 6;
    public static final int ACTION_GET_LS_ORDER = 7;
    public static final int ACTION_GET_MM_ORDER = 8;
    public static final int ACTION_GET_WIYUN_ORDER = 9;
    public static final int ACTION_GET_DDYDJD_ORDER = 10;
    public static final int ACTION_GET_DDMM_ORDER = 11;
    public static final int ACTION_GET_DDDXAYX_ORDER = 12;

    /**
     * Used as-is by getAliPayOrder, without the + 1 step.
     */
    public static final int ACTION_GET_ALIPAY_ORDER = 13;
    public static final int ACTION_GET_UPAY_ORDER = 14;
	public static final int ACTION_GET_AIWANQQ_ORDER = 15;
	public static final int ACTION_GET_CARRIER_ORDER = 16;
	public static final int ACTION_GET_360_ORDER = 17;
	public static final int ACTION_GET_TUYOO_ORDER = 18;
	public static final int ACTION_GET_SOHU_ORDER = 19;
	public static final int ACTION_GET_JINLI_ORDER = 20; 
    
    public static final int ACTION_GET_BAIDU_ORDER = 21;
    public static final int ACTION_GET_VIVO_ORDER = 22;
    public static final int ACTION_GET_NUBIA_ORDER = 23;
    public static final int ACTION_GET_QQ_ORDER = 24;
    public static final int ACTION_GET_IPAYNOW_ORDER = 25;
    public static final int ACTION_GET_UC_ORDER = 26;
    /**
     * Highest code; getOrder reaches it when payType is ACTION_GET_UC_ORDER.
     */
    public static final int ACTION_GET_VIVO_ORDER_V2 = 27;
    
    
   
	
	/**
	 * Validate Mode
	 */
	static final String VALIDATE_MODE = "t_m";

	/**
	 * UserName
	 */
	static final String USER_NAME = "t_u";

	/**
	 * User Password
	 */
	static final String USER_PASSWORD = "t_p";

	/**
	 * Channel ID
	 */
	static final String CPID = "pid";
	

	/**
	 * Channel ID for pay requests
	 */
	static final String CPID_PAY = "cpid";
	
	
	/**
	 * OS TYPE
	 */
	public static final String OS = "os";
	/**
	 * App key
	 */
	public static final String CLIENT_ID = "cid";

	/**
	 * Device Unique ID
	 */
	static final String DID = "did";

	/**
	 * Mobile Brand
	 */
	static final String MOBILE_BRAND = "mb";

	/**
	 * Mobile Models
	 */
	static final String MOBILE_MODELS = "mm";

	/**
	 * The Current Client Version Number
	 */
	static final String CLIENT_VERSION = "v_c";

	/**
	 * The Current Game Version Number
	 */
	static final String GAME_VERSION = "v_g";

	/**
	 * The validate Request Type
	 */
	static final String TYPE = "t_from";

	/**
	 * Third party SDK version
	 */
	static final String SDK_VERSION = "t_version";

	/**
	 * Rename validate flag
	 */
	static final String RENAME = "re";
	/**
	 * Time Stamp
	 */
	static final String TIME_STAMP = "t_ts";

	/**
	 * Authorization code
	 */
	static final String AUTH_CODE = "t_code";

	/**
	 * Keys filled by validate. Most channels put their first token string under ACCESS_TOKEN and
	 * their second under THIRD_UID.
	 */
	static final String APPID = "t_appId";
	static final String UID = "t_uid";
	static final String ACCESS_TOKEN = "t_token";
	
	/**
	 * oppo sdk 's token and token_secret value pass to android server
	 */
	static final String OPPO_TOKEN = "access_token";
	/**
	 * Together with OPPO_TOKEN, used only by the OPPO branch of validate.
	 */
	static final String OPPO_TOKEN_SECRET = "token_secret";
	static final String REFRESH_TOKEN="refresh_token";
	
	
	/**
	 * ali pay type
	 */
	static final String ALI_TYPE="type";
	
	
	/**
	 * Pay access token
	 */
	static final String PAY_ACCESS_TOKEN = "at";

	/**
	 * order ID
	 */
	public static final String ORDER_ID = "oid";

	/**
	 * Timestamp
	 */
	public static final String TIMESTAMP = "t_at";

	/**
	 * Signature
	 */
	public static final String SIGN = "s";

	/**
	 * Payment Platform ID
	 */
	public static final String PAYMENT_ID = "pi";

	/**
	 * Payment Platform Name
	 */
	public static final String PAYMENT_NAME = "pn";

	/**
	 * Payment Amount
	 */
	public static final String MONEY = "p";

	/**
	 * Pay Amount
	 */
	public static final String PAY_MONEY = "p";

	/**
	 * Pay Name
	 */
	public static final String PAY_NAME = "pn";

	/**
	 * Description Paid Item
	 */
	public static final String PAY_DESC = "pd";

	/**
	 * The Client IP Address
	 */
	public static final String IP = "ip";

	/**
	 * Unused by the methods shown here.
	 */
	static final String EMAIL = "email";

	/**
	 * Third party user ID
	 */
	static final String THIRD_UID = "t_tuid";

	/**
	 * Same tag as the game activity, so filtering logs by it shows both.
	 */
	private static final String TAG = "Landlord";

	/**
	 * Location keys used only by validate. Each value is put as a string, and each field is
	 * included only when it passes its check below.
	 */
	private static final String LOCATION_TYPE= "l_t";
	private static final String LOCATION_CITYCODE= "l_cc";
	private static final String LOCATION_LATITUDE= "l_la";
	private static final String LOCATION_LONGITUDE= "l_lo";
	private static final String LOCATION_CITY= "l_cn";
	private static final String LOCATION_PROVINCE= "l_pn";
	private static final String LOCATION_ADDRESS= "l_addr";
	
	/**
	 * Static and shared by all validate calls; it stays 0 until setGameVersion is called.
	 */
	private static int _GAMEVERSION = 0;

	/**
	 * Set Game Version Number
	 *
	 * @param gameVersion game version
	 */
	public static void setGameVersion(int gameVersion) {
		_GAMEVERSION = gameVersion;
	}

	/**
	 * User Validation
	 *
	 * @param context        Activity Context
	 * @param requestHandler Callback Function After Validation Completed
	 * @param userName       Login Name
	 * @param password       Login Password
	 * @param validateMode   Validate Mode
	 * @param tokenParams    自定义参数
	 */
	public static void validate(Context context,
	                            ApiRequestListener requestHandler,
	                            String userName,
	                            String thirdPartyUserId,
	                            String password,
	                            String AppId,
	                            int validateMode,
	                            String... tokenParams) {
		// Values mix Strings with Integers (TYPE, RENAME), hence Object as the value type.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(Api.USER_NAME, userName);
		params.put(Api.UID, thirdPartyUserId);
		params.put(Api.USER_PASSWORD, password);
		params.put(Api.APPID, AppId);
		params.put(Api.VALIDATE_MODE, String.valueOf(validateMode));
		params.put(Api.GAME_VERSION, String.valueOf(_GAMEVERSION));
		params.put(Api.CLIENT_VERSION, String.valueOf(BaseUtils.getVersionCode(context)));

		// The branch order below decides the type: the first match wins. The first two tests call
		// equals on the literals, but later ones call cpid.equals, so a null cpid throws
		// NullPointerException at the third test.
		String cpid=BaseUtils.getCPID(context);
		// Stays 0 when no branch matches. In that case no token is read and TYPE is sent as 0.
		int validateType=0;
		// Needs at least two token strings. Index 1 goes under the literal key "SDK_VERSION", not
		// under the value of the SDK_VERSION constant ("t_version").
		if ("ogdj360c_a".equals(cpid)||"bwsdb360_a".equals(cpid)||"360_a".equals(cpid)||"pld360_a".equals(cpid)||"ycxsr360_a".equals(cpid)) {
			Log.d(TAG,"Start 360 User Validation");
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put("SDK_VERSION", tokenParams[1]);
			validateType=360;
		}else if("ogdjyk_a".equals(cpid)||"ogdjwdj_a".equals(cpid)||"ogdjuc_a".equals(cpid)||"oglzuc_a".equals(cpid)||"ogdjo_a".equals(cpid)||"ogdjhw_a".equals(cpid)
				||"ogdjbmi_a".equals(cpid)||"ogttunicom_a".equals(cpid)){
			Log.d(TAG,"Start OurGame User Validation");
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID,tokenParams[1]);
			validateType=60;
		}else if(cpid.equals("bwxsrv_a")||cpid.equals("ogxhlv_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID,tokenParams[1]);
			validateType=61;
		}else if(cpid.equals("ogdjaz_a")){
			params.put(ACCESS_TOKEN,tokenParams[0]);
			params.put("device_id",tokenParams[1]);
			params.put("request_url",tokenParams[2]);
			validateType=62;
		}else if("cllwmi_a".equals(cpid)||"clzrmi_a".equals(cpid)||"bwmi_a".equals(cpid)||"pldmi_a".equals(cpid)||"miol_a".equals(cpid)){
			params.put(ACCESS_TOKEN,tokenParams[0]);
			params.put(THIRD_UID,tokenParams[1]);
			validateType=27;
		} else if ("bdo_a".equals(cpid)) {
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);// baidu userId
			validateType=29;
		} else if("lx_a".equals(cpid)||"pldlx_a".equals(cpid)){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			validateType=30;
		}else if ("tx_a".equals(cpid)) {	
			params.put(THIRD_UID, tokenParams[0]);// tencent QQ号
			params.put(ACCESS_TOKEN, tokenParams[1]);// tencent openKey
			params.put("pf", tokenParams[2]);// pf
			validateType=31;
		} else if ("hw_a".equals(cpid)||"pldhw_a".equals(cpid)||"tyhw_a".equals(cpid)||"ogdjhw_a".equals(cpid)||"bwhw_a".equals(cpid)) {
			// Exactly four strings select the uid/timestamp/sign/mode form. Any other length sends
			// only index 0 as the token, so an empty array still throws.
			if (tokenParams.length == 4) {// new sdk
				params.put(THIRD_UID, tokenParams[0]);
				params.put(TIME_STAMP, tokenParams[1]);
				params.put("game_auth_sign", tokenParams[2]);
				params.put("vmode", tokenParams[3]);
			} else {
				params.put(ACCESS_TOKEN, tokenParams[0]);
			}
			validateType=28;
		}else if("tykg_a".equals(cpid)){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			params.put(TIME_STAMP, tokenParams[2]);
			validateType=33;
		}else if("4399_a".equals(cpid)){
			params.put(ACCESS_TOKEN,tokenParams[0]);
			params.put(THIRD_UID,tokenParams[1]);
			validateType=35;
		}else if(cpid.equals("tkx2345_a")||cpid.equals("ty2345_a")||cpid.equals("tyjs_a")||cpid.equals("tyqn_a")||cpid.equals("tyky_a")||cpid.startsWith("tyc")||cpid.startsWith("tkxc")||cpid.equals("tkxxlj_a")){
			params.put(ACCESS_TOKEN,tokenParams[0]);
			validateType=36;
		}else if(cpid.equals("ogdjmz_a")||cpid.equals("tymz_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			validateType=38;
		}else if(cpid.equals("clhluc_a")||cpid.equals("tyuc_a")||cpid.equals("tywdj_a")||cpid.equals("pldw_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			validateType=39;
		}else if(cpid.equals("ls_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			validateType=7;
		}else if(cpid.equals("wh_a")||cpid.equals("ss_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			validateType=40;
		}else if(cpid.equals("pldpyw_a")||cpid.equals("pyw_a")||cpid.equals("tkxpyw_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			validateType=41;
		}else if(cpid.equals("pldbsj_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			validateType=42;
		}else if(cpid.equals("pldlt_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);		
			params.put(THIRD_UID, tokenParams[1]);
			validateType=43;
		}else if(cpid.equals("plddt_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			validateType=44;
		}else if(cpid.equals("bwnba_a")||cpid.equals("pldnba_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			validateType=45;
		}else if(cpid.equals("nghky_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			params.put("KY_CHANNEL", tokenParams[2]);
			validateType=46;
		}else if(cpid.equals("hmq_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			params.put("QCHANNEL", tokenParams[2]);
			validateType=47;
		}else if (cpid.equals("pldhtc_a")) {
			params.put(THIRD_UID, tokenParams[0]);// htc account
			params.put("htc_account", tokenParams[1]);// account_id
			params.put("htc_account_sign", tokenParams[2]);// account sign
			validateType=52;
		}else if (cpid.equals("bwkp_a")) {
			params.put(AUTH_CODE, tokenParams[0]);
			validateType=53;
		}else if(cpid.equals("pdjayx_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			validateType=54;
		}else if(cpid.equals("pldtcl_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			validateType=55;
		}else if(cpid.equals("lsddz_a")){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put("device_type", tokenParams[1]);
			validateType=58;
		}else if(cpid.equals(BaseConstant.RYQPS_CHANNEL_ID)){
			params.put(ACCESS_TOKEN, tokenParams[0]);
			params.put(THIRD_UID, tokenParams[1]);
			validateType=59;
		}else if (cpid.startsWith("18")) {// sky bill direct
			validateType=22;
		}else if (cpid.startsWith("13")) {// upay bill direct
			params.put(AUTH_CODE, tokenParams[0]);
			validateType=21;
		}else if ("mmy_a".equals(cpid)) {
			// mmy
			params.put(ACCESS_TOKEN, tokenParams[0]);
			validateType=1;
		} else if("cllwo_a".equals(cpid)||"bwxsro_a".equals(cpid)||"clzro_a".equals(cpid)||"oppo_a".equals(cpid)||"pklo_a".equals(cpid)||"pldo_a".equals(cpid)){
			// oppo
			params.put(OPPO_TOKEN, tokenParams[0]);
			params.put(OPPO_TOKEN_SECRET, tokenParams[1]);
			params.put(SDK_VERSION, tokenParams[2]);
			// Uses the OPPO order action (2) as its validate type, with OPPO key names plus the
			// "t_version" key for index 2.
			validateType=ACTION_GET_OPPO_ORDER;
		}
		

		// TYPE is sent as an Integer; RENAME is always 0 in this path.
		params.put(TYPE, validateType);
		params.put(RENAME, 0);

		// Validation sends the channel under "pid", while order requests use "cpid" (CPID_PAY).
		params.put(CPID, BaseUtils.getCPID(context));// SP ID
		params.put(DID, BaseUtils.getDid(context));
		params.put(CLIENT_ID, BaseUtils.getAppKey(context));
		params.put(MOBILE_BRAND, BaseUtils.getBrand());
		params.put(MOBILE_MODELS, BaseUtils.getModel());
		//add GEO
		GEOInfo geo = GEOUtils.getLatestLocation(context);
        // Only a location with a positive type is sent. Coordinates are kept only when above zero,
        // so a latitude of -33.9 or a longitude of 0.0 is left out even though it is a real
        // position.
        if(null!=geo&&geo.getGEOType()>0){
        	params.put(LOCATION_TYPE , String.valueOf(geo.getGEOType()));
            if(geo.getCityCode()>0){
            	params.put(LOCATION_CITYCODE, String.valueOf(geo.getCityCode()));
            }
            if(geo.getLatitude()>0.0f){
            	params.put(LOCATION_LATITUDE, String.valueOf(geo.getLatitude()));
            }
            if(geo.getLongitude()>0.0f){
            	params.put(LOCATION_LONGITUDE, String.valueOf(geo.getLongitude()));
            }
            if(!TextUtils.isEmpty(geo.getCityName())){
            	params.put(LOCATION_CITY, geo.getCityName());
            }
            if (!TextUtils.isEmpty(geo.getProvinceName())) {
            	params.put(LOCATION_PROVINCE, geo.getProvinceName());
            }
            if(!TextUtils.isEmpty(geo.getAddress())){
            	params.put(LOCATION_ADDRESS, geo.getAddress());
            }
        }

        
		params.put(OS, "a");

		// Returns right away; the result reaches requestHandler from the task running on the new
		// thread.
		new Thread(new ApiAsyncTask(context, ACTION_VALIDATE, requestHandler,
				params)).start();

	}

	/**
	 * Request Pay AccessToken
	 *
	 * @param context        Activity
	 * @param requestHandler Callback Function After Invoke
	 * @param orderId        Order ID
	 * @param paymentId      Payment ID
	 * @param paymentName    Payment Name
	 * @param payMoney       The Amount Paid
	 * @param sdkParams             Order Parameters
	 */
	public static void getOrder(Context context,
	                            int payOrderAction,
	                            ApiRequestListener requestHandler,
	                            String orderId,
	                            String paymentId,
	                            String paymentName,
	                            double payMoney,
	                            HashMap<String, String> sdkParams) {

		// Uses the pay token stored in preferences. getAliPayOrder instead takes its token as an
		// argument.
		HashMap<String, Object> params = generateDefaultParams(context,
				PrefUtil.getAccessToken(context));
		params.put(Api.ORDER_ID, orderId);
		params.put(Api.PAYMENT_ID, paymentId);
		params.put(Api.PAYMENT_NAME, paymentName);
		// MONEY and PAY_MONEY share the key "p", as do PAYMENT_NAME and PAY_NAME ("pn"), so either
		// name writes the same entry. The amount is stored as a Double.
		params.put(Api.MONEY, payMoney);
		
		// the request action is payType + 1
		int payType =ACTION_GET_AIWANQQ_ORDER;
		String cpid=BaseUtils.getCPID(context);
		// A null cpid throws NullPointerException here, before any channel is matched.
		if(cpid.startsWith("12")){
			payType=ACTION_GET_AIWANQQ_ORDER;
		}else if("mmy_a".equals(cpid)){
			payType=0;
		}else if ("oppo_a".equals(cpid)) {
			payType=1;
		}else if("360_a".equals(cpid)){
			payType=16;
		}else if("sohu_a".equals(cpid)){
			payType=18;
		}else if("jinli_a".equals(cpid)){
			payType=19;
		}else if("b1_a".equals(cpid)||"b3_a".equals(cpid)||"b2_a".equals(cpid)||"b4_a".equals(cpid)||"pldb1_a".equals(cpid)||"pldb3_a".equals(cpid)||"pldb2_a".equals(cpid)||"pldb4_a".equals(cpid)
				||"bwxsrb3_a".equals(cpid)||"bwxsrb1_a".equals(cpid)||"bwxsrb2_a".equals(cpid)||"bwxsrb4_a".equals(cpid)||"ogdjb3_a".equals(cpid)||"ogdjb1_a".equals(cpid)||"ogdjb2_a".equals(cpid)
				||"ogdjb4_a".equals(cpid)){
			payType=20;
		}else if("ogdjv_a".equals(cpid)||"pldv_a".equals(cpid)||"clzrv2_a".equals(cpid)||"tkxv_a".equals(cpid)){
			payType=21;
		}else if("bwnba_a".equals(cpid)||"pldnba_a".equals(cpid)){
			payType=22;
		}else if("ogttq1_a".equals(cpid)||"ogttq2_a".equals(cpid)||"ogttq3_a".equals(cpid)||"bwxsrq1_a".equals(cpid)||"bwxsrq4_a".equals(cpid)||"bwxsrq5_a".equals(cpid)||"bwxsrq3_a".equals(cpid)
				||"bwxsrq2_a".equals(cpid)){
			payType=ACTION_GET_NUBIA_ORDER;
		}else if(cpid.equals("ogxhlkd_a")){
			payType=ACTION_GET_QQ_ORDER;
		} else if(cpid.equals("clhluc_a")||cpid.equals("tyuc_a")||cpid.equals("tywdj_a")){
			payType=ACTION_GET_IPAYNOW_ORDER;
		}else if("bwxsrv_a".equals(cpid)||"ogxhlv_a".equals(cpid)){
			payType=ACTION_GET_UC_ORDER;
		}
		
		
		// SDK entries are copied last, so one with the same key overrides a default or an order
		// field, such as "oid" or "at". A null map adds nothing.
		if (sdkParams != null) {
			for (Map.Entry<String, String> entry : sdkParams.entrySet()) {
				params.put(entry.getKey(), entry.getValue());
			}
		}

		new Thread(new ApiAsyncTask(context, payType + 1, requestHandler,
				params)).start();

	}
	
	/**
	 * alipay order
	 * @param context
	 * @param accessToken
	 * @param requestHandler
	 * @param orderId
	 * @param money
	 * @param payName
	 * @param payDesc
	 * @param channelId: if null，using default paltform's value; else using this alone value
	 */
	public static void getAliPayOrder(Context context,
	                                  String accessToken,
	                                  ApiRequestListener requestHandler,
	                                  String orderId,
	                                  double money,
	                                  String payName,
	                                  String payDesc,
	                                  String channelId){
		HashMap<String, Object> params = generateDefaultParams(context,accessToken);
		// A non-empty channelId replaces the "cpid" set by generateDefaultParams; null or empty
		// keeps the stored channel.
		if(!TextUtils.isEmpty(channelId))
			params.put(CPID_PAY, channelId);
		params.put(ORDER_ID,orderId);
		params.put(MONEY, money);
		params.put(PAYMENT_NAME, payName);
		params.put(PAY_DESC, payDesc);
		// Sent as an Integer.
		params.put(ALI_TYPE, 2);
		new Thread(new ApiAsyncTask(context,ACTION_GET_ALIPAY_ORDER, requestHandler,
				params)).start();
	}

	/**
	 * Generate Default Mandatory Parameter
	 *
	 * @param context     Activity
	 * @param accessToken Pay Token
	 */
	private static HashMap<String, Object> generateDefaultParams(
			Context context, String accessToken) {
		// Keys shared by both order paths. The access token is put as given, so a null token is
		// stored as a null value.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(CPID_PAY, BaseUtils.getCPID(context));
		params.put(DID, BaseUtils.getDid(context));
		params.put(CLIENT_ID, BaseUtils.getAppKey(context));
		params.put(MOBILE_BRAND, BaseUtils.getBrand());
		params.put(MOBILE_MODELS, BaseUtils.getModel());
		params.put(OS, "a");
		params.put(PAY_ACCESS_TOKEN, accessToken);

		return params;
	}
}
