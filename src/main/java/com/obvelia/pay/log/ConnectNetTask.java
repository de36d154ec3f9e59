/*
 * Sends one log record in the background. doInBackground builds a form body from the type, the
 * doType and every parameter GetLocalParams gathers. It posts that body to the address read from
 * the asset, and returns whether the server answered 200. onPostExecute then logs the outcome on
 * the main thread. Every failure, from a bad address to a timeout, is caught and turns into false.
 */
package com.obvelia.pay.log;

import android.content.Context;
import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts the device facts from GetLocalParams, with the type and the DoType, to the log server,
 * whose address is the one line of assets/config/logserver.txt.
 */
public class ConnectNetTask extends AsyncTask<String, Void, Boolean> {

	private static final String TAG = "ConnectNetTask";

	private Context mContext;
	private int mType;
	private String mDoType;

	public ConnectNetTask(Context context, int type, String doType) {
		mContext = context;
		mType = type;
		mDoType = doType;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// The type is an int, so it needs no encoding. Example: type 1 and doType "jsdx_install"
		// begin the body "type=1&doType=jsdx_install".
		StringBuilder body = new StringBuilder("type=" + mType);
		try {
			body.append("&doType=").append(URLEncoder.encode(mDoType, "UTF-8"));
			for (Map.Entry<String, String> e : new GetLocalParams(mContext).getAllMessageConnectNet().getParams().entrySet()) {
				// Keys go out unencoded, so they must already be form-safe. Values are encoded as
				// UTF-8, with null sent as empty.
				body.append('&').append(e.getKey()).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
			// readAsset gives "" when the file is missing; new URL then throws, and the task
			// returns false.
			String server = new PushRelaxUtils(mContext).readAsset("config/logserver.txt");
			HttpURLConnection conn = (HttpURLConnection) new URL(server).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			conn.disconnect();
			// Any status other than 200, such as a redirect or a 500, counts as not sent.
			return code == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			PushRelaxUtils.Debug_e(TAG, "log " + mDoType + " not sent: " + e);
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean sent) {
		PushRelaxUtils.Debug_e(TAG, "log " + mDoType + (sent ? " sent" : " failed"));
	}
}
