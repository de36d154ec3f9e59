/*
 * Holds the catalogue of purchasable items and routes purchases to the billing SDK chosen in
 * PayConfig. The constructor fills payBeans, then creates the SMS handler unless ispay is set.
 * Pay(PayBean, ...) records the item in the static CURRENTPAYBEAN, which the SMS handler reads
 * when ordering. It then either reports success at once or dispatches by PayType. Lifecycle calls
 * and the install log go through the same object.
 */
package com.obvelia.pay;

import android.app.Activity;

import com.obvelia.pay.log.ConnectNetTask;

import java.util.ArrayList;

public class TpadPay {

	private static final String TAG = "TpadPay";

	private ConnectNetTask mConnectNetTask;

	/**
	 * Created in initPay, or on demand by the MMSMS branches of Pay, payOnResume and payOnPause
	 * when initPay was skipped.
	 */
	private PaySDKMMSMS paySDKMMSMS;

	private Activity gContext;

	/**
	 * Searched by getPayBeanByPayID. Each entry's first constructor argument is its pay ID as a
	 * decimal string, "0" to "29", equal to its list position.
	 */
	public ArrayList<PayBean> payBeans = new ArrayList<PayBean>();

	/**
	 * Static, so shared by all TpadPay instances. It is set on every Pay(PayBean, ...) call and
	 * read by the SMS handler to choose what it orders.
	 */
	public static PayBean CURRENTPAYBEAN;

	public PayBean payBean1, payBean2, payBean3, payBean4, payBean5,
			payBean6, payBean7, payBean8, payBean9, payBean10, payBean11,
			payBean12, payBean13, payBean14, payBean15, payBean16, payBean17,
			payBean18, payBean19, payBean20, payBean21, payBean22,
			payBean23, payBean24, payBean25, payBean26, payBean27,
			payBean28, payBean29, payBean30;

	public TpadPay(Activity context) {
		gContext = context;
		
		
		// payBeans starts empty for each new instance, so this block runs on every construction.
		if(payBeans.isEmpty()){
			
			// The first argument is the pay ID that getPayBeanByPayID matches and that
			// GameActivity parses back to an int.
			payBean1 = new PayBean("0", "pay_gun_awm", "400", 
			"\u72d9\u51fb\u6b65\u67aa", "30000823482201", "00000033002",
			"001", "");
			payBean2 = new PayBean("1", "pay_gun_de", "400", "\u6c99\u6f20\u4e4b\u9e70",
					"30000823482202", "00000033002", "002", "");
			
			payBean3 = new PayBean("2", "pay_gun_ak47", "400", "ak47",
					"30000823482203", "00000033002", "003", "");
			payBean4 = new PayBean("3", "pay_gun_m4", "400", "m4", "30000823482204",
					"00000033002", "004", "");
			payBean5 = new PayBean("4", "pay_gun_m249", "400", 
					"\u91cd\u673a\u67aa", "30000823482205", "00000033002", "005", "");
			payBean6 = new PayBean("5", "pay_gun_gatling", "600", "\u683c\u6797\u673a\u67aa",
					"30000823482206", "00000033003", "006","");
			payBean7 = new PayBean("6", "pay_gun_akGolden", "600", 
					"\u9ec4\u91d1ak", "30000823482207", "00000033003", "007", "");
			payBean8 = new PayBean("7", "pay_gun_awm_2", "400", 
					"\u963b\u51fb\u6b65\u67aa\u534a\u4ef7", "30000823482208", "00000033002",
					"008", "");
			payBean9 = new PayBean("8", "pay_gun_ak47_2", "400", 
					"AK47\u534a\u4ef7", "30000823482209", "00000033002", "009",
					"");
			payBean10 = new PayBean("9", "pay_gun_m4_2", "400",
					"M4\u6b65\u67aa\u534a\u4ef7", "30000823482210",
					"00000033002", "010", "");
			payBean11 = new PayBean("10", "pay_gun_m249_2",
					"400", "\u91cd\u673a\u67aa\u534a\u4ef7", "30000823482211",
					"00000033002", "011", "");
			payBean12 = new PayBean("11", "pay_shop01", "200", "4000\u91d1\u5e01",
					"30000823482212", "00000033001", "012", "");
			payBean13 = new PayBean("12", "pay_shop02", "600", "15000\u91d1\u5e01",
					"30000823482214", "00000033003", "014", "");
			payBean14 = new PayBean("13", "pay_shop03", "800", "22000\u91d1\u5e01",
					"30000823482215", "00000033005", "015", "");
			payBean15 = new PayBean("14", "pay_shop04", "1000", "30000\u91d1\u5e01",
					"30000823482216", "00000033004", "016", "");
			payBean16 = new PayBean("15", "pay_shop05", "400", "11000\u91d1\u5e01",
					"30000823482213", "00000033002", "013", "");
			payBean17 = new PayBean("16", "pay_weapon_rocket", "400", 
					"\u706b\u7bad\u5f393\u4e2a", "30000823482217", "00000033002", "017",
					"");
			payBean18 = new PayBean("17", "pay_weapon_nuclear", "400", 
					"\u6838\u5f392\u4e2a", "30000823482218", "00000033002", "018", "");
			payBean19 = new PayBean("18", "pay_active", "600", "\u6b63\u7248\u6fc0\u6d3b",
					"30000823482219", "00000033003", "019", "");
			payBean20 = new PayBean("19", "pay_revive", "200", "\u539f\u5730\u590d\u6d3b",
					"30000823482220", "00000033001", "020", "");
			payBean21 = new PayBean("20", "pay_revice", "400", "\u5730\u56fe\u89e3\u9501",
					"30000823482220", "00000033001", "013", "");
			payBean22 = new PayBean("21", "pay_map", "400", "\u5730\u56fe\u89e3\u9501",
					"mm", "00000033002", "013", "");
			payBean23 = new PayBean("22", "pay_revice", "200", " \u4e00\u952e\u9006\u88ad",
					"30000823482220", "00000033002", "020", "");
			payBean24 = new PayBean("23", "pay_revice", "400", 
					"\u5730\u56fe\u89e3\u9501", "30000823482220", "00000033001", "013",
					"");
			payBean25 = new PayBean("24", "pay_map", "400", "\u5730\u56fe\u89e3\u9501",
					"30000823482220", "00000033002", "013", "");
			payBean26 = new PayBean("25", "pay_revice", "400", 
					"\u5730\u56fe\u89e3\u9501", "30000823482220", "00000033001", "013",
					"");
			payBean27 = new PayBean("26", "pay_map", "400", "\u5730\u56fe\u89e3\u9501",
					"30000823482220", "00000033002", "013", "");
			payBean28 = new PayBean("27", "pay_revice", "400", 
					"\u5730\u56fe\u89e3\u9501", "30000823482220", "00000033001", "013",
					"");
			payBean29 = new PayBean("28", "pay_map", "400", "\u5730\u56fe\u89e3\u9501",
					"30000823482220", "00000033002", "013", "");
			payBean30 = new PayBean("29", "pay_map", "400", "\u5730\u56fe\u89e3\u9501",
					"30000823482220", "00000033002", "013", "");
			

			// Lookup compares IDs, not positions, so the add order only matters when two entries
			// share an ID; the earlier one would win.
			payBeans.add(payBean1);
			payBeans.add(payBean2);
			payBeans.add(payBean3);
			payBeans.add(payBean4);
			payBeans.add(payBean5);
			payBeans.add(payBean6);
			payBeans.add(payBean7);
			payBeans.add(payBean8);
			payBeans.add(payBean9);
			payBeans.add(payBean10);
			payBeans.add(payBean11);
			payBeans.add(payBean12);
			payBeans.add(payBean13);
			payBeans.add(payBean14);
			payBeans.add(payBean15);
			payBeans.add(payBean16);
			payBeans.add(payBean17);
			payBeans.add(payBean18);
			payBeans.add(payBean19);
			payBeans.add(payBean20);
			payBeans.add(payBean21);
			payBeans.add(payBean22);
			payBeans.add(payBean23);
			payBeans.add(payBean24);
			payBeans.add(payBean25);
			payBeans.add(payBean26);
			payBeans.add(payBean27);
			payBeans.add(payBean28);
			payBeans.add(payBean29);
			payBeans.add(payBean30);
			
		}
		
		// With billing bypassed no SDK is created, and Pay(PayBean, ...) reports success without
		// reaching it.
		if (PayConfig.ispay)
			return;
		initPay();
	}

