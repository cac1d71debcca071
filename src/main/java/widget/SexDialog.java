/*
 * A dialog with two choices and a cancel button; onCreate looks up the three texts and sends their
 * clicks to onClick. A choice is passed to the listener with a fixed label and true but does not
 * close the dialog, so the listener must dismiss it. Cancel dismisses without calling the
 * listener.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldaza.bbs.R;

/**
 * 选择性别:选中的"男"或"女"交给监听(confirm为true),由调用方关闭;取消直接关闭
 */
public class SexDialog extends Dialog implements View.OnClickListener {
    private TextView tv_sex_man;
    private TextView tv_sex_woman;
    private TextView tv_sex_cancel;
    private OnCloseListener listener;

    public SexDialog(Activity activity, OnCloseListener listener) {
        super(activity, R.style.dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex);
        // Unlike the confirmation dialogs, this one closes when the user touches outside it, also
        // without calling the listener.
        setCanceledOnTouchOutside(true);
        initView();
        addListener();
    }

    private void initView() {
        tv_sex_man = (TextView) findViewById(R.id.tv_sex_man);
        tv_sex_woman = (TextView) findViewById(R.id.tv_sex_woman);
        tv_sex_cancel = (TextView) findViewById(R.id.tv_sex_cancel);
    }

    private void addListener() {
        tv_sex_man.setOnClickListener(this);
        tv_sex_woman.setOnClickListener(this);
        tv_sex_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sex_man:
                if (listener != null) {
                    // The label is a fixed string, not the button's text.
                    listener.onClick(this, "男", true);
                }
                break;
            case R.id.tv_sex_woman:
                if (listener != null) {
                    listener.onClick(this, "女", true);
                }
                break;
            case R.id.tv_sex_cancel:
                dismiss();
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String msg, boolean confirm);
    }
}
