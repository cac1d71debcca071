/*
 * A circle crop with a solid border. The border width is given in dp and converted to pixels for
 * the parent transform.
 */
package widget;

import android.content.Context;
import android.content.res.Resources;

/**
 * Glide圆形图片加实线边框
 */
public class GlideCircleSolideTransform extends GlideCircleTransform {

    /**
     * @param borderWidth 边框宽度,单位dp,0为无边框
     * @param borderColor 边框颜色值(如Color.parseColor("#FFFFFF")),不是资源id
     */
    public GlideCircleSolideTransform(Context context, int borderWidth, int borderColor) {
        // Uses the system display density, so a 2dp border at density 3 becomes 6 px; 0 gives no
        // border.
        super(context, Resources.getSystem().getDisplayMetrics().density * borderWidth, borderColor);
    }
}
