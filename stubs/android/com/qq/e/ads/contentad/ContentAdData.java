/*
 * 替身：广点通广告 SDK（com.qq.e.ads）的内容流条目。
 * 替身从不下发条目；这里只有应用读取的方法。
 */
package com.qq.e.ads.contentad;

import com.qq.e.ads.ContentAdType;

public interface ContentAdData {

    ContentAdType getType();
}
