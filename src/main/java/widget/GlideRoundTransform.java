/*
 * A Glide transformation that center-crops a bitmap to the requested size and then draws it with
 * rounded corners. transform borrows a pooled bitmap for the crop and returns unused or
 * intermediate bitmaps to the pool, recycling them if the pool refuses. roundCrop then paints the
 * cropped image through a shader onto another pooled or new bitmap. The radius is given in dp and
 * stored in pixels.
 */
package widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide圆角图片:先居中裁剪到目标大小,再切出圆角
 */
public class GlideRoundTransform extends BitmapTransformation {
    private float radius;

    /**
     * 默认圆角4dp
     */
    public GlideRoundTransform(Context context) {
        // 4dp, for example 8 px at density 2.
        this(context, 4);
    }

    /**
     * @param dp 圆角半径,单位dp
     */
    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Uses the system display density, not the density of the given context.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // May be null, in which case centerCrop makes its own bitmap.
        Bitmap toReuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap source = TransformationUtils.centerCrop(toReuse, toTransform, outWidth, outHeight);
        // If centerCrop did not draw into the pooled bitmap, that bitmap goes back to the pool, or
        // is recycled if the pool won't take it.
        if (toReuse != null && toReuse != source && !pool.put(toReuse)) {
            toReuse.recycle();
        }
        Bitmap result = roundCrop(pool, source);
        // 中间裁剪出的图用完放回缓存池
        if (source != toTransform && source != null && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The rounded radius in the id keeps transformations with different radii apart; 8 px
        // gives the class name followed by "8".
        return getClass().getName() + Math.round(radius);
    }
}
