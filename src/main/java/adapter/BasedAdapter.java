/*
 * Common base for the ListView adapters: it holds the Activity, an inflater made from it, the item
 * list and an optional comparator, and leaves getView to subclasses. Every public mutator ignores
 * a null argument, changes the list, re-sorts the whole list when a comparator is set, and then
 * calls notifyDataSetChanged so the ListView redraws. Item ids are simply positions.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public abstract class BasedAdapter<T> extends BaseAdapter {
    /**
     * The Activity this adapter was constructed for; each instance keeps its own.
     */
    protected Activity mActivity;
    protected LayoutInflater mLayoutInflater;
    /**
     * Starts as an empty list and is never set to null, because setList skips null arguments;
     * getCount is therefore 0 until data is supplied.
     */
    protected List<T> mList = new LinkedList<T>();
    /**
     * When this is null, items keep their insertion order; when it is set, every change re-sorts
     * the list and any requested position is lost.
     */
    protected Comparator<T> mCompatator;

    public BasedAdapter(Activity mActivity) {
        init(mActivity, null);
    }

    public BasedAdapter(Activity mActivity, Comparator<T> mCompatator) {
        init(mActivity, mCompatator);
    }

    private void init(Activity mActivity, Comparator<T> mCompatator) {
        this.mActivity = mActivity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mCompatator = mCompatator;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        if (list != null) {
            // The caller's list object itself becomes the backing list, so later appends modify
            // that same list.
            this.mList = list;
            if (mCompatator != null) {
                Collections.sort(mList, mCompatator);// 排序
            }
            notifyDataSetChanged();
        }
    }

    public void appendEntity(T t) {
        if (t != null) {
            mList.add(t);
            if (mCompatator != null) {
                Collections.sort(mList, mCompatator);// 排序
            }
            notifyDataSetChanged();
        }
    }

    public void appendEntityList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
            if (mCompatator != null) {
                Collections.sort(mList, mCompatator);// 排序
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 在列表最顶端追加一条数据
     *
     * @param t 数据
     */
    public void appendTopEntity(T t) {
        if (t != null) {
            mList.add(0, t);
            // With a comparator the item ends up at its sorted place rather than at index 0,
            // because sorting runs after the insert.
            if (mCompatator != null) {
                Collections.sort(mList, mCompatator);// 排序
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 在列表最顶端追加数据列表
     *
     * @param list 数据列表
     */
    public void appendTopEntityList(List<T> list) {
        if (list != null) {
            mList.addAll(0, list);
            if (mCompatator != null) {
                Collections.sort(mList, mCompatator);// 排序
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 根据位置添加一个数据
     *
     * @param t              数据
     * @param targetPosition 位置
     */
    public void appendPositionEntity(T t, int targetPosition) {
        if (t != null) {
            int position;
            // The target is clamped into 0..size: with 3 items, -2 inserts at 0, 1 inserts at 1,
            // and 7 appends at 3.
            if (targetPosition < 0) {
                position = 0;
            } else if (targetPosition < mList.size()) {
                position = targetPosition;
            } else {
                position = mList.size();
            }
            mList.add(position, t);
            if (mCompatator != null) {
                Collections.sort(mList, mCompatator);// 排序
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 根据位置添加一个数据列表
     *
     * @param list           数据列表
     * @param targetPosition 位置
     */
    public void appendPositionEntityList(List<T> list, int targetPosition) {
        if (list != null) {
            int position;
            // The clamping is the same as for a single item; the whole list goes in at that index
            // and keeps its own order.
            if (targetPosition < 0) {
                position = 0;
            } else if (targetPosition < mList.size()) {
                position = targetPosition;
            } else {
                position = mList.size();
            }
            mList.addAll(position, list);
            if (mCompatator != null) {
                Collections.sort(mList, mCompatator);// 排序
            }
            notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unused")
    private void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Ids are positions, so they shift whenever items are inserted or sorted and are not
        // stable per item.
        return arg0;
    }
}
