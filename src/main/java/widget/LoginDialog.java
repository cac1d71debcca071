/*
 * A dialog asking the user to log in. onCreate inflates the layout, looks up the cancel and
 * confirm texts and sends both clicks to onClick. Cancel dismisses; confirm dismisses and then
 * opens UserLoginActivity through IntentUtils.skipActivity, using the stored activity.
 */
package widget;

import activity.UserLoginActivity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldaza.bbs.R;

import utils.IntentUtils;

/**
 * 登录失效提示:点登录去登录页,点取消关闭
 */
public class LoginDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private TextView tv_login_cancel;
    private TextView tv_login_sure;

    public LoginDialog(Activity activity) {
        super(activity, R.style.dialog);
        // The activity is kept for starting the login screen; the dialog also uses it as its
        // context.
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        // Touching outside does not close it.
        setCanceledOnTouchOutside(false);
        initView();
        // Must come after initView, which looks up the views that get the listeners.
        addListener();
    }

    private void initView() {
        tv_login_cancel = (TextView) findViewById(R.id.tv_login_cancel);
        tv_login_sure = (TextView) findViewById(R.id.tv_login_sure);
    }

    private void addListener() {
        tv_login_cancel.setOnClickListener(this);
        tv_login_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_cancel:
                dismiss();
                break;
            case R.id.tv_login_sure://去登录
                // The dialog closes first, and then navigation starts from the stored activity.
                dismiss();
                IntentUtils.skipActivity(mActivity, UserLoginActivity.class);
                break;
        }
    }
}
