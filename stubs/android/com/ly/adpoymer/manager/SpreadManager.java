/*
 * 替身：联运广告 SDK（com.ly.adpoymer）的开屏广告管理类。
 * 这里没有广告网络：每次请求都回答“无广告”，在主线程上经 onAdFailed 回调，
 * 与网络回答一样晚于调用方 request 之后的代码，应用随后照常往下走（开屏页进入主界面）。
 */
package com.ly.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ly.adpoymer.interfaces.SpreadListener;

public class SpreadManager {

    private static final SpreadManager INSTANCE = new SpreadManager();

    private SpreadManager() {
    }

    public static SpreadManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * spaceId and container are ignored; nothing is shown in the container.
     */
    public void request(Context context, String spaceId, ViewGroup container, final SpreadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("无广告");
            }
        });
    }
}
