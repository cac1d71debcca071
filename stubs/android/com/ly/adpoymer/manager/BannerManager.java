/*
 * 替身：联运广告 SDK（com.ly.adpoymer）的横幅广告管理类。
 * 这里没有广告网络：每次请求都回答“无广告”，在主线程上经 onAdFailed 回调，容器保持不变。
 */
package com.ly.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ly.adpoymer.interfaces.BannerListener;

public class BannerManager {

    private static final BannerManager INSTANCE = new BannerManager();

    private BannerManager() {
    }

    public static BannerManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * spaceId, type and container are ignored; nothing is fetched or added to the container.
     */
    public void requestAd(Context context, String spaceId, final BannerListener listener, ViewGroup container, int type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("无广告");
            }
        });
    }
}
