/*
 * 替身：联运广告 SDK（com.ly.adpoymer）的激励视频广告管理类。
 * 这里没有广告网络：每次请求都回答“无广告”，在主线程上经 onAdFailed 回调；
 * 从没有加载好的视频，所以 isReady() 为 false，showAd() 什么也不播放。
 */
package com.ly.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ly.adpoymer.interfaces.VideoListener;

public class VideoManager {

    private static final VideoManager INSTANCE = new VideoManager();

    private VideoManager() {
    }

    public static VideoManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The reward, user and orientation arguments are ignored; no video is fetched, so no reward
     * callback ever comes.
     */
    public void request(Context context, String spaceId, String rewardName, String userId, int rewardAmount,
                        int orientation, final VideoListener listener) {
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
