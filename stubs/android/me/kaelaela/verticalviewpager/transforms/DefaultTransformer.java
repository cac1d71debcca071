/*
 * 替身：竖直翻页库（me.kaelaela.verticalviewpager）的默认页面变换。
 * 抵消 ViewPager 的横向位移，改为按页高纵向位移，横向翻页的 ViewPager 因而上下翻页；
 * 离开可见范围的页透明。
 */
package me.kaelaela.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // Always opaque here, unlike the library, which fades each page by its offset.
        page.setAlpha(1f);
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
