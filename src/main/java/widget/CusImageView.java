/*
 * An ImageView that clips its drawing to a rounded rectangle with a 5dp corner radius. The clip is
 * rebuilt from the current size on every draw.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片控件(圆角5dp)
 */
public class CusImageView extends ImageView {
    private final float radius;
    private final Path path = new Path();
    private final RectF rectF = new RectF();

    public CusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5dp in pixels, for example 15 px at density 3.
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rect are reused fields, reset on each draw so the clip follows size changes
        // without new allocations.
        path.reset();
        rectF.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        // The saved count lets restoreToCount remove the clip, so drawing after the image is not
        // clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
