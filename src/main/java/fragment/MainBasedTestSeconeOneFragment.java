/*
 * Shows an evaluation home screen. It loads two server payloads over Volley, fills pagers and
 * lists from them, and adds a list of feed ads. initView finds the views. initData then creates
 * adapters, fires both GET requests and an ad request, and seeds a 50-row placeholder list that ad
 * views are later inserted into. addListener wires clicks and page changes. Responses are parsed
 * with Gson into fields that the page listeners and timed runnables read later, so those callbacks
 * run before any data may exist. A TNT broadcast re-runs both requests, and onDestroy unregisters
 * the receiver and releases the ad views.
 */
package fragment;

import activity.UserLoginActivity;

import adapter.CustomAdapter;
import adapter.SpecialTestAdapter;
import adapter.SpecialTestOneAdapter;
import adapter.TestArticalAdapter;
import adapter.TestGallerAdapter;
import adapter.TestSelectAdapter;
import adapter.TestSelectOneAdapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import based.BasedFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.manager.NativeManager;
import com.aldaza.bbs.R;

import entiy.ArticleTestDTO;
import entiy.NormalItem;
import entiy.OutMainTurnDTO;
import entiy.OutResponeDTO;
import entiy.OutTestGuangFangDTO;
import entiy.ProDTO;
import entiy.TestSelectDTO;
import entiy.TestSpecialDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;
import pribeVan.WebPribeVan;

import utils.DPUtils;
import utils.GetBasedChildScrollHeightUtils;
import utils.IntentUtils;
import utils.LogUtils;
import utils.SharedPreferencesUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import web.PublicWebActivity;

/**
 * Implements NativeListener so the ad manager's callbacks at the end of the class receive the
 * requested ad views.
 */
public class MainBasedTestSeconeOneFragment extends BasedFragment implements  NativeListener{
    private View rootView ;
    private ViewPager vp_activity_ad_list,recy_select,swipeViewPager;
    private RecyclerView recy_special_1;
    private RecyclerView recy_select_1;
    private RecyclerView mRecyclerView;
    private RelativeLayout rel_search;
    private ListView lv_article_1;
    private TextView tv_more_article,tv_more_select;
    private LinearLayout lin_1,lin_2,lin_3,main_linear;
    private Bundle bundle;
    private OutResponeDTO<OutMainTurnDTO> outResponeDTO;
    private OutResponeDTO<OutTestGuangFangDTO> outResponeDTO_1;
    private TestGallerAdapter mGallerAdapter;
    private TestArticalAdapter testArticalAdapter;
    private Gson gson;
    private IntentReceiver intentReceiver;
    private TestSelectAdapter testSelectAdapter;
    private SpecialTestAdapter specialTestAdapter;
    private SpecialTestOneAdapter specialTestOneAdapter;
    private TestSelectOneAdapter testSelectOneAdapter;
    /**
     * Last page indices chosen in the special and select pagers; the auto-advance runnables read
     * them modulo the matching list sizes.
     */
    private int swipePosition=0,selectPosition=0;
    private List<TestSelectDTO> mPics ;
    /**
     * Previous select-pager position, kept so the page listener can disable that page's indicator
     * dot before enabling the new one.
     */
    private int num=0;
    /**
     * Stays true until the first non-null home response is parsed, so getData adds the row of dots
     * only once.
     */
    private boolean isFrist=true;
    private NativeManager nativeManager;
    private List<? extends View> mAdViewList;
    /**
     * Number of placeholder rows created in initData; it also bounds where ads can be inserted.
     */
    public static final int MAX_ITEMS = 50;
    /**
     * Public and not final, so other code can change where the first ad lands or how far apart ads
     * are spaced.
     */
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;
    private List<NormalItem> mNormalDataList = new ArrayList<NormalItem>();
    /**
     * Records the row index each inserted ad view was placed at.
     */
    private HashMap<View, Integer> mAdViewPositionMap = new HashMap<View, Integer>();
    private CustomAdapter mAdapter;
    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // Inflated without a parent. initData and addListener rely on the fields found below, so
        // this method must have run before them.
        rootView = inflater.inflate(R.layout.fragment_main_based_test_second_one,null);
        swipeViewPager =  (ViewPager) rootView.findViewById(R.id.swipeViewPager);
        vp_activity_ad_list =  (ViewPager) rootView.findViewById(R.id.vp_activity_ad_list);
        // Gap between top banner pages: 30 passed through DPUtils.dip2px for the current activity.
        vp_activity_ad_list.setPageMargin(DPUtils.dip2px(getCurActivity(), 30));
        recy_special_1 = (RecyclerView) rootView.findViewById(R.id.recy_special_1);
        // Each horizontal product row gets its own layout manager, because a LayoutManager can be
        // attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getCurActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_special_1.setLayoutManager(linearLayoutManager);
        recy_select = (ViewPager) rootView.findViewById(R.id.recy_select);
        recy_select_1 = (RecyclerView) rootView.findViewById(R.id.recy_select_1);
        LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(getCurActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_select_1.setLayoutManager(linearLayoutManager1);
        lv_article_1 = (ListView) rootView.findViewById(R.id.lv_article_1);
        rel_search = (RelativeLayout) rootView.findViewById(R.id.rel_search);
        tv_more_article = (TextView) rootView.findViewById(R.id.tv_more_article);
        tv_more_select = (TextView) rootView.findViewById(R.id.tv_more_select);
        lin_1 = (LinearLayout) rootView.findViewById(R.id.lin_1);
        lin_2 = (LinearLayout) rootView.findViewById(R.id.lin_2);
        lin_3 = (LinearLayout) rootView.findViewById(R.id.lin_3);
        main_linear = (LinearLayout) rootView.findViewById(R.id.main_linear);
        // Lets the search bar take focus in touch mode as well as by keys.
        rel_search.setFocusable(true);
        rel_search.setFocusableInTouchMode(true);
        mRecyclerView= (RecyclerView) rootView.findViewById(R.id.recycler_view);
        return rootView;
    }

