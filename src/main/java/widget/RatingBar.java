/*
 * A horizontal row of five star images. The constructor reads android:clickable (default true),
 * adds the stars, and gives each one a click handler that, while the bar is clickable, draws that
 * many full stars and reports the count to the listener. setStar only redraws, using full, half
 * and empty icons. onInterceptTouchEvent takes all touches away from the stars when the bar is not
 * clickable.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldaza.bbs.R;

/**
 * 五星评分控件:点第N颗星评N星并回调监听;setStar可显示半星。
 * android:clickable="false"时只用于显示,点击交给外层。
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 未在布局里写android:clickable时默认可点
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.clickable});
        // Index 0 matches the single attribute requested, and true applies when the layout leaves
        // it out.
        setClickable(a.getBoolean(0, true));
        a.recycle();
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.icon_stars_empty);
            // Captured on each pass of the loop, so the first star reports 1 and the fifth reports
            // 5.
            final int star = i + 1;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores any click that reaches a star while the bar is not clickable.
                    if (!isClickable()) {
                        return;
                    }
                    setStar(star);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
            });
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 不可点时拦截触摸,星星不响应,事件交给外层
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends the touch to this layout. Because it is not clickable, it does not
        // consume the touch, so the touch passes on to the parent.
        return !isClickable();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * 显示星数,如3.5显示三颗整星加半颗星;只改显示,不回调监听
     */
    public void setStar(float starCount) {
        // The cast truncates, so 3.5 gives 3 full stars, a half star at index 3 and one empty
        // star. 0 gives all empty stars, and 5 or more gives all full stars.
        int full = (int) starCount;
        // Any fraction above zero shows a half star, so both 3.1 and 3.9 show three and a half.
        boolean half = starCount - full > 0;
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i < full) {
                imageView.setImageResource(R.mipmap.icon_stars);
            } else if (i == full && half) {
                imageView.setImageResource(R.mipmap.icon_star_double);
            } else {
                imageView.setImageResource(R.mipmap.icon_stars_empty);
            }
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
