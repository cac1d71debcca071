/*
 * 替身：广点通广告 SDK（com.qq.e.ads）的资讯条目（ContentAdType.INFORMATION）。
 * 替身从不下发条目；这里只有应用调用的方法。
 */
package com.qq.e.ads.contentad;

import android.view.View;

import java.util.List;

public interface ContentData extends ContentAdData {

    List<String> getImages();

    String getTitle();

    ContentType getContentType();

    String getFrom();

    String getElapseTime();

    String getLabel();

    /** 曝光上报。 */
    void onExpouse(View view);

    void onClick(View view);
}
