/*
 * Wraps the caller's adapter in a LoopAdapter and feeds ViewPager swapped touch coordinates so
 * that it pages on the vertical axis. Touches go through swapXY into ViewPager's own handlers, and
 * the intercept check swaps them back for children. A listener added in the constructor calls
 * jumpFromBoundary whenever the pager comes to rest, which moves without animation from a padding
 * position to the real copy of its page. loopAdapter stays null until setAdapter gets a non-null
 * adapter, and the jump checks it first.
 */
package widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 上下翻页并且首尾循环的ViewPager。
 * 上下翻页:触摸事件的横纵坐标互换,页面的上下位移由调用方设置的PageTransformer完成。
 * 循环:适配器外包一层,首尾各多一页(最后一页放在最前,第一页放在最后),滑到多出的页后无动画跳回对应的真实页。
 * 少于3页时不循环,以免同一页在两个位置同时出现。
 */
public class VerticalLoopViewPager extends ViewPager {
    private LoopAdapter loopAdapter;
    /**
     * Lets onPageScrolled tell a resting pager from one that is still being dragged or settling.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public VerticalLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 无动画切到多出的页时(不经过拖动和滑动)也跳回真实页
                if (positionOffset == 0 && scrollState == SCROLL_STATE_IDLE) {
                    jumpFromBoundary();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    jumpFromBoundary();
                }
            }
        });
    }

    /**
     * 停在首尾多出的页上时,无动画跳到对应的真实页
     */
    private void jumpFromBoundary() {
        if (loopAdapter == null || !loopAdapter.isLoop()) {
            return;
        }
        int position = getCurrentItem();
        // Only the two padding positions trigger a jump. With 4 real pages the wrapper has
        // positions 0 to 5: resting at 0 maps to real page 3 and jumps to 4, and resting at 5 maps
        // to real page 0 and jumps to 1.
        if (position == 0 || position == loopAdapter.getCount() - 1) {
            setCurrentItem(loopAdapter.toRealPosition(position) + 1, false);
            requestLayout();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        if (loopAdapter != null && loopAdapter.isLoop()) {
            // Raised before the jump, so the setPrimaryItem call for position 1 reaches the
            // caller's adapter, while calls made during super.setAdapter were held back.
            loopAdapter.started = true;
            setCurrentItem(1, false);
        }
    }

    /**
     * 横纵坐标互换,把上下滑动交给ViewPager当作左右滑动处理
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // Each axis is rescaled by its fraction of the view. On a 1080x1920 view a touch at
            // (0, 480) becomes (270, 0), and swapping again gives back (0, 480), so two calls
            // restore the event.
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 换回原坐标,子控件收到的仍是原事件
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * 循环用的外包适配器:位置0对应最后一页,位置count+1对应第一页。
     * 跳页时同一真实页会短暂出现在两个位置,所以按真实位置计数,最后一处移除时才真正销毁。
     */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter adapter;
        private final SparseArray<Object> objects = new SparseArray<>();
        private final SparseIntArray refs = new SparseIntArray();
        // 已布局的ViewPager拿到适配器时先停在位置0(最后一页的副本),跳到位置1之前不设当前页,以免那一页被当作显示过
        private boolean started;

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        boolean isLoop() {
            // With fewer than 3 real pages, positions pass through unchanged and no padding is
            // added.
            return adapter.getCount() >= 3;
        }

        int toRealPosition(int position) {
            int realCount = adapter.getCount();
            if (!isLoop()) {
                return position;
            }
            // Shift by one for the leading padding page, then wrap. With 4 real pages, position 0
            // gives (-1) % 4 = -1, which is corrected to 3, and position 5 gives 4 % 4 = 0.
            int realPosition = (position - 1) % realCount;
            if (realPosition < 0) {
                realPosition += realCount;
            }
            return realPosition;
        }

        @Override
        public int getCount() {
            return isLoop() ? adapter.getCount() + 2 : adapter.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = toRealPosition(position);
            // A missing key reads as 0. The first request for a real page creates it, and a second
            // position that maps to the same page gets the stored object with its count raised.
            int ref = refs.get(realPosition);
            if (ref > 0) {
                refs.put(realPosition, ref + 1);
                return objects.get(realPosition);
            }
            Object object = adapter.instantiateItem(container, realPosition);
            objects.put(realPosition, object);
            refs.put(realPosition, 1);
            return object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int realPosition = toRealPosition(position);
            // With 4 real pages, positions 0 and 4 both hold real page 3. Removing one leaves the
            // count at 1 and the page alive; removing the other deletes both entries and calls the
            // caller's destroyItem.
            int ref = refs.get(realPosition) - 1;
            if (ref > 0) {
                refs.put(realPosition, ref);
                return;
            }
            refs.delete(realPosition);
            objects.remove(realPosition);
            adapter.destroyItem(container, realPosition, object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (started || !isLoop()) {
                adapter.setPrimaryItem(container, toRealPosition(position), object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
