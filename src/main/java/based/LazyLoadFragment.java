/*
 * Tracks two flags: isInit, set once the view exists, and isLoad, set after lazyLoad runs.
 * isCanLoadData is called from both onCreateView and setUserVisibleHint, so loading happens after
 * whichever of the two comes last.
 */
package based;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载 Fragment:布局已创建且页面对用户可见时调用 lazyLoad,已加载的页面被隐藏时调用 stopLoad
 */
public abstract class LazyLoadFragment extends Fragment {

    private View view;
    // 布局是否已创建
    private boolean isInit = false;
    // 是否已加载
    private boolean isLoad = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        isInit = true;
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        // A visibility hint that arrives before the view exists is ignored; onCreateView repeats
        // the check later.
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            // lazyLoad runs on every check while visible, not only the first, e.g. twice if the
            // hint is set true twice.
            lazyLoad();
            isLoad = true;
        } else if (isLoad) {
            stopLoad();
            isLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view loads again and stopLoad is not called for a view that is
        // gone.
        isInit = false;
        isLoad = false;
    }

    /**
     * 布局资源 id
     */
    protected abstract int setContentView();

    /**
     * 页面可见时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * 页面不可见时停止加载
     */
    protected void stopLoad() {
    }

    protected View getContentView() {
        return view;
    }
}
