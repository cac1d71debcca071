/*
 * Bottom-anchored, full-width sheet for typing a reply, with an optional header text, that passes
 * the trimmed input to a listener when the send button is tapped. onCreate sets the window
 * placement first, then runs initView, initData and addListener in that order, since the last two
 * use the views that initView finds. The dialog does not dismiss itself on send; the listener
 * receives it to close or keep open.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldaza.bbs.R;

import utils.SceenUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

public class LeaveMessageDialog extends Dialog implements View.OnClickListener {
    private TextView tv_hui_fu;
    private TextView tv_send;
    private EditText ed_input;
    private String content;
    private OnCloseListener listener;
    private Activity mActivity;
    private String leaveType;
    private RelativeLayout rel_11;

    /**
     * Leaves the header text empty.
     */
    public LeaveMessageDialog(Activity context, int theme, OnCloseListener listener) {
        // The theme argument is not used; both constructors apply ActionSheetDialogStyle.
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
        this.mActivity = context;
    }

    /**
     * content becomes the header text shown in tv_hui_fu once onCreate runs.
     */
    public LeaveMessageDialog(Activity context, int theme, String content, OnCloseListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.content = content;
        this.listener = listener;
        this.mActivity = context;
        this.leaveType = leaveType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_leave_message);
        //设置window属性
        Window dialogWindow = this.getWindow();
        // Bottom gravity with zero x and y offsets pins the sheet to the bottom edge. The width
        // taken from SceenUtils makes it span the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;//设置y坐标
        lp.width = SceenUtils.getSceenWidth(mActivity);
        dialogWindow.setAttributes(lp);

        // A tap outside the sheet cancels it without calling the listener.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        addListener();
    }

    private void initView() {
        tv_hui_fu = (TextView) findViewById(R.id.tv_hui_fu);
        ed_input = (EditText) findViewById(R.id.ed_input);
        tv_send = (TextView) findViewById(R.id.tv_send);
    }

    private void initData() {
        try {
            // When content is null, the default "" is shown. Any exception from setting the text
            // is caught and printed.
            StringUtils.setTextOrDefault(tv_hui_fu, content, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addListener() {
        tv_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Whitespace-only input counts as empty and shows the prompt.
                if (ed_input != null && ed_input.getText().toString().trim().length() != 0) {
                    if (listener != null) {
                        // flag is true on every send from this class, and the text passed is never
                        // empty.
                        listener.onClick(this, ed_input.getText().toString().trim(), true);
                    }
                } else {
                    ToastManagerUtils.show("请输入内容", mActivity);
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String content, boolean flag);
    }
}
