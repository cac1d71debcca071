/*
 * 替身：联运广告 SDK（com.ly.adpoymer）的激励视频广告回调接口。
 * 只含应用（PublicWebActivity）实现的方法。
 */
package com.ly.adpoymer.interfaces;

public interface VideoListener {

    /** 请求失败；替身的每次请求都以“无广告”回到这里。 */
    void onAdFailed(String s);

    void onRewardVideoCached();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClick();

    void onAdClose();

    void onVideoComplete();

    void onRewardVerify(boolean b, int i, String s);
}
