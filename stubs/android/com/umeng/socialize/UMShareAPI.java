/*
 * 替身：友盟分享 SDK（com.umeng.socialize）的入口类，这里只用于微信登录与绑定取用户资料。
 * 这里没有微信客户端：getPlatformInfo 在主线程上经 onError 回答。
 * 只有测试自己调用 setPlatformInfoForTest 交给它一份平台用户资料后，
 * getPlatformInfo 才把这份资料经 onComplete 交出。
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /** 测试交来的平台用户资料；null 表示没有微信客户端。 */
    private static volatile Map<String, String> platformInfo;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * 仅供测试：设定 getPlatformInfo 交出的用户资料（键如 openid、unionid、name、gender、
     * province、city、iconurl、profile_image_url）；传 null 则恢复为没有微信客户端。
     */
    public static void setPlatformInfoForTest(Map<String, String> data) {
        platformInfo = data == null ? null : new HashMap<String, String>(data);
    }

    /**
     * The activity is ignored and no authorization page opens; only the stored test data decides
     * between onComplete and onError.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = platformInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (data == null) {
                    listener.onError(platform, 2, new Throwable("没有安装微信客户端"));
                } else {
                    listener.onComplete(platform, 2, new HashMap<String, String>(data));
                }
            }
        });
    }

    /** 授权页面的结果；替身不打开任何授权页面，没有结果要处理。 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
