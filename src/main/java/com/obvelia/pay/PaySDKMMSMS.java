/*
 * Drives the static SMSPurchase singleton for SMS billing. The first instance sets it up. pay()
 * orders at once, or, when the singleton is missing, initialises it and places the order from
 * onInitFinish if the init code is 1000. The item ordered comes from TpadPay.CURRENTPAYBEAN, and
 * every outcome goes to the inherited PayResult as a flag plus text.
 */
package com.obvelia.pay;

import android.app.Activity;
import android.content.Context;

import com.obvelia.pay.log.PushRelaxUtils;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class PaySDKMMSMS extends PayBase implements OnSMSPurchaseListener {
	private static final String TAG = "PaySDKMMSMS";
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	private static SMSPurchase purchase = null;

	private Context gContext;

	private String wperror;
	/**
	 * Stays true until pay() is called, so an init callback triggered by the constructor places no
	 * order.
	 */
	private boolean initFlag;

	public PaySDKMMSMS(Activity context) {
		super(context);
		gContext = context;
		initFlag = true;
		try {
			if (purchase == null) {
				purchase = SMSPurchase.getInstance();
				purchase.setAppInfo(APPID, APPKEY);
				purchase.smsInit(context, this);
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	public void pay(IPayListener iPayListener, String wperror) {
		this.wperror = wperror;
		pay(iPayListener);
	}

	@Override
	public void pay(IPayListener iPayListener) {
		PaySDKMMSMS.iPayListener = iPayListener;
		initFlag = false;
		try {
			if (purchase == null) {
				purchase = SMSPurchase.getInstance();
				purchase.setAppInfo(APPID, APPKEY);
				purchase.smsInit(gContext, this);
			} else {
				purchase.smsOrder(gContext, TpadPay.CURRENTPAYBEAN
						.getPayIDForMM(), this);
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * 初始化回调
	 * */
	@Override
	public void onInitFinish(int code) {
		if (!initFlag) {
			if (code == 1000) {
				purchase.smsOrder(gContext, TpadPay.CURRENTPAYBEAN
						.getPayIDForMM(), this);
			} else {
				// Dropping the instance makes the next pay() run setAppInfo and smsInit again
				// instead of ordering on a failed setup.
				purchase = null;
				PayResultWP(false, code + "");
			}
		}
	}

	/**
	 * 计费回调
	 * */
	@Override
	public void onBillingFinish(int code, @SuppressWarnings("rawtypes") HashMap executeresult) {
		// Codes 1001 and 1214 count as success only with a non-null result map. Any other case
		// reports the code as text, e.g. 1100 becomes "1100".
		if ((code == 1001 || code == 1214) && executeresult != null) {
			PayResultWP(true, "success");
		} else {
			PushRelaxUtils.Debug_e(TAG, "Pay Fail!");
			PayResultWP(false, code + "");
		}
	}

	public void PayResultWP(boolean payResult, String info) {
		PayResult(payResult, info);
	}

	@Override
	public void payOnResume() {
	}

	@Override
	public void payOnPause() {
	}

}
