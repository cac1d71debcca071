/*
 * Registers the app with WeChat each time this receiver gets a broadcast. It builds a new IWXAPI
 * from the receiving context with no app id at creation, so the id reaches WeChat only through the
 * registerApp call.
 */
package com.aldaza.bbs.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
