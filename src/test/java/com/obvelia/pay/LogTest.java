/*
 * Tests the side effects of launch and of native calls. The first test captures log posts on a
 * local HTTP server at the asset's address. It expects one install record on the first launch and
 * none on the second. The toast tests expect text and duration from any thread, and no toast from
 * doLog while its switches are off. finishLogTasks is the sync point between background log tasks
 * and the asserts.
 */
package com.obvelia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.mm.jni.NativeCallJava;
import com.obvelia.pay.log.PushRelaxUtils;
import com.sun.net.httpserver.HttpServer;
import com.zenderex.game81.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
	/** Waits until every AsyncTask started so far has finished its work. */
	private static void finishLogTasks() throws Exception {
		// SERIAL_EXECUTOR runs its runnables one at a time in queue order. So when this countDown
		// runs, every AsyncTask queued before it has finished doInBackground.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(30, TimeUnit.SECONDS));
		// onPostExecute is posted to the main looper, so idling it runs those pending callbacks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstLaunchLogsInstallOnce() throws Exception {
		// Draining first means a task queued before this test cannot post into this server.
		finishLogTasks();
		Application app = RuntimeEnvironment.getApplication();
		URI server = URI.create(new PushRelaxUtils(app).readAsset("config/logserver.txt"));
		List<String> requests = new ArrayList<String>();
		// Binds the asset URL's port on loopback; the URL must carry an explicit port, since
		// getPort gives -1 otherwise.
		HttpServer logServer = HttpServer.create(new InetSocketAddress("127.0.0.1", server.getPort()), 0);
		// Each request body is recorded as UTF-8. The reply is 200 with no body (length -1), so
		// ConnectNetTask counts the post as sent.
		logServer.createContext(server.getPath(), exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				in.transferTo(body);
			}
			requests.add(body.toString("UTF-8"));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		logServer.start();
		try {
			ShadowBuild.setModel("Test Phone 2");
			// A connected mobile network with subtype UMTS, which getPhoneUseNetWorkType reports
			// as "3G".
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
					ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, State.CONNECTED));
			GameLauncher.launch();
			finishLogTasks();
			assertEquals(1, requests.size());
			String body = requests.get(0);
			assertTrue(body, body.contains("doType=jsdx_install"));
			assertTrue(body, body.contains("appName=" + URLEncoder.encode(app.getString(R.string.app_name), "UTF-8")));
			assertTrue(body, body.contains("fmValue=10000"));
			// The test expects the model's space to arrive as an underscore; URLEncoder alone
			// would send a plus.
			assertTrue(body, body.contains("phoneModle=Test_Phone_2"));
			// The trailing "&" shows the value is exactly "3G" and that another field follows it.
			assertTrue(body, body.contains("netType=3G&"));

			GameLauncher.launch();
			finishLogTasks();
			// Still one request: the second launch in the same app data must not send the install
			// log again.
			assertEquals(1, requests.size());
		} finally {
			logServer.stop(0);
		}
	}

	@Test
	public void toastShowsOnUiThreadFromAnyThread() throws Exception {
		GameLauncher.launch();
		// Called off the main thread; the toast appears only after the main looper is idled, so it
		// is posted to the UI thread. true gives a long toast.
		Thread nativeThread = new Thread(() -> NativeCallJava.toast("hello", true));
		nativeThread.start();
		nativeThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		// On the main thread, empty text still shows a toast, and false gives a short duration.
		NativeCallJava.toast("", false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void eventLogShowsNothingWithItsSwitchesOff() throws Exception {
		GameLauncher.launch();
		// With the switches as a fresh launch leaves them, event 20 must show nothing.
		NativeCallJava.doLog(20, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
