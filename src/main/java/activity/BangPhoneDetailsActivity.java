/*
 * Shows the phone number saved in user details and lets the user bind a different one by opening
 * BangPhoneActivity. The label is filled in initData and again in onRestart, so a number saved
 * while this screen was stopped appears when it returns.
 */
package activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import based.BasedActivity;

import com.aldaza.bbs.R;

import manager.AppManager;

import utils.IntentUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

/**
 *绑定手机详情页面
 */
public class BangPhoneDetailsActivity extends BasedActivity {

    private ImageView img_back;
    private TextView tv_phone;
    private TextView tv_sure;

    @Override
    public View initView(View view, LayoutInflater inflater) {
        setContentView(R.layout.activity_bang_phone_details);

        img_back = (ImageView) findViewById(R.id.img_back);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        return null;
    }

    @Override
    public void initData() {
        // The prefix is always shown, followed by whatever value is stored under phone.
        StringUtils.setTextOrDefault(tv_phone,"已绑定手机号:"+ SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"phone"),"");

    }

    @Override
    public void addListener() {
        tv_sure.setOnClickListener(this);
        img_back.setOnClickListener(this);

    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;

            case R.id.tv_sure:
                // This screen stays underneath. On success BangPhoneActivity opens MainActivity
                // and finishes itself.
                IntentUtils.skipActivity(getCurActivity(),BangPhoneActivity.class);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onRestart() {
        // Re-reads the stored phone, which BangPhoneActivity may have changed while this screen
        // was stopped.
        StringUtils.setTextOrDefault(tv_phone,"已绑定手机号:"+ SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"phone"),"");

        super.onRestart();
    }
}
