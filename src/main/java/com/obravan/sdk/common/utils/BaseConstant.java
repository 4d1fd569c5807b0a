/*
 * Holds shared string constants: short keys for user and result fields, QQ Midas parameter names,
 * and a long list of channel codes. Because this is an interface, every field is implicitly
 * public, static and final, and an implementing class can use the names unqualified. The values
 * are Strings, so compare them with equals rather than ==.
 */
package com.obravan.sdk.common.utils;

public interface BaseConstant {
	//用户名(平台内部用户)
	public static final String USERNAME          = "u";
	//用户编号(平台内部用户)
	public static final String UID               = "uid";
	//授权码(百度用户)
	public static final String ACCESSTOKEN       = "access_token";
	//刷新授权码(百度用户)
	public static final String REFRESHTOKEN      = "refresh_token";
	//结果数据
	public static final String DATA              = "data";
	//结果码
	public static final String RESULT_CODE       = "rc";
	//支付宝参数
	public static final String ALIPAY_PARAM      = "ap";
	//游戏参数
	public static final String GAME_CONFIG       = "config";
	//是否游戏服务器注册
	public static final String IS_REG            = "isreg";
	//订单号
	public static final String ORDERNO           = "oid";
	//第三方用户信息
	public static final String THIRD_UID         = "t_uid";
	/**
	 * These keys share the t_ lead of THIRD_UID and make up the same third-party user block.
	 */
	public static final String THIRD_UNAME       = "t_uname";
	public static final String THIRD_UNICK       = "t_unick";
	public static final String THIRD_USEX        = "t_usex";
	public static final String THIRD_UAVATAR     = "t_uavatar";
	//QQ Midas 参数
	public static final String QQ_MIDAS_TOKEN     = "token";
	/**
	 * Unlike the t_ keys, the Midas token key is the bare "token".
	 */
	public static final String QQ_MIDAS_URL_PARAM = "url_params";
	//推广渠道代码
	public static final String TIANYI_CPS_CHANNEL_ID_PREFIX = "tyc";
	/**
	 * The prefix constants hold only the leading part of a code, unlike the full channel IDs
	 * below. TIANYI_KX_XLJ_CHANNEL_ID_PREFIX is the exception, because it carries the _a ending
	 * itself.
	 */
	public static final String TIANYI_KX_CPS_CHANNEL_ID_PREFIX = "tkxc";
	public static final String TIANYI_KX_XLJ_CHANNEL_ID_PREFIX = "tkxxlj_a";
	/**
	 * These three are digit strings, not ints, so they compare as text.
	 */
	public static final String BASE_CHANNEL_PREFIX          = "18";
	public static final String EGAME_CHANNEL_PREFIX         = "13";
	public static final String WO_CHANNEL_PREFIX          = "12";

	/**
	 * Every full channel ID in this interface ends in _a. In the BAIDU_ group, the digit after b
	 * orders 91, BY, DK and TB as 1 to 4.
	 */
	public static final String BAIDU_91_CHANNEL_ID          = "b1_a";
	public static final String BAIDU_BY_CHANNEL_ID          = "b2_a";
	public static final String BAIDU_DK_CHANNEL_ID          = "b3_a";
	public static final String BAIDU_TB_CHANNEL_ID          = "b4_a";
	public static final String TIANYI_WDJ_CHANNEL_ID        = "tywdj_a";
	public static final String TIANYI_UC_CHANNEL_ID         = "tyuc_a";
	public static final String TIANYI_MEIZU_CHANNEL_ID      = "tymz_a";
	public static final String SOHU_CHANNEL_ID              = "sohu_a";
	public static final String LENOVO_CHANNEL_ID              = "lx_a";
	public static final String KUWO_CHANNEL_ID              = "kuwo_a";
	/**
	 * 乐视应用中心
	 */
	public static final String LS_CHANNEL_ID              = "ls_a";
	/**
	 * 山西斗地主直充
	 */
	public static final String LSDDZ_CHANNEL_ID              = "lsddz_a";
	public static final String SS_CHANNEL_ID              = "ss_a";
	public static final String M4399_CHANNEL_ID              = "4399_a";
	public static final String JINLI_CHANNEL_ID              = "jinli_a";
	public static final String PDJ_AYX_CHANNEL_ID           = "pdjayx_a";
	public static final String BAIDUONLINE_CHANNEL_ID         = "bdo_a";
	
	public static final String TKX_PYW_CHANNEL_ID           = "tkxpyw_a";
	
