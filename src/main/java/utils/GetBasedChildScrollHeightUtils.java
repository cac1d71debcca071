/*
 * Sums the measured item heights plus the dividers and writes the total into the ListView's layout
 * params.
 */
package utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 中的 ListView:按所有子项的高度设置 ListView 的高度,使其完整显示
 */
public class GetBasedChildScrollHeightUtils {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 已知宽度时按宽度测量,多行文字的子项才能得到完整高度
        int widthSpec = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST) : 0;
        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Passing null asks the adapter for a new view rather than a recycled one.
            View listItem = listAdapter.getView(i, null, listView);
            // A height spec of 0 is UNSPECIFIED, so each item reports its full natural height.
            listItem.measure(widthSpec, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items: three 40px items with a 2px divider give 120 + 2*2 =
        // 124, and an empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * (count > 0 ? count - 1 : 0));
        listView.setLayoutParams(params);
    }
}
