package com.obvelia.pay;

import android.app.Activity;

/**
 * Base of the pay SDKs. The listener is static, so a result always goes to the listener of the
 * latest pay call, for the bean in TpadPay.CURRENTPAYBEAN.
 */
public abstract class PayBase {
	protected static IPayListener iPayListener;

	protected Activity mActivity;

	public PayBase(Activity activity) {
		mActivity = activity;
	}

	public abstract void pay(IPayListener iPayListener);

	public abstract void payOnResume();

	public abstract void payOnPause();

	public void PayResult(boolean payResult, String info) {
		if (payResult) {
			iPayListener.paySuccess(TpadPay.CURRENTPAYBEAN);
		} else {
			iPayListener.payError(TpadPay.CURRENTPAYBEAN, info);
		}
	}
}
