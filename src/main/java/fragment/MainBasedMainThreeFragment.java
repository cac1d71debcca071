/*
 * Builds the home tab: it inflates the layout and finds its views, then sends five Volley requests
 * whose callbacks parse JSON with Gson and fill adapters and views. The five requests fetch user
 * details, the top carousel, the middle four-tile grid, the bottom zone strip and the side news
 * list. Shared fields tie the pieces together: outArrayResponeDTO_1 feeds both the zone strip and
 * its item clicks, jumpUrl holds the link for the large bottom image, and outResponeDTO lets the
 * auto-scroll runnable advance the carousel. Each guarded navigation first checks for a non-empty
 * stored user "id" and sends the user to UserLoginActivity when it is empty. Clicks are throttled
 * through lastClickTime, user details are refetched on every onResume, and onDestroy stops the
 * carousel timer.
 */
package fragment;

import activity.UserLoginActivity;

import adapter.MainOneAdapter;
import adapter.mGallerAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import based.BasedFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ly.adpoymer.interfaces.BannerListener;
import com.ly.adpoymer.manager.BannerManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.aldaza.bbs.R;

import entiy.ADDTO;
import entiy.MainDTO;
import entiy.MainNewsDTO;
import entiy.OutArrayResponeDTO;
import entiy.OutMainTurnDTO;
import entiy.OutResponeDTO;
import entiy.ShareDTO;
import entiy.UserDetailsDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;
import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import viewHolder.MainNewsAdapter;
import viewHolder.MainQuAdapter;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import web.H5WebActivity;
import web.PublicWebActivity;

import widget.CustomGridview;
import widget.GlideCircleSolideTransform;
import widget.RenWuFenXiangDialog;

/**
 * 首页的主选项卡
 */

public class MainBasedMainThreeFragment extends BasedFragment implements BannerListener {

    private View mainBaseMainSecondFragment;//本页面的视图
    private ImageView img_head;//头像
    private TextView tv_my_prices;//我的任务·个数
    private TextView tv_my_rmb;//我的货币·金额
    private TextView tv_name;//用户姓名
    private ViewPager vp_activity_ad_list;//轮播图
    private RecyclerView recy_main;//精品专区
    private CustomGridview gv_main_base;//四个方块布局
    private MainOneAdapter mainOneAdapter;//四个方块适配器
    private RelativeLayout rel_banner;//底部banner广告

    private ImageView img_qiandao;
    private ImageView img_renwu;
    private ImageView img_zhuli;//助力好友
    private ImageView img_rumen;
    private ImageView img_share;//好友邀请


    /**
     * bg_share_modle and the two share rows are looked up in initView; the two rows are registered
     * with this fragment as their click listener in addListener.
     */
    private ImageView bg_share_modle;
    private LinearLayout lin_share_weixin;
    private LinearLayout lin_share_weixin_friend;
    private RoundedImageView img_bottom_main;
    private TextView img_bottom_main_title;
    private Button btn_activity_main_close;
    private RecyclerView recy_news;

    private MainNewsAdapter mainNewsAdapter;
    /**
     * A single Gson instance, created in initData, is used by every response callback and by
     * getParams when building the token list, so no request may be sent before initData assigns
     * it.
     */
    private Gson gson;
    /**
     * A shared Bundle is reused for every PublicWebActivity launch; each click overwrites the same
     * "PublicWebActivity" key with its own URL just before starting the activity.
     */
    private Bundle bundle;
    /**
     * Set from the selected zone item by getBottomActivity and by the zone item click; a click on
     * img_bottom_main opens it only when it is non-null and non-empty.
     */
    private String jumpUrl = null;//下方专区图jumpurl

    private boolean isOpen = false;
    /**
     * Created in initData and recreated in onEffcetiveClick if it has become null.
     */
    private RenWuFenXiangDialog renWuFenXiangDialog;
    private int MIN_CLICK_DELAY_TIME = 2000;//点击间隔时间2秒
    private long lastClickTime = 0;//不连点检测

