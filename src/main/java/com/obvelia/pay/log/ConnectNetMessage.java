/*
 * Collects the log request parameters in a map whose keys are the exact wire names, including the
 * spellings "desity" and "phoneModle". ConnectNetTask reads the map and sends each entry as one
 * form field.
 */
package com.obvelia.pay.log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 连接网络所需参数的实体类. ConnectNetTask sends its fields as request parameters.
 */
public class ConnectNetMessage {

	/**
	 * A LinkedHashMap keeps keys in the order their setters were first called, and that is the
	 * order the fields are sent in. Calling a setter again replaces the value without moving the
	 * key.
	 */
	private final Map<String, String> mParams = new LinkedHashMap<String, String>();

	/**
	 * Returns the live map, not a copy. A null value stored here is sent by ConnectNetTask as an
	 * empty field.
	 */
	public Map<String, String> getParams() {
		return mParams;
	}

	public void setVersion(String version) {
		mParams.put("version", version);
	}

	public void setDesity(String desity) {
		mParams.put("desity", desity);
	}

	public void setImei(String imei) {
		mParams.put("imei", imei);
	}

	public void setImsi(String imsi) {
		mParams.put("imsi", imsi);
	}

	public void setFmValue(String fmValue) {
		mParams.put("fmValue", fmValue);
	}

	public void setLanguage(String language) {
		mParams.put("language", language);
	}

	public void setMobileType(String mobileType) {
		mParams.put("mobileType", mobileType);
	}

	public void setNetType(String netType) {
		mParams.put("netType", netType);
	}

	public void setPhoneModle(String phoneModle) {
		mParams.put("phoneModle", phoneModle);
	}

	public void setMac(String mac) {
		mParams.put("mac", mac);
	}

	public void setAppName(String appName) {
		mParams.put("appName", appName);
	}

	public void setPayInfo(String payInfo) {
		mParams.put("payInfo", payInfo);
	}
}
