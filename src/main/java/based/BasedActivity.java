/*
 * Base for screens that registers each activity with AppManager on creation and removes it on
 * destroy. Between those points it runs the subclass setup hooks in a fixed order.
 */
package based;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import manager.AppManager;
import utils.WhitoutForceClickUtils;

/**
 * Activity 基类:onCreate 中依次调用 initView、initData、addListener;
 * 点击经防重复点击过滤后交给 onEffcetiveClick
 */
public abstract class BasedActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the setup hooks run, so a subclass may already rely on AppManager from
        // initView or initData.
        AppManager.getAppManager().addActivity(this);
        // 子类一般自己调用 setContentView 并返回 null;返回布局时由这里设置
        View view = initView(null, LayoutInflater.from(this));
        if (view != null) {
            setContentView(view);
        }
        initData();
        addListener();
    }

    /**
     * 初始化控件
     */
    public abstract View initView(View convertView, LayoutInflater inflater);

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 设置监听
     */
    public void addListener() {
    }

    /**
     * 有效点击(已过滤快速重复点击)
     */
    public void onEffcetiveClick(View v) {
    }

    @Override
    public void onClick(View v) {
        // The click reaches onEffcetiveClick only when isFastDoubleClick() returns true; otherwise
        // it is dropped.
        if (WhitoutForceClickUtils.isFastDoubleClick()) {
            onEffcetiveClick(v);
        }
    }

    public Activity getCurActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so AppManager only holds activities that are not yet
        // destroyed.
        AppManager.getAppManager().removeActivity(this);
    }
}
