/*
 * Sends payment report events to a remote HTTP logging endpoint using a two-thread pool. Batches
 * marked immediate are copied and posted at once on a worker. Other batches wait in the shared
 * list E until flush() snapshots and clears it under E's lock, then posts the snapshot. Posting
 * serializes each event with f.b() into a JSON array, URL-encodes it into a form body and POSTs it
 * once. Every failure is only logged, and a failed batch is not queued again.
 */
package com.tencent.mm.opensdk.a;

import com.tencent.mm.opensdk.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class b implements a {
	/**
	 * A fixed pool of two threads, created through c, runs every network send. Callers of a() and
	 * flush() therefore return without waiting on HTTP.
	 */
	private final ExecutorService D = Executors.newFixedThreadPool(2,
			new c(this));
	
	/**
	 * Deferred reports shared between callers and pool threads. Every read and write of this list
	 * happens inside synchronized (E).
	 */
	final List<f> E = new ArrayList<f>();

	// Immediate batches are sent at once; the rest wait in E (newest 200 kept) until flush().
	@Override
	public final void a(final List<f> reports, boolean immediate) {
		if (reports == null || reports.isEmpty()) return;
		try {
			if (immediate) {
				// Copies the list so later changes by the caller cannot alter the batch the worker
				// sends.
				List<f> copy = new ArrayList<f>(reports);
				D.execute(new Runnable() {
					@Override
					public void run() {
						a(copy);
					}
				});
			} else {
				synchronized (E) {
					E.addAll(reports);
					// Trims from the front. Example: 190 buffered plus 15 new gives 205, so the
					// five oldest are removed to leave 200.
					while (E.size() > 200) {
						E.remove(0);
					}
				}
			}
		} catch (Throwable e) {
			// Also catches execute throwing, such as RejectedExecutionException. The batch is then
			// dropped with a log line.
			Log.w("MicroMsg.SDK.PayReport", "report drop: " + e.getMessage());
		}
	}
	
	@Override
	public final void flush() {
		try {
			D.execute(new Runnable() {
				@Override
				public void run() {
					List<f> snapshot;
					// Copying and clearing happen in one locked step. Reports added during the
					// send land in the emptied list for the next flush, and the HTTP call runs
					// outside the lock.
					synchronized (E) {
						if (E.isEmpty()) return;
						snapshot = new ArrayList<f>(E);
						E.clear();
					}
					a(snapshot);
				}
			});
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "flush drop: " + e.getMessage());
		}
	}

	/**
	 * Builds the JSON, then the form body, then POSTs. A null from either build step ends the
	 * send, and the boolean returned by c is ignored.
	 */
	private static void a(List<f> reports) {
		String eventsJson = b(reports);
		if (eventsJson == null) return;
		String body = b(eventsJson);
		if (body == null) return;
		c(body);
	}

	private static String b(String eventsJson) {
		try {
			return "keyid=" + URLEncoder.encode("YOUR_KEY_ID", "UTF-8")
					+ "&events=" + URLEncoder.encode(eventsJson, "UTF-8");
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "buildBody fail: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Skips null entries and entries whose b() returns null. If none remain it returns null, so an
	 * all-empty batch sends nothing.
	 */
	private static String b(List<f> reports) {
		try {
			JSONArray array = new JSONArray();
			for (int i = 0; i < reports.size(); i++) {
				f r = reports.get(i);
				if (r == null) continue;
				JSONObject obj = r.b();
				if (obj != null) array.put(obj);
			}
			return array.length() == 0 ? null : array.toString();
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "buildEventsJson fail: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Returns true only for a 2xx status. Connect and read each time out after 5000 ms, and any
	 * exception leaves success false.
	 */
	private static boolean c(String body) {
		HttpURLConnection connection = null;
		OutputStream out = null;
		boolean success = false;
		try {
			connection = (HttpURLConnection) new URL("https://log.wechatpay.cn/mmpayendpointreport/opensdkreport").openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			byte[] data = body.getBytes("UTF-8");
			connection.setRequestProperty("Content-Length", String.valueOf(data.length));
			out = connection.getOutputStream();
			out.write(data);
			out.flush();
			int code = connection.getResponseCode();
			success = code >= 200 && code < 300;
			// The response or error body is read to the end before disconnecting, and its content
			// is not used.
			a(success ? connection.getInputStream() : connection.getErrorStream());
			if (!success) Log.w("MicroMsg.SDK.PayReport", "report http code=" + code);
		} catch (IOException e) {
			Log.w("MicroMsg.SDK.PayReport", "report io ex: " + e.getMessage());
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "report ex: " + e.getMessage());
		} finally {
			try {
				if (out != null) out.close();
			} catch (Throwable ignored) {
			}
			try {
				if (connection != null) connection.disconnect();
			} catch (Throwable ignored) {
			}
		}
		return success;
	}

	/**
	 * Reads in 512-byte chunks and discards the data. Read errors are swallowed, and the stream is
	 * closed in finally.
	 */
	private static void a(InputStream in) {
		if (in == null) return;
		try {
			byte[] buf = new byte[512];
			while (in.read(buf) != -1) {
				// ignore response body
			}
		} catch (Throwable ignored) {
		} finally {
			try {
				in.close();
			} catch (Throwable ignored) {
			}
		}
	}

}
