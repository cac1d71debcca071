/*
 * 替身：联运广告 SDK（com.ly.adpoymer）的信息流（原生）广告管理类。
 * 这里没有广告网络：每次请求都回答“无广告”，在主线程上经 onAdFailed 回调；
 * 从不下发广告视图，所以渲染与销毁无事可做。
 */
package com.ly.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ly.adpoymer.interfaces.NativeListener;

public class NativeManager {

    private static final NativeManager INSTANCE = new NativeManager();

    private NativeManager() {
    }

    public static NativeManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * spaceId, count and type are ignored; the listener only ever gets onAdFailed.
     */
    public void requestAd(Context context, String spaceId, int count, NativeListener listener) {
        noFill(listener);
    }

    public void requestAd(Context context, String spaceId, int count, int type, NativeListener listener) {
        noFill(listener);
    }

    public void NativeRender(View adView) {
    }

    public void NativeDestory(View adView) {
    }

    private void noFill(final NativeListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("无广告");
            }
        });
    }
}
