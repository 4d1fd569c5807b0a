/*
 * Builds a title-less payment picker dialog over a translucent background, with item and amount
 * labels, a close button and three clickable channel rows. The dialog wires only the close button
 * itself, so callers fill the labels and attach row listeners through the getters. When the
 * constructor is told not to show SMS, the SMS row and its separator are hidden.
 */
package com.obravan.payment.gateway;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obravan.games.landlord.R;

public class BaiduConfirmDialog extends Dialog {

	private TextView itemTextView = null;
	private TextView amountTextView = null;
	private Button closeButton = null;
	private RelativeLayout wechatLayout = null;
	private RelativeLayout alipayLayout = null;
	private RelativeLayout smsLayout = null;

	private View.OnClickListener onCloseListener = null;
	
	@SuppressLint("InflateParams")
	public BaiduConfirmDialog(Context context, boolean showSms) {
		super(context);
		// requestWindowFeature must run before setContentView below, because Android throws once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawableResource(R.color.translucent_black);

		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated with a null parent, so the root's XML layout params are not applied; the lint
		// warning for this is suppressed on the constructor.
		View dialog_view = inflater.inflate(R.layout.wonderpay_confirm_dialog, null);
		setContentView(dialog_view);
		itemTextView = dialog_view.findViewById(R.id.wonderpay_item);
		amountTextView = dialog_view.findViewById(R.id.wonderpay_amount);
		closeButton = dialog_view.findViewById(R.id.wonderpay_confirm_id_close);
		wechatLayout = dialog_view.findViewById(R.id.wonderpay_btn_wechat);
		alipayLayout = dialog_view.findViewById(R.id.wonderpay_btn_alipay);
		smsLayout = dialog_view.findViewById(R.id.wonderpay_btn_sms);

		// 设置短信通道
		if(!showSms) {
			smsLayout.setVisibility(View.GONE);
			dialog_view.findViewById(R.id.wonderpay_sep_sms).setVisibility(View.GONE);
		}
		
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A listener set through setOnCloseListener replaces the default dismiss, so that
				// listener must dismiss the dialog itself.
				if(onCloseListener != null) {
					onCloseListener.onClick(v);
				} else
					dismiss();
			}

		});
	}
	
	public TextView getItemTextView(){
		return itemTextView;
	}
	public TextView getAmountTextView(){
		return amountTextView;
	}
	public Button getCloseButton(){
		return closeButton;
	}
	public RelativeLayout getWechatLayout(){
		return wechatLayout;
	}
	public RelativeLayout getAlipayLayout(){
		return alipayLayout;
	}
	public RelativeLayout getSmsLayout(){
		return smsLayout;
	}
	/**
	 * The click handler reads this field at click time, so it can be set any time before the close
	 * button is tapped.
	 */
	public void setOnCloseListener(View.OnClickListener listener) {
		onCloseListener = listener;
	}
}
