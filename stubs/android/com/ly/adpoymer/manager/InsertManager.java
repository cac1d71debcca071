/*
 * 替身：联运广告 SDK（com.ly.adpoymer）的插屏广告管理类。
 * 这里没有广告网络：每次请求都回答“无广告”，在主线程上经 onAdFailed 回调；
 * 从没有加载好的广告，所以 isReady() 为 false，showAd() 什么也不显示。
 */
package com.ly.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ly.adpoymer.interfaces.InsertListener;

public class InsertManager {

    private static final InsertManager INSTANCE = new InsertManager();

    private InsertManager() {
    }

    public static InsertManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * spaceId and type are ignored; no ad is fetched.
     */
    public void requestAd(Context context, String spaceId, final InsertListener listener, int type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("无广告");
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
