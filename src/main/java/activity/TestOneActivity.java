/*
 * Requests a native ad when initData runs and displays the result. The OnAdViewReceived callback
 * puts the first returned view into the single_native_c container and passes it to
 * NativeManager.NativeRender. mContainer must already be set by initView before that callback
 * arrives. The other callbacks only write log lines.
 */
package activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import based.BasedActivity;

import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.manager.NativeManager;
import com.aldaza.bbs.R;

import java.util.List;

public class TestOneActivity extends BasedActivity {

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        setContentView(R.layout.activity_test_1);
        mContainer = findViewById(R.id.single_native_c);
        return null;
    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public void addListener() {

    }

    /**
     * Kept as a field so that the view callback can call NativeRender on the same manager instance
     * that made the request.
     */
    private NativeManager nativeManager;
    private RelativeLayout mContainer;

    private void init(){

        //实例化
        nativeManager = NativeManager.getInstance(this);



        //请求广告ad
        nativeManager.requestAd(this, "YOUR_AD_SPACE_ID",1, new NativeListener() {

            //广告加载请求失败回调

            @Override
            public void onAdFailed(String s) {

                // A failed request is only logged, so the container keeps whatever the layout gave
                // it.
                Log.d("ScreenNativeActivity", "onAdFailed" + s);

            }





            //广告原生数据加载请求成功回调
            @Override
            public void onAdReceived(List list) {
                Log.d("ScreenNativeActivity", "onAdReceived");
            }

            //广告原生渲染视图加载请求成功回调，回调参数为广告视图
            @Override
            public void OnAdViewReceived(List<? extends View> list) {
                Log.d("ScreenNativeActivity", "OnAdViewReceived");
                // Clearing first means a repeated callback replaces the ad on screen instead of
                // stacking views.
                mContainer.removeAllViews();
                // Only the first view in the list is shown and rendered.
                mContainer.addView(list.get(0));
                nativeManager.NativeRender(list.get(0));
            }


            @Override
            public void onAdClick(){
                Log.d("ScreenNativeActivity", "onAdClick");
            }

            @Override
            public void onAdDisplay() {
                Log.d("ScreenNativeActivity", "onAdDisplay");
            }

            @Override
            public void onADClosed(View adView) {
                Log.d("ScreenNativeActivity", "onADClosed");
            }
        });

    }
}
