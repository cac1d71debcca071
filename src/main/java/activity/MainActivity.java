/*
 * Hosts four tab fragments under one RadioGroup and switches between them from either a tab tap or
 * a broadcast. initData builds the fragment array, shows tab 0 and registers the receiver, and
 * addListener routes checked-radio changes into showTab. showTab is the one place that hides, adds
 * and shows fragments. It also keeps currentIndex and the checked radio button in step. onDestroy
 * unregisters the receiver.
 */
package activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.aldaza.bbs.R;

import based.BasedActivity;
import fragment.MainBaseMyselfFragment;
import fragment.MainBasedMainThreeFragment;
import fragment.MainBasedShoppingFragment;
import fragment.MainBasedTestSeconeFragment;
import utils.ExitUtils;

/**
 * 主界面:底部四个选项卡(首页、商城、评测、我的)
 */
public class MainActivity extends BasedActivity {

    private RadioGroup rg_main_tab;

    // 每个选项卡第一次显示时才加入,之后切换时显示或隐藏,各自的广播接收者从加入起一直有效
    private Fragment[] fragments;

    /**
     * -1 means no tab is shown yet, so the first showTab skips the hide step.
     */
    private int currentIndex = -1;

    private MainReceiver mainReceiver;

    @Override
    public View initView(View view, LayoutInflater inflater) {
        setContentView(R.layout.activity_main);

        rg_main_tab = (RadioGroup) findViewById(R.id.rg_main_tab);

        return null;
    }

    @Override
    public void initData() {
        fragments = new Fragment[]{new MainBasedMainThreeFragment(), new MainBasedShoppingFragment(),
                new MainBasedTestSeconeFragment(), new MainBaseMyselfFragment()};
        showTab(0);

        mainReceiver = new MainReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_main");
        filter.addAction("intent_rofit");
        filter.addAction("intent_guess");
        filter.addAction("intent_myself");
        filter.addAction("intent_sign");
        registerReceiver(mainReceiver, filter);
    }

    @Override
    public void addListener() {
        rg_main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild maps the checked button to its position, so the order of the
                // RadioGroup's children must match the fragments array; it returns -1 when the
                // view is not a direct child, and showTab ignores that.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
    }

    @Override
    public void onEffcetiveClick(View v) {

    }

    /**
     * 显示第index个选项卡
     */
    private void showTab(int index) {
        // The equality check also ends the loop started by check() below, which fires the listener
        // again with the same index and returns here.
        if (index < 0 || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
        }
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fl_main_content, fragments[index]);
        }
        // commitNow runs the transaction at once, so isAdded() is already true on the next call
        // and a fragment is never added twice.
        transaction.show(fragments[index]).commitNow();
        currentIndex = index;
        // Keeps the radio button in step when the switch came from a broadcast; currentIndex is
        // set first so the listener call this triggers returns early.
        rg_main_tab.check(rg_main_tab.getChildAt(index).getId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key's result comes from ExitUtils.SecondExit, whose return value decides
            // whether the event is consumed.
            return ExitUtils.SecondExit(getCurActivity(), keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mainReceiver != null) {
            unregisterReceiver(mainReceiver);
        }
        super.onDestroy();
    }

    public class MainReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action maps to a fixed tab index, e.g. intent_guess shows tab 2.
            String action = intent.getAction();
            if ("intent_main".equals(action)) {
                showTab(0);
            } else if ("intent_rofit".equals(action)) {
                showTab(1);
            } else if ("intent_guess".equals(action)) {
                showTab(2);
            } else if ("intent_myself".equals(action)) {
                showTab(3);
            } else if ("intent_sign".equals(action)) {
                // 登录成功后,当前选项卡重新加载用户信息
                fragments[currentIndex].onResume();
            }
        }
    }
}
