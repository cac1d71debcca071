/*
 * 替身：下拉刷新库（com.handmark.pulltorefresh.library）的滚动视图，平台 ScrollView 之上的小型可用替代。
 * 布局按完整类名生成它；布局里写在它下面的子视图放进内层 ScrollView。
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }
}
