/*
 * Reads device facts and app configuration for the log and pay code, and stores boolean flags in
 * the private SharedPreferences file "push_relax". Each call asks the Context or a system service
 * afresh; nothing is cached except the Context itself. readAsset is the shared path for asset
 * text: getFMInfo returns it directly, getTpadPayInfo parses it as XML, and ConnectNetTask reads
 * the server address through it. Most getters turn a failure into "" rather than throwing, so
 * callers get strings they can send as they are.
 */
package com.obvelia.pay.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Locale;

/**
 * 手机本地信息、assets 配置文件和 SharedPreferences 的工具类
 */
public class PushRelaxUtils {

	private static final String SP_NAME = "push_relax";

	private Context mContext;

	public PushRelaxUtils(Context context) {
		mContext = context;
	}

	/**
	 * Logs at error level in every build.
	 */
	public static void Debug_e(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * A key that was never committed reads as false.
	 */
	public boolean getBooleanValueFromSp(String key) {
		return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	public void commit(String key, boolean value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		// commit writes synchronously and blocks the calling thread until the write finishes.
		editor.commit();
	}

	// 包名版本
	public String getPhoneAppVersion() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	// 手机分辨率, 宽*高
	public String getDensity() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// Example: a 1080 by 1920 screen gives "1080*1920".
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public String getImeiNum() {
		try {
			return telephony().getDeviceId();
		} catch (SecurityException e) {
			// Android 10 and later give the device id to system apps only.
			return "";
		}
	}

	public String getImsiNum() {
		try {
			return telephony().getSubscriberId();
		} catch (SecurityException e) {
			return "";
		}
	}

	// 移动运营商: MCC+MNC, 如 46000
	public String getPhoneUseMobileType() {
		return telephony().getSimOperator();
	}

	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * False when there is no active network, when it is not connected, or when it is a mobile
	 * network.
	 */
	public boolean isPhoneCurrWifiOpen() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	// 移动网络类型: 2G, 3G, 4G 或 5G; 无网络或类型不明时为空
	public String getPhoneUseNetWorkType() {
		NetworkInfo info = activeNetwork();
		if (info == null) {
			return "";
		}
		// Example: UMTS is not listed, so it falls to the default and gives "3G", as LogTest
		// expects. Any subtype not named here also reports 3G.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return "";
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4G";
		case TelephonyManager.NETWORK_TYPE_NR:
			return "5G";
		default:
			return "3G";
		}
	}

	public String getLocalMacAddress() {
		WifiInfo info = ((WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		// No connection info gives "".
		return info == null ? "" : info.getMacAddress();
	}

	// assets 下 fm 文件的内容
	public String getFMInfo(String fileName) {
		return readAsset(fileName);
	}

	// assets 下密钥文件 <key> 元素的文本
	public String getTpadPayInfo(String fileName) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			// The file's whole text, not a stream, goes to the parser; an unreadable asset gives
			// "" here.
			parser.setInput(new StringReader(readAsset(fileName)));
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
					// Only the first key element counts. Nested tags inside it make nextText
					// throw, and the method then returns "".
					return parser.nextText().trim();
				}
			}
		} catch (Exception e) {
			Debug_e("PushRelaxUtils", "bad " + fileName + ": " + e);
		}
		return "";
	}

	/** The trimmed text of an asset file, or "" when it cannot be read. */
	public String readAsset(String fileName) {
		StringBuilder sb = new StringBuilder();
		try {
			// Read as UTF-8. readLine strips each line ending, and the loop puts back a plain
			// newline.
			BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(fileName), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line).append('\n');
				}
			} finally {
				// Closing in finally releases the asset even when a read fails partway.
				reader.close();
			}
		} catch (Exception e) {
			Debug_e("PushRelaxUtils", "cannot read " + fileName + ": " + e);
		}
		// Trimming drops the last added newline and surrounding spaces. Example: the lines "abc"
		// and "" give "abc\n\n", returned as "abc".
		return sb.toString().trim();
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private NetworkInfo activeNetwork() {
		return ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}
}
