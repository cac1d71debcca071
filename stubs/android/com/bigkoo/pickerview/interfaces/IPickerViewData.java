/*
 * 替身：选择器库（com.bigkoo.pickerview）的条目接口；选项选择器用 getPickerViewText() 显示实现它的条目。
 */
package com.bigkoo.pickerview.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
