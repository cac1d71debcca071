/*
 * 替身：下拉刷新库（com.handmark.pulltorefresh.library）的基类，一个在平台控件之上的小型可用替代。
 * 它把可刷新的平台控件（ListView、GridView、ScrollView）铺满自身；
 * 当控件已在顶端仍向下拉，或已在底端仍向上拉，且模式允许这一端时，调用刷新监听，
 * 直到 onRefreshComplete() 之前不再触发。pullToRefresh(Mode) 做的就是一次拉动所做的事。
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /**
     * The library's Mode also has DISABLED and MANUAL_REFRESH_ONLY, which this enum lacks.
     */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int mPullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mPulledThisTouch;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library refreshes once the drag passes its header or footer height; here the drag
        // must pass four touch slops, so a slop of 8 px needs more than 32 px.
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        // 布局属性（内边距、背景、列数、分隔线等）交给内层控件；外层只留 id、大小与可见性
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        mRefreshableView.setVisibility(View.VISIBLE);
        setPadding(0, 0, 0, 0);
        setBackground(null);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** 布局里写在外层的子视图放进可刷新的控件（ScrollView）。 */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    /** 当前这次刷新来自哪一端：PULL_FROM_START 或 PULL_FROM_END。 */
    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Only clears the flag; no loading header or footer is hidden, since none is ever shown.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    /**
     * 一次拉动：from 为 PULL_FROM_START 或 PULL_FROM_END。模式允许这一端、且没有正在进行的刷新时，
     * 记下这一端为当前模式并调用刷新监听；返回是否触发了刷新。
     */
    public final boolean pullToRefresh(Mode from) {
        boolean allowed = mMode == Mode.BOTH || mMode == from;
        if (from == Mode.BOTH || !allowed || mRefreshing || mOnRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        mCurrentMode = from;
        mOnRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulledThisTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mPulledThisTouch) {
                    if (dy > mPullDistance && !mRefreshableView.canScrollVertically(-1)) {
                        mPulledThisTouch = pullToRefresh(Mode.PULL_FROM_START);
                    } else if (dy < -mPullDistance && !mRefreshableView.canScrollVertically(1)) {
                        mPulledThisTouch = pullToRefresh(Mode.PULL_FROM_END);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
