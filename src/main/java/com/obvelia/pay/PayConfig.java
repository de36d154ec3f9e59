/*
 * Static payment switches shared process-wide: PayType selects the SDK branch TpadPay takes, and
 * ispay bypasses billing. Both lookups map only TPAD to "tpad" and give "" for any other type.
 */
package com.obvelia.pay;

public class PayConfig {
	public static final int TPAD = 1;
	public final static int ZH = 2;
	public static final int MMSMS = 3;// 短代
	public final static int HR = 4;

	public static int PayType = MMSMS;// 具体使用哪个sdk
	// 这边是否计费 ispay=false 开启计费 ispay=true 关闭计费
	public static boolean ispay = false;

	public static String getChargeType() {
		String type = "";
		switch (PayType) {
		case TPAD:
			type = "tpad";
			break;
		}
		return type;

	}

	public static String getErrorChargeType() {
		String type = "";
		switch (PayType) {
		case TPAD:
			type = "tpad";
			break;
		}
		return type;

	}

	/**
	 * Null, empty or unrecognised names leave PayType unchanged; only "tpad" switches it.
	 */
	public static void ChangePaySDK(String sdkname) {

		if (sdkname == null || sdkname.equals("")) {
			return;
		}
		if (sdkname.equals("tpad")) {
			PayType = PayConfig.TPAD;
		}
	}

}
