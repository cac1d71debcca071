/*
 * 替身：联运广告 SDK（com.ly.adpoymer）的开屏广告回调接口。
 * 只含应用（LauncherActivity）实现的方法。
 */
package com.ly.adpoymer.interfaces;

public interface SpreadListener {

    void onAdReceived(String s);

    /** 请求失败；替身的每次请求都以“无广告”回到这里。 */
    void onAdFailed(String s);

    void onAdClick();

    void onAdDisplay(String s);

    void onAdClose(String s);
}