	private void initPay() {
		// Only MMSMS has a case; any other PayType creates no handler.
		switch (PayConfig.PayType) {
		
		case PayConfig.MMSMS:// 短代
			paySDKMMSMS = new PaySDKMMSMS(gContext);
			break;
		}
	}
	
	public void Pay(PayBean payBean, IPayListener payinfo){
		// Set before either branch, so both the bypass path and the SDK callbacks see this item.
		CURRENTPAYBEAN = payBean;
		if (PayConfig.ispay){
			payinfo.paySuccess(CURRENTPAYBEAN);
		}else{
			// wperror goes in as null; the two-argument SMS pay is not used on this path.
			Pay(PayConfig.PayType, null, payinfo);
		}
	}
	
	/**
	 * Dispatches on the given type, not PayConfig.PayType. A type without a case returns without
	 * notifying payinfo.
	 */
	public void Pay(int PayType, String wperror, IPayListener payinfo) {

		switch (PayType) {
		
		case PayConfig.MMSMS:// 短代
			if (paySDKMMSMS == null)
				paySDKMMSMS = new PaySDKMMSMS(gContext);
			paySDKMMSMS.pay(payinfo);
			break;
		}
	}

	/**
	 * Each call builds a fresh task and starts it with an empty string; 3 and DoType pass to
	 * ConnectNetTask unchanged.
	 */
	public void ConnectLog(String DoType) {
		mConnectNetTask = new ConnectNetTask(gContext, 3, DoType);
		mConnectNetTask.execute("");
	}
	
	/**
	 * Compares each pay ID string with the decimal text of ID, e.g. 12 matches "12" (payBean13).
	 * Returns null when nothing matches.
	 */
	public PayBean getPayBeanByPayID(int ID){
		for(int i =0;i < payBeans.size();i++){
			PayBean payBean = payBeans.get(i);
			if(payBean.getPayID().equals(ID+"")){
				return payBean;
			}
		}
		return null;
	}

	/**
	 * Like payOnPause, it creates the SMS handler on demand before forwarding, so under MMSMS the
	 * call never reaches a null handler.
	 */
	public void payOnResume() {

		switch (PayConfig.PayType) {
		
		case PayConfig.MMSMS:// 短代
			if (paySDKMMSMS == null)
				paySDKMMSMS = new PaySDKMMSMS(gContext);
			paySDKMMSMS.payOnResume();
			break;
		}
	}

	public void payOnPause() {

		switch (PayConfig.PayType) {
		
		case PayConfig.MMSMS:// 短代
			if (paySDKMMSMS == null)
				paySDKMMSMS = new PaySDKMMSMS(gContext);
			paySDKMMSMS.payOnPause();
			break;
		}
	}

}