    @Override
    public void initData() {
        // Uses views from initView: the ad RecyclerView gets its adapter here, and the receiver
        // registered below reloads into the views.
        gson=new Gson();
        bundle=new Bundle();
        // Registered before any data loads, so a TNT broadcast can trigger a reload at any point
        // until onDestroy.
        registReceiver();
        specialTestOneAdapter=new SpecialTestOneAdapter(getCurActivity());
        testSelectOneAdapter=new TestSelectOneAdapter(getCurActivity());
        testArticalAdapter=new TestArticalAdapter(getCurActivity());
        // Both requests are asynchronous; each listener fills its own views when its response
        // arrives, in whichever order they return.
        getMainPicTurnHome();
        // The user id stored in SharedPreferences is appended to the request URL; an empty id is
        // sent as is.
        getReAssessInfo(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
        // Asks for one feed ad and names this fragment as listener, so the ad views arrive in
        // OnAdViewReceived.
        NativeManager.getInstance(getCurActivity()).requestAd(getCurActivity(), "YOUR_AD_SPACE_ID", 1, this);
        nativeManager=NativeManager.getInstance(getCurActivity());//获取信息流广告位的加载对象
        // Fills the list with 50 empty NormalItem rows; ads are later inserted at indices inside
        // this range.
        for (int i = 0; i < MAX_ITEMS; i++) {
            mNormalDataList.add(new NormalItem(""));
        }
        mAdapter = new CustomAdapter(mNormalDataList,nativeManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getCurActivity()));
    }

