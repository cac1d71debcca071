/*
 * 替身：联运广告 SDK（com.ly.adpoymer）的横幅广告回调接口。
 * 只含应用实现的方法。
 */
package com.ly.adpoymer.interfaces;

public interface BannerListener {

    void onAdReady(String s);

    void onAdDisplay(String s);

    void onAdClick(String s);

    /** 请求失败；替身的每次请求都以“无广告”回到这里。 */
    void onAdFailed(String s);

    void onAdClose(String s);
}
