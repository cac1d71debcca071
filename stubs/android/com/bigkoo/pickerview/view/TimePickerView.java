/*
 * 替身：选择器库（com.bigkoo.pickerview）的日期选择器，一个在平台 DatePicker 之上的对话框。
 * 点确定把选中的那一天（零点，超出设定范围时取最近的端点）交给 OnTimeSelectListener。
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private final AlertDialog mDialog;

    public TimePickerView(final PickerOptions options) {
        final DatePicker datePicker = new DatePicker(options.context);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        mDialog = options.buildDialog(datePicker, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The library's Date also carries the picked hour, minute and second; this gives
                // midnight of the picked day in the default time zone that Calendar.getInstance()
                // uses.
                Calendar picked = dayOf(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (options.startDate != null && picked.before(dayOf(options.startDate))) {
                    picked = dayOf(options.startDate);
                }
                if (options.endDate != null && picked.after(dayOf(options.endDate))) {
                    picked = dayOf(options.endDate);
                }
                options.timeSelectListener.onTimeSelect(picked.getTime(), datePicker);
            }
        });
    }

    private static Calendar dayOf(Calendar date) {
        return dayOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public void show() {
        mDialog.show();
    }
}
