/*
 * 替身：联运广告 SDK（com.ly.adpoymer）的信息流（原生）广告回调接口。
 * 只含应用实现的方法。
 */
package com.ly.adpoymer.interfaces;

import android.view.View;

import java.util.List;

public interface NativeListener {

    /** 原生数据（LyContentAdData 列表）。 */
    void onAdReceived(List list);

    /** 请求失败；替身的每次请求都以“无广告”回到这里。 */
    void onAdFailed(String s);

    /** 渲染好的广告视图。 */
    void OnAdViewReceived(List<? extends View> list);

    void onAdClick();

    void onAdDisplay();

    void onADClosed(View view);
}
