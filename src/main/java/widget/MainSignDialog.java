/*
 * Pop-up that shows how many days in a row the user has signed in. Tapping the sign image opens
 * the sign page in PublicWebActivity for a logged-in user, or the login screen otherwise. Login is
 * judged from the "id" and "token" values stored with SharedPreferencesUtils.
 */
package widget;

import activity.UserLoginActivity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldaza.bbs.R;

import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.SharedPreferencesUtils;

import web.PublicWebActivity;

/**
 * Sign-in prompt that shows the consecutive-day count passed in as signNum.
 */
public class MainSignDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private TextView tv_add_sign_num;
    private ImageView img_to_sign;
    private int signNum;
    /**
     * Created once per dialog and reused for the sign-page navigation.
     */
    private Bundle bundle;

    public MainSignDialog(Activity activity, int signNum) {
        super(activity, R.style.dialog);
        this.mActivity = activity;
        this.signNum = signNum;
        bundle = new Bundle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_main_sign);
        this.setCanceledOnTouchOutside(true);
        initView();
        addListener();
    }

    private void initView() {
        tv_add_sign_num = (TextView) findViewById(R.id.tv_add_sign_num);
        img_to_sign = (ImageView) findViewById(R.id.img_to_sign);
        // The count is built by concatenation: a signNum of 5 shows "您已连续签到5天".
        tv_add_sign_num.setText("您已连续签到" + signNum + "天");

    }

    private void addListener() {
        img_to_sign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_to_sign:
                // Both the stored id and the token must be non-empty; if either is empty, the user
                // is sent to login instead.
                if (!"".equals(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id")) && !SharedPreferencesUtils.GetUserDatailsValue(mActivity, "token").equals("")) {
                    bundle.putString("PublicWebActivity", WebPribeVan.newSign);
                    IntentUtils.skipActivity(mActivity, PublicWebActivity.class, bundle);
                } else {
                    IntentUtils.skipActivity(mActivity, UserLoginActivity.class);
                }
                // Runs after either navigation, so the pop-up always closes once the image is
                // tapped.
                dismiss();
                break;
        }
    }
}
