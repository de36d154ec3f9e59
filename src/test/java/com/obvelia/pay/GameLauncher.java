/*
 * Starts the game from a fresh record for Robolectric tests. It clears the recorded native calls
 * and puts the shared SMSPurchase instance back to unpaid with no orders. It then builds the
 * activity that the package's launcher intent names and runs it through setup(), which takes it to
 * resumed.
 */
package com.obvelia.pay;

import android.app.Application;
import android.content.Intent;

import com.zenderex.game81.GameActivity;

import mm.sms.purchasesdk.SMSPurchase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.nativegame.ShadowNativeInterface;

/** Starts the game as Android does: the package's launcher intent, after a clean record. */
class GameLauncher {
	static ActivityController<? extends GameActivity> launch() throws Exception {
		ShadowNativeInterface.reset();
		SMSPurchase.getInstance().setPaid(false);
		SMSPurchase.getInstance().getOrders().clear();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws if the launcher activity is not a GameActivity, so the test fails
		// before the game starts.
		Class<? extends GameActivity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(GameActivity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}
}