    /**
     * Inflates the layout with no parent, looks up every view and sets up the static parts: the
     * round avatar placeholder, the pager margin and the list orientations. It does no network
     * work; all fetched data arrives later through the requests started in initData.
     */
    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        mainBaseMainSecondFragment = inflater.inflate(R.layout.fragment_main_based_three, null);
        //头像
        img_head = (ImageView) mainBaseMainSecondFragment.findViewById(R.id.img_head);
        // Shows the bundled logo through GlideCircleSolideTransform as a placeholder until
        // getUserDetailsTask loads the real avatar into the same view.
        Glide.with(getCurActivity()).load(R.mipmap.icon_bbs_logo)
                .transform(new GlideCircleSolideTransform(getCurActivity(), 1, Color.parseColor("#000000"))).into(img_head);
        //任务数量
        tv_my_prices = (TextView) mainBaseMainSecondFragment.findViewById(R.id.tv_my_prices);
        //余额数量
        tv_my_rmb = (TextView) mainBaseMainSecondFragment.findViewById(R.id.tv_my_rmb);
        //用户名称
        tv_name = (TextView) mainBaseMainSecondFragment.findViewById(R.id.tv_name);
        //轮播图
        vp_activity_ad_list = (ViewPager) mainBaseMainSecondFragment.findViewById(R.id.vp_activity_ad_list);
        // Leaves a 40-pixel gap between carousel pages; setPageMargin takes pixels, so the visible
        // gap changes with screen density.
        vp_activity_ad_list.setPageMargin(40);
        //入门攻略
        img_rumen = (ImageView) mainBaseMainSecondFragment.findViewById(R.id.img_rumen);
        //新手任务
        img_renwu = (ImageView) mainBaseMainSecondFragment.findViewById(R.id.img_renwu);
        //签到
        img_qiandao = (ImageView) mainBaseMainSecondFragment.findViewById(R.id.img_qiandao);
        //助力好友
        img_zhuli = (ImageView) mainBaseMainSecondFragment.findViewById(R.id.img_zhuli);


        //好友邀请

        img_share = (ImageView) mainBaseMainSecondFragment.findViewById(R.id.img_share);
        //四个方块
        gv_main_base = (CustomGridview) mainBaseMainSecondFragment.findViewById(R.id.gv_main_base);
        //精品专区
        recy_main = (RecyclerView) mainBaseMainSecondFragment.findViewById(R.id.recy_main);
        // The zone strip scrolls horizontally; mainQuAdapter is attached to it later, when the
        // bottom-zone response arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_main.setLayoutManager(layoutManager);
        //底部图
        img_bottom_main = (RoundedImageView) mainBaseMainSecondFragment.findViewById(R.id.img_bottom_main);
        img_bottom_main_title = (TextView) mainBaseMainSecondFragment.findViewById(R.id.tv_bottom_main_title);

        btn_activity_main_close = (Button) mainBaseMainSecondFragment.findViewById(R.id.btn_activity_main_close);

        //好友分享模块弹窗
        bg_share_modle = (ImageView) mainBaseMainSecondFragment.findViewById(R.id.bg_share_modle);
        lin_share_weixin = (LinearLayout) mainBaseMainSecondFragment.findViewById(R.id.lin_share_weixin);
        lin_share_weixin_friend = (LinearLayout) mainBaseMainSecondFragment.findViewById(R.id.lin_share_weixin_friend);
        //广告滚动消息
        recy_news = (RecyclerView) mainBaseMainSecondFragment.findViewById(R.id.recy_news);
        // The news list scrolls vertically; getNews creates its adapter afresh for each response.
        LinearLayoutManager layout = new LinearLayoutManager(getCurActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recy_news.setLayoutManager(layout);

        // This container is handed to BannerManager in initData as the place where the banner ad
        // is requested.
        rel_banner = (RelativeLayout) mainBaseMainSecondFragment.findViewById(R.id.rel_banner);
        return mainBaseMainSecondFragment;
    }

