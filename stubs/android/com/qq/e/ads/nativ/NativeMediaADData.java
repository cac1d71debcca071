/*
 * 替身：广点通广告 SDK（com.qq.e.ads）的原生媒体广告条目（ContentAdType.AD）。
 * 替身从不下发条目；这里只有应用调用的方法。
 */
package com.qq.e.ads.nativ;

import android.view.View;

import com.qq.e.ads.contentad.ContentAdData;

public interface NativeMediaADData extends ContentAdData {

    boolean isAPP();

    /** 应用下载状态：0 未下载，1 已安装，2 可更新，4 下载中，8 下载完成，16 下载失败。 */
    int getAPPStatus();

    int getProgress();

    String getIconUrl();

    String getImgUrl();

    String getTitle();

    String getDesc();

    /** 曝光上报。 */
    void onExposured(View view);

    void onClicked(View view);
}
