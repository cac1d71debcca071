/*
 * 替身：友盟分享 SDK（com.umeng.socialize）的授权回调接口。
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    /** data：平台用户资料（openid、unionid、name、gender、province、city、iconurl、profile_image_url）。 */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
