/*
 * A confirmation dialog. The content is stored at construction and set into the layout in
 * onCreate, and both the cancel and confirm clicks go to one OnCloseListener along with the
 * button's text and a flag. Cancel closes the dialog itself; confirm leaves it open, and the
 * listener receives the dialog so it can dismiss it.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldaza.bbs.R;

/**
 * 通用确认对话框:显示一段内容,取消/确定两个按钮,点击结果交给监听(confirm为true表示确定)
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView tv_commom_content;
    private TextView tv_commom_cancel;
    private TextView tv_commom_sure;
    private String content;
    private OnCloseListener listener;

    /**
     * @param type 调用方都传0,未使用
     */
    public CommomDialog(Context context, int theme, String content, int type, OnCloseListener listener) {
        // The theme resource is passed straight to Dialog.
        super(context, theme);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touching outside does not close it, so the dialog closes only through a button or the
        // back key.
        setCanceledOnTouchOutside(false);
        // Views are looked up only after setContentView, and listeners are attached only after
        // that lookup.
        initView();
        addListener();
    }

    private void initView() {
        tv_commom_content = (TextView) findViewById(R.id.tv_commom_content);
        tv_commom_cancel = (TextView) findViewById(R.id.tv_commom_cancel);
        tv_commom_sure = (TextView) findViewById(R.id.tv_commom_sure);
        // The content is read here, so it takes effect when the dialog is first created.
        tv_commom_content.setText(content);
    }

    private void addListener() {
        tv_commom_cancel.setOnClickListener(this);
        tv_commom_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commom_cancel:
                // 取消时对话框自己关闭,再通知调用方
                dismiss();
                if (listener != null) {
                    // The message is the cancel button's current label, not a fixed string.
                    listener.onClick(this, tv_commom_cancel.getText().toString(), false);
                }
                break;
            case R.id.tv_commom_sure:
                // 确定后由调用方处理并关闭对话框
                if (listener != null) {
                    listener.onClick(this, tv_commom_sure.getText().toString(), true);
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String msg, boolean confirm);
    }
}
