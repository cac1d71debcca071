/*
 * A list dialog anchored to the bottom of the screen for choosing an area. builder() inflates the
 * list and creates the dialog, setListDate fills an AreaAdapter and wires up item clicks, and
 * show() displays it. The calls must come in that order, because setListDate and show use the
 * list, adapter and dialog created in builder(). A tapped row is passed to the caller's listener,
 * and then the dialog is dismissed.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aldaza.bbs.R;

import entiy.AreaDTO;

import java.util.List;

import adapter.AreaAdapter;

/**
 * 底部弹出的地区列表:列出地区名称,点中的一项交给监听后关闭
 */
public class SelectAreaDialog {
    private final Activity context;
    private final Display display;
    private Dialog dialog;
    private ListView lv_select_area;
    private AreaAdapter areaAdapter;

    public SelectAreaDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is kept so that builder() can size the sheet to the screen width.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 必须先调用,创建对话框和列表
     */
    public SelectAreaDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_area, null);
        // 宽度占满屏幕
        view.setMinimumWidth(display.getWidth());
        lv_select_area = (ListView) view.findViewById(R.id.lv_select_area);
        // The adapter is created here but attached to the list only when setListDate receives
        // data.
        areaAdapter = new AreaAdapter(context);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity with zero offsets pin the window to the bottom, and the
        // full-width view spans the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public SelectAreaDialog setListDate(List<AreaDTO> list, final AdapterView.OnItemClickListener listener) {
        // A null list leaves the list without an adapter, but the click handler is still
        // installed.
        if (list != null) {
            areaAdapter.setList(list);
            lv_select_area.setAdapter(areaAdapter);
        }
        lv_select_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller sees the click, with its original position and id, before the dialog
                // is dismissed.
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
