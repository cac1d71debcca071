/*
 * 替身：选择器库（com.bigkoo.pickerview）的日期选择回调。
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
