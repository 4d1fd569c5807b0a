/*
 * Runs payments through the DKPlatform SDK. startPay maps the item to a pay code from the CODE_MAP
 * config, requests a server order, then opens the SDK pay centre. With GATEWAY_SWITCH off, the
 * SDK's own pay centre is shown. With it on, a channel saved in SharedPreferences after an earlier
 * success opens directly; otherwise a BaiduConfirmDialog lets the player pick one. pay_channel is
 * shared by the picker, the direct launches and the SDK result callback, which saves it on
 * success. init must run first, because startPay uses the config, callback and activity it stores.
 */
package com.obravan.payment.gateway;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMMdoData;
import com.duoku.platform.single.item.GamePropsInfo;
import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.payment.GWConstants;
import com.obravan.payment.IPaymentCallback;
import com.obravan.payment.OrderInfo;
import com.obravan.payment.OrderListener;
import com.obravan.payment.PaymentGateway;
import com.obravan.payment.PaymentManager;
import com.obravan.sdk.common.codec.NumEncoding;

import java.util.HashMap;

import org.json.JSONObject;

public class BaiduGateway extends PaymentGateway {
	
	/**
	 * Holds the channel chosen for the current payment. It is written on the UI thread and read by
	 * the SDK callback on success; 0 means no channel.
	 */
	private int pay_channel = 0;
	/**
	 * Starts as true, but init overwrites it, so after init it is true only when the config holds
	 * "1".
	 */
	private boolean GATEWAY_SWITCH = true;
	private boolean BAIDU_INITED = false;

	@Override
	public boolean shouldCheckNetBeforePay() { return true; }

	@Override
	public void onPause() {}

	@Override
	public void onResume() {}

	@Override
	public void onDestroy() {}

	@Override
	public void init(GameApplication application, GameActivity activity, int type, JSONObject conf, 
			IPaymentCallback callback) {
		
		// Guards against repeated init calls: later calls keep the first configuration and
		// callback.
		if(!BAIDU_INITED) {
			// save initial variables
			super.init(application, activity, type, conf, callback);
			
			// Gateway Switcher
			GATEWAY_SWITCH = conf.optString("GATEWAY_SWITCH", "0").equals("1");
			Log.d(TAG, "GATEWAY_SWITCH Enabled => " + GATEWAY_SWITCH);
			
			// init done
			BAIDU_INITED = true;
			Log.d(TAG, "Baidu SDK Inited.");
		}
	}
	
	/**
	 * baidu platform to need carrier param
	 */
	protected HashMap<String, String> getOrderExParams() {
		// Extra order parameters: carrier is this gateway's ID (GW_BAIDU) and mm_cid is the channel ID.
		HashMap<String, String> paraMap = new HashMap<>();
		paraMap.put("carrier", String.valueOf(getID()));
		paraMap.put("mm_cid", getChannelId());
		return paraMap;
	}
	
