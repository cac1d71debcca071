/*
 * 替身：联运广告 SDK（com.ly.adpoymer）的信息流广告数据。
 * 替身从不下发广告，所以这里只有应用读取的方法。
 */
package com.ly.adpoymer.model;

import android.view.View;

import com.qq.e.ads.contentad.ContentAdData;

public interface LyContentAdData {

    /** 0：广点通内容数据（getContentAdData）；其他：渲染好的视图（getLyView）。 */
    int getLyAdType();

    ContentAdData getContentAdData();

    View getLyView();
}
