package com.obravan.payment;

import android.content.Intent;

import com.obravan.app.GameActivity;
import com.obravan.app.GameApplication;
import com.obravan.app.IExitCallback;

import org.json.JSONObject;

/**
 * 支付网关接口
 * 
 */
public interface IPaymentGateway {

    /**
     * 是否可用
     * @param cfg 支付参数
     */
    public boolean isPaymentGatewayAvailable(JSONObject cfg);
    
    /**
     * 初始化，注册支付回调
     * @param callback 支付回调
     */
    public void init(GameApplication app, GameActivity act, int type, JSONObject cfg, IPaymentCallback callback);

    /**
     * 支付结果回调（在onActivityResult里调用）
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent);
        
    /**
     * 网关是否已经准备服务（初始化结束或登录结束）
     */
    public boolean isPaymentGatewayReadyForService();

    /**
     * 付费
     * @param order 订单信息
     * @return 请看具体的子类里该方法的相关说明
     */
    public int startPay(OrderInfo order);

    /**
     * 计费网关类别
     */
    public int getType();

    /**
     * 获取该计费的唯一id
     */
    public int getID();
    
    public String getChannelId();
        
    /**
     * 支付确认模式
     */
    public int  getPayConfirmMode();
    /**
     * 检测网络（ 是否需要检测网络）
     */
    public boolean shouldCheckNetBeforePay(); 
    /**
     * 生命周期onResume
     */
    public void onResume();
    
    /**
     * 生命周期onPause
     */
    public void onPause();
    
    /**
     * 生命周期onDestory
     */
    public void onDestroy();
    
    public void onAttachedToWindow();
    
    public void onNewIntent(Intent intent);
    
    /**
     * 退出接口, 需要自己实现
     */
    public void exit();
    
    /**
     * 带界面的退出接口，方法没返回值，结果通过回调通知
     */
    public void exitWithUI(IExitCallback callback);
}
