package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the MM SMS purchase SDK's callback interface (the billing service is not rebuilt).
 */
public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, @SuppressWarnings("rawtypes") HashMap result);
}
