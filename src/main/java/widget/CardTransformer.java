/*
 * ViewPager page transformer that enlarges the centred page up to 1.2 times its size and scales
 * neighbours back toward normal size, nudging them slightly toward the centre.
 */
package widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View view, float position) {
        if (position <= 1) {
            // 越靠近中间的页面放得越大
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleX(scaleFactor);
            //自定义一个滑动系数
            if (position > 0) view.setTranslationX(-scaleFactor * 2);
            //为负的时候向右滑动
            else if (position < 0) view.setTranslationX(scaleFactor * 2);
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
