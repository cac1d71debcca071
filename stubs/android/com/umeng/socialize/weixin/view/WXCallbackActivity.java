/*
 * 替身：友盟分享 SDK（com.umeng.socialize）的微信回调页面（应用的 wxapi.WXEntryActivity 继承它）。
 * 这里没有微信客户端，也就没有微信的回调要处理：页面打开后随即关闭。
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
