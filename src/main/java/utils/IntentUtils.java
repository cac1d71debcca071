/*
 * Wraps common Intent launches from an Activity: explicit navigation to another screen with
 * optional extras and transition animation, the dialer, the SMS composer, an image picker and the
 * camera. The two shorter skipActivity overloads pass nulls into the five-argument one, which
 * holds all the logic. Each method starts its Intent at once, and picker and camera results come
 * back through the caller's onActivityResult with the given requestCode.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * describe：IntentUtils 跳转封装类
 */
public class IntentUtils {

    private static final String TAG = IntentUtils.class.getSimpleName();

    /**************普通的启动Activity*************************/

    /*****
     * 跳转Activity
     * @param context
     * @param targetClass
     */
    public static void skipActivity(Activity context, Class<?> targetClass) {
        skipActivity(context, targetClass, null, null, null);
    }

    /*****
     * 跳转Activity
     * @param context
     * @param targetClass
     * @param intentBundle
     */
    public static void skipActivity(Activity context, Class<?> targetClass, Bundle intentBundle) {
        skipActivity(context, targetClass, null, null, intentBundle);
    }

    /*****
     * 跳转Activity
     * @param activity
     * @param targetClass   页面目标class
     * @param pushIn        进入动画
     * @param pushOut       出来动画
     * @param intentBundle  跳转携带的数据
     */
    public static void skipActivity(Activity activity, Class<?> targetClass,
                                    Integer pushIn, Integer pushOut, Bundle intentBundle) {
        Intent intent = new Intent();
        intent.setClass(activity, targetClass);
        if (intentBundle != null) {
            intent.putExtras(intentBundle);
        }
        activity.startActivity(intent);
        // The animation is applied only when both ids are given, and only after startActivity,
        // because overridePendingTransition affects the transition just started.
        if (pushIn != null && pushOut != null) {
            activity.overridePendingTransition(pushIn, pushOut);
        }
    }

    /**
     * 电话功能
     * 启动系统默认的拨号界面,
     * telPhone为要拨打的电话号码 activity 为此方法所在Activity
     */
    public static void CallPhoneWithoutAgree(Activity activity, String telPhone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        Uri uri = Uri.parse("tel:" + telPhone);
        Intent it = new Intent();
        it.setAction(Intent.ACTION_DIAL);
        it.setData(uri);
        activity.startActivity(it);
    }

    /**
     * 进入相册
     */
    public static void enterAlbum(Activity context, Integer requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // requestCode is auto-unboxed here, so a null value throws.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转相机
     */
    public static void takePhotograph(Activity context, Integer requestCode) {
        Intent intentFromMediaAction = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        context.startActivityForResult(intentFromMediaAction, requestCode);
    }

    /**
     * 作用:拨打电话的方法
     * 参数:要拨打的手机号码
     */
    public static void makePhone(Activity activity, String PhoneNumber) {
        // Unlike CallPhoneWithoutAgree, this launch is wrapped, so a failure such as having no
        // dialer app shows a toast instead of propagating.
        try {
            //这个地方是执行的拨打电话的意图
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PhoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastManagerUtils.show("电话拨打失败", activity);
            e.printStackTrace();
        }
    }

    /**
     * 作用:发送短信的方法
     * 参数:发送短信的号码
     */
    public static void sendMessage(Activity activity, String PhoneNumber) {
        // 调用系统自带发短信的功能
        Uri uri = Uri.parse("smsto:" + PhoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // 短信内容为空
        intent.putExtra("sms_body", "");
        activity.startActivity(intent);
    }
}
