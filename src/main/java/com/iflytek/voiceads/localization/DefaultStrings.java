package com.iflytek.voiceads.localization;

/**
 * LocalizedStrings 的默认(中文)文字表。下标 0 不由 getString 取用;texts[1] 是无效 id 的回退文字。
 */
public class DefaultStrings {

    /**
     * Must keep the same length and index order as UsStrings.
     */
    public static String[] strings = {"", "广告"};

    public static String[] texts = {"", "未知"};
}
