/*
 * 替身：友盟分享 SDK（com.umeng.socialize）的分享请求。
 * 这里没有微信客户端：share() 在主线程上经 onError 回答。
 * 最后一次分享请求（平台、链接、标题、文字、图片）留在公开的静态字段里，测试可以读出应用要分享什么。
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    /** 最后一次分享请求；每次 share() 全部改写，没有设定的一项为 null。 */
    public static SHARE_MEDIA lastPlatform;
    public static String lastLink;
    public static String lastTitle;
    public static String lastText;
    public static UMImage lastImage;

    private SHARE_MEDIA platform;
    private String link;
    private String title;
    private String text;
    private UMImage image;
    private UMShareListener callback;

    /**
     * The activity is dropped; no share page or client is opened from it.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTargetUrl(String link) {
        this.link = link;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        lastPlatform = platform;
        lastLink = link;
        lastTitle = title;
        lastText = text;
        lastImage = image;
        final SHARE_MEDIA platform = this.platform;
        final UMShareListener callback = this.callback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                callback.onError(platform, new Throwable("没有安装微信客户端"));
            }
        });
    }
}