	public static final String TKX_HUAWEI_CHANNEL_ID        = "tkxhw_a";
	public static final String TKX_VIVO_CHANNEL_ID          = "tkxv_a";
	/**
	 * hw_a is also the tail of tkxhw_a, tyhw_a, pldhw_a, ogdjhw_a and bwhw_a, so an endsWith check
	 * would match all of them. Only a whole-value comparison picks this one.
	 */
	public static final String HUAWEI_CHANNEL_ID            = "hw_a";
	public static final String MI_CHANNEL_ID                = "miol_a";
	public static final String OPPO_CHANNEL_ID              = "oppo_a";
	public static final String HM_QUICK_CHANNEL_ID          = "hmq_a";

	public static final String TY_QN_CHANNEL_ID            = "tyqn_a";
	public static final String TY_2345_CHANNEL_ID          = "ty2345_a";
	public static final String TY_HUAWEI_CHANNEL_ID        = "tyhw_a";
	public static final String TY_KUYU_CHANNEL_ID          = "tyky_a";
	public static final String TY_KUGOU_CHANNEL_ID         = "tykg_a";
	public static final String TY_JS_CHANNEL_ID            = "tyjs_a";

	public static final String TUYOO_CHANNEL_ID            = "tuyoo_a";

	/**
	 * The 360 codes here and in the PLD_, OG_ and BW_ groups are all different values, so each
	 * variant needs its own check.
	 */
	public static final String YC_QH360_CHANNEL_ID          = "ycxsr360_a";
	//360
	public static final String QH360_CHANNEL_ID            = "360_a";
	public static final String NGH_KUAIYA_CHANNEL_ID        = "nghky_a";

	public static final String YY_CHANNEL_ID                = "wh_a";

	public static final String TKX_2345_CHANNEL_ID           = "tkx2345_a";

	/**
	 * The OURGAME_BAIDU_ group swaps DK and 91 compared with the BAIDU_ group: DK is b1 and 91 is
	 * b3. The digit alone therefore does not name the same sub-channel across groups.
	 */
	public static final String OURGAME_BAIDU_DK_CHANNEL_ID         = "ogdjb1_a";
	public static final String OURGAME_BAIDU_BY_CHANNEL_ID         = "ogdjb2_a";
	public static final String OURGAME_BAIDU_91_CHANNEL_ID         = "ogdjb3_a";
	public static final String OURGAME_BAIDU_TB_CHANNEL_ID         = "ogdjb4_a";
	/**
	 * Same value as OG_HUAWEI_CHANNEL_ID, so a check against either constant matches this one
	 * code.
	 */
	public static final String OURGAME_HUAWEI_CHANNEL_ID         = "ogdjhw_a";
	public static final String OURGAME_MEIZU_CHANNEL_ID         = "ogdjmz_a";

	public static final String ZRDJ_VIVO_CHANNEL_ID         = "clzrv2_a";
	public static final String CLLW_MI_CHANNEL_ID         = "cllwmi_a";
	public static final String CLLW_OPPO_CHANNEL_ID         = "cllwo_a";
	public static final String CLZR_MI_CHANNEL_ID         = "clzrmi_a";
	public static final String CLZR_OPPO_CHANNEL_ID         = "clzro_a";
	/**
	 * UC斗地主
	 */
	public static final String CL_UC_CHANNEL_ID         = "clhluc_a";

	/**
	 * The PLD_BAIDU_ codes follow the BAIDU_ numbering, with 91 as b1 and DK as b3.
	 */
	public static final String PLD_BAIDU_DK_CHANNEL_ID         = "pldb3_a";
	public static final String PLD_BAIDU_BY_CHANNEL_ID         = "pldb2_a";
	public static final String PLD_BAIDU_91_CHANNEL_ID         = "pldb1_a";
	public static final String PLD_BAIDU_TB_CHANNEL_ID         = "pldb4_a";
	public static final String PLD_HUAWEI_CHANNEL_ID        = "pldhw_a";
	public static final String PLD_HTC_CHANNEL_ID           = "pldhtc_a";
	public static final String PLD_LT_CHANNEL_ID           = "pldlt_a";
	public static final String PLD_MI_CHANNEL_ID            = "pldmi_a";
	public static final String PLD_VIVO_CHANNEL_ID          = "pldv_a";
	public static final String PLD_WDJ_CHANNEL_ID           = "pldw_a";
	public static final String PLD_360_CHANNEL_ID           = "pld360_a";
	public static final String PLD_DT_CHANNEL_ID            = "plddt_a";
	public static final String PLD_BSJ_CHANNEL_ID           = "pldbsj_a";
	public static final String PLD_PYW_CHANNEL_ID           = "pldpyw_a";
	public static final String PLD_LENOVO_CHANNEL_ID			= "pldlx_a";
	public static final String PLD_NUBIA_CHANNEL_ID			= "pldnba_a";
	public static final String PLD_TCL_CHANNEL_ID			= "pldtcl_a";

