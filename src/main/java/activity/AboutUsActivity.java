/*
 * Shows the about-us layout and closes itself when the back arrow is tapped; nothing is loaded, so
 * initData stays empty.
 */
package activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import based.BasedActivity;

import com.aldaza.bbs.R;

import manager.AppManager;

/**
 * 关于我们
 */
public class AboutUsActivity extends BasedActivity {

    private ImageView img_back;

    @Override
    public View initView(View view, LayoutInflater inflater) {
        setContentView(R.layout.activity_about_us);

        img_back = (ImageView) findViewById(R.id.img_back);

        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Exits through the shared AppManager singleton, the same way the other screens
                // here close themselves.
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;

            default:
                break;
        }
    }
}
