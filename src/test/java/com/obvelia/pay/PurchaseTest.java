/*
 * Drives purchases the way the native game does, through NativeCallJava.showPay. It idles the main
 * looper so queued pay requests run, then checks two records. One is the pay codes ordered from
 * SMSPurchase. The other is each payResult sent back to the game as "payId:result", where 0 is
 * success and 1 is failure in every case shown. Some items fail at once with no order, and cancel
 * and direct billing callbacks are checked too.
 */
package com.obvelia.pay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mm.jni.NativeCallJava;
import com.zenderex.game81.GameActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.nativegame.ShadowNativeInterface;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private static final List<String> payResults = ShadowNativeInterface.payResults;

	private static List<String> orders() {
		return SMSPurchase.getInstance().getOrders();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void paidItemReachesNativeGame() throws Exception {
		GameLauncher.launch();
		// Paid: the order answers 1001 with a result map, which the game sees as "3:0".
		SMSPurchase.getInstance().setPaid(true);
		NativeCallJava.showPay(3, 0, 0);
		idle();
		assertEquals(asList("30000823482204"), orders());
		assertEquals(asList("3:0"), payResults);
	}

	@Test
	public void unpaidItemIsReportedFailed() throws Exception {
		GameLauncher.launch();
		// Unpaid by default: the order answers 401 with no map, reported as "22:1".
		NativeCallJava.showPay(22, 0, 0);
		idle();
		assertEquals(asList("30000823482220"), orders());
		assertEquals(asList("22:1"), payResults);
	}

	@Test
	public void refusedItemsFailAtOnceWithoutOrder() throws Exception {
		GameLauncher.launch();
		NativeCallJava.showPay(20, 0, 0);
		NativeCallJava.showPay(25, 0, 0);
		// Both failures are recorded before the looper runs, so refused items answer
		// synchronously.
		assertEquals(asList("20:1", "25:1"), payResults);
		idle();
		assertEquals(Collections.emptyList(), orders());
	}

	@Test
	public void ordinalRuleAroundTheMapUnlocks() throws Exception {
		GameLauncher.launch();
		NativeCallJava.showPay(19, 0, 0);
		NativeCallJava.showPay(21, 0, 0);
		NativeCallJava.showPay(23, 0, 0);
		idle();
		// Item 19 places the same pay code as item 22 and fails only after idling. Items 21 and 23
		// fail at once, so their results come first.
		assertEquals(asList("30000823482220"), orders());
		assertEquals(asList("21:1", "23:1", "19:1"), payResults);
	}

	@Test
	public void cancelReportsFailure() throws Exception {
		GameLauncher.launch();
		// A cancel reports failure for that item and places no order.
		GameActivity.toCancle(5);
		idle();
		assertEquals(asList("5:1"), payResults);
		assertEquals(Collections.emptyList(), orders());
	}

	@Test
	public void engineKeepsRunningWhilePurchaseIsOpen() throws Exception {
		ActivityController<? extends GameActivity> game = GameLauncher.launch();
		NativeCallJava.showPay(3, 0, 0);
		// Only the pay request: the purchase is open, its result not yet delivered.
		shadowOf(Looper.getMainLooper()).runOneTask();
		// Opening the purchase sets this event type.
		assertEquals(GameActivity.EVENT_TYPE_PLAY_VIDEO_2, GameActivity.sEventType);
		game.pause().resume();
		// Pausing and resuming while the purchase is open leaves the engine running.
		assertTrue(game.get().isEngineRunning());
		idle();
		assertEquals(asList("3:1"), payResults);
		game.pause();
		// Once the result is delivered, a pause stops the engine.
		assertFalse(game.get().isEngineRunning());
	}

	@Test
	public void onlyResultCodesWithAMapCountAsPaid() throws Exception {
		GameActivity activity = GameLauncher.launch().get();
		PaySDKMMSMS sdk = new PaySDKMMSMS(activity);
		// PayResult answers through these two statics, so both must be set before calling the
		// billing callback directly.
		PayBase.iPayListener = activity;
		TpadPay.CURRENTPAYBEAN = new TpadPay(activity).getPayBeanByPayID(7);
		sdk.onBillingFinish(1214, new HashMap<String, String>());
		sdk.onBillingFinish(1001, null);
		sdk.onBillingFinish(1000, new HashMap<String, String>());
		idle();
		// 1214 with a map counts as paid. 1001 without a map and 1000 with one both count as
		// failed.
		assertEquals(asList("7:0", "7:1", "7:1"), payResults);
	}
}
