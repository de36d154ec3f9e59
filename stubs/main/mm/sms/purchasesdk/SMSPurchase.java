package mm.sms.purchasesdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the MM SMS purchase SDK (the billing service is not rebuilt). Init always succeeds
 * (1000). Every order is recorded and answered unpaid, unless a test's own call to setPaid(true)
 * has set it paid: then it answers 1001 with a result map. Nothing in the app sets it paid.
 */
public class SMSPurchase {
	public static final int INIT_OK = 1000;
	public static final int ORDER_OK = 1001;
	public static final int ORDER_UNPAID = 401;

	private static SMSPurchase sInstance;

	private String mAppId;
	private String mAppKey;
	private boolean mInited;
	private boolean mPaid;
	private final List<String> mOrders = new ArrayList<String>();

	public static synchronized SMSPurchase getInstance() {
		if (sInstance == null) {
			sInstance = new SMSPurchase();
		}
		return sInstance;
	}

	public void setAppInfo(String appId, String appKey) {
		mAppId = appId;
		mAppKey = appKey;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		mInited = true;
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		mOrders.add(payCode);
		if (mPaid) {
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("Paycode", payCode);
			listener.onBillingFinish(ORDER_OK, result);
		} else {
			listener.onBillingFinish(ORDER_UNPAID, null);
		}
	}

	/** For tests only. */
	public void setPaid(boolean paid) {
		mPaid = paid;
	}

	public String getAppId() {
		return mAppId;
	}

	public String getAppKey() {
		return mAppKey;
	}

	public boolean isInited() {
		return mInited;
	}

	/** The pay codes ordered so far; tests clear it. */
	public List<String> getOrders() {
		return mOrders;
	}
}
