/*
 * A loading dialog showing a message set at construction. close() dismisses it only while it is
 * showing.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.aldaza.bbs.R;

/**
 * 加载中对话框:转圈加一行提示文字,close()关闭
 */
public class LoadingDialog extends Dialog {
    private TextView tv_loading_msg;
    private String msg;

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.dialog);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // 点外面不关闭,返回键可以关闭
        setCanceledOnTouchOutside(false);
        tv_loading_msg = (TextView) findViewById(R.id.tv_loading_msg);
        // The text is applied in onCreate, so the message is fixed once the dialog is first
        // created.
        tv_loading_msg.setText(msg);
    }

    public void close() {
        // This check makes close() harmless before show or after an earlier dismiss.
        if (isShowing()) {
            dismiss();
        }
    }
}
