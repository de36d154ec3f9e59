/*
 * Checks the state a single launch must leave. The window keeps the screen on and volume keys
 * drive the music stream. The game was told to show its active dialog, the engine runs after
 * resume, and the SMS billing instance is initialised with the app id and key from the app.
 */
package com.obvelia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.view.WindowManager;

import com.zenderex.game81.GameActivity;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.nativegame.ShadowNativeInterface;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchSetsUpWindowEngineAndBilling() throws Exception {
		GameActivity activity = GameLauncher.launch().get();

		// The flags field is a bit set, so only the keep-screen-on bit is tested.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		// Boolean.TRUE rather than true: reset() sets the record to null, so a null here means the
		// game was never told anything.
		assertEquals(Boolean.TRUE, ShadowNativeInterface.activeDialogShowInGame);
		assertTrue(activity.isEngineRunning());
		SMSPurchase sdk = SMSPurchase.getInstance();
		assertTrue(sdk.isInited());
		assertEquals("YOUR_MM_APP_ID", sdk.getAppId());
		assertEquals("YOUR_MM_APP_KEY", sdk.getAppKey());
	}
}
