/*
 * Hosts the native game and bridges its purchases to TpadPay. The static doPay posts the looked-up
 * item to a static Handler, which starts the purchase. Outcomes return through paySuccess or
 * payError as messages. The Handler forwards them to NativeInterface.payResult on the GL thread.
 * While a purchase runs, sEventType is not -1, so onCocosPause and onCocosResume skip the engine's
 * own pause and resume.
 */
package com.zenderex.game81;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.mm.jni.NativeCallJava;
import com.mm.jni.NativeInterface;
import com.obvelia.pay.IPayListener;
import com.obvelia.pay.PayBean;
import com.obvelia.pay.TpadPay;
import com.obvelia.pay.log.PushRelaxUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity implements IPayListener {
	private static final String TAG = null;

	public static GameActivity sActivity;

	static TpadPay tpadPay;

	private static Handler mHandler = new Handler() {
		PayBean payBean;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_DOPAY:
				// Marks a purchase in progress until a success or error message resets it to -1.
				sEventType = EVENT_TYPE_PLAY_VIDEO_2;
				Bundle b = msg.getData();
				payBean = (PayBean) b.getSerializable("payBean");
				tpadPay.Pay(payBean, sActivity);
				break;

			case MESSAGE_SUCCESS:
				sEventType = -1;
				payBean = (PayBean) msg.obj;
				sActivity.runOnGLThread(new Runnable() {
					public void run() {
						// Parses the pay ID string back to the int doPay received.
						NativeInterface.payResult(Integer.parseInt(payBean.getPayID()), true);
					}
				});
				break;

			case MESSAGE_ERROR:
				sEventType = -1;
				payBean = (PayBean) msg.obj;
				sActivity.runOnGLThread(new Runnable() {
					public void run() {
						NativeInterface.payResult(Integer.parseInt(payBean.getPayID()), false);
					}
				});
				break;

			}
		}
	};

	public static final int EVENT_TYPE_PLAY_VIDEO_1 = 0;
	public static final int EVENT_TYPE_PLAY_VIDEO_2 = 1;
	public static final int EVENT_TYPE_PLAY_VIDEO_3 = 2;
	public static final int EVENT_TYPE_PLAY_VIDEO_4 = 3;

	private static final int REQUEST_PLAY_VIDEO = 1;

	/**
	 * -1 means no purchase pending; any other value suppresses the Cocos pause/resume overrides.
	 */
	public static int sEventType = -1;

	static {
		// Runs at class load, before onCreate, so the native library is present when
		// NativeCallJava.init is called.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NativeCallJava.init(this);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onCreate(savedInstanceState);
		NativeInterface.setActiveDialogShowInGame(true);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// doPay, toCancle and the handler all dereference sActivity and tpadPay, so neither may be
		// called before onCreate has run.
		sActivity = this;

		// TpadPay reads PayConfig while being built, so PayType and ispay must be set before this
		// line.
		tpadPay = new TpadPay(sActivity);
		firstInstall();
	}

	/**
	 * yuan is unused; payID alone selects the item, and the Handler starts the purchase when it
	 * processes the message.
	 */
	public static void doPay(int payID, int yuan) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("payBean", tpadPay.getPayBeanByPayID(payID));
		msg.what = MESSAGE_DOPAY;
		msg.setData(b);
		mHandler.sendMessage(msg);
	}

	/**
	 * Cancellation takes the same error path as a failed payment, so the game receives
	 * payResult(payID, false).
	 */
	public static void toCancle(int payID) {
		PayBean payBean = tpadPay.getPayBeanByPayID(payID);
		sActivity.payError(payBean, "");
	}

	@Override
	public void onPause() {
		super.onPause();
		tpadPay.payOnPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		tpadPay.payOnResume();
	}

	@Override
	protected void onCocosResume() {
		if (sEventType == -1) {
			super.onCocosResume();
		}
	}

	@Override
	public void onCocosPause() {
		Log.d(TAG, "onCocosPause");
		if (sEventType == -1) {
			super.onCocosPause();
		}
	}

	private static final int MESSAGE_DOPAY = 0;
	private static final int MESSAGE_SUCCESS = 1;
	private static final int MESSAGE_ERROR = 2;
	private static final int MESSAGE_OPENWAPS = 3;

	private static final boolean FLUSH_LOG = false;

	private PushRelaxUtils mPushRelaxUtils;

	private void firstInstall() {
		mPushRelaxUtils = new PushRelaxUtils(sActivity);
		boolean firInstall = mPushRelaxUtils.getBooleanValueFromSp("fir_install_client");
		// Logs the install only while the stored flag is false, then stores true so later launches
		// skip it. Setting FLUSH_LOG true would log on every launch.
		if (FLUSH_LOG || !firInstall) {
			tpadPay.ConnectLog("jsdx_install");
			mPushRelaxUtils.commit("fir_install_client", true);
		} else {
			PushRelaxUtils.Debug_e(TAG, "NO NEED to record log for fir install!!");
		}
	}

	@Override
	public void paySuccess(PayBean pl) {
		Message msg = new Message();
		msg.what = MESSAGE_SUCCESS;
		msg.obj = pl;
		mHandler.sendMessage(msg);
	}

	@Override
	public void payError(PayBean pl, String error) {
		Message msg = new Message();
		msg.what = MESSAGE_ERROR;
		msg.obj = pl;
		mHandler.sendMessage(msg);
	}

	public static Context getActivity() {
		return sActivity;
	}

}
