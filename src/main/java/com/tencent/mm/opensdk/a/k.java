/*
 * Runnable that saves one pending entry under its key on the i executor thread: it loads the map,
 * drops expired entries, adds the entry, trims the map to eight entries and commits the JSON text.
 */
package com.tencent.mm.opensdk.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.utils.Log;

import org.json.JSONObject;

final class k implements Runnable {
    final Context au;
    final String av;
    final long aw;
    final String ax;
    final String an;

    k(Context context, String type, long value, String partnerId, String key) {
        super();
        this.au = context;
        this.av = type;
        this.aw = value;
        this.ax = partnerId;
        this.an = key;
    }

    @Override
    public final void run() {
        try {
            SharedPreferences preferences = this.au.getSharedPreferences("wx_pay_report_pending", 0);
            JSONObject map = i.a(preferences);
            long now = System.currentTimeMillis();
            i.a(map, now);
            JSONObject savePendingItem = new JSONObject();
            // Stores t as the type, s as the caller's time value, p as partnerId (left out when
            // null) and w as the save time, which later expiry and trimming compare against.
            savePendingItem.put("t", this.av);
            savePendingItem.put("s", this.aw);
            savePendingItem.putOpt("p", this.ax);
            savePendingItem.put("w", now);
            map.put(this.an, savePendingItem);
            i.access$10400(map);

            // commit writes synchronously on this background thread; any exception is only logged.
            preferences.edit().putString("pending_map", map.toString()).commit();
        } catch (Throwable e) {
            Log.w("MicroMsg.SDK.PayReport", "store save ex: " + e.getMessage());
        }
    }
}
