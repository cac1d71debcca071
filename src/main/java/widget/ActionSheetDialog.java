/*
 * A menu dialog anchored to the bottom of the screen, built in steps: the constructor stores the
 * activity and its display, builder() inflates the layout and creates the Dialog, setTitle and
 * addSheetItem fill it, and show() displays it. setTitle, addSheetItem and show all use views and
 * the dialog made by builder(), so builder() must run first. Each item is a TextView in a
 * LinearLayout, with divider views between items. Tapping an item dismisses the menu and passes
 * the item's index to its listener; the cancel text only dismisses.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.bbs.R;

/**
 * 底部弹出的选项菜单:builder()后依次setTitle、addSheetItem,再show
 */
public class ActionSheetDialog implements View.OnClickListener {
    private final Activity context;
    private final Display display;
    private Dialog dialog;
    private TextView tv_action_sheet_title;
    private LinearLayout lin_action_sheet_content;
    private TextView tv_action_sheet_cancel;

    public ActionSheetDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display is kept so that builder() can size the sheet to the screen width.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 必须先调用,创建对话框和布局
     */
    public ActionSheetDialog builder() {
        // Inflated without a parent; the dialog provides one when setContentView runs.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        // 宽度占满屏幕
        view.setMinimumWidth(display.getWidth());
        tv_action_sheet_title = (TextView) view.findViewById(R.id.tv_action_sheet_title);
        lin_action_sheet_content = (LinearLayout) view.findViewById(R.id.lin_action_sheet_content);
        tv_action_sheet_cancel = (TextView) view.findViewById(R.id.tv_action_sheet_cancel);
        tv_action_sheet_cancel.setOnClickListener(this);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity with zero offsets pin the window to the bottom-left corner, and
        // the full-width view makes it span the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // The title view becomes visible only once a title is set.
        tv_action_sheet_title.setText(title);
        tv_action_sheet_title.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 添加一个选项,点击后关闭菜单并回调,which为选项序号(从0开始)
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The content holds items and dividers in turn, so the index comes from the child count. 0
        // children gives 0, 1 child (one item) gives 1, and 3 children (item, divider, item) give
        // 2.
        final int which = (lin_action_sheet_content.getChildCount() + 1) / 2;
        // A divider goes only between items, never before the first one.
        if (lin_action_sheet_content.getChildCount() > 0) {
            // 选项之间的分隔线
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            lin_action_sheet_content.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        TextView textView = new TextView(context);
        textView.setText(strItem);
        textView.setTextSize(17);
        textView.setGravity(Gravity.CENTER);
        // The enum's hex string is parsed into a color int.
        textView.setTextColor(Color.parseColor(color.getName()));
        // Item height is 50dp converted to pixels, for example 150 px at density 3.
        float density = context.getResources().getDisplayMetrics().density;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed before the callback, so the listener never needs to close
                // it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        lin_action_sheet_content.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text is registered with this listener, so this handler only dismisses.
        switch (v.getId()) {
            case R.id.tv_action_sheet_cancel:
                dialog.dismiss();
                break;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Each constant carries a "#RRGGBB" string that is used as the item's text color.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