    @Override
    public void addListener() {
        // Passes this fragment as click listener; the ids of these three views are the cases
        // handled in onEffcetiveClick.
        rel_search.setOnClickListener(this);
        tv_more_article.setOnClickListener(this);
        tv_more_select.setOnClickListener(this);

        lv_article_1.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // An empty stored user id means no one is signed in, so the login screen opens
                    // instead of the article; the same check guards every click in this class.
                    if(!(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id").equals(""))){
                        //评测文章详情
                        bundle.putString("PublicWebActivity", WebPribeVan.evaluatingArticle+testArticalAdapter.getList().get(position).getId());
                        // The shared bundle is reused, so its PublicWebActivity key is overwritten
                        // on each click; any exception, such as a bad position, is only printed.
                        IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                    }else{
                        IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        testSelectOneAdapter.setOnItemClickListener(new TestSelectOneAdapter.mItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                try{
                    if(!(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id").equals(""))){
                        // Builds the product page URL from the tapped product's id and type. For
                        // example, p_id 12 and p_type 3 give productDetails followed by
                        // id=12&type=3.
                        bundle.putString("PublicWebActivity", WebPribeVan.productDetails+"id="+testSelectOneAdapter.getList().get(postion).getP_id()+"&type="+testSelectOneAdapter.getList().get(postion).getP_type());
                        IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                    }else{
                        IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        swipeViewPager. setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try{
                    // Positions are reduced modulo the special list size, so with 3 specials page
                    // 7 shows the products of special 1. Before the first response outResponeDTO_1
                    // is null; the call then throws into the catch and nothing changes.
                    if(outResponeDTO_1.getResult().getSpecialList().size() != 0
                            && outResponeDTO_1.getResult().getSpecialList().get(position % outResponeDTO_1.getResult().getSpecialList().size()).getProList().size() != 0){
                        recy_special_1.setVisibility(View.VISIBLE);
                        specialTestOneAdapter.setList(outResponeDTO_1.getResult().getSpecialList().get(position % outResponeDTO_1.getResult().getSpecialList().size()).getProList());
                        recy_special_1.setAdapter(specialTestOneAdapter);
                        // Stored only when products are shown, for swipeRunnable to reuse.
                        swipePosition=position;
                    }else{
                        // A special with no products hides the row under the pager instead of
                        // showing an empty strip.
                        recy_special_1.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        recy_select.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try{
                    // Same modulo rule as the special pager, applied to the select list and its
                    // product row.
                    if(outResponeDTO_1.getResult().getSelectList().size()!=0
                            && outResponeDTO_1.getResult().getSelectList().get(position % outResponeDTO_1.getResult().getSelectList().size()).getProList().size() != 0){
                        recy_select_1.setVisibility(View.VISIBLE);
                        testSelectOneAdapter.setList(outResponeDTO_1.getResult().getSelectList().get(position % outResponeDTO_1.getResult().getSelectList().size()).getProList());
                        recy_select_1.setAdapter(testSelectOneAdapter);
                        selectPosition=position;
                    }else{
                        recy_select_1.setVisibility(View.GONE);
                    }

                    // Moves the indicator dot. With 3 dots, going from num 4 to position 5
                    // disables dot 1 and enables dot 2. mPics is set only by a non-empty select
                    // response; until then this throws into the catch.
                    main_linear.getChildAt(num % mPics.size()).setEnabled(false);
                    main_linear.getChildAt(position % mPics.size()).setEnabled(true);// 当前页
                    // Saved so the next page change knows which dot to turn off.
                    num=position;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });




    }


    @Override
    public void onDestroy() {
        // Unregisters the receiver added in registReceiver; otherwise the activity would keep
        // delivering TNT broadcasts to this destroyed fragment.
        if(intentReceiver!= null){
            getCurActivity().unregisterReceiver(intentReceiver);
        }
        if(topRunnable != null){
            topRunnable=null;
        }
        if(swipeRunnable != null){
            swipeRunnable = null;
        }
        if(selectRunnable != null){
            selectRunnable = null;
        }

        // The list stays null if no ad views were delivered; otherwise each view is handed back to
        // the ad manager to be destroyed.
        if(mAdViewList != null){
            for(View view: mAdViewList) {
                nativeManager.NativeDestory(view);//销毁广告
            }
        }
        super.onDestroy();
    }

    /**
     * Adds one indicator dot per select entry to main_linear, 20 by 20 pixels with a 15-pixel left
     * margin. All dots start disabled except the first, matching the select pager's start at page
     * 0. Needs mPics set and non-empty, which the select branch of the home response ensures
     * before calling it.
     */
    private void getData() {
        for (int i = 0; i < mPics.size(); i++) {
            ImageView img = new ImageView(getCurActivity());
            img.setBackgroundResource(R.drawable.dot);
            // 给每一个ImageView设置一个LayoutParams
            img.setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 15;
            main_linear.addView(img, params);
        }
        main_linear.getChildAt(0).setEnabled(true);
    }

    @Override
    public void onEffcetiveClick(View view) {
        // Each case follows the same sign-in check and opens PublicWebActivity with a fixed
        // WebPribeVan URL under the shared bundle key.
        switch (view.getId()){
            case R.id.rel_search:
                if(!(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id").equals(""))){
                    bundle.putString("PublicWebActivity", WebPribeVan.evaluatingSearch);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class,bundle);
                 }else{
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }
                break;
            case R.id.tv_more_select:
                if(!(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id").equals(""))){
                    bundle.putString("PublicWebActivity", WebPribeVan.evaluatingMore0);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class,bundle);
                }else{
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }
                break;
            case R.id.tv_more_article:
                if(!(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id").equals(""))){
                    bundle.putString("PublicWebActivity", WebPribeVan.evaluatingMore1);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class,bundle);
                }else{
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }
                 break;
                default:
                break;
        }
    }


    /**
     * Advances the top banner by one page every 3000 ms while banner data exists; topPosition
     * starts at 0 and grows by one per tick. It posts itself again even without data, so once
     * started the loop keeps running.
     */
    private Runnable topRunnable = new Runnable() {
        @Override
        public void run() {
            if(outResponeDTO != null){
                if(outResponeDTO.getResult() != null){
                    if(outResponeDTO.getResult().getResultTopList() != null){
                        topPosition += 1;
                        vp_activity_ad_list.setCurrentItem(topPosition);
                    }
                }
            }
            vp_activity_ad_list.postDelayed(this, 3000);
        }
    };

    /**
     * When run, returns the special pager to the last selected page modulo the special list size
     * and posts itself again after 3000 ms. With an empty list the modulo throws
     * ArithmeticException; the catch prints it and the repost is skipped.
     */
    private Runnable swipeRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                if(outResponeDTO_1 != null){
                    if(outResponeDTO_1.getResult() != null){
                        if(outResponeDTO_1.getResult().getSpecialList() != null){
                            swipeViewPager.setCurrentItem(swipePosition % outResponeDTO_1.getResult().getSpecialList().size());
                        }
                    }
                }
                swipeViewPager.postDelayed(this, 3000);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    /**
     * Same loop as swipeRunnable, driving the select pager from selectPosition.
     */
    private Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                if(outResponeDTO_1 != null){
                    if(outResponeDTO_1.getResult() != null){
                        if(outResponeDTO_1.getResult().getSelectList() != null){
                            recy_select.setCurrentItem(selectPosition % outResponeDTO_1.getResult().getSelectList().size());
                        }
                    }
                }
                recy_select.postDelayed(this, 3000);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    // 获取观测首页
    private void getReAssessInfo(String user_id) {
       // GETs the evaluation home data for the given user id. On success it rebuilds the special
       // pager, the select pager and the article list from the response; request errors go to
       // ErrorListenerCallBack.
       try{
           StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, PribeVan.getReAssessInfo+user_id, new Response.Listener<String>() {
               @Override
               public void onResponse(String response) {
                   LogUtils.e("获取观测首页", response);
                   try{
                       // Parsed on every response, replacing the data read by the page listeners and
                       // runnables; Gson yields null for empty input, hence the checks below, and
                       // a body that is not JSON throws into the catch at the end.
                       outResponeDTO_1 = gson.fromJson(response, new TypeToken<OutResponeDTO<OutTestGuangFangDTO>>() {}.getType());
                       // A null parse result skips every section and leaves isFrist unchanged.
                       if (outResponeDTO_1 != null) {
                           if (outResponeDTO_1.getResult() != null) {
                               // Each section is filled only when its list is non-null and
                               // non-empty; otherwise its container is hidden.
                               if((outResponeDTO_1.getResult().getSpecialList() != null) && (outResponeDTO_1.getResult().getSpecialList().size() != 0)){
                                   specialTestAdapter = new SpecialTestAdapter(getCurActivity(), outResponeDTO_1.getResult().getSpecialList());
                                   // A new adapter is made for each response, so a reload replaces
                                   // the pages.
                                   swipeViewPager.setAdapter(specialTestAdapter);
                                   if(outResponeDTO_1.getResult().getSpecialList().size() != 0){
                                       swipeViewPager.setCurrentItem(0);
                                   }
                                   if(outResponeDTO_1.getResult().getSpecialList() != null
                                           && outResponeDTO_1.getResult().getSpecialList().size() != 0) {
                                       recy_special_1.setVisibility(View.VISIBLE);
                                       // The row under the pager starts with the first special's
                                       // products, matching page 0.
                                       specialTestOneAdapter.setList(outResponeDTO_1.getResult().getSpecialList().get(0).getProList());
                                       recy_special_1.setAdapter(specialTestOneAdapter);
                                   }else{
                                       recy_special_1.setVisibility(View.GONE);
                                   }
                               }else{
                                   // No specials hides the whole first section.
                                   lin_1.setVisibility(View.GONE);
                               }
                               if((outResponeDTO_1.getResult().getSelectList() != null) && (outResponeDTO_1.getResult().getSelectList().size() != 0)){
                                   testSelectAdapter = new TestSelectAdapter(getCurActivity(), outResponeDTO_1.getResult().getSelectList());
                                   recy_select.setAdapter(testSelectAdapter);
                                   if(outResponeDTO_1.getResult().getSelectList().size() != 0){
                                       recy_select.setCurrentItem(0);
                                       if(outResponeDTO_1.getResult().getSelectList() != null
                                               && outResponeDTO_1.getResult().getSelectList().size() != 0) {
                                           recy_select_1.setVisibility(View.VISIBLE);
                                           testSelectOneAdapter.setList(outResponeDTO_1.getResult().getSelectList().get(0).getProList());
                                           recy_select_1.setAdapter(testSelectOneAdapter);
                                       }else{
                                           recy_select_1.setVisibility(View.GONE);
                                       }
                                       // mPics supplies the dot count and the modulo used by the
                                       // select page listener.
                                       mPics= outResponeDTO_1.getResult().getSelectList();
                                       // Dots are built only on the first successful response, so
                                       // reloads do not add a second row.
                                       if(isFrist == true){
                                           getData();
                                       }
                                   }
                               }else{
                                   lin_2.setVisibility(View.GONE);
                                   // With no select entries, both the section and its more link
                                   // are hidden.
                                   tv_more_select.setVisibility(View.GONE);
                               }
                               // The height utility runs after the adapter is attached, so it has
                               // rows to work from.
                               if ((outResponeDTO_1.getResult().getArticleList() != null) && (outResponeDTO_1.getResult().getArticleList().size() != 0)) {
                                    testArticalAdapter.setList(outResponeDTO_1.getResult().getArticleList());
                                    lv_article_1.setAdapter(testArticalAdapter);
                                   //进行setListViewHeightBasedOnChildren计算
                                   GetBasedChildScrollHeightUtils.setListViewHeightBasedOnChildren(lv_article_1);
                                }else{
                                   lin_3.setVisibility(View.GONE);
                               }

                           }
                           // Cleared whenever the parsed response is non-null, even if its result
                           // was null.
                           isFrist=false;
                       }
                   }catch (Exception e){
                       e.printStackTrace();
                   }
               }
           }, new ErrorListenerCallBack()) {
               @Override
               protected Map<String, String> getParams() throws AuthFailureError {
                   return null;
               }
           };
           // Only queues the request; this method returns before any response, and failures while
           // building it are printed.
           VolleyController.getInstance().getRequestQueue(getCurActivity()).add(jsonObjectRequest);

       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Page the top banner moves to on each topRunnable tick. It is never reset, so after a reload
     * counting continues from the earlier value.
     */
    private int topPosition = 0;

    // 获取观测中上轮播图详情
    private void getMainPicTurnHome() {
        try{
            // Loads the top banner list with a GET whose URL carries no user id.
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, PribeVan.selAssessAdverInfo, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try{
                        LogUtils.e("获取上方轮播图", response);
                        outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<OutMainTurnDTO>>() {
                        }.getType());
                        // A missing result or failed parse throws into the catch. A null top list
                        // leaves the banner untouched, and an empty one hides it.
                        if (outResponeDTO.getResult().getResultTopList() != null) {
                            if (outResponeDTO.getResult().getResultTopList().size() != 0) {
                                mGallerAdapter = new TestGallerAdapter(getCurActivity(), outResponeDTO.getResult().getResultTopList());
                                vp_activity_ad_list.setAdapter(mGallerAdapter);
                                if (outResponeDTO.getResult().getResultTopList().size() > 1) {
                                    // With more than one banner, the pager opens on item 1 and
                                    // auto-advance starts; a single banner stays still.
                                    vp_activity_ad_list.setCurrentItem(1);
                                    if (topRunnable != null) {
                                        // Removing any pending post first keeps a reload from
                                        // starting a second advance loop beside the first.
                                        vp_activity_ad_list.removeCallbacks(topRunnable);
                                        vp_activity_ad_list.postDelayed(topRunnable, 3000);
                                    }
                                }
                            }else{
                                vp_activity_ad_list.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(jsonObjectRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 注册广播接收者
    private void registReceiver() {
        // Listens for the action TNT on the current activity. The receiver is kept in a field so
        // onDestroy can unregister it.
        intentReceiver = new IntentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("TNT");
        getCurActivity().registerReceiver(intentReceiver, filter);
    }

    public class IntentReceiver extends BroadcastReceiver {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the banner and the home data, reading the user id again so a sign-in since
            // the last load is used.
            if ("TNT".equals(intent.getAction())) {
                try{
                    getMainPicTurnHome();
                    getReAssessInfo(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    //广告数据加载
    @Override
    public void onAdReceived(List list) {
    }

    /**
     * Ad failures are ignored; the placeholder list and its adapter stay as they were.
     */
    @Override
    public void onAdFailed(String s) {
    }
    //用于渲染广告view,list类型的广告
    @Override
    public void OnAdViewReceived(List<? extends View> adViews) {
        // Shows the ad list and keeps the delivered views so onDestroy can release them.
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdViewList = adViews;
        int itemSize = mAdViewList.size();

        // Ads are placed starting at FIRST_AD_POSITION, one every ITEMS_PER_AD rows, and only where
        // that position lies inside the placeholder list, which holds MAX_ITEMS (50) rows.
        int position = FIRST_AD_POSITION;
        // For example, 3 ad views go to rows 1, 6 and 11. With 50 rows the tenth ad lands at 46,
        // and any further ones at 51 or beyond are skipped, so at most 10 are placed.
        for (int i = 0; i < itemSize; i++) {
            if (position <mNormalDataList.size()) {
                View view = mAdViewList.get(i);
                mAdViewPositionMap.put(view, position);
                mAdapter.addADViewToPosition(position, mAdViewList.get(i));

            }
            position += ITEMS_PER_AD;
        }
        // One full refresh after all insertions rather than one per ad.
        mAdapter.notifyDataSetChanged();
    }

    //广告点击
    @Override
    public void onAdClick() {

    }
    //广告展示
    @Override
    public void onAdDisplay() {

    }
    //广告关闭
    @Override
    public void onADClosed(View view) {

    }
}