	/**
	 * Most OG_ codes start with ogdj. OG_VIVO and OG_KD use ogxhl instead, and OG_QQ_ and
	 * OG_UNICOM use ogtt.
	 */
	public static final String OG_360_CHANNEL_ID           = "ogdj360_a";
	public static final String OG_360_CLASSIC_CHANNEL_ID       = "ogdj360c_a";
	public static final String OG_HUAWEI_CHANNEL_ID        = "ogdjhw_a";
	public static final String OG_ANZHI_CHANNEL_ID         = "ogdjaz_a";
	public static final String OG_OPPO_CHANNEL_ID          = "ogdjo_a";
	public static final String OG_MI_CHANNEL_ID            = "ogdjbmi_a";
	public static final String OG_WDJ_CHANNEL_ID           = "ogdjwdj_a";
	public static final String OG_YOUKU_CHANNEL_ID         = "ogdjyk_a";
	public static final String OG_DJ_VIVO_CHANNEL_ID       = "ogdjv_a";

	/**
	 * The two OPPO codes start with pkl and pld. Only pldo_a shares the pld lead of the PLD_
	 * group.
	 */
	public static final String OPPO_PLD_KL_CHANNEL_ID        = "pklo_a";
	public static final String OPPO_PLD_HL_CHANNEL_ID        = "pldo_a";

	public static final String OG_VIVO_CHANNEL_ID        = "ogxhlv_a";
	public static final String OG_KD_CHANNEL_ID        = "ogxhlkd_a";

	/**
	 * YYB is q1 and GJ is q2, the same numbers the BW_QQ_ codes use for those names.
	 */
	public static final String OG_QQ_YYB_CHANNEL_ID        = "ogttq1_a";
	public static final String OG_QQ_GJ_CHANNEL_ID        = "ogttq2_a";
	public static final String OG_QQ_LLQ_CHANNEL_ID        = "ogttq3_a";
	public static final String OG_UNICOM_CHANNEL_ID        = "ogttunicom_a";

	public static final String MMY_CHANNEL_ID = "mmy_a";
	public static final String TENCENT_CHANNEL_ID = "tx_a";

	public static final String PYW_CHANNEL_ID = "pyw_a";

	public static final String OGLZ_UC_CHANNEL_ID        = "oglzuc_a";
	public static final String OGDJ_UC_CHANNEL_ID        = "ogdjuc_a";

	/**
	 * The BW_QQ_ codes are listed from q5 down to q1, and each value ends in its number.
	 */
	public static final String BW_QQ_GAMECENTER_CHANNEL_ID          = "bwxsrq5_a";
	public static final String BW_QQ_APPMARKET_CHANNEL_ID          = "bwxsrq4_a";
	public static final String BW_QQ_BROWSER_CHANNEL_ID          = "bwxsrq3_a";  //QQ浏览器
	public static final String BW_QQ_GJ_CHANNEL_ID          = "bwxsrq2_a";  //QQ管家
	public static final String BW_QQ_YYB_CHANNEL_ID          = "bwxsrq1_a";
	public static final String BW_VIVO_CHANNEL_ID          = "bwxsrv_a";  //VIVO
	public static final String BW_XSR_OPPO_CHANNEL_ID          = "bwxsro_a";  //OPPO
	/**
	 * The BW_BAIDU_ codes use the OURGAME order, with DK as b1 and 91 as b3.
	 */
	public static final String BW_BAIDU_TB_CHANNEL_ID          = "bwxsrb4_a";
	public static final String BW_BAIDU_91_CHANNEL_ID          = "bwxsrb3_a";  //百度91
	public static final String BW_BAIDU_BY_CHANNEL_ID          = "bwxsrb2_a";  //百度百游
	public static final String BW_BAIDU_DK_CHANNEL_ID          = "bwxsrb1_a";  //百度当康
	/**
	 * From here on, the BW_ codes start with a plain bw, without the xsr part used above.
	 */
	public static final String BW_HUAWEI_CHANNEL_ID               = "bwhw_a";    //华为
	public static final String BW_NUBIA_CHANNEL_ID 		= "bwnba_a";        //努比亚
	public static final String BW_COOLPAD_CHANNEL_ID        = "bwkp_a";        //酷派
	public static final String BW_MI_CHANNEL_ID             = "bwmi_a";        //小米
	public static final String BW_SDB_360_CHANNEL_ID =  "bwsdb360_a";			  //360

	public static final String RYQPS_CHANNEL_ID = "ryqps_a";
}
