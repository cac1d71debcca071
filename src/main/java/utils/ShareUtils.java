/*
 * Shares a link with a title, description and thumbnail to the given platform through Umeng's
 * ShareAction. Success, failure or cancellation is reported to the user as a toast.
 */
package utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 微信分享(友盟):分享链接到微信好友或朋友圈
 */
public class ShareUtils {

    /**
     * @param link         分享的链接
     * @param title        标题
     * @param desc         描述
     * @param imgUrl       缩略图地址,为空时使用 defaultImage
     * @param defaultImage 默认缩略图资源
     * @param platform     SHARE_MEDIA.WEIXIN 或 SHARE_MEDIA.WEIXIN_CIRCLE
     */
    public static void shareWX(final Activity activity, String link, String title, String desc, String imgUrl,
                               int defaultImage, SHARE_MEDIA platform) {
        UMImage image;
        // An empty or null URL falls back to the drawable resource; otherwise the thumbnail is
        // taken from the URL.
        if (TextUtils.isEmpty(imgUrl)) {
            image = new UMImage(activity, defaultImage);
        } else {
            image = new UMImage(activity, imgUrl);
        }
        // share() runs last, after the platform, content and callback are all set on the action.
        new ShareAction(activity).setPlatform(platform)
                .withTitle(title)
                .withText(desc)
                .withTargetUrl(link)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    // Nothing happens when sharing starts. Each of the three outcomes shows a
                    // toast that replaces any toast already on screen.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastManagerUtils.show("分享成功", activity);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastManagerUtils.show("分享失败", activity);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastManagerUtils.show("分享取消", activity);
                    }
                })
                .share();
    }
}
