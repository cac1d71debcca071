/*
 * 替身：友盟分享 SDK（com.umeng.socialize）的分享图片，来自网址或应用内资源。
 * 字段公开，测试可以读出最后一次分享的图片。
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /** 图片网址；来自资源时为 null。 */
    public final String imageUrl;
    /** 图片资源 id；来自网址时为 0。 */
    public final int imageRes;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.imageRes = 0;
    }

    public UMImage(Context context, int imageRes) {
        this.imageUrl = null;
        this.imageRes = imageRes;
    }
}
