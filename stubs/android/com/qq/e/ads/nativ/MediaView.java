/*
 * 替身：广点通广告 SDK（com.qq.e.ads）的媒体视图。
 * 布局按完整类名生成它；没有广告可放，它只是一个空的 FrameLayout。
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
