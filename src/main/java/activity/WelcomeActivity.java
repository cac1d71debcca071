/*
 * Shows a single enter button; tapping it stores isFirstOpen as "1" in the user details, opens
 * MainActivity and closes this screen.
 */
package activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.aldaza.bbs.R;

import based.BasedActivity;
import manager.AppManager;
import utils.IntentUtils;
import utils.SharedPreferencesUtils;

/**
 * 第一次打开应用时的欢迎页,进入后记录已打开过
 */
public class WelcomeActivity extends BasedActivity {

    private Button btn_welcome_enter;

    @Override
    public View initView(View view, LayoutInflater inflater) {
        setContentView(R.layout.activity_welcome);

        btn_welcome_enter = (Button) findViewById(R.id.btn_welcome_enter);

        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void addListener() {
        btn_welcome_enter.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.btn_welcome_enter:
                // Written just before the jump to MainActivity; only this click writes it, so
                // leaving the screen any other way leaves the flag unset.
                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "isFirstOpen", "1");
                IntentUtils.skipActivity(getCurActivity(), MainActivity.class);
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;

            default:
                break;
        }
    }
}
