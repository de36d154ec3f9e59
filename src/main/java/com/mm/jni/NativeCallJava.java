/*
 * Bridges calls from the native game layer to Android. init stores the Cocos2dx activity and a
 * Handler in static fields, and toast and the flagged path in doLog use that activity, so init
 * must run first. showPay takes a PayId ordinal and either sends an immediate failed result back
 * through NativeInterface.payResult or passes the id to GameActivity.doPay. doLog turns a LogId
 * ordinal into its description and, depending on constant flags, writes it to logcat or a toast.
 */
package com.mm.jni;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zenderex.game81.GameActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NativeCallJava {
	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
	 * called on a thread that has one, such as the UI thread.
	 */
	public static void init(Cocos2dxActivity activity){
		sActivity=activity;
		sHandler=new Handler();
	}
	
	public static void toast(final String msg,final boolean isLong){
		// Callers may be on a non-UI thread, so the Toast is built and shown on the UI thread.
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(sActivity.getApplicationContext(), msg, isLong?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();						
			}
		});
	}

	/**
	 * Ordinals decide the branch: map02_unlock is ordinal 20 and yijian_nixi is 22, so ids 20, 21
	 * and 23 to 29 fail at once, while 0 to 19 and 22 reach doPay.
	 */
	public static void showPay(final int payIdInt,int orderId, int serverId) {
 		// pay ids from map02_unlock on are answered as failed, except yijian_nixi
 		if(payIdInt>=PayId.map02_unlock.ordinal() && payIdInt!=PayId.yijian_nixi.ordinal()){
 			// The boolean overload maps false to result 1, which the native side reads as cancel
 			// or failure.
 			NativeInterface.payResult(payIdInt, false);
		}else{
			PayId[] payIds=PayId.values();
			if(payIdInt>=payIds.length){
				Log.d(TAG, "invalid payId: "+payIdInt);
				return;
			}				
			
			// Only the pay index is forwarded, with 0 as the second argument, and orderId and
			// serverId are not passed on.
			GameActivity.doPay(payIdInt, 0);
 		}
	}
 	
	/**
	 * With both flags false, nothing runs; if either is turned on, logId is used directly as an
	 * ordinal into LogId.values().
	 */
	public static void doLog(int logId,int orderId,int serverId){
		if(LOG_D) Log.d(TAG, LogId.values()[logId].getDesc());
		if(SHOW_LOG_ON_TOAST) toast(LogId.values()[logId].getDesc(), false);
	}
	
	private static final String TAG="NativeCallJava"; 
	private static Handler sHandler;
	
	private static Cocos2dxActivity sActivity;
	
	private static final boolean TEST_PAY=false;
	
	/**
	 * When true, each logged event also shows as a short toast, which needs init to have run.
	 */
	private static final boolean SHOW_LOG_ON_TOAST=false;
 	
	private static final boolean LOG_D=false;
	
	/**
	 * When run, it reports result 0 (success) for the stored pay id through the native callback.
	 */
	private static class PayTest implements Runnable{
		int mPayId;
		public PayTest(int payId,Dialog dialog) {
			mPayId=payId;
		}
		public void run(){
			NativeInterface.payResult(mPayId, 0);
		}
	}
	
	/**
	 * Native code sends ordinals, so the declaration order is the protocol: the suffixed constants
	 * take their own slots, making logId_15_01 ordinal 16 and logId_16 ordinal 20.
	 */
	enum LogId{	
		logId_00("点击开始游戏"),logId_01("进入第一关"),logId_02("进入第二关"),logId_03("进入第三关")
		,logId_04("进入第四关"),logId_05("进入第五关"),logId_06("进入第六关"),logId_07("进入第七关")
		,logId_08("进入第八关"),logId_09("进入第九关"),logId_10("进入第十关"),logId_11("每日首次充值\"去充值\""),logId_12("每日首次充值\"取消\"")
		,logId_13("复活确定"),logId_14("复活取消")
		,logId_15("主界面购买金币(2元)"), logId_15_01("主界面购买金币(1元)"),logId_15_02("主界面购买金币(4元)"),logId_15_03("主界面购买金币(6元)"),logId_15_04("主界面购买金币(15元)")
		,logId_16("武器库购买金币(2元)"), logId_16_01("武器库购买金币(1元)"),logId_16_02("武器库购买金币(4元)"),logId_16_03("武器库购买金币(6元)"),logId_16_04("武器库购买金币(15元)")
		,logId_17("游戏界面购买金币(2元)"), logId_17_01("游戏界面购买金币(1元)"),logId_17_02("游戏界面购买金币(4元)"),logId_17_03("游戏界面购买金币(6元)"),logId_17_04("游戏界面购买金币(15元)")
		
		,logId_18("uzi冲锋枪购买确定"),logId_19("uzi冲锋枪购买取消")
		,logId_20("mp5冲锋枪购买确定"),logId_21("mp5冲锋枪购买取消")
		,logId_22("狙击步枪购买确定"),logId_23("狙击步枪购买取消")
		,logId_24("沙漠之鹰购买确定"),logId_25("沙漠之鹰购买取消")
		,logId_26("ak47购买确定"),logId_27("ak47购买取消")
		,logId_28("m4步枪购买确定"),logId_29("m4步枪购买取消")
		,logId_30("重机枪购买确定"),logId_31("重机枪购买取消")
		,logId_32("格林机枪购买确定"),logId_33("格林机枪购买取消")
		,logId_34("黄金ak购买确定"),logId_35("黄金ak购买取消")
		,logId_36("炸弹购买确定"),logId_37("炸弹购买取消")
		,logId_38("核弹购买确定"),logId_39("核弹购买取消")
		,logId_40("游戏中炸弹购买确定"),logId_41("游戏中炸弹购买取消")
		,logId_42("游戏中核弹购买确定"),logId_43("游戏中核弹购买取消")
		
		,logId_44("uzi冲锋枪购买确定"),logId_45("uzi冲锋枪购买取消")
		,logId_46("mp5冲锋枪购买确定"),logId_47("mp5冲锋枪购买取消")
		,logId_48("狙击步枪购买确定"),logId_49("狙击步枪购买取消")
		,logId_50("沙漠之鹰购买确定"),logId_51("沙漠之鹰购买取消")
		,logId_52("ak47购买确定"),logId_53("ak47购买取消")
		,logId_54("m4步枪购买确定"),logId_55("m4步枪购买取消")
		,logId_56("重机枪购买确定"),logId_57("重机枪购买取消")
		,logId_58("格林机枪购买确定"),logId_59("格林机枪购买取消")
		,logId_60("黄金ak购买确定"),logId_61("黄金ak购买取消")
		,logId_62("炸弹购买确定"),logId_63("炸弹购买取消")
		,logId_64("核弹购买确定"),logId_65("核弹购买取消")
		
		,logId_66("uzi冲锋枪购买确定"),logId_67("uzi冲锋枪购买取消")
		,logId_68("mp5冲锋枪购买确定"),logId_69("mp5冲锋枪购买取消")
		,logId_70("狙击步枪购买确定"),logId_71("狙击步枪购买取消")
		,logId_72("沙漠之鹰购买确定"),logId_73("沙漠之鹰购买取消")
		,logId_74("ak47购买确定"),logId_75("ak47购买取消")
		,logId_76("m4步枪购买确定"),logId_77("m4步枪购买取消")
		,logId_78("重机枪购买确定"),logId_79("重机枪购买取消")
		,logId_80("格林机枪购买确定"),logId_81("格林机枪购买取消")
		,logId_82("黄金ak购买确定"),logId_83("黄金ak购买取消")
		,logId_84("炸弹购买确定"),logId_85("炸弹购买取消")
		,logId_86("核弹购买确定"),logId_87("核弹购买取消")
		
		,logId_88("正版激活确定(关卡选择界面)"),logId_89("正版激活取消(关卡选择界面)")
		,logId_90("正版激活确定(游戏界面)"),logId_91("正版激活取消(游戏界面)")
		,logId_92("进入boss模式 "),logId_93("点击每日任务"),logId_94("每日任务1领取"),logId_95("每日任务2领取"),logId_96("每日任务3领取"),logId_97("每日任务4领取");
		private String mDesc;
		LogId(String desc) {
			mDesc=desc;
		}
		public String getDesc() {
			return mDesc;
		}
	}
	
	/**
	 * The ordinal is the pay id that showPay compares against map02_unlock and yijian_nixi, so
	 * inserting or reordering constants changes which purchases succeed or fail.
	 */
	enum PayId{
		gun_awm("001"),gun_de("002"),gun_ak47("003"),gun_m4("004"),gun_m249("005"),gun_gatling("006"),gun_akGolden("007"),gun_awm_2("008"),gun_ak47_2("009"),gun_m4_2("010"),gun_m249_2("011"),
		shop01("012"),shop02("014"), shop03("015"),shop04("016"),shop05("013"),weapon_rocket("017"),weapon_nuclear("018"),active("019"),revive("020") ,map02_unlock(""), map03_unlock(""),yijian_nixi("022"),
		map04_unlock(""), map05_unlock(""), map06_unlock(""), map07_unlock(""), map08_unlock(""), map09_unlock(""), map10_unlock("")
		;
		String mPayCode;
		PayId(String payCode) {
			mPayCode=payCode;
		}
		public String getPayCode() {
			return mPayCode;
		}		
	}
}
