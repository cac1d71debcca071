/*
 * Hosts two child fragments in a ViewPager, with a two-button RadioGroup acting as tabs, and keeps
 * the pager, the checked button and the button backgrounds in step. Setup finds the views,
 * registers a broadcast receiver on the host activity, builds the page list and picks the opening
 * page from the stored "LeftOrRight" preference. After that, a page swipe checks the matching
 * button and a button check moves the pager. A "TNT_1" or "TNT" broadcast selects the second or
 * first page from outside. The receiver is unregistered from the same activity in onDestroy.
 */
package fragment;

import adapter.FragmentAdapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import based.BasedFragment;

import com.aldaza.bbs.R;

import java.util.ArrayList;
import java.util.List;

import manager.AppManager;

import utils.SharedPreferencesUtils;

public class MainBasedTestSeconeFragment extends BasedFragment
{
    
    /**
     * These are page positions in fragmentList: the first child fragment is added at 0 and the
     * second at 1, and each tab button maps to one of these indexes.
     */
    public static final int INDEX_ONE = 0;
    
    public static final int INDEX_TWO = 1;
    
    private View rootView;
    
    private RadioGroup rg_ming_xin;
    
    private RadioButton rbtn_one, rbtn_two;
    
    private ViewPager vp_content;
    
    private List<Fragment> fragmentList;
    
    private IntentReceiver intentReceiver;
    
    @Override
    public View initView(View convertView, LayoutInflater inflater)
    {
        rootView = inflater.inflate(R.layout.fragment_main_based_test_second, null);
        rg_ming_xin = (RadioGroup)rootView.findViewById(R.id.rg_ming_xin);
        rbtn_one = (RadioButton)rootView.findViewById(R.id.rbtn_one);
        rbtn_two = (RadioButton)rootView.findViewById(R.id.rbtn_two);
        vp_content = (ViewPager)rootView.findViewById(R.id.vp_content);
        return rootView;
    }
    
    @Override
    public void initData()
    {
        // The receiver is registered on the activity here and removed in onDestroy, so both calls
        // go through the same activity.
        registReceiver();
        fragmentList = new ArrayList<Fragment>();
        setRadioGruopStyle();
    }
    
    @Override
    public void addListener()
    {
        vp_content.setOnPageChangeListener(onPageChangeListener);
        rg_ming_xin.setOnCheckedChangeListener(onCheckedChangeListener);
    }
    
    /**
     * 设置按钮
     */
    public void setRadioGruopStyle()
    {
        try
        {
            rbtn_one.setChecked(true);
            setBackGround(INDEX_ONE);
            // The add order fixes the positions: index 0 is MainBasedTestSeconeOneFragment and
            // index 1 is MainBasedTestSeconeTwoFragment.
            fragmentList.add(new MainBasedTestSeconeOneFragment());
            fragmentList.add(new MainBasedTestSeconeTwoFragment());
            // The child fragment manager is used so the pages are managed by this fragment rather
            // than by the activity.
            vp_content.setAdapter(new FragmentAdapter(getChildFragmentManager(), (ArrayList<Fragment>)fragmentList));
            // A stored "0" opens the first page, "1" opens the second, and any other value falls
            // back to the first. An exception anywhere in this setup is printed, and the remaining
            // steps, including the offscreen limit, are skipped.
            if (SharedPreferencesUtils.GetUserDatailsValue(this.getCurActivity(), "LeftOrRight").equals("0"))// 显示左边
            {
                rbtn_one.setChecked(true);
                vp_content.setCurrentItem(INDEX_ONE);
                setBackGround(INDEX_ONE);
            }
            else if (SharedPreferencesUtils.GetUserDatailsValue(this.getCurActivity(), "LeftOrRight").equals("1"))// 显示右边
            {
                rbtn_two.setChecked(true);
                vp_content.setCurrentItem(INDEX_TWO);
                setBackGround(INDEX_TWO);
            }
            else// 默认显示左边
            {
                rbtn_one.setChecked(true);
                vp_content.setCurrentItem(INDEX_ONE);
                setBackGround(INDEX_ONE);
            }
            // With a limit of 2 and only two pages, both pages stay attached as the user switches
            // between them.
            vp_content.setOffscreenPageLimit(2);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onEffcetiveClick(View v)
    {
        switch (v.getId())
        {
            // Finishes the host activity through AppManager when the view with id img_back is the
            // one clicked.
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
        }
    }
    
    /**
     * 改变背景颜色
     */
    private void setBackGround(int position)
    {
        // The selected button gets the highlight image and the other gets the tr color; any
        // position other than 0 or 1 changes neither.
        if (position == INDEX_ONE)
        {
            rbtn_one.setBackgroundResource(R.mipmap.bg_shopping_selected);
            rbtn_two.setBackgroundColor(getResources().getColor(R.color.tr));
        }
        else if (position == INDEX_TWO)
        {
            rbtn_one.setBackgroundColor(getResources().getColor(R.color.tr));
            rbtn_two.setBackgroundResource(R.mipmap.bg_shopping_selected);
        }
    }
    
    private OnCheckedChangeListener onCheckedChangeListener = new OnCheckedChangeListener()
    {
        
        @Override
        public void onCheckedChanged(RadioGroup group, int checkId)
        {
            // The pager and button listeners trigger each other. The exchange stops because
            // checking a button that is already checked, or selecting the page already shown, does
            // not fire the listener again.
            switch (checkId)
            {
                case R.id.rbtn_one:
                    vp_content.setCurrentItem(INDEX_ONE);
                    setBackGround(INDEX_ONE);
                    break;
                case R.id.rbtn_two:
                    vp_content.setCurrentItem(INDEX_TWO);
                    setBackGround(INDEX_TWO);
                    break;
            }
        }
    };
    
    private OnPageChangeListener onPageChangeListener = new OnPageChangeListener()
    {
        
        @Override
        public void onPageSelected(int position)
        {
            switch (position)
            {
                case INDEX_ONE:
                    rg_ming_xin.check(R.id.rbtn_one);
                    setBackGround(INDEX_ONE);
                    break;
                case INDEX_TWO:
                    rg_ming_xin.check(R.id.rbtn_two);
                    setBackGround(INDEX_TWO);
                    break;
            }
        }
        
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            
        }
        
        @Override
        public void onPageScrollStateChanged(int state)
        {
            
        }
    };
    
    private void registReceiver()
    {
        // Only the two actions added to this filter reach onReceive.
        intentReceiver = new IntentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("TNT_1");
        filter.addAction("TNT");
        getCurActivity().registerReceiver(intentReceiver, filter);
    }
    
    @Override
    public void onDestroy()
    {
        getCurActivity().unregisterReceiver(intentReceiver);
        super.onDestroy();
    }
    
    /**
     * 动态接收广播
     */
    public class IntentReceiver extends BroadcastReceiver
    {
        
        @SuppressLint("ResourceAsColor")
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // "TNT_1" selects the second page and "TNT" the first. Each branch sets the button,
            // the background and the pager together, and a failure is printed instead of being
            // thrown out of the receiver.
            if ("TNT_1".equals(intent.getAction()))
            {
                try
                {
                    rbtn_two.setChecked(true);
                    setBackGround(INDEX_TWO);
                    vp_content.setCurrentItem(INDEX_TWO);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if ("TNT".equals(intent.getAction()))
            {
                try
                {
                    rbtn_one.setChecked(true);
                    setBackGround(INDEX_ONE);
                    vp_content.setCurrentItem(INDEX_ONE);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            
        }
        
    }
}
