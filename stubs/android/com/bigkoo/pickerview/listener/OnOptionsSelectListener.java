/*
 * 替身：选择器库（com.bigkoo.pickerview）的选项选择回调，给出三列各自选中的位置。
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
