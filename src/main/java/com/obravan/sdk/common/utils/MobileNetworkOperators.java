/*
 * Detects the SIM's mobile carrier and reads SIM and device identifiers through TelephonyManager,
 * caching the results in static fields. init must be called with a context first. Without it, the
 * SIM read fails inside its try block, getSimCard hands back an empty SIMCard and the carrier
 * reports Carrier_Unknown. The SIM data is kept only after a successful read, and a detected
 * carrier is kept from then on.
 */
package com.obravan.sdk.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class MobileNetworkOperators {
	public static final int Carrier_Unknown = 0;
	public static final int Carrier_10086   = 1;
	public static final int Carrier_10010   = 2;
	public static final int Carrier_10000   = 3;
	public static final int Carrier_10050   = 4;

	private static Context s_Context             = null;
	/**
	 * -1 means not detected yet. getCurrentCarrier runs detection only while the value is
	 * negative, and setCurrentCarrier can force a value, or force a fresh detection by passing a
	 * negative one.
	 */
	private static int     s_Carrier             = -1;
	private static SIMCard s_SimCard            = null;

	public static void init( Context context )
	{
		s_Context = context;
	}

	public static void setCurrentCarrier(int op){
		s_Carrier = op;
	}

	/**
	 * 0 - 未知
     * 1 - 10086
     * 2 - 10010
     * 3 - 10000
     * 4 - 10050
     */
	public static int getCurrentCarrier()
	{
		if ( s_Carrier < 0 )
		{
			String imsi = getSimCard().getIMSI();
			if ( s_SimCard == null )
				return Carrier_Unknown; // the SIM could not be read yet: detect again on the next call
			// A Carrier_Unknown result is stored as 0 and never retried. Only a failed SIM read
			// skips the store.
			s_Carrier = getCarrierByIMSI( imsi );
		}

		return s_Carrier;
	}

	/**
	 * 通过IMSI判断
     */
	private static int getCarrierByIMSI(String imsi){
		// Matches on the first five digits, which are 460 plus the network code. For example,
		// "46003..." returns Carrier_10000 and "46020..." returns Carrier_10050, while an empty or
		// unmatched IMSI gives Carrier_Unknown.
		if (!TextUtils.isEmpty(imsi)) {
        	/*
        	460 00  	China Mobile GSM 	[1]
        	460 02  	China Mobile GSM 	[1]
        	460 07  	China Mobile GSM 	[1]

        	460 01  	China Unicom GSM 	[2]
        	460 06  	China Unicom GSM 	[2]
        	460 09  	China Unicom GSM 	[2]
        	* */
			if (imsi.startsWith("46000") ||
					imsi.startsWith("46002") ||
					imsi.startsWith("46007")) {
				Log.d("SIM", "中国移动 IMSI => " + imsi);
				return Carrier_10086;
			} else if (imsi.startsWith("46001") ||
					imsi.startsWith("46006") ||
					imsi.startsWith("46009")) {
				Log.d("SIM", "中国联通 IMSI => " + imsi);
				return Carrier_10010;
			} else if (imsi.startsWith("46003") ||
					imsi.startsWith("46005") ||
					imsi.startsWith("46011")) {
				Log.d("SIM", "中国电信 IMSI => " + imsi);
				return Carrier_10000;
			} else if (imsi.startsWith("46020")) {
				Log.d("SIM", "中国铁通 IMSI => " + imsi);
				return Carrier_10050;
			}
		}

		return Carrier_Unknown;
	}

	public static String getIssuerCodeFromIMSI( String imsi )
	{
		// Returns the two digits after 460. For example, "4600212345" gives "02", while a shorter
		// input or a different lead gives null.
		if ( !TextUtils.isEmpty(imsi) && imsi.length() >= 10 && imsi.startsWith("460") )
			return imsi.substring(3, 5);

		return null;
	}

	public static String getIssuerCodeFromICCID( String iccid )
	{
		// Takes the two characters after the 8986 lead. For example, "898601234567" gives "01",
		// while fewer than 12 characters gives null.
		if ( !TextUtils.isEmpty(iccid) && iccid.length() >= 12 && iccid.startsWith("8986") )
			return iccid.substring(4, 6);

		return null;
	}

	/**
	 * 需要 READ_PHONE_STATE 权限
	 */
	public static String getNativePhoneNumber(Context context)
	{
		// Uses the given context, not the one from init. Any exception, such as a missing
		// permission, yields null.
		String ret = null;
		try {
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			ret = telManager.getLine1Number();
		} catch (Throwable tr) {
			tr.printStackTrace();
		}

		return ret;
	}

	/**
	 * Fields are filled only when the IMSI is non-empty. Null when the SIM could not be read (no
	 * READ_PHONE_STATE yet, or init not called), so getSimCard caches nothing and reads again
	 * later. The IMEI comes from s_Context, not from the context argument.
	 */
	private static synchronized SIMCard readDefaultSimInfo(Context context)
	{
        SIMCard ret = new SIMCard();
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = telManager.getSubscriberId();
            String iccid = telManager.getSimSerialNumber();
			String imei = BaseUtils.getIMEI(s_Context);

            Log.d("SIM", "IMSI (Single Card) => " + imsi);
			Log.d("SIM", "ICCID (Single Card) => " + iccid);
			Log.d("SIM", "IMEI  =>  " + imei);

            if(!TextUtils.isEmpty(imsi)){
				ret.setIMSI(imsi);
				ret.setICCID(iccid);
				ret.setIMEI(imei);
            }
        } catch (Throwable tr) {
            return null;
        }

        return ret;
	}

	public static String getICCID()
	{
		return getSimCard().getICCID();
	}
	
	public static String getIMSI()
	{
		return getSimCard().getIMSI();
	}

	public static String getIMSCode(){
		return getIMSCodeByBaseStation();
	}
	
	public static String getIMEI()
	{
		return getSimCard().getIMEI();
	}

	private static SIMCard getSimCard()
	{
		if ( s_SimCard == null )
			s_SimCard = readDefaultSimInfo(s_Context);

		// The empty fallback is not cached, so this call returns unset fields and the next call
		// reads the SIM again.
		return s_SimCard != null ? s_SimCard : new SIMCard();
	}
	
	private static String getIMSCodeByBaseStation()
	{
		String ims = null;
		try {
			// Gives the code of the network currently registered, which can differ from the SIM's.
			// Returns null if init was not called or the call throws.
			TelephonyManager manager = (TelephonyManager) s_Context.getSystemService(Context.TELEPHONY_SERVICE);
			ims = manager.getNetworkOperator();
			Log.d("SIM", "IMS Code => " + ims);
		} catch (Throwable tr) {
		}
		
		return ims;
	}

}
