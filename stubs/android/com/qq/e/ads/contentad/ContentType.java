/*
 * 替身：广点通广告 SDK（com.qq.e.ads）的资讯内容类别。
 * 只含应用比较的两个值。
 */
package com.qq.e.ads.contentad;

public enum ContentType {
    ARTICLE,
    VIDEO
}
