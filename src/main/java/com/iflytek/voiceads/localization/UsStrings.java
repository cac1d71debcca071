package com.iflytek.voiceads.localization;

/**
 * LocalizedStrings 的英文(Locale.US)文字表。下标 0 不由 getString 取用;texts[1] 是无效 id 的回退文字。
 */
public class UsStrings {

    /**
     * Must keep the same length and index order as DefaultStrings.
     */
    public static String[] strings = {"", "Ad"};

    public static String[] texts = {"", "Unknown"};
}
