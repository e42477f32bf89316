/*
 * Builds payment trace events and passes them to the reporter b, which is created lazily as a
 * singleton. A send request of type 5 or 27 stores a per-thread trace in the ThreadLocal aj and
 * emits a start event at once. Later launch calls on the same thread read that trace, add deferred
 * events and flush; the success and failure calls then remove the trace. Launch calls from another
 * thread find no trace and return. The response path keeps no thread state: it asks i for stored
 * data by prepay id and builds its own start and result events.
 */
package com.tencent.mm.opensdk.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public final class g {
	/**
	 * Reporter singleton, created in c() by double-checked locking on ae. It is volatile so other
	 * threads see a fully built instance.
	 */
	private static volatile com.tencent.mm.opensdk.a.a ad;
	private static final Object ae = new Object();
	/**
	 * Trace of the pay request in progress on the current thread. It is removed after launch
	 * success or failure, by clear(), and when a non-pay request is sent.
	 */
	private static final ThreadLocal<a> aj = new ThreadLocal<a>();
	/**
	 * Checked by the send and response entry points and by c(). When false, no events are built or
	 * sent.
	 */
	private static volatile boolean ac = true;
	/**
	 * Lazily cached event values: af holds the SDK version string, ai an installed package's
	 * version, ag the OS release, and ah the API level, where 0 means not yet read.
	 */
	private static volatile String af;
	private static volatile String ai;
	private static volatile String ag;
	private static volatile int ah;

	public static void a(Context context, String appId, BaseReq req) {
		try {
			if (!ac) {
				return;
			}
			if (req == null) {
				return;
			}

			int type = req.getType();
			String payType;
			// Only types 5 and 27 are traced. Any other request also drops a stale trace left on
			// this thread.
			if (type == 5) {
				payType = "pay";
			} else if (type == 27) {
				payType = "jointpay";
			} else {
				payType = null;
			}
			if (payType == null) {
				aj.remove();
				return;
			}

			b(context);
			a state = new a();
			state.J = UUID.randomUUID().toString();
			state.appId = appId;
			state.Q = payType;
			state.aq = System.currentTimeMillis();
			// Wall time goes to i together with the prepay id. Elapsed realtime drives the launch
			// duration in a(state), which wall-clock changes do not affect.
			state.ar = SystemClock.elapsedRealtime();
			if (req instanceof PayReq) {
				PayReq payReq = (PayReq) req;
				state.prepayId = payReq.prepayId;
				state.partnerId = payReq.partnerId;
			}
			aj.set(state);

			f reqStart = b(state);
			reqStart.R = "pay_start";
			reqStart.S = "start";
			reqStart.T = "start";
			List<f> reports = new ArrayList<f>(1);
			reports.add(reqStart);
			// The start event is sent immediately instead of being buffered.
			b(reports, true);
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "onSendReqEnter ex: " + e.getMessage());
		}
	}

	/**
	 * Needs a trace set on this thread. When there is a prepay id, it hands the trace id, start
	 * time and partner id to i, then flushes. The trace is kept for the launch result.
	 */
	public static void a(Context context) {
		try {
			a state = aj.get();
			if (state == null) {
				return;
			}

			if (state.prepayId != null && state.prepayId.length() > 0) {
				i.a(context, state.prepayId, state.J, state.aq, state.partnerId);
			}
			
			d();
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "onBeforePayLaunch ex: " + e.getMessage());
		}
	}

	/**
	 * Launch success: the event carries the milliseconds since the trace began. The finally block
	 * ends the trace even if building the event throws.
	 */
	public static void a(String step, String priority) {
		try {
			a state = aj.get();
			if (state == null) {
				return;
			}

			f launchEvent = b(state);
			launchEvent.R = "pay_launch";
			launchEvent.S = step;
			launchEvent.T = "success";
			launchEvent.Y = priority;
			launchEvent.W = a(state);
			launchEvent.X = "launch";
			a(state, launchEvent);
			d();
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "onLaunchSuccess ex: " + e.getMessage());
		} finally {
			aj.remove();
		}
	}

	/**
	 * The Context form also calls i with the prepay id and trace id. The short form passes no
	 * context and skips that call.
	 */
	public static void a(Context context, String step, String priority, String errCode, String errMsg) {
		a(context, step, priority, errCode, errMsg, true);
	}

	public static void a(String step, String errCode, String errMsg) {
		a(null, step, null, errCode, errMsg, false);
	}

	/**
	 * Intermediate step: adds a deferred event without flushing and keeps the trace, so several
	 * steps can come before the launch result.
	 */
	public static void a(String step, String result, JSONObject evidence) {
		try {
			a state = aj.get();
			if (state == null) {
				return;
			}

			f prepayEvent = b(state);
			prepayEvent.R = "pay_launch";
			prepayEvent.S = step;
			prepayEvent.T = e(result);
			if (evidence != null) {
				prepayEvent.ab = evidence;
			}
			a(state, prepayEvent);
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "onStep ex: " + e.getMessage());
		}
	}

	/**
	 * "pass" is neither "fail" nor "degrade", so e() maps it to "info".
	 */
	public static void d(String step) {
		a(step, "pass", (JSONObject) null);
	}

	/**
	 * Does not use aj, so it works on any thread. The callback reuses the trace id returned by i,
	 * or a new UUID when there is none, for both events.
	 */
	public static void a(Context context, final String appId, final String payType, final String prepayId, final int errCode, final String errMsg) {
		try {
			if (!ac) {
				return;
			}

			i.a(context, prepayId, new i.a() {
				@Override
				public void a(i.b result) {
					try {
						b(context);
						String traceId = result != null ? result.J : null;
						long startTime = result != null ? result.aq : 0L;
						if (traceId == null || traceId.length() <= 0) {
							traceId = UUID.randomUUID().toString();
						}
						f startEvent = g.a(appId, payType, prepayId, traceId);
						startEvent.partnerId = result != null ? result.partnerId : null;
						startEvent.R = "pay_resp";
						startEvent.S = "start";
						startEvent.T = "start";
						f respEvent = g.a(appId, payType, prepayId, traceId);
						respEvent.partnerId = result != null ? result.partnerId : null;
						respEvent.R = "pay_resp";
						respEvent.S = "resp_received";
						respEvent.Z = errCode;
						// 0 maps to success and -2 to cancel. Any other code is a fail with extra
						// reason strings.
						if (errCode == 0) {
							respEvent.T = "success";
							respEvent.result = "success";
						} else if (errCode == -2) {
							respEvent.T = "cancel";
							respEvent.result = "cancel";
							respEvent.V = "user_cancel";
						} else {
							respEvent.T = "fail";
							respEvent.result = "fail";
							respEvent.V = "resp_fail";
							respEvent.U = "callback_rejected";
						}
						// Cost is this event's wall time minus the stored start, for example 4500
						// - 1000 = 3500. It is left out when no start time came back or the clock
						// went backward.
						if (startTime > 0) {
									long cost = respEvent.P - startTime;
							if (cost >= 0) {
						respEvent.W = cost;
						respEvent.X = "e2e";
							}
						}
						if (errMsg != null && errMsg.length() > 0) {
							JSONObject evidence = new JSONObject();
							// Keeps at most the first 128 characters of the error text.
							evidence.putOpt("err_str", errMsg.length() > 128 ? errMsg.substring(0, 128) : errMsg);
							respEvent.ab = evidence;
						}
						List<f> reports = new ArrayList<f>(2);
						reports.add(startEvent);
						reports.add(respEvent);
						b(reports, false);
						d();
					} catch (Throwable e) {
						Log.w("MicroMsg.SDK.PayReport", "buildAndEmitPayResp ex: " + e.getMessage());
					}
				}
			});
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "onPayResp ex: " + e.getMessage());
		}
	}

	public static void clear() {
		aj.remove();
	}

	/**
	 * Shared failure path. The finally block ends the trace on every outcome.
	 */
	private static void a(Context context, String step, String priority, String errCode, String errMsg, boolean resolvePending) {
		try {
			a state = aj.get();
			if (state == null) {
				return;
			}
			f launchEvent = b(state);
			launchEvent.R = "pay_launch";
			launchEvent.S = step;
			launchEvent.T = "fail";
			launchEvent.Y = priority;
			launchEvent.V = errCode;
			launchEvent.U = errMsg;
			launchEvent.W = a(state);
			launchEvent.X = "launch";
			a(state, launchEvent);
			d();
			if (resolvePending && state.prepayId != null && state.prepayId.length() > 0) {
				i.a(context, state.prepayId, state.J);
			}
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "onLaunchFail ex: " + e.getMessage());
		} finally {
			aj.remove();
		}
	}

	/**
	 * Only the first launch event of a trace gets a pay_launch start event in front of it, tracked
	 * by the flag as. Example: a step sends [start, step], and the later success sends [success]
	 * alone.
	 */
	private static void a(a state, f event) {
		List<f> reports = new ArrayList<f>(2);
				if (!state.as) {
					state.as = true;
					f launchStart = b(state);
					launchStart.R = "pay_launch";
					launchStart.S = "start";
					launchStart.T = "start";
					reports.add(launchStart);
				}
		reports.add(event);
		b(reports, false);
	}

	/**
	 * Copies the trace's ids into a new event and stamps it with the cached version and OS values.
	 * The event time is read now, not taken from the trace.
	 */
	private static f b(a state) {
		f event = new f();
		event.H = "android";
		event.I = "opensdk";
		event.J = state.J;
		event.appId = state.appId;
		event.prepayId = state.prepayId;
		event.partnerId = state.partnerId;
		event.Q = state.Q;
		event.P = System.currentTimeMillis();
		event.K = e();
		event.L = ai;
		event.M = f();
		event.N = g();
		return event;
	}

	/**
	 * Clamped at 0 so a negative difference is never reported.
	 */
	private static long a(a state) {
		long elapsed = SystemClock.elapsedRealtime() - state.ar;
		return elapsed >= 0 ? elapsed : 0;
	}

	private static String e(String result) {
		if ("fail".equals(result)) {
			return "fail";
		}
		if ("degrade".equals(result)) {
			return "degrade";
		}
		return "info";
	}

	/**
	 * Sets the same fields as b(state) except partnerId, for the response path, which has no
	 * trace.
	 */
	static f a(String appId, String payType, String prepayId, String traceId) {
		f event = new f();
		event.H = "android";
		event.I = "opensdk";
		event.J = traceId;
		event.appId = appId;
		event.prepayId = prepayId;
		event.Q = payType;
		event.P = System.currentTimeMillis();
		event.K = e();
		event.L = ai;
		event.M = f();
		event.N = g();
		return event;
	}

	/**
	 * Runs the lookup at most once, after the first non-null Context. A missing package or a
	 * failure caches an empty string, which also stops further lookups.
	 */
	private static void b(Context context) {
		if (ai != null || context == null) {
			return;
		}
		String version = "";
		try {
			PackageManager pm = context.getPackageManager();
			if (pm != null) {
				PackageInfo info = pm.getPackageInfo("com.tencent.mm", 0);
				if (info != null && info.versionName != null) {
					version = info.versionName;
				}
			}
		} catch (Throwable ignored) {
		}
		ai = version;
	}

	private static String e() {
		String version = af;
		if (version == null) {
			version = "android 6.8.40";
			af = version;
		}
		return version;
	}

	private static String f() {
		String version = ag;
		if (version == null) {
			version = "";
			try {
				version = Build.VERSION.RELEASE;
			} catch (Throwable ignored) {
			}
			ag = version;
		}
		return version;
	}

	private static int g() {
		int version = ah;
		// 0 marks the value as unread. A failed read stores -1, which is non-zero, so the lookup
		// is not retried.
		if (version == 0) {
			version = -1;
			try {
				version = Build.VERSION.SDK_INT;
			} catch (Throwable ignored) {
			}
			ah = version;
		}
		return version;
	}

	/**
	 * The second null check, inside the lock, ensures that two racing threads create only one
	 * instance.
	 */
	private static com.tencent.mm.opensdk.a.a c() {
		if (!ac) return null;
		com.tencent.mm.opensdk.a.a local = ad;
		if (local == null) {
			synchronized (ae) {
				if (ad == null) {
					ad = new b();
				}
				local = ad;
			}
		}
		return local;
	}

	static void d() {
		com.tencent.mm.opensdk.a.a local = c();
		if (local == null) return;
		try {
			local.flush();
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "flush ex: " + e.getMessage());
		}
	}

	/**
	 * Empty lists are skipped before reaching the reporter, and a Throwable from the reporter is
	 * only logged.
	 */
	static void b(List<f> reports, boolean immediate) {
		com.tencent.mm.opensdk.a.a local = c();
		if (local == null) return;
		if (reports.isEmpty()) return;
		try {
			local.a(reports, immediate);
		} catch (Throwable e) {
			Log.w("MicroMsg.SDK.PayReport", "emit ex: " + e.getMessage());
		}
	}

	/**
	 * Per-thread trace, created by the send entry method and read by the launch methods.
	 */
	private static final class a {
		// trace id of the pay flow
		String J;
		String appId;
		String prepayId;
		String partnerId;
		// pay type ("pay" or "jointpay")
		String Q;
		// wall-clock start time
		long aq;
		// elapsed-realtime start time
		long ar;
		// whether the pay_launch start event was already emitted
		boolean as;
	}
}
