/*
 * Builds a user's profile screen: a header with avatar, name, gender icon, points and balance, a
 * set of menu rows, and small red badge counters. Four Volley requests fill it: user details,
 * order counts, an unread-message flag and a self-pickup count. They run from initData, again on
 * each pull-down refresh, and again one second after every onResume. The user-details response
 * writes the user's fields into the SharedPreferences user store, and the other requests and every
 * click read "id" and "token" from that store. A non-200 user-details status wipes the store,
 * resets the header and opens a login dialog.
 */
package fragment;

import activity.EditUserDateActivity;
import activity.EditUserDetailsSecondActivity;
import activity.InviteFriendOneActivity;
import activity.SettingActivity;
import activity.UserLoginActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import based.BasedFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.aldaza.bbs.R;

import entiy.OrderMarkDTO;
import entiy.OutResponeDTO;
import entiy.UserDetailsDTO;

import java.util.ArrayList;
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

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import web.PublicWebActivity;

import widget.GlideCircleSolideTransform;
import widget.LoginDialog;

public class MainBaseMyselfFragment extends BasedFragment {
    /**
     * Root view inflated in initView; every widget field below is looked up inside it.
     */
    private View fragment_myself;
    /**
     * One Bundle is shared by every web navigation. Each click overwrites its single
     * "PublicWebActivity" key before the bundle is passed on.
     */
    private Bundle bundle;
    /**
     * Created in initData. It is shared by all response parsing and by the user_token signature in
     * getUserDetailsTask.
     */
    private Gson gson;
    /**
     * Null until the first non-200 user-details response creates it. After that the same dialog is
     * shown again on later failures and dismissed once a 200 response arrives.
     */
    private LoginDialog loginDialog;
    private PullToRefreshScrollView pull_scroll_view;
    private ImageView icon_msg,icon_setting,img_fragment_myself_photo;
    /**
     * The tv_circle_red_* and tv_merchant_circle_red_read views are badge counters. The request
     * callbacks switch them between VISIBLE and INVISIBLE, so a hidden badge still keeps its space
     * in the layout.
     */
    private TextView tv_fragment_myself_sign_in,tv_fragment_myself_name,tv_fragment_myself_address,tv_fragment_myself_pieces_all,tv_fragment_myself_rmb,tv_circle_red_delivery,tv_circle_red_recive,tv_circle_red_comment,tv_circle_red_read,tv_merchant_circle_red_read;
    private RelativeLayout lin_fragment_myself_wait,lin_fragment_myself_recive,lin_fragment_myself_finish,rel_fragment_myself_one,rel_fragment_myself_two,rel_fragment_myself_three,rel_fragment_myself_four,rel_fragment_myself_seven,rel_fragment_myself_eleven,rel_fragment_myself_ten,rel_fragment_myself_twenty,rel_fragment_myself_ziliao,rel_fragment_myself_seventh;
    private RelativeLayout rel_fragment_myself_five;
    private LinearLayout lin_fragment_myself_order;
    private ImageView img_fragment_myself_gender;
    /**
     * Inflates the layout and binds every widget field. initData and addListener dereference these
     * fields, so they depend on this method having run first.
     */
    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // The layout is inflated without a parent, so the root's layout parameters take effect
        // only once the view is attached.
        fragment_myself = inflater.inflate(R.layout.fragment_myself_two,null);
        pull_scroll_view = (PullToRefreshScrollView) fragment_myself.findViewById(R.id.pull_scroll_view);
        // Only pull-down from the top is enabled, which matches the mode check in the refresh
        // listener of initData.
        pull_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        icon_msg = (ImageView) fragment_myself.findViewById(R.id.icon_msg);
        icon_setting = (ImageView) fragment_myself.findViewById(R.id.icon_setting);
        img_fragment_myself_photo = (ImageView) fragment_myself.findViewById(R.id.img_fragment_myself_photo);
        tv_fragment_myself_sign_in = (TextView) fragment_myself.findViewById(R.id.tv_fragment_myself_sign_in);
        tv_fragment_myself_name = (TextView) fragment_myself.findViewById(R.id.tv_fragment_myself_name);
        tv_fragment_myself_address = (TextView) fragment_myself.findViewById(R.id.tv_fragment_myself_address);
        tv_fragment_myself_pieces_all = (TextView) fragment_myself.findViewById(R.id.tv_fragment_myself_pieces_all);
        tv_fragment_myself_rmb = (TextView) fragment_myself.findViewById(R.id.tv_fragment_myself_rmb);