    private mGallerAdapter mGallerAdapter;
    private MainQuAdapter mainQuAdapter;
    /**
     * outArrayResponeDTO_1 holds the latest bottom-zone response; the zone item click and the
     * logged-out branch of getUserDetailsTask both read it.
     */
    private OutArrayResponeDTO<MainDTO> outArrayResponeDTO, outArrayResponeDTO_1;//获取中间窗口、下面专区
    /**
     * The carousel response is kept here so the auto-scroll runnable can check that data is
     * present before it advances.
     */
    private OutResponeDTO<OutMainTurnDTO> outResponeDTO;

    /**
     * Creates the Gson, Bundle, adapters and share dialog before sending any request, because the
     * response callbacks use them. The five requests run independently, so their callbacks may
     * arrive in any order.
     */
    @Override
    public void initData() {



        gson = new Gson();
        bundle = new Bundle();
        mainOneAdapter = new MainOneAdapter(getCurActivity());
        mainQuAdapter = new MainQuAdapter(getCurActivity());

        renWuFenXiangDialog = new RenWuFenXiangDialog(getCurActivity());
        getUserDetailsTask();
        getMainPicTurnHome();
        // Flags "1" and "2" are appended to the same picture URL: "1" fills the four-tile grid and
        // "2" fills the bottom zone strip.
        getMainActivity("1");
        getBottomActivity("2");
        getNews();
        //加载底部banner
        BannerManager.getInstance(getCurActivity())
                .requestAd(getCurActivity(), "9627",this, rel_banner,1);

    }


