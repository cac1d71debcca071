/*
 * Keeps the first layout it builds and returns it on every later onCreateView, so setup runs once
 * per instance while the view can be reattached. Clicks follow the same isFastDoubleClick gate as
 * BasedActivity.
 */
package based;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import utils.WhitoutForceClickUtils;

/**
 * Fragment 基类:每个实例只调用一次 initView、initData、addListener,之后复用同一个布局;
 * 点击经防重复点击过滤后交给 onEffcetiveClick
 */
public abstract class BasedFragment extends Fragment implements View.OnClickListener {

    private View convertView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView always receives null here and must return the layout, since that return value
        // is what the fragment shows.
        if (convertView == null) {
            convertView = initView(null, inflater);
            initData();
            addListener();
        } else {
            // 复用布局时先从原父布局中移除
            ViewGroup parent = (ViewGroup) convertView.getParent();
            if (parent != null) {
                // A view that still has a parent cannot be added again, so it is detached before
                // being returned.
                parent.removeView(convertView);
            }
        }
        return convertView;
    }

    /**
     * 初始化控件,返回 Fragment 的布局
     */
    public abstract View initView(View convertView, LayoutInflater inflater);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 设置监听
     */
    public abstract void addListener();

    /**
     * 有效点击(已过滤快速重复点击)
     */
    public void onEffcetiveClick(View v) {
    }

    @Override
    public void onClick(View v) {
        if (WhitoutForceClickUtils.isFastDoubleClick()) {
            onEffcetiveClick(v);
        }
    }

    public Activity getCurActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }
}
