/*
 * Bottom-sheet dialog that lists address strings in a vertical RecyclerView, with a back text that
 * closes it. The wrapper is not itself a Dialog. builder() inflates the layout and creates the
 * adapter and the Dialog, so it must be called before any setter, show or dismiss, since all of
 * them use those fields. Calls chain, e.g. new
 * AddressListDialog(act).builder().setListDate(list).show().
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aldaza.bbs.R;

import java.util.List;

import viewHolder.AddressListAdapter;

/**
 * 底部弹出的地址列表对话框
 */
public class AddressListDialog implements View.OnClickListener {
    private RecyclerView recy_address_list;

    private final Activity context;
    private final Display display;
    private TextView tv_back;
    private AddressListAdapter addressListAdapter;
    private Dialog dialog;

    public AddressListDialog(Activity context) {
        this.context = context;

        // The default display is kept only to size the sheet to the screen width in builder().
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AddressListDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_address_list, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        recy_address_list = (RecyclerView) view.findViewById(R.id.recy_address_list);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recy_address_list.setLayoutManager(linearLayoutManager);
        // The adapter is created here but attached to the list only in setListDate, so the list
        // stays empty without that call.
        addressListAdapter = new AddressListAdapter(context);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // LEFT|BOTTOM with x=0 and y=0 pins the window to the bottom-left corner. Together with
        // the screen-wide minimum width, the sheet spans the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标

        dialogWindow.setAttributes(lp);
        return this;
    }

    public AddressListDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AddressListDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AddressListDialog setListDate(List<String> list) {
        // A null list is ignored and leaves the adapter as it was. A non-null list replaces the
        // adapter's data and attaches the adapter again.
        if (list != null) {
            addressListAdapter.setList(list);
            recy_address_list.setAdapter(addressListAdapter);
        }

        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                dismiss();
                break;
        }
    }


    public interface OnItemClickListener {
        void onClick(int i);
    }
}
