/*
 * Broadcast receiver that, whenever it receives a broadcast, creates a WeChat API handle for the
 * context and registers the app's identifier with it.
 */
package com.alsafen.print.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null, false);

// 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
