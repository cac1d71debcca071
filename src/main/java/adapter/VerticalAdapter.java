/*
 * Adds nothing to FragmentAdapter and passes the manager and fragment list straight through.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 上下循环翻页(widget.VerticalLoopViewPager)的Fragment适配器,一页一个商品
 */
public class VerticalAdapter extends FragmentAdapter {

    public VerticalAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