	@Override
	public int startPay(final OrderInfo orderInfo) {
		// Stays null if any step of the lookup below throws.
		String payId = null;
		try {
			String itemId = orderInfo.itemId;
			// A "lang" prefix is dropped before the lookup: "lang12" looks up "12", while "12" is
			// looked up as is.
			if(itemId.startsWith("lang"))
				itemId = orderInfo.itemId.substring(4);
			// getJSONObject and getString throw when CODE_MAP or the key is absent. The catch then
			// leaves payId null, so the check below reports FAIL.
			JSONObject codeMap = _config.getJSONObject("CODE_MAP");
			payId = codeMap.getString(itemId);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// 是否存在支付代码
		if(TextUtils.isEmpty(payId)) {
			// A missing or empty pay code reports FAIL and returns 0 without requesting an order.
			Log.e(TAG, "PayCode Not Exists, cancel payment of : " + orderInfo.itemId);
			_callback.onFinished(GWConstants.FAIL, getID(), orderInfo);
			return 0;
		}
		Log.d(TAG, "Launch Baidu Payment with : " + orderInfo.itemId + " / " + payId);
		
		// Final Product ID
		final String propsId = payId;
		
		// Get Order
		this.getOrderId(orderInfo.orderId, orderInfo.payAmount, orderInfo.uidStr, orderInfo.itemName, orderInfo.itemId, getOrderExParams(), new OrderListener() {
			
			@Override
			public void onError(int error) {
				// A failed order request reports FAIL, and the SDK is never called.
				Log.d(TAG, "Baidu Pay Fail of GetOrder Error");
				_callback.onFinished(GWConstants.FAIL, getID(), orderInfo);
			}
			
			@Override
			public void onOrder(String oid, String gameOrderId, double payAmount,
					String uidStr, String itemName, String itemId, HashMap<String, Object> retData) {
				// 压缩订单号，og 渠道的订单号加 JY 前缀
				String cpOrderId = NumEncoding.CompressNumber(Long.valueOf(oid));
				if(getChannelId().startsWith("og"))
					cpOrderId = "JY" + cpOrderId;
				Log.d(TAG, "GetBaiduOrder Success, OrderId = " + oid + " / " + cpOrderId);
				
				// create game props info
				final GamePropsInfo propsInfo = new GamePropsInfo(propsId, String.valueOf(orderInfo.payAmount), orderInfo.itemName, cpOrderId);
				// This props info carries the mapped pay code, the amount as text, the item name
				// and the compressed order id. Every launch path below uses the same object.
				propsInfo.setThirdPay("qpfangshua");
				DKCMMdoData.setCardgameFlag(true);
				
				// request baidu payment
	            final IDKSDKCallBack rechargeCallback = new IDKSDKCallBack() {
					
					@Override
					public void onResponse(String response) {
						// 支付回调
						Log.d(TAG, "Baidu Payment Result: " + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							int statusCode = jsonObject.getInt("function_status_code");
							Log.d(TAG, "Baidu Payment Result Code: " + statusCode);
							// Status mapping: 3010 reports SUCCESS and remembers the channel, 3014
							// (centre closed) reports UNKNOWN, 3012 (cancel) reports CANCEL,
							// anything else reports FAIL. An unparsable response is only logged
							// and reports nothing.
							if (statusCode == 3010) {
								_callback.onFinished(GWConstants.SUCCESS, getID(), orderInfo);
								// Stores pay_channel so the next payment can skip the picker. Only
								// GW_WEIXIN or GW_ALIPAY select a channel directly.
								saveLastPaymentGateway(pay_channel);
								Log.d(TAG, "支付成功 : " + pay_channel);
							} else if (statusCode == 3014) {
								Log.d(TAG, "玩家关闭支付中心");
								_callback.onFinished(GWConstants.UNKNOWN, getID(), orderInfo);
							} else if (statusCode == 3012) {
								Log.d(TAG, "玩家取消支付");
								_callback.onFinished(GWConstants.CANCEL, getID(), orderInfo);
							} else {
								Log.d(TAG, "支付失败 : " + statusCode);
								_callback.onFinished(GWConstants.FAIL, getID(), orderInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.e(TAG, "Baidu Payment Exception : " + e.getMessage());
						}
					}
				};
				// With the switch off, the full pay centre is invoked directly from this callback
				// rather than posted to the UI thread, and the saved channel is ignored.
				if(!GATEWAY_SWITCH) {
					DKPlatform.getInstance().invokePayCenterActivity(_activity,
							propsInfo, null, null, null, null, null, rechargeCallback);
				} else {
					// 上次用过微信或支付宝则直接跳第三方，否则弹出选择界面
					int payGW = loadLastPaymentGateway();
					Log.d(TAG, "Last Baidu SDK Payment channel : " + payGW);
					// GW_WEIXIN opens WeChat ("tencentmm") and GW_ALIPAY opens Alipay directly. Any
					// other stored value, including the default 0, shows the picker.
					if(payGW == GWConstants.GW_WEIXIN) {
						pay_channel = GWConstants.GW_WEIXIN;
						// The direct launch is posted to the UI thread, like the picker path
						// below.
						_activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DKPlatform.getInstance().invokePayCenterActivity(_activity, 
										propsInfo, rechargeCallback, "tencentmm");
							}
						});
					} else if(payGW == GWConstants.GW_ALIPAY) {
						pay_channel = GWConstants.GW_ALIPAY;
						_activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DKPlatform.getInstance().invokePayCenterActivity(_activity, 
										propsInfo, rechargeCallback, "alipay");
							}
						});
					} else {
						// 微信、支付宝和短信分别弹出按钮到支付选择界面
						_activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// show dialog with sms enable switcher
								final BaiduConfirmDialog dialog = new BaiduConfirmDialog(_activity, orderInfo.isFastPay && PaymentManager.getInstance().supportSmsPayment() == 1);
								// The dialog cannot be dismissed by back or by touching outside,
								// so it ends only through a row or the close button, and each of
								// these reports a result or starts a payment. The SMS row shows
								// only for fast-pay orders when supportSmsPayment() returns 1.
								dialog.setCancelable(false);
								dialog.setCanceledOnTouchOutside(false);
								dialog.getItemTextView().setText("商品名称 ："+ orderInfo.itemName);
								dialog.getAmountTextView().setText("支付金额 ："+orderInfo.payAmount);
								dialog.getAlipayLayout().setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// pay_channel is set before the launch so that a later
										// SUCCESS saves Alipay and the next payment skips this
										// dialog.
										pay_channel = GWConstants.GW_ALIPAY;
										DKPlatform.getInstance().invokePayCenterActivity(_activity, 
												propsInfo, rechargeCallback, "alipay");
										dialog.dismiss();
									}

								});
								dialog.getWechatLayout().setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Same as the Alipay row, but a success here saves WeChat
										// for the next payment.
										pay_channel = GWConstants.GW_WEIXIN;
										DKPlatform.getInstance().invokePayCenterActivity(_activity, 
												propsInfo, rechargeCallback, "tencentmm");
										dialog.dismiss();
									}

								});
								dialog.getSmsLayout().setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// The SMS row starts no SDK payment. It only reports FAIL.
										pay_channel = 0;
										dialog.dismiss();
										_callback.onFinished(GWConstants.FAIL, getID(), orderInfo);
									}

								});
								dialog.setOnCloseListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Closing reports CANCEL, the same code as a cancel inside the
										// SDK.
										pay_channel = 0;
										dialog.dismiss();
										_callback.onFinished(GWConstants.CANCEL, getID(), orderInfo);
									}

								});
								dialog.show();
							}
						});
					}
				}
			}
		});
		// Returns 1 once the order request has been issued; the payment result arrives later
		// through _callback.
		return 1;
	}
	
	/**
	 * commit writes synchronously. Errors are printed and swallowed, so a failed save never
	 * interrupts the success path.
	 */
	private void saveLastPaymentGateway(int gw) {
		try {
			SharedPreferences sp = _activity.getSharedPreferences("baidu_payment_info", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("last_gateway", gw);
			editor.commit();
		} catch(Throwable ignore) {
			ignore.printStackTrace();
		}
	}
	
	/**
	 * Returns 0 when nothing is stored or the read fails, and startPay then shows the picker.
	 */
	private int loadLastPaymentGateway() {
		int gw = 0;
		try {
			SharedPreferences sp = _activity.getSharedPreferences("baidu_payment_info", Context.MODE_PRIVATE);
			gw = sp.getInt("last_gateway", 0);
		} catch(Throwable ignore) {
			ignore.printStackTrace();
		}
		return gw;
	}

	@Override
	public boolean isPaymentGatewayAvailable(JSONObject paySpt) {
		// Reports the gateway as available whatever paySpt contains.
		return true;
	}

	@Override
	public boolean isPaymentGatewayReadyForService() {
		// True only after the first init call has set the flag.
		return BAIDU_INITED;
	}

	@Override
	public int getID() {
		return GWConstants.GW_BAIDU;
	}

	@Override
	public int getPayConfirmMode() {
		return 2;
	}
}
