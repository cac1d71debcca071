/*
 * Loads a URL into an ImageView with Glide, either as is or cropped to a circle. The same resource
 * shows as the placeholder and on failure, and the shared lazily created instance holds no state.
 */
package utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import widget.GlideCircleTransform;

/**
 * Glide 加载图片:加载中和失败时显示默认图
 */
public class GlideLoadUtils {

    private static GlideLoadUtils instance;

    private GlideLoadUtils() {
    }

    public static synchronized GlideLoadUtils getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtils();
        }
        return instance;
    }

    /**
     * 加载图片
     */
    public void glideLoad(Context context, String url, ImageView imageView, int default_image) {
        // Without a context Glide.with cannot be called, so the request is logged and dropped.
        if (context == null) {
            LogUtils.e("GlideLoadUtils", "图片加载失败,context 为空");
            return;
        }
        Glide.with(context).load(url).placeholder(default_image).error(default_image).into(imageView);
    }

    /**
     * 加载圆形图片(头像)
     */
    public void glideLoad_round(Context context, String url, ImageView imageView, int default_image) {
        if (context == null) {
            LogUtils.e("GlideLoadUtils", "图片加载失败,context 为空");
            return;
        }
        // The circle crop here has no border, and the same drawable shows while loading and on
        // error.
        Glide.with(context).load(url).placeholder(default_image).error(default_image)
                .transform(new GlideCircleTransform(context)).into(imageView);
    }
}
