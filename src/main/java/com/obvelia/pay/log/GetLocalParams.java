package com.obvelia.pay.log;

import android.content.Context;
import android.os.Build;

import com.zenderex.game81.R;

/**
 * 获取手机本地参数的类
 * 
 */
public class GetLocalParams {

	private static final String TAG = "GetLocalParams";

	private PushRelaxUtils mPushRelaxUtils;
	private Context   mContext;
	public GetLocalParams(Context context){
		mContext = context;
		mPushRelaxUtils = new PushRelaxUtils(context);
	}

	/**
	 * 获取连接网络所需要参数的实体类
	 */
	public ConnectNetMessage getAllMessageConnectNet() {

		// A new message is built on every call, so the values reflect the device state at call
		// time.
		ConnectNetMessage mConnectNetMessage = new ConnectNetMessage();

		// 包名版本
		mConnectNetMessage.setVersion(mPushRelaxUtils
				.getPhoneAppVersion());

		// 获取手机分辨率
		mConnectNetMessage.setDesity(mPushRelaxUtils.getDensity());

		// 获取手机imei号
		mConnectNetMessage.setImei(mPushRelaxUtils.getImeiNum());

		// 获取手机imsi号，
		mConnectNetMessage.setImsi(mPushRelaxUtils.getImsiNum());

		// 获取fmValue
		mConnectNetMessage.setFmValue(mPushRelaxUtils
				.getFMInfo("config/fm.txt"));

		// 获取语言信息
		mConnectNetMessage.setLanguage(mPushRelaxUtils.getLanguage());

		// 获取手机使用的移动运营商
		mConnectNetMessage.setMobileType(mPushRelaxUtils
				.getPhoneUseMobileType());
		
		// Wi-Fi takes precedence, so the mobile network type is only looked up when Wi-Fi is not
		// open.
		if (mPushRelaxUtils.isPhoneCurrWifiOpen()){
			//wifi联网
			mConnectNetMessage.setNetType("WIFI");
		} else {
			//获取手机网络类型，2g或者3g，还有wifi联网
			mConnectNetMessage.setNetType(mPushRelaxUtils
					.getPhoneUseNetWorkType());
		}

		// 获取手机型号
		// Spaces in the model are replaced by underscores, so a model "A B" is sent as "A_B".
		mConnectNetMessage.setPhoneModle(Build.MODEL.replace(" ", "_"));

		// 获取手机MAC地址
		mConnectNetMessage.setMac(mPushRelaxUtils.getLocalMacAddress());

		// The app name is read from this package's string resources through the stored context.
		mConnectNetMessage.setAppName(mContext.getString(R.string.app_name));
		
		//获取密钥信息
		mConnectNetMessage.setPayInfo(mPushRelaxUtils.getTpadPayInfo("config/tpadkey.xml"));

		return mConnectNetMessage;
	}

}