    /**
     * Registers this fragment for view clicks, whose ids are handled in onEffcetiveClick, and sets
     * listeners for the zone strip, the grid and the carousel. mainQuAdapter is created in
     * initData, so this method needs initData to have run first.
     */
    @Override
    public void addListener() {
        img_qiandao.setOnClickListener(this);
        img_bottom_main.setOnClickListener(this);
        img_zhuli.setOnClickListener(this);
        img_renwu.setOnClickListener(this);
        img_rumen.setOnClickListener(this);
        img_share.setOnClickListener(this);
        lin_share_weixin.setOnClickListener(this);
        lin_share_weixin_friend.setOnClickListener(this);
        btn_activity_main_close.setOnClickListener(this);
        // Selecting a zone item marks it in the adapter, swaps the large bottom image and title to
        // that item and stores its jumpUrl, so the next img_bottom_main click opens the selected
        // item's link. It indexes outArrayResponeDTO_1, the same list the adapter was given.
        mainQuAdapter.setOnItemClickListener(new MainQuAdapter.mItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // If the bottom-zone response is missing or the position is out of range, the
                // exception is printed and the image, title and jumpUrl keep their earlier values.
                try {
                    mainQuAdapter.setPosition(postion);
                    Glide.with(getCurActivity()).load(outArrayResponeDTO_1.getResult().get(postion).getUrl()).into(img_bottom_main);
                    StringUtils.setTextOrDefault(img_bottom_main_title, outArrayResponeDTO_1.getResult().get(postion).getContent(), "");
                    jumpUrl = outArrayResponeDTO_1.getResult().get(postion).getJumpUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        gv_main_base.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only clicks more than MIN_CLICK_DELAY_TIME after lastClickTime are handled.
                // Unlike onEffcetiveClick, this listener updates lastClickTime only after a
                // logged-in navigation, so repeated taps while logged out each reach the login
                // screen.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    // Positions 0 to 3 each open the jump URL of the grid item at the same index,
                    // and any other position does nothing. If the list is shorter than the tapped
                    // index, the error is thrown inside the try and only printed.
                    switch (position) {
                        case 0:
                            try {
                                // A non-empty stored "id" counts as logged in; getUserDetailsTask
                                // resets it to "" whenever the server does not answer with status
                                // "200".
                                if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id")
                                        .equals("")) {

                                    bundle.putString("PublicWebActivity", mainOneAdapter.getList().get(0).getJumpUrl());
                                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                                    lastClickTime = currentTime;

                                } else {
                                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id")
                                        .equals("")) {

                                    bundle.putString("PublicWebActivity", mainOneAdapter.getList().get(1).getJumpUrl());
                                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                                    lastClickTime = currentTime;

                                } else {
                                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id")
                                        .equals("")) {

                                    bundle.putString("PublicWebActivity", mainOneAdapter.getList().get(2).getJumpUrl());
                                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                                    lastClickTime = currentTime;

                                } else {
                                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id")
                                        .equals("")) {

                                    bundle.putString("PublicWebActivity", mainOneAdapter.getList().get(3).getJumpUrl());
                                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                                    lastClickTime = currentTime;

                                } else {
                                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });

        // All page-change callbacks are empty; the carousel moves only when the user swipes or the
        // runnable advances it.
        vp_activity_ad_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * Clicks within MIN_CLICK_DELAY_TIME of lastClickTime are ignored, and lastClickTime is set at
     * the end of every click, handled or not. Example with lastClickTime 7000: a click at 10000
     * passes (3000 > 2000), one at 11500 fails (1500), and one at 13000 also fails (1500 after the
     * ignored one). Steady tapping therefore keeps being ignored. The grid listener shares the
     * same field.
     */
    @Override
    public void onEffcetiveClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            switch (view.getId()) {
                case R.id.img_share:
                    // The dialog is normally created in initData; this check recreates it if the
                    // field has become null.
                    if (renWuFenXiangDialog == null) {
                        renWuFenXiangDialog = new RenWuFenXiangDialog(getCurActivity());
                    }
                    // The share content is fixed: a title and a text string, a link to
                    // PribeVan.host and an icon path under that host, with null as the last
                    // argument.
                    ShareDTO shareDTO = new ShareDTO("嘘！我发现了个白拿商品的APP，赶紧来拿!", "小声点，别告诉别人哦~", PribeVan.host, PribeVan.host + "/static/images/share-icon-1.png", null);
                    renWuFenXiangDialog.setShare(shareDTO);
                    renWuFenXiangDialog.show();
                    break;
                // Each of these four tiles opens a fixed WebPribeVan URL in PublicWebActivity when
                // the user is logged in, and opens the login screen otherwise.
                case R.id.img_rumen:
                    if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id")
                            .equals("")) {
                        bundle.putString("PublicWebActivity", WebPribeVan.introductionTask);
                        IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                    } else {
                        IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                    }

                    break;
                case R.id.img_renwu:
                    if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id")
                            .equals("")) {
                        bundle.putString("PublicWebActivity", WebPribeVan.newTask);
                        IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                    } else {
                        IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                    }
                    break;
                case R.id.img_zhuli:
                    if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id")
                            .equals("")) {
                        bundle.putString("PublicWebActivity", WebPribeVan.friendProductList);
                        IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                    } else {
                        IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                    }
                    break;
                case R.id.img_qiandao:
                    if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id")
                            .equals("")) {
                        bundle.putString("PublicWebActivity", WebPribeVan.newSign);
                        IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                    } else {
                        IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                    }

                    break;
                // Opens the currently selected zone link; a logged-in click before any jumpUrl has
                // been set does nothing.
                case R.id.img_bottom_main:
                    try {
                        if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id")
                                .equals("")) {
                            if (jumpUrl != null && !jumpUrl.equals("")) {
                                bundle.putString("PublicWebActivity", jumpUrl);
                                IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                            }
                        } else {
                            IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        // This runs even when the click was ignored, so the two-second window restarts from the
        // latest tap.
        lastClickTime = currentTime;
    }

