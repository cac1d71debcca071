/*
 * Activity that adds nothing to the Umeng WeChat callback activity; its onCreate only hands off to
 * the parent.
 */
package com.aldaza.bbs.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
