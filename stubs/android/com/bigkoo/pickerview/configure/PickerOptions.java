/*
 * 替身：选择器库（com.bigkoo.pickerview）的选项集合：构建器填写，选择器读取；
 * 两种选择器的对话框（标题、取消与确定按钮）都在这里搭建。
 */
package com.bigkoo.pickerview.configure;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    /** 标题为空时对话框不显示标题；大小（sp）与颜色为 0 时用平台默认值。 */
    public String titleText = "";
    public int titleSize;
    public int titleColor;
    public String cancelText = "取消";
    public int cancelColor;
    public String submitText = "确定";
    public int submitColor;

    /** 日期范围与默认选中的日期；为 null 时用 DatePicker 自己的。 */
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;

    public PickerOptions(Context context) {
        this.context = context;
    }

    /**
     * The library's options class only holds settings and builds no dialog; here both pickers
     * become an AlertDialog whose cancel button just dismisses it, with no listener.
     */
    public AlertDialog buildDialog(View content, DialogInterface.OnClickListener onSubmit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, onSubmit);
        if (titleText != null && titleText.length() > 0) {
            TextView title = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            title.setPadding(padding, padding, padding, padding);
            title.setGravity(Gravity.CENTER);
            title.setText(titleText);
            if (titleSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            }
            if (titleColor != 0) {
                title.setTextColor(titleColor);
            }
            builder.setCustomTitle(title);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (cancelColor != 0) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
                }
                if (submitColor != 0) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
                }
            }
        });
        return dialog;
    }
}