    /**
     * 获取用户信息
     */
    private void getUserDetailsTask() {
        // POSTs the stored id and a derived user_token to PribeVan.user_dateils. On status "200"
        // it caches the returned profile in SharedPreferences and shows the avatar, pieces, money
        // and name. Otherwise it clears the stored id and resets the header to logged-out values.
        try {
            StringRequest request = new StringRequest(Request.Method.POST, PribeVan.user_dateils, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        OutResponeDTO<UserDetailsDTO> outResponeDTO = gson.fromJson(s, new TypeToken<OutResponeDTO<UserDetailsDTO>>() {
                        }.getType());
                        try {
                            if (outResponeDTO != null) {
                                // "200".equals is used, so a null status falls into the logged-out
                                // branch instead of throwing.
                                if ("200".equals(outResponeDTO.getStatus())) {
                                    if (outResponeDTO != null && outResponeDTO.getResult() != null) {
                                        Glide.with(getCurActivity()).load(outResponeDTO.getResult().getHeadimgurl()).error(R.mipmap.icon_bbs_logo)
                                                .transform(new GlideCircleSolideTransform(getCurActivity(), 1, Color.parseColor("#000000"))).into(img_head);
                                        // Each field is stored through String.valueOf, so a null
                                        // field is cached as the text "null" rather than removed.
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id", String.valueOf(outResponeDTO.getResult().getId()));
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "username", String.valueOf(outResponeDTO.getResult().getUsername()));
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "password", String.valueOf(outResponeDTO.getResult().getPassword()));
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "gender", String.valueOf(outResponeDTO.getResult().getGender()));
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "headimgurl", String.valueOf(outResponeDTO.getResult().getHeadimgurl()));
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces", String.valueOf(outResponeDTO.getResult().getPieces()));
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces_all", String.valueOf(outResponeDTO.getResult().getPieces_all()));
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "create_time", String.valueOf(outResponeDTO.getResult().getCreate_time()));
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "address", String.valueOf(outResponeDTO.getResult().getAddress()));
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "money", String.valueOf(outResponeDTO.getResult().getMoney()));
                                        try {
                                            // The displayed values are read back from the cache
                                            // just written, so the header shows exactly what was
                                            // stored; for example, a stored money of 12.5 is shown
                                            // as "￥12.5".
                                            String pieces = SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "pieces");
                                            StringUtils.setTextOrDefault(tv_my_prices, pieces, "0");
                                        } catch (Exception e) {
                                            StringUtils.setTextOrDefault(tv_my_prices, "0", "0");
                                            e.printStackTrace();
                                        }

                                        try {
                                            String money = SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "money");
                                            StringUtils.setTextOrDefault(tv_my_rmb, "￥" + money, "￥0");
                                        } catch (Exception e) {
                                            StringUtils.setTextOrDefault(tv_my_rmb, "￥0", "￥0");
                                            e.printStackTrace();
                                        }
                                        StringUtils.setTextOrDefault(tv_name, SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "username"), " ");

                                    }
                                } else {
                                    // Any status other than "200" logs the user out locally:
                                    // clearing "id" sends every guarded click to UserLoginActivity
                                    // until a later fetch succeeds.
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id", "");
                                    Glide.with(getCurActivity()).load(R.mipmap.icon_bbs_logo).error(R.mipmap.icon_bbs_logo)
                                            .transform(new GlideCircleSolideTransform(getCurActivity(), 1, Color.parseColor("#000000"))).into(img_head);
                                    StringUtils.setTextOrDefault(tv_my_prices, "0", "0");
                                    StringUtils.setTextOrDefault(tv_my_rmb, "￥0", "￥0");
                                    StringUtils.setTextOrDefault(tv_name, "", " ");
                                    // Reloads the first bottom-zone image; if that response has
                                    // not arrived yet, the NullPointerException is caught by the
                                    // surrounding try and printed.
                                    Glide.with(getCurActivity()).load(outArrayResponeDTO_1.getResult().get(0).getUrl()).into(img_bottom_main);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // user_token is the MD5 of the JSON array holding the stored id and token,
                    // sorted as strings, so their order in the array depends on the values and not
                    // on the order they were added. Example: id "57" and token "ab3" sort to
                    // ["57","ab3"], and that JSON text is what gets hashed. The id is also sent
                    // unhashed.
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    Collections.sort(lists);
                    Map<String, String> map = new HashMap<>();
                    map.put("id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<>(1);
                    // The header named "token" carries the stored "cookies" value; the stored
                    // "token" itself goes only into the hash above.
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取首页上方轮播图接口
     */
    private void getMainPicTurnHome() {
        // GETs the carousel list. With items it builds an mGallerAdapter, and with more than one
        // item it moves to page 1 and starts the three-second auto-scroll; a null or empty list
        // hides the pager.
        try {
            StringRequest request = new StringRequest(Request.Method.GET, PribeVan.selReMainAdverInfo, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        LogUtils.e("获取首页上方轮播图", s);
                        // The response is stored in the field, not a local, so the runnable can
                        // check it later.
                        outResponeDTO = gson.fromJson(s,
                                new TypeToken<OutResponeDTO<OutMainTurnDTO>>() {
                                }.getType());
                        // If the status is null, getStatus().equals throws, and the outer catch
                        // leaves the pager untouched.
                        if (outResponeDTO != null && outResponeDTO.getStatus().equals("200")) {
                            if (outResponeDTO.getResult().getResultList1() != null && outResponeDTO.getResult().getResultList1().size() != 0) {
                                try {
                                    mGallerAdapter = new mGallerAdapter(getCurActivity(), outResponeDTO.getResult().getResultList1());
                                    vp_activity_ad_list.setAdapter(mGallerAdapter);
                                    // With a single item there is nothing to scroll, so no timer
                                    // is posted; with several items the first tick fires 3000 ms
                                    // after load.
                                    if (outResponeDTO.getResult().getResultList1().size() > 1) {
                                        vp_activity_ad_list.setCurrentItem(1);
                                        vp_activity_ad_list.postDelayed(runnable, 3000);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                vp_activity_ad_list.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Returns null because these GET requests send no form parameters.
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取中间活动接口
     */
    private void getMainActivity(String flag) {
        // GETs the picture list for the given flag. A "200" response with items replaces the
        // grid's list and attaches the adapter; an empty or failed response leaves the grid as it
        // was.
        try {
            StringRequest request = new StringRequest(Request.Method.GET, PribeVan.getPictureOneQian + flag, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        LogUtils.e("获取中间窗口图", s);
                        OutArrayResponeDTO<MainDTO> outArrayResponeDTO = gson.fromJson(s, new TypeToken<OutArrayResponeDTO<MainDTO>>() {
                        }.getType());
                        if (outArrayResponeDTO != null) {
                            try {
                                if (outArrayResponeDTO.getStatus().equals("200")) {
                                    if (outArrayResponeDTO.getResult() != null && outArrayResponeDTO.getResult().size() != 0) {
                                        mainOneAdapter.setList(outArrayResponeDTO.getResult());
                                        gv_main_base.setAdapter(mainOneAdapter);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取下方专区图接口
     */
    public void getBottomActivity(String flag) {
        // GETs the zone list for the given flag and stores it in outArrayResponeDTO_1. It then
        // fills the strip, preselects item 0, shows that item's image and title and stores its
        // jumpUrl.
        try {
            StringRequest request = new StringRequest(Request.Method.GET, PribeVan.getPictureOneQian + flag, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        LogUtils.e("获取下方专区接口", s);
                        outArrayResponeDTO_1 = gson.fromJson(s, new TypeToken<OutArrayResponeDTO<MainDTO>>() {
                        }.getType());
                        try {
                            if (outArrayResponeDTO_1 != null && outArrayResponeDTO_1.getStatus().equals("200")) {
                                if (outArrayResponeDTO_1.getResult() != null && outArrayResponeDTO_1.getResult().size() != 0) {
                                    mainQuAdapter.setList(outArrayResponeDTO_1.getResult());
                                    recy_main.setAdapter(mainQuAdapter);
                                    try {
                                        // Preselecting index 0 does what the item click does for a
                                        // tapped index, so the image, title and jumpUrl match the
                                        // highlighted item from the start.
                                        mainQuAdapter.setPosition(0);
                                        Glide.with(getCurActivity()).load(outArrayResponeDTO_1.getResult().get(0).getUrl()).into(img_bottom_main);
                                        StringUtils.setTextOrDefault(img_bottom_main_title, outArrayResponeDTO_1.getResult().get(0).getContent(), "");
                                        jumpUrl = outArrayResponeDTO_1.getResult().get(0).getJumpUrl();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取侧边广告栏信息
     */
    private void getNews() {
        // GETs the side news list and builds a new MainNewsAdapter for each response; any "200"
        // status attaches it, since the result list is not checked for size.
        try {
            StringRequest request = new StringRequest(Request.Method.GET, PribeVan.getRightBars, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        LogUtils.e("获取广告侧边栏", s);
                        OutArrayResponeDTO<MainNewsDTO> dto = gson.fromJson(s, new TypeToken<OutArrayResponeDTO<MainNewsDTO>>() {
                        }.getType());
                        if (dto != null && dto.getStatus().equals("200")) {
                            mainNewsAdapter = new MainNewsAdapter(getCurActivity());
                            mainNewsAdapter.setList(dto.getResult());
                            recy_news.setAdapter(mainNewsAdapter);
                            mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.mItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    try {
                                        // Wraps the item's link in an ADDTO under the key "addto"
                                        // in a new local Bundle, not the shared field, and opens
                                        // H5WebActivity.
                                        ADDTO addto =new ADDTO();
                                        addto.setAd_url(mainNewsAdapter.getList().get(postion).getJumpUrl());
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("addto", addto);
                                        IntentUtils.skipActivity(getCurActivity(), H5WebActivity.class, bundle);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the carousel by incrementing TimePicker and moving to that page, then reposts
     * itself 3000 ms later. The pager starts on item 1 and TimePicker starts at 0, so the first
     * tick sets item 1 again and visible movement begins on the second tick, when TimePicker is 2.
     */
    private Runnable runnable = new Runnable() {

        public void run() {
            // The repost below runs even when this check fails, so the loop keeps going until
            // onDestroy removes it.
            if (outResponeDTO != null && outResponeDTO.getResult() != null && outResponeDTO.getResult().getResultList1() != null) {
                TimePicker++;
                vp_activity_ad_list.setCurrentItem(TimePicker);
            }
            //间隔3秒重复执行runnable
            vp_activity_ad_list.postDelayed(this, 3000);
        }

    };
    /**
     * Counts ticks and also serves as the target page index; it only grows and is passed directly
     * to setCurrentItem, which ViewPager clamps to the adapter's last page.
     */
    private int TimePicker = 0; //自动播放的次数

    /**
     * Removes pending runnable posts from the pager and nulls the field, which stops the
     * auto-scroll before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        if (runnable != null) {
            if (vp_activity_ad_list != null) {
                vp_activity_ad_list.removeCallbacks(runnable);
            }
            runnable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        getUserDetailsTask();
        super.onResume();
    }

    /**
     * Every BannerListener callback is empty, so banner events are neither logged nor acted on.
     */
    @Override
    public void onAdReady(String s) {

    }

    @Override
    public void onAdDisplay(String s) {

    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdClose(String s) {

    }
}