        lin_fragment_myself_wait = (RelativeLayout) fragment_myself.findViewById(R.id.lin_fragment_myself_wait);
        lin_fragment_myself_recive = (RelativeLayout) fragment_myself.findViewById(R.id.lin_fragment_myself_recive);
        lin_fragment_myself_finish = (RelativeLayout) fragment_myself.findViewById(R.id.lin_fragment_myself_finish);
        lin_fragment_myself_order = (LinearLayout) fragment_myself.findViewById(R.id.lin_fragment_myself_order);
        rel_fragment_myself_one = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_one);
        rel_fragment_myself_two = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_two);
        rel_fragment_myself_three = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_three);
        rel_fragment_myself_four = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_four);
        rel_fragment_myself_seven = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_seven);
        rel_fragment_myself_eleven = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_eleven);
        rel_fragment_myself_ten = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_ten);
        rel_fragment_myself_twenty = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_twenty);
        rel_fragment_myself_ziliao = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_ziliao);
        tv_circle_red_delivery = (TextView) fragment_myself.findViewById(R.id.tv_circle_red_delivery);
        tv_circle_red_recive = (TextView) fragment_myself.findViewById(R.id.tv_circle_red_recive);
        tv_circle_red_comment = (TextView) fragment_myself.findViewById(R.id.tv_circle_red_comment);
        tv_circle_red_read = (TextView) fragment_myself.findViewById(R.id.tv_circle_red_read);
        img_fragment_myself_gender = (ImageView) fragment_myself.findViewById(R.id.img_fragment_myself_gender);
        tv_merchant_circle_red_read = (TextView) fragment_myself.findViewById(R.id.tv_merchant_circle_red_read);
        rel_fragment_myself_five = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_five);
        rel_fragment_myself_seventh = (RelativeLayout) fragment_myself.findViewById(R.id.rel_fragment_myself_seventh);
        return fragment_myself;
    }

    /**
     * Creates the shared Gson and Bundle, fires the four requests once and installs the
     * pull-to-refresh handler.
     */
    @Override
    public void initData() {
        // This must come before any request is sent, because the response listeners and getParams
        // use gson.
        gson = new Gson();
        bundle = new Bundle();
        // All requests are asynchronous. The three badge requests below therefore read the "id"
        // already in preferences from an earlier session, not the one this call will save.
        getUserDetailsTask();
        getOrdermarkTask(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
        getMsgMarkTask(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
        getMerchantMarkTask(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));

        pull_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The mode is always PULL_FROM_START given the setting in initView. Because of
                // that, every refresh re-sends all four requests, and getUserDetailsTask ends the
                // spinner with onRefreshComplete.
                if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
                     getUserDetailsTask();
                    getMerchantMarkTask(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                    getMsgMarkTask(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                    getOrdermarkTask(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                }
            }
        });
    }

    /**
     * Registers this fragment for the 20 views that have matching cases in onEffcetiveClick. A
     * view given a new case there needs a line here as well.
     */
    @Override
    public void addListener() {
        lin_fragment_myself_wait.setOnClickListener(this);
        rel_fragment_myself_five.setOnClickListener(this);
        lin_fragment_myself_recive.setOnClickListener(this);
        lin_fragment_myself_finish.setOnClickListener(this);
        lin_fragment_myself_order.setOnClickListener(this);
        img_fragment_myself_photo.setOnClickListener(this);
        rel_fragment_myself_ten.setOnClickListener(this);
        tv_fragment_myself_pieces_all.setOnClickListener(this);
        icon_msg.setOnClickListener(this);
        icon_setting.setOnClickListener(this);
        rel_fragment_myself_one.setOnClickListener(this);
        rel_fragment_myself_two.setOnClickListener(this);
        rel_fragment_myself_three.setOnClickListener(this);
        rel_fragment_myself_four.setOnClickListener(this);
        rel_fragment_myself_seven.setOnClickListener(this);
        tv_fragment_myself_sign_in.setOnClickListener(this);
        rel_fragment_myself_eleven.setOnClickListener(this);
        rel_fragment_myself_twenty.setOnClickListener(this);
        rel_fragment_myself_ziliao.setOnClickListener(this);
        rel_fragment_myself_seventh.setOnClickListener(this);
    }

    /**
     * Routes a tap by view id. Settings opens directly. Each of the other 19 cases first checks
     * the stored login and sends a logged-out user to UserLoginActivity. Otherwise it opens either
     * a native activity or PublicWebActivity with a URL. Ids not listed do nothing.
     */
    @Override
    public void onEffcetiveClick(View view) {
        switch (view.getId()){
            // This is the only case with no login check.
            case R.id.icon_setting:
                IntentUtils.skipActivity(getCurActivity(), SettingActivity.class);
                break;
            case R.id.icon_msg:
                // A user counts as logged out when the stored "id" or the stored "token" is the
                // empty string. The same two-part test is repeated in every case below.
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else{
                    // The target URL travels under the key "PublicWebActivity", which replaces the
                    // value left by any earlier click.
                    bundle.putString("PublicWebActivity", WebPribeVan.message);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class,bundle);
                }
                break;
            // The total-points text and row four fall through to the same details page.
            case R.id.tv_fragment_myself_pieces_all:
            case R.id.rel_fragment_myself_four:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    bundle.putString("PublicWebActivity", WebPribeVan.details);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            case R.id.tv_fragment_myself_sign_in:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    bundle.putString("PublicWebActivity", WebPribeVan.newSign);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }

                break;
            case R.id.lin_fragment_myself_wait:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    // The tab index is concatenated directly onto the base URL with no separator
                    // added. The order list uses navIndex=1 here, 2 for receive, 3 for finish and
                    // 0 for the whole-list row.
                    bundle.putString("PublicWebActivity", WebPribeVan.goods+"navIndex=1");
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            case R.id.lin_fragment_myself_recive:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    bundle.putString("PublicWebActivity", WebPribeVan.goods+"navIndex=2");
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            case R.id.lin_fragment_myself_finish:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    bundle.putString("PublicWebActivity", WebPribeVan.goods+"navIndex=3");
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            case R.id.lin_fragment_myself_order:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    bundle.putString("PublicWebActivity", WebPribeVan.goods+"navIndex=0");
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            // Tapping the avatar opens a native editing screen instead of a web page, so no bundle
            // is passed.
            case R.id.img_fragment_myself_photo:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    IntentUtils.skipActivity(getCurActivity(), EditUserDateActivity.class);
                }
                break;
            case R.id.rel_fragment_myself_five:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    // Row five opens the nonpayment page, with no tab suffix.
                    bundle.putString("PublicWebActivity", WebPribeVan.nonpayment);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            case R.id.rel_fragment_myself_one:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else{
                    bundle.putString("PublicWebActivity", WebPribeVan.myBestFriendList);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class,bundle);
                }
                break;
            case R.id.rel_fragment_myself_ten:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    // Like the order entries, the free-trial, store-product and collect rows
                    // append "navIndex=0" to select their first tab.
                    bundle.putString("PublicWebActivity", WebPribeVan.freeTrialList+"navIndex=0");
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            case R.id.rel_fragment_myself_twenty:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    bundle.putString("PublicWebActivity", WebPribeVan.storeProduct+"navIndex=0");
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            case R.id.rel_fragment_myself_two:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    bundle.putString("PublicWebActivity", WebPribeVan.collect+"navIndex=0");
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            case R.id.rel_fragment_myself_three:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    bundle.putString("PublicWebActivity", WebPribeVan.addressList);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            case R.id.rel_fragment_myself_seventh:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    // Row seventh opens the wallet page.
                    bundle.putString("PublicWebActivity", WebPribeVan.wallet);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
            case R.id.rel_fragment_myself_eleven:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    // The invite row starts a native activity with no extras.
                    IntentUtils.skipActivity(getCurActivity(), InviteFriendOneActivity.class);
                }
                break;
            case R.id.rel_fragment_myself_ziliao:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    // The "ziliao" row also opens a native screen without a bundle.
                    IntentUtils.skipActivity(getCurActivity(), EditUserDetailsSecondActivity.class);
                }
                break;
            case R.id.rel_fragment_myself_seven:
                if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))||SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token").equals("")){
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                }else {
                    // Row seven opens the customer-service page.
                    bundle.putString("PublicWebActivity", WebPribeVan.customerService);
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserDetailsTask(){
        // Sends a POST to PribeVan.user_dateils carrying the stored id and a hashed token
        // signature. Volley delivers the response on the main thread, so the listener updates
        // views directly.
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.user_dateils, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                   try{
                       LogUtils.e("----获取用户信息----",response);
                       // The anonymous TypeToken subclass keeps the generic type
                       // OutResponeDTO<UserDetailsDTO>, which plain class literals lose to
                       // erasure.
                       OutResponeDTO<UserDetailsDTO> outResponeDTO = gson.fromJson(response,new TypeToken<OutResponeDTO<UserDetailsDTO>>(){}.getType());
                       if(null!=outResponeDTO){
                           // Status is compared as the string "200". Any other value, including
                           // null, takes the logged-out branch below.
                           if("200".equals(outResponeDTO.getStatus())){
                               if(null!=outResponeDTO.getResult()){
                                   if(null!=outResponeDTO.getResult()){
                                       // Every field goes through String.valueOf, so an
                                       // object-typed field that is null is stored as the
                                       // four-letter text "null".
                                       SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"id",String.valueOf(outResponeDTO.getResult().getId()));
                                       SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"username",String.valueOf(outResponeDTO.getResult().getUsername()));
                                       SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"password",String.valueOf(outResponeDTO.getResult().getPassword()));
                                       SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"gender",String.valueOf(outResponeDTO.getResult().getGender()));
                                       SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"headimgurl",String.valueOf(outResponeDTO.getResult().getHeadimgurl()));
                                       SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"pieces",String.valueOf(outResponeDTO.getResult().getPieces()));
                                       SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"pieces_all",String.valueOf(outResponeDTO.getResult().getPieces_all()));
                                       SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"create_time",String.valueOf(outResponeDTO.getResult().getCreate_time()));
                                       SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"address",String.valueOf(outResponeDTO.getResult().getAddress()));
                                       SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"money",String.valueOf(outResponeDTO.getResult().getMoney()));
                                       // The header is filled only after the preferences are
                                       // saved, so the click checks and later requests see the
                                       // fresh id.
                                       setUserDate(outResponeDTO.getResult());
                                       // This closes a login dialog left open by an earlier failed
                                       // response, now that a 200 has arrived.
                                       if(null!=loginDialog&&loginDialog.isShowing()){
                                           loginDialog.dismiss();
                                       }
                                   }
                               }
                           }else {
                               // The logged-out branch shows the bundled logo, the not-logged-in
                               // placeholder name, 0 points and ￥0. Only three badges are hidden
                               // here; the comment and self-pickup badges keep their last state.
                               Glide.with(getCurActivity()).load(R.mipmap.icon_bbs_logo).error(R.mipmap.icon_bbs_logo).transform(new GlideCircleSolideTransform(getCurActivity(), 1, Color.parseColor("#FFFFFF"))).into(img_fragment_myself_photo);
                               StringUtils.setTextOrDefault(tv_fragment_myself_name,"您尚未登录","您尚未登录");
                               StringUtils.setTextOrDefault(tv_fragment_myself_address,"","");
                               StringUtils.setTextOrDefault(tv_fragment_myself_pieces_all,"0","0");
                               StringUtils.setTextOrDefault(tv_fragment_myself_rmb,"￥0","￥0");
                               tv_circle_red_delivery.setVisibility(View.INVISIBLE);
                               tv_circle_red_recive.setVisibility(View.INVISIBLE);
                               tv_circle_red_read.setVisibility(View.INVISIBLE);
                               // The store is cleared before "isFirstOpen" is written. Reversing
                               // these two lines would wipe the flag right after setting it.
                               SharedPreferencesUtils.RemoveUserDatails(getCurActivity());
                               SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"isFirstOpen","1");//登录失效重设变量
                               // The dialog is created lazily the first time it is needed and
                               // reused afterwards.
                               if(null==loginDialog){
                                   loginDialog = new LoginDialog(getCurActivity());
                               }
                               loginDialog.show();
                           }
                       }
                       // Stops the pull-to-refresh spinner. It is also reached when parsing yields
                       // a null DTO.
                       pull_scroll_view.onRefreshComplete();
                   }catch (Exception e){
                       e.printStackTrace();
                   }
                }
            },new ErrorListenerCallBack()){
                // Volley calls this when it builds the request body, so the preferences are read
                // at send time rather than when the request is created.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    List<String> lists = new ArrayList<String>();
                    // The signature is made by putting id and token in a list and sorting it by
                    // natural String order. The JSON array text is then hashed with MD5. For
                    // example, id "15" and token "ab9" sort to ["15","ab9"], because '1' comes
                    // before 'a'. The MD5 of the text ["15","ab9"] becomes user_token.
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token"));
                    /** 把参数根据首字母进行升序排序 */
                    Collections.sort(lists);
                    Map<String,String> map = new HashMap<String, String>();
                    map.put("id",SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                    // Only the id and this hash are sent as form fields. The raw token is not
                    // among the parameters.
                    map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String,String> sendHeader=new HashMap<String, String>(1);
                    // The "token" header carries the value stored under "cookies", not the one
                    // stored under "token".
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"cookies"));
                    return sendHeader;
                }
            };
            // Enqueueing returns at once, and the result arrives later in onResponse.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        }catch (Exception e){
            // This catch covers only failures while building or enqueueing the request. It resets
            // the header to the logged-out look but does not clear preferences or show the dialog,
            // unlike the non-200 branch.
            Glide.with(getCurActivity()).load(R.mipmap.icon_bbs_logo).error(R.mipmap.icon_bbs_logo).transform(new GlideCircleSolideTransform(getCurActivity(), 1, Color.parseColor("#FFFFFF"))).error(R.mipmap.icon_bbs_logo).into(img_fragment_myself_photo);
            StringUtils.setTextOrDefault(tv_fragment_myself_name,"您尚未登录","您尚未登录");
            StringUtils.setTextOrDefault(tv_fragment_myself_address,"","");
            StringUtils.setTextOrDefault(tv_fragment_myself_pieces_all,"0","0");
            StringUtils.setTextOrDefault(tv_fragment_myself_rmb,"￥0","￥0");
            tv_circle_red_delivery.setVisibility(View.INVISIBLE);
            tv_circle_red_recive.setVisibility(View.INVISIBLE);
            tv_circle_red_read.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取订单角标
     * @param uid
     */
    private void getOrdermarkTask(final String uid){
        // Sends a GET whose URL is PribeVan.order_mark with the uid appended. An empty uid
        // requests the bare base URL.
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.order_mark+uid, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("获取订单角标:",response);
                    try {
                        OutResponeDTO<OrderMarkDTO> outResponeDTO  = gson.fromJson(response,new TypeToken<OutResponeDTO<OrderMarkDTO>>(){}.getType());
                        // Unlike the other three requests, this one does not check the status. Any
                        // response with a non-null result updates the badges.
                        if(null!=outResponeDTO&&null!=outResponeDTO.getResult()){
                            // Each count shows on its badge when it is above zero; for example, 3
                            // dispatched orders shows "3" on the receive badge. Zero or a negative
                            // count hides the badge.
                            if(outResponeDTO.getResult().getDispatchedOrderNum()>0){
                                tv_circle_red_recive.setVisibility(View.VISIBLE);
                                tv_circle_red_recive.setText(String.valueOf(outResponeDTO.getResult().getDispatchedOrderNum()));
                            }else{
                                tv_circle_red_recive.setVisibility(View.INVISIBLE);
                            }
                            // Undelivered orders drive the delivery badge, and the no-comment
                            // count below drives the comment badge.
                            if(outResponeDTO.getResult().getUndeliveredOrderNum()>0){
                                tv_circle_red_delivery.setVisibility(View.VISIBLE);
                                tv_circle_red_delivery.setText(String.valueOf(outResponeDTO.getResult().getUndeliveredOrderNum()));
                            }else{
                                tv_circle_red_delivery.setVisibility(View.INVISIBLE);
                            }
                            if(outResponeDTO.getResult().getNoCommentOrderMark()>0){
                                tv_circle_red_comment.setVisibility(View.VISIBLE);
                                tv_circle_red_comment.setText(String.valueOf(outResponeDTO.getResult().getNoCommentOrderMark()));
                            }else{
                                tv_circle_red_comment.setVisibility(View.INVISIBLE);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },new ErrorListenerCallBack()){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // A GET sends its data in the URL, so there are no body parameters.
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 是否有消息
     * @param uid
     */
    private void getMsgMarkTask(final String uid){
        try {
            // Sends a POST to PribeVan.is_Read with the user id under the key "id". The result
            // works as a 0/1 unread flag.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.is_Read, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("获取消息角标",response);
                    try {
                        OutResponeDTO<Integer> outResponeDTO=gson.fromJson(response,new TypeToken<OutResponeDTO<Integer>>(){}.getType());
                        if(null!=outResponeDTO){
                            try {
                                if("200".equals(outResponeDTO.getStatus())){
                                    // getResult() is an Integer, and == 0 unboxes it. A null
                                    // result throws and falls into the catch below, which hides
                                    // the badge. Values other than 0 or 1, and non-200 statuses,
                                    // leave the badge unchanged.
                                    if(outResponeDTO.getResult()==0){
                                        tv_circle_red_read.setVisibility(View.INVISIBLE);
                                    }else if(outResponeDTO.getResult()==1){
                                        tv_circle_red_read.setVisibility(View.VISIBLE);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                tv_circle_red_read.setVisibility(View.INVISIBLE);
                            }

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },new ErrorListenerCallBack()){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String,String> map = new HashMap<String, String>();
                    map.put("id",uid);
                    return map;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取自提商品的角标
     * @param uid
     */
    private void getMerchantMarkTask(final String uid){
        try {
            // Sends a POST to PribeVan.select_coupon_count. Note that the id goes under "user_id"
            // here, not "id".
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.select_coupon_count, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("获取自提商品角标",response);
                    try {
                        OutResponeDTO<Integer> outResponeDTO=gson.fromJson(response,new TypeToken<OutResponeDTO<Integer>>(){}.getType());
                        if(null!=outResponeDTO){
                            try {
                                if("200".equals(outResponeDTO.getStatus())){
                                    // Zero hides the badge. Any other count, negative included, is
                                    // written as text and shown; for example, 4 shows "4". A null
                                    // result unboxes into the catch, which hides it.
                                    if(outResponeDTO.getResult()==0){
                                        tv_merchant_circle_red_read.setVisibility(View.INVISIBLE);
                                    }else{
                                        StringUtils.setTextOrDefault(tv_merchant_circle_red_read,String.valueOf(outResponeDTO.getResult()),"");
                                        tv_merchant_circle_red_read.setVisibility(View.VISIBLE);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                tv_merchant_circle_red_read.setVisibility(View.INVISIBLE);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },new ErrorListenerCallBack()){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String,String> map = new HashMap<String, String>();
                    map.put("user_id",uid);
                    return map;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置信息
     */
    private void setUserDate( UserDetailsDTO userDetailsDTO){
        // Loads the avatar URL into a circle with a 1-unit white border. The bundled logo is shown
        // if the load fails.
        Glide.with(getCurActivity()).load(userDetailsDTO.getHeadimgurl()).error(R.mipmap.icon_bbs_logo).transform(new GlideCircleSolideTransform(getCurActivity(), 1, Color.parseColor("#FFFFFF"))).into(img_fragment_myself_photo);
        StringUtils.setTextOrDefault(tv_fragment_myself_name,userDetailsDTO.getUsername(),"您尚未登录");
        // Gender "2" and "1" choose the two icons. Any other value, such as the stored text
        // "null", hides the gender image.
        if("2".equals(userDetailsDTO.getGender())){
            img_fragment_myself_gender.setImageResource(R.mipmap.icon_yollow);
            img_fragment_myself_gender.setVisibility(View.VISIBLE);
        }else if("1".equals(userDetailsDTO.getGender())) {
            img_fragment_myself_gender.setImageResource(R.mipmap.icon_nan);
            img_fragment_myself_gender.setVisibility(View.VISIBLE);
        }else{
            img_fragment_myself_gender.setVisibility(View.INVISIBLE);
        }
        try {
            // The (int) cast drops any fraction before display, so 12.7 would show as "12". Money
            // is prefixed with ￥ exactly as received.
            StringUtils.setTextOrDefault(tv_fragment_myself_pieces_all,""+(int)userDetailsDTO.getPieces(),"0");
            StringUtils.setTextOrDefault(tv_fragment_myself_rmb,"￥"+userDetailsDTO.getMoney(),"￥0");
        }catch (Exception e){
            // If building either string throws, both fields fall back to zero together.
            StringUtils.setTextOrDefault(tv_fragment_myself_pieces_all,"0","0");
            StringUtils.setTextOrDefault(tv_fragment_myself_rmb,"￥0","￥0");
            e.printStackTrace();
        }

    }
    /**
     * Re-runs all four requests one second after each resume. This picks up a login or purchase
     * made on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onResume. The delayed Runnable therefore can touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The id is read when the Runnable runs, not when it is posted.
                getOrdermarkTask(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                getMsgMarkTask(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                getMerchantMarkTask(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                // Here the user details are requested after the badges. The order does not matter,
                // because each request reads preferences independently.
                getUserDetailsTask();
            }
        },1000);
    }
}
