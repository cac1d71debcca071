package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 上下循环翻页(widget.VerticalLoopViewPager)的Fragment适配器,一页一个商品
 */
public class VerticalAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public VerticalAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
