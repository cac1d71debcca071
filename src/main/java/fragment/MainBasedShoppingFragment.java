/*
 * Hosts a four-page shopping screen where a radio group of four tabs and a ViewPager stay in step.
 * initView inflates the layout and caches its views. initData builds the four child pages, picks
 * the start page from the stored LeftOrRight preference and registers a broadcast receiver on the
 * activity. addListener wires the tab and page listeners. Every route that changes page, whether a
 * tab tap, a swipe or a broadcast, ends in setBackGround, which restyles the whole header for that
 * index, and the receiver stays registered until onDestroy.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import based.BasedFragment;

import com.aldaza.bbs.R;

import java.util.ArrayList;
import java.util.List;

import utils.SharedPreferencesUtils;

public class MainBasedShoppingFragment extends BasedFragment {
    /**
     * Root of the inflated layout. Every other view field is looked up inside it by initView, so
     * those fields are null until initView has run.
     */
    private View FragmentMainBasedShopping;
    private RelativeLayout bg_fragment_main_based_shopping;
    private RadioGroup radio_group;
    private RadioButton radio_button_1;
    private RadioButton radio_button_2;
    private RadioButton radio_button_3;
    private RadioButton radio_button_4;
    private ImageView img_line_1;
    private ImageView img_line_2;
    private ImageView img_line_3;
    private ViewPager vp_content;
    /**
     * Child pages in pager order. The position of each entry is the INDEX constant that selects
     * it, so reordering the adds here changes which tab shows which page.
     */
    private List<Fragment> fragmentList;
    private LinearLayout lin_bg;
    /**
     * Kept so onDestroy can unregister the same instance. It stays null if initData never ran, and
     * the null check in onDestroy relies on that.
     */
    private IntentReceiver intentReceiver;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        FragmentMainBasedShopping = inflater.inflate(R.layout.fragment_main_based_shopping, null);
        lin_bg = (LinearLayout) FragmentMainBasedShopping.findViewById(R.id.lin_bg);
        radio_group=(RadioGroup)FragmentMainBasedShopping.findViewById(R.id.radio_group);
        radio_button_1=(RadioButton)FragmentMainBasedShopping.findViewById(R.id.radio_button_1);
        radio_button_2=(RadioButton)FragmentMainBasedShopping.findViewById(R.id.radio_button_2);
        radio_button_3=(RadioButton)FragmentMainBasedShopping.findViewById(R.id.radio_button_3);
        radio_button_4=(RadioButton)FragmentMainBasedShopping.findViewById(R.id.radio_button_4);
        vp_content=(ViewPager) FragmentMainBasedShopping.findViewById(R.id.vp_content);
        bg_fragment_main_based_shopping=(RelativeLayout)FragmentMainBasedShopping.findViewById(R.id.bg_fragment_main_based_shopping);
        img_line_1=(ImageView) FragmentMainBasedShopping.findViewById(R.id.img_line_1);
        img_line_2=(ImageView) FragmentMainBasedShopping.findViewById(R.id.img_line_2);
        img_line_3=(ImageView) FragmentMainBasedShopping.findViewById(R.id.img_line_3);
        return FragmentMainBasedShopping;
    }

    @Override
    public void initData() {
        setRadioGruopStyle();
        registReceiver();

    }

    @Override
    public void addListener() {
        // The two listeners drive each other: a swipe checks the matching tab, and a tab check
        // moves the pager. Each radio id must therefore stay paired with the same INDEX in both
        // switches.
        vp_content.setOnPageChangeListener(onPageChangeListener);
        radio_group.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Maps each tab id to its page. When onPageSelected checks a tab, this runs again, sets the
     * pager to the page it is already on and restyles once more. Ids other than the four tabs are
     * ignored.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            switch (checkId)
            {
                case R.id.radio_button_1:
                    vp_content.setCurrentItem(INDEX_ONE);
                    setBackGround(INDEX_ONE);
                    break;
                case R.id.radio_button_2:
                    vp_content.setCurrentItem(INDEX_TWO);
                    setBackGround(INDEX_TWO);
                    break;
                case R.id.radio_button_3:
                    vp_content.setCurrentItem(INDEX_THREE);
                    setBackGround(INDEX_THREE);
                    break;
                case R.id.radio_button_4:
                    vp_content.setCurrentItem(INDEX_FOUR);
                    setBackGround(INDEX_FOUR);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only onPageSelected is used; the two scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 to 3 fall to default and change nothing, so a fifth page
            // would need a new case here and in the tab switch.
            switch (position)
            {
                case INDEX_ONE:
                    radio_group.check(R.id.radio_button_1);
                    setBackGround(INDEX_ONE);
                    break;
                case INDEX_TWO:
                    radio_group.check(R.id.radio_button_2);
                    setBackGround(INDEX_TWO);
                    break;
                case INDEX_THREE:
                    radio_group.check(R.id.radio_button_3);
                    setBackGround(INDEX_THREE);
                    break;
                case INDEX_FOUR:
                    radio_group.check(R.id.radio_button_4);
                    setBackGround(INDEX_FOUR);
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Must run after initView, because it uses vp_content. The child fragment manager is passed so
     * the pages belong to this fragment rather than to the activity.
     */
    public void setRadioGruopStyle()
    {
        //设置Fragment
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new MainBasedShoppingHotFragment());
        fragmentList.add(new MainBasedShoppingOneFragment());
        fragmentList.add(new MainBasedShoppingTwoFragment());
        fragmentList.add(new MainBasedShoppingThreeFragment());
        // The cast holds because fragmentList was just created as an ArrayList.
        vp_content.setAdapter(new FragmentAdapter(getChildFragmentManager(), (ArrayList<Fragment>) fragmentList));

        // Chooses the start page. A stored "0" gives page 0, a stored "1" gives page 1, and any
        // other value falls back to page 0. For example, a stored "1" opens the pager on
        // MainBasedShoppingOneFragment and applies the INDEX_TWO styling.
        if (SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"LeftOrRight").equals("0")){
            vp_content.setCurrentItem(INDEX_ONE);
            setBackGround(INDEX_ONE);
        }else if (SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"LeftOrRight").equals("1")){
            vp_content.setCurrentItem(INDEX_TWO);
            setBackGround(INDEX_TWO);
        }else{
            vp_content.setCurrentItem(INDEX_ONE);
            setBackGround(INDEX_ONE);
        }
        // With four pages, a limit of 4 on each side of the current page keeps every page alive,
        // so switching tabs never recreates a page.
        vp_content.setOffscreenPageLimit(4);
    }

    /**
     * Restyles the header for one page index. Index 0 uses a white root, the bg_hot image on
     * lin_bg, the bg_bar drawable on the tab bar and visible divider lines, and it marks tab 1
     * with white text while the other tabs get gray text. Indices 1 to 3 share the bg_main root,
     * the bg_shopping bar, hidden lines and the tr color on lin_bg. They mark the chosen tab with
     * the bg_shopping_selected image and give all four tabs the same text color. Every branch sets
     * all four tabs, so the result does not depend on the previous state.
     */
    @SuppressLint("ResourceAsColor")
    private void setBackGround(int item)
    {
        switch (item)
        {
            case INDEX_ONE:
                bg_fragment_main_based_shopping.setBackgroundColor(getResources().getColor(R.color.white));
                radio_group.setBackgroundResource(R.drawable.bg_bar);
                lin_bg.setBackgroundResource(R.mipmap.bg_hot);
                img_line_1.setVisibility(View.VISIBLE);
                img_line_2.setVisibility(View.VISIBLE);
                img_line_3.setVisibility(View.VISIBLE);

                radio_button_1.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_1.setTextColor(getResources().getColor(R.color.white));

                radio_button_2.setBackgroundColor(getResources().getColor(R.color.tr));;
                radio_button_2.setTextColor(getResources().getColor(R.color.font_gray_b));

                radio_button_3.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_3.setTextColor(getResources().getColor(R.color.font_gray_b));

                radio_button_4.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_4.setTextColor(getResources().getColor(R.color.font_gray_b));
                break;

            case INDEX_TWO:
                bg_fragment_main_based_shopping.setBackgroundResource(R.mipmap.bg_main);
                radio_group.setBackgroundResource(R.mipmap.bg_shopping);
                lin_bg.setBackgroundColor(getResources().getColor(R.color.tr));
                img_line_1.setVisibility(View.GONE);
                img_line_2.setVisibility(View.GONE);
                img_line_3.setVisibility(View.GONE);

                radio_button_1.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_1.setTextColor(getResources().getColor(R.color.GGGGGG));

                radio_button_2.setBackgroundResource(R.mipmap.bg_shopping_selected);
                radio_button_2.setTextColor(getResources().getColor(R.color.GGGGGG));
                radio_button_3.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_3.setTextColor(getResources().getColor(R.color.GGGGGG));
                radio_button_4.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_4.setTextColor(getResources().getColor(R.color.GGGGGG));
                break;

            case INDEX_THREE:
                bg_fragment_main_based_shopping.setBackgroundResource(R.mipmap.bg_main);
                radio_group.setBackgroundResource(R.mipmap.bg_shopping);
                lin_bg.setBackgroundColor(getResources().getColor(R.color.tr));
                img_line_1.setVisibility(View.GONE);
                img_line_2.setVisibility(View.GONE);
                img_line_3.setVisibility(View.GONE);

                radio_button_1.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_1.setTextColor(getResources().getColor(R.color.GGGGGG));

                radio_button_2.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_2.setTextColor(getResources().getColor(R.color.GGGGGG));

                radio_button_3.setBackgroundResource(R.mipmap.bg_shopping_selected);
                radio_button_3.setTextColor(getResources().getColor(R.color.GGGGGG));

                radio_button_4.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_4.setTextColor(getResources().getColor(R.color.GGGGGG));
                break;

            case INDEX_FOUR:
                bg_fragment_main_based_shopping.setBackgroundResource(R.mipmap.bg_main);
                radio_group.setBackgroundResource(R.mipmap.bg_shopping);
                lin_bg.setBackgroundColor(getResources().getColor(R.color.tr));
                img_line_1.setVisibility(View.GONE);
                img_line_2.setVisibility(View.GONE);
                img_line_3.setVisibility(View.GONE);

                radio_button_1.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_1.setTextColor(getResources().getColor(R.color.GGGGGG));
                radio_button_2.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_2.setTextColor(getResources().getColor(R.color.GGGGGG));

                radio_button_3.setBackgroundColor(getResources().getColor(R.color.tr));
                radio_button_3.setTextColor(getResources().getColor(R.color.GGGGGG));

                radio_button_4.setBackgroundResource(R.mipmap.bg_shopping_selected);
                radio_button_4.setTextColor(getResources().getColor(R.color.GGGGGG));
                break;
            default:
                break;
        }
    }

    /**
     * The receiver is registered on the host activity, not on this fragment. onDestroy must
     * therefore unregister this same instance, or the activity keeps holding it.
     */
    private void registReceiver() {
        intentReceiver = new IntentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_shopping");
        filter.addAction("intent_product");
        getCurActivity().registerReceiver(intentReceiver, filter);
    }

    /**
     * Lets other code switch this screen by broadcast: "intent_shopping" shows page 0 and
     * "intent_product" shows page 1. Once the tab listener is attached, checking the tab also
     * fires it, so the page move and the styling run twice with the same index.
     */
    public class IntentReceiver extends  BroadcastReceiver{

        @Override
        public void onReceive(Context mContext, Intent intent) {
            if ("intent_shopping".equals(intent.getAction())){
                radio_group.check(R.id.radio_button_1);
                setBackGround(INDEX_ONE);
                vp_content.setCurrentItem(INDEX_ONE);
            }else if ("intent_product".equals(intent.getAction())){
                radio_group.check(R.id.radio_button_2);
                setBackGround(INDEX_TWO);
                vp_content.setCurrentItem(INDEX_TWO);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initData has registered the
        // receiver.
        if (intentReceiver!=null)
            getCurActivity().unregisterReceiver(intentReceiver);
        super.onDestroy();
    }

    /**
     * Pager positions for the four pages, in the order they are added to fragmentList.
     */
    public static final int INDEX_ONE = 0;
    public static final int INDEX_TWO = 1;
    public static final int INDEX_THREE = 2;
    public static final int INDEX_FOUR = 3;
}
