/*
 * 替身：友盟分享 SDK（com.umeng.socialize）的平台枚举。
 * 只含应用用到的微信好友与微信朋友圈。
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
