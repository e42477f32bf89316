/*
 * Keeps a small map of pending pay reports as a JSON object, keyed by token, in shared preferences
 * under pending_map. Requests are handed to one background thread as k, m and l tasks, so they run
 * one at a time in submission order. The static helpers load the map, drop entries older than ten
 * minutes and cap it at eight entries, and k calls them in that order before committing.
 */
package com.tencent.mm.opensdk.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

final class i {
    /**
     * Single-thread executor built with a j thread factory; every task submitted from this class
     * runs on it in turn.
     */
    private static final ExecutorService at;

    /**
     * Result handed to an a callback; when the m task cannot be submitted, an empty one is passed.
     */
    static final class b {
        String partnerId;
        long aq;
        String J;

        b() {
        }
    }

    interface a {
        void a(b result);
    }

    static {
        at = Executors.newSingleThreadExecutor(new j());
    }

    i() {
    }

    /**
     * Returns the stored map or, when the key is missing or its text is not valid JSON, a new
     * empty object, so callers never get null.
     */
    static JSONObject a(SharedPreferences preferences) {
        JSONObject creator;
        try {
            creator = new JSONObject(preferences.getString("pending_map", null));
        } catch (Throwable e) {
            creator = new JSONObject();
        }
        return creator;
    }

    /**
     * Does nothing unless context, a non-empty token and type are given; partnerId may be null. c
     * swaps in the application context before the k task keeps it, and a rejected submit is only
     * logged.
     */
    static void a(Context context, String token, String type, long createTime, String partnerId) {
        if (context != null) {
            if (token != null) {
                if (token.length() != 0) {
                    if (type != null) {
                        context = i.c(context);
                        try {
                            i.at.execute(new k(context, type, createTime, partnerId, token));
                            return;
                        }
                        catch (Throwable e) {
                            Log.w("MicroMsg.SDK.PayReport", "store save submit ex: " + e.getMessage());
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Submits even with a null context or token. If submission throws, the callback gets an empty
     * b, and any exception the callback itself throws is ignored.
     */
    static void a(Context context, String token, a callback) {
        Context appContext = context != null ? i.c(context) : null;
        m task = new m(appContext, token, callback);
        try {
            i.at.execute(task);
            return;
        }
        catch (Throwable e) {
            Log.w("MicroMsg.SDK.PayReport", "store resolve submit ex: " + e.getMessage());
            try {
                callback.a(new b());
                return;
            }
            catch (Throwable ignored) {
                return;
            }
        }
    }

    /**
     * Uses the same checks as the save overload, then submits an l task with the token and type.
     */
    static void a(Context context, String token, String type) {
        if (context != null) {
            if (token != null) {
                if (token.length() != 0) {
                    if (type != null) {
                        context = i.c(context);
                        try {
                            i.at.execute(new l(context, token, type));
                            return;
                        }
                        catch (Throwable e) {
                            Log.w("MicroMsg.SDK.PayReport", "store remove submit ex: " + e.getMessage());
                            return;
                        }
                    }
                }
            }
        }
    }

    // keeps at most eight pending entries, dropping the ones with the oldest write time
    static void access$10400(JSONObject map) {
        try {
            // Each pass scans all entries and removes the one with the smallest w. Entries lacking
            // w count as 0 and go first, and among equal times the first in iteration order is
            // chosen; e.g. ten entries take two passes.
            while (map.length() > 8) {
                Iterator<String> iter = map.keys();
                String removeKey = null;
                for (long minTime = 9223372036854775807L; iter.hasNext(); ) {
                    String next = iter.next();

                    JSONObject object = map.optJSONObject(next);
                    long time = 0;
                    if (object != null) {
                        time = object.optLong("w", 0);
                    }

                    if (time < minTime) {
                        removeKey = next;
                        minTime = time;
                    }
                }

                if (removeKey == null) {
                    return;
                }

                map.remove(removeKey);
            }
        } catch (Throwable e) {
            // no-op
        }
    }

    /**
     * Removes entries whose w is missing, zero or negative, or more than 600000 ms (ten minutes)
     * before now, and returns true if any was removed. Keys are gathered first and removed
     * afterwards, so the key iterator is done before the map changes; if the scan fails, nothing
     * is removed and false is returned.
     */
    static boolean a(JSONObject obj, long now) {
        List<String> expiredTokens;
        try {
            expiredTokens = new ArrayList<>();
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject value = obj.optJSONObject(key);
                long writeTime = 0;
                if (value != null) {
                    writeTime = value.optLong("w", 0);
                }

                if (writeTime > 0) {
                    long age = now - writeTime;
                    if (age <= 600000) {
                        continue;
                    }
                }
                expiredTokens.add(key);
            }
        }
        catch (Throwable e) {
            return false;
        }
        int index = 0;
        int removed = 0;
        try {
            while (index < expiredTokens.size()) {
                obj.remove(expiredTokens.get(index));
                removed = 1;
                index++;
            }

            return removed != 0;
        }
        catch (Throwable e) {
            return removed != 0;
        }
    }

    /**
     * Prefers the application context, falling back to the given one if that is null or the call
     * throws.
     */
    private static Context c(Context context) {
        try {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                return applicationContext;
            }
            return context;
        }
        catch (Throwable e) {
            return context;
        }
    }
}
