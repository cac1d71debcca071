/*
 * A dismiss-only information dialog: onCreate, which runs when the dialog is first shown, inflates
 * a fixed layout, lets a touch outside the window close it, and sends the confirm text's clicks to
 * onClick, which dismisses for that one view id.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldaza.bbs.R;

/**
 * 资料页问号说明:职业信息的修改次数有限
 */
public class UserChangeDetailsDialog extends Dialog implements View.OnClickListener {
    private TextView tv_user_change_sure;

    public UserChangeDetailsDialog(Activity activity) {
        super(activity, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_change_details);
        setCanceledOnTouchOutside(true);
        // This lookup has to come after setContentView, because before it there is no content view
        // to search.
        tv_user_change_sure = (TextView) findViewById(R.id.tv_user_change_sure);
        tv_user_change_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_change_sure:
                dismiss();
                break;
        }
    }
}
