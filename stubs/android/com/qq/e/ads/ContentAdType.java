/*
 * 替身：广点通广告 SDK（com.qq.e.ads）的内容条目类别。
 * 只含应用比较的两个值。
 */
package com.qq.e.ads;

public enum ContentAdType {
    AD,
    INFORMATION
}
