/*
 * 替身：选择器库（com.bigkoo.pickerview）的三级联动选项选择器，一个在平台 NumberPicker 之上的对话框。
 * 第二列随第一列、第三列随前两列换成对应的列表并回到第一项（滑动或 setValue 都一样）；
 * 空的一列隐藏，其位置为 0。点确定把三列选中的位置交给 OnOptionsSelectListener。
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    private final AlertDialog mDialog;
    private final Column mPicker1;
    private final Column mPicker2;
    private final Column mPicker3;
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    public OptionsPickerView(final PickerOptions options) {
        final LinearLayout columns = new LinearLayout(options.context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        mPicker1 = addColumn(columns, new Runnable() {
            @Override
            public void run() {
                refreshSecond();
            }
        });
        mPicker2 = addColumn(columns, new Runnable() {
            @Override
            public void run() {
                refreshThird();
            }
        });
        mPicker3 = addColumn(columns, null);
        mDialog = options.buildDialog(columns, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                options.optionsSelectListener.onOptionsSelect(mPicker1.getValue(), mPicker2.getValue(),
                        mPicker3.getValue(), columns);
            }
        });
        fill(mPicker1, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        fill(mPicker1, mOptions1);
    }

    public void show() {
        mDialog.show();
    }

    /** 一列；选中项一变（滑动或 setValue）就调用 onChange，让后面的列跟着换。 */
    private static final class Column extends NumberPicker {

        private Runnable mOnChange;

        Column(Context context, Runnable onChange) {
            super(context);
            mOnChange = onChange;
            if (onChange != null) {
                setOnValueChangedListener(new OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        mOnChange.run();
                    }
                });
            }
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            if (mOnChange != null) {
                mOnChange.run();
            }
        }
    }

    private static Column addColumn(LinearLayout columns, Runnable onChange) {
        Column column = new Column(columns.getContext(), onChange);
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return column;
    }

    private void refreshSecond() {
        int i1 = mPicker1.getValue();
        fill(mPicker2, mOptions2 != null && i1 < mOptions2.size() ? mOptions2.get(i1) : null);
    }

    private void refreshThird() {
        int i1 = mPicker1.getValue();
        int i2 = mPicker2.getValue();
        List<?> third = null;
        if (mOptions3 != null && i1 < mOptions3.size() && mOptions3.get(i1) != null && i2 < mOptions3.get(i1).size()) {
            third = mOptions3.get(i1).get(i2);
        }
        fill(mPicker3, third);
    }

    /** 换上新的列表并回到第一项（setValue(0) 同时刷新后面的列）。 */
    private static void fill(Column picker, List<?> items) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(0);
        picker.setValue(0);
        if (items == null || items.isEmpty()) {
            picker.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setVisibility(View.VISIBLE);
    }
}
