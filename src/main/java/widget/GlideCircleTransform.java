/*
 * A Glide transformation that cuts the centered square out of a bitmap and draws it as a circle,
 * optionally with a stroked border of a set pixel width and color. The output size follows the
 * source's shorter side, not the requested width and height. getId folds the border width and
 * color into the id Glide uses to tell transformations apart in its cache.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide圆形图片:取中间的正方形,裁成圆形(用于头像);可带实线边框
 */
public class GlideCircleTransform extends BitmapTransformation {
    private float borderWidth;
    private int borderColor;

    public GlideCircleTransform(Context context) {
        // No border: a width of 0 skips the stroke, and the image fills the whole circle.
        this(context, 0, 0);
    }

    /**
     * @param borderWidth 边框宽度(像素),0为无边框
     * @param borderColor 边框颜色值
     */
    protected GlideCircleTransform(Context context, float borderWidth, int borderColor) {
        super(context);
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // The centered square of a 200x300 source has size 200, x 0 and y 50.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A pooled bitmap of the right size is reused when one is available; otherwise a new one
        // is created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader fills the circle drawn with this paint using the square's pixels.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        // 图片画在边框以内
        canvas.drawCircle(r, r, r - borderWidth, paint);
        if (borderWidth > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // The stroke is centered on r - borderWidth/2, so it spans from the image's edge to
            // the bitmap's edge. With size 200 and a border of 6, the image reaches radius 94 and
            // the stroke runs from 94 to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Built from the class name, the rounded width and the color, so subclasses and different
        // borders get different ids.
        return getClass().getName() + Math.round(borderWidth) + "_" + borderColor;
    }
}
