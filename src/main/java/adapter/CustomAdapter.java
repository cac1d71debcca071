/*
 * Feeds a RecyclerView from one list that mixes NormalItem placeholders with ad Views. The
 * constructor copies the items, and addADViewToPosition inserts ad views among them.
 * getItemViewType tells the two kinds apart with instanceof View. onBindViewHolder attaches each
 * ad view to its row's container and asks the NativeManager to render it.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aldaza.bbs.R;
import com.ly.adpoymer.manager.NativeManager;

import entiy.NormalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流列表:普通条目是给广告留位置的空行,广告视图按位置插入并在显示时渲染
 */
public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DATA = 0;
    private static final int TYPE_AD = 1;
    /**
     * 普通条目(NormalItem)和广告视图(View)混在一个列表里
     */
    private List<Object> mData;
    private NativeManager nativeManager;

    public CustomAdapter(List<NormalItem> list, NativeManager nativeManager) {
        // Copies the given list, so later inserts do not change the caller's list.
        this.mData = new ArrayList<Object>(list);
        this.nativeManager = nativeManager;
    }

    /**
     * 把广告视图插到列表的position处,之后的条目顺延;刷新由调用方notifyDataSetChanged
     */
    public void addADViewToPosition(int position, View adView) {
        // position may equal size, which appends; a position out of range or a null view is
        // dropped silently. For example, with 5 items position 5 appends and position 6 is
        // ignored.
        if (position >= 0 && position <= mData.size() && adView != null) {
            mData.add(position, adView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position) instanceof View ? TYPE_AD : TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_ad, parent, false);
            return new AdViewHolder(view);
        }
        // 占位的空行,不占高度
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            View adView = (View) mData.get(position);
            FrameLayout container = ((AdViewHolder) holder).container;
            // If this row already holds the same ad view, binding stops here, so a rebind does not
            // render it again.
            if (container.getChildCount() > 0 && container.getChildAt(0) == adView) {
                return;
            }
            container.removeAllViews();
            // 一个View只能有一个父控件,先从原来的行里移除
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
            // Rendering runs only after the view is attached to its new row.
            nativeManager.NativeRender(adView);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        NormalViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        AdViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.express_ad_container);
        }
    }
}
