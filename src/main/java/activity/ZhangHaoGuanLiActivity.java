/*
 * Manages the signed-in user's account links: it shows the cached phone number, refreshes the
 * user's details from the server, opens the phone-binding screen, and links a WeChat account. The
 * WeChat path runs from a click through UMShareAPI authorization into authListener, which builds a
 * WxBundDTO and posts it with bundWeiXinTask. Shared state flows through the outResponeDTO field,
 * which getUserDetailsTask fills and the click handler checks, and through the
 * SharedPreferencesUtils user store, which both requests read and rewrite. The gson field must
 * exist before either request builds its parameters, which initData ensures by creating it before
 * starting the details request.
 */
package activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.aldaza.bbs.R;

import entiy.OutResponeDTO;
import entiy.UserDetailsDTO;
import entiy.WeiXinDTO;
import entiy.WxBundDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.AppManager;

import pribeVan.PribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.LoginDialog;

public class ZhangHaoGuanLiActivity extends BasedActivity {
    private ImageView img_back,//返回
            img_select;//微信
    private TextView tv_phone;//手机号码
    private RelativeLayout rel_one,//手机绑定
                            rel_two;//微信
    /**
     * Last details response parsed in getUserDetailsTask; null until one arrives, and a WeChat
     * click does nothing while it or its result is null.
     */
    private OutResponeDTO<UserDetailsDTO> outResponeDTO;//个人信息
    private Gson gson;
    /**
     * Created on the first "302" response and reused for later ones.
     */
    private LoginDialog loginDialog;
    @Override
    public View initView(View layout, LayoutInflater inflater) {
        setContentView(R.layout.activity_zhang_hao_guan_li);
        img_back = (ImageView)findViewById(R.id.img_back);
        tv_phone = (TextView)findViewById(R.id.tv_phone);
        img_select = (ImageView)findViewById(R.id.img_select);
        rel_one = (RelativeLayout)findViewById(R.id.rel_one);
        rel_two = (RelativeLayout)findViewById(R.id.rel_two);
        // The layout is applied through setContentView above instead of being returned.
        return null;
    }

    @Override
    public void initData() {
        gson = new Gson();
        // Shows the cached phone (or empty text) at once, before the details request answers.
        StringUtils.setTextOrDefault(tv_phone,SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"phone"),"");
        // Runs after gson is assigned because this request's getParams serializes with it.
        getUserDetailsTask();
    }
    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
        rel_two.setOnClickListener(this);
        rel_one.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.rel_one://手机绑定
                IntentUtils.skipActivity(getCurActivity(), BangPhoneDetailsActivity.class);
                break;
            case R.id.rel_two://微信
                // Until a details response with a result has arrived, clicks here are silently
                // ignored.
                if (outResponeDTO != null && outResponeDTO.getResult() != null){
                    // A non-empty openid on the loaded profile counts as already bound, so only a
                    // toast is shown; otherwise WeChat authorization starts.
                    if (outResponeDTO.getResult().getOpenid() != null && !outResponeDTO.getResult().getOpenid().equals("")){
                        ToastManagerUtils.show("已绑定微信公众号",getCurActivity());
                    }else {
                        // The outcome arrives asynchronously in authListener's callbacks.
                        UMShareAPI.get(getCurActivity()).getPlatformInfo(getCurActivity(), SHARE_MEDIA.WEIXIN, authListener);
                    }
                }
                break;
        }
    }
    /**
     * Receives the WeChat authorization result started from the rel_two click and turns a
     * successful one into a bind request.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                WeiXinDTO dto = new WeiXinDTO();
                dto.setOpenid(data.get("openid"));
                dto.setName(data.get("name"));
                dto.setCity(data.get("city"));
                dto.setGender(data.get("gender"));
                dto.setProvince(data.get("province"));
                dto.setIconurl(data.get("profile_image_url"));
                dto.setUnionid(data.get("unionid"));
                // Only proceeds when a details response with a result is loaded; the dto check
                // itself always passes.
                if (dto != null && outResponeDTO != null && outResponeDTO.getResult() != null){
                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"unionid",dto.getUnionid());
                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"openid",dto.getOpenid());
                    WxBundDTO wxBundDTO = new WxBundDTO();
                    // Uses the id cached by getUserDetailsTask; if it is absent or not numeric,
                    // Long.valueOf throws and the catch below ends the flow with no request sent.
                    wxBundDTO.setId(Long.valueOf(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id")));
                    wxBundDTO.setOpenid(dto.getOpenid());
                    wxBundDTO.setPhone(outResponeDTO.getResult().getPhone());
                    wxBundDTO.setUnionid(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"unionid"));
                    wxBundDTO.setHeadimgurl(dto.getIconurl());
                    // Maps the two gender strings to "1" and "2"; any other value leaves sex
                    // unset, and a null gender throws into the catch below.
                    if (dto.getGender().equals("男")){
                        wxBundDTO.setSex("1");
                    }else if (dto.getGender().equals("女")){
                        wxBundDTO.setSex("2");
                    }
                    wxBundDTO.setProvince(dto.getProvince());
                    wxBundDTO.setCity(dto.getCity());
                    // dto is passed too so the request can send the WeChat name as nickname.
                    bundWeiXinTask(wxBundDTO,dto);
                }
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization failures and cancellations only show a toast; no state changes.
            ToastManagerUtils.show("微信登录失败",getCurActivity());
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastManagerUtils.show("撤销微信登录",getCurActivity());
        }
    };
    /**
     * Posts the cached id and a derived user_token to the details endpoint, stores the response in
     * outResponeDTO, and on success caches profile fields for the rest of the app.
     */
    private void getUserDetailsTask() {
        try { 
            StringRequest request = new StringRequest(Request.Method.POST, PribeVan.user_dateils, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    LogUtils.e("个人信息",s);
                    try {
                        // If parsing throws, outResponeDTO keeps its previous value (null on first
                        // load) and the status checks below act on that.
                        outResponeDTO = new Gson().fromJson(s,new TypeToken<OutResponeDTO<UserDetailsDTO>>(){}.getType()) ;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (outResponeDTO != null){
                        // Status "200" caches the profile, "500" shows the server message, "302"
                        // logs the user out locally; any other status is ignored.
                        if ("200".equals(outResponeDTO.getStatus())){
                            if (outResponeDTO.getResult() != null){
                                // String.valueOf writes the text "null" for missing fields rather
                                // than skipping them.
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"id",String.valueOf(outResponeDTO.getResult().getId()));//id
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"username",outResponeDTO.getResult().getUsername());//用户昵称
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"password",String.valueOf(outResponeDTO.getResult().getPassword()));//登录密码
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"gender",String.valueOf(outResponeDTO.getResult().getGender()));//性别
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"headimgurl",String.valueOf(outResponeDTO.getResult().getHeadimgurl()));//头像地址
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"phone",String.valueOf(outResponeDTO.getResult().getPhone()));//手机号码
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"pieces",String.valueOf(outResponeDTO.getResult().getPieces()));//积分
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"pieces_all",String.valueOf(outResponeDTO.getResult().getPieces_all()));//全部积分
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"money",String.valueOf(outResponeDTO.getResult().getMoney()));//余额
                            }

                        }else if ("500".equals(outResponeDTO.getStatus())){
                            ToastManagerUtils.show(outResponeDTO.getMessage(),getCurActivity());
                        }else if ("302".equals(outResponeDTO.getStatus())){
                            // Clears all cached user data, marks isFirstOpen as "1", then shows
                            // the login dialog.
                            SharedPreferencesUtils.RemoveUserDatails(getCurActivity());
                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"isFirstOpen","1");
                            if (loginDialog == null){
                                loginDialog = new LoginDialog(getCurActivity());
                            }
                            loginDialog.show();
                        }
                    }
                }
            }, new ErrorListenerCallBack()){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // user_token is the MD5 of the sorted [id, token] list as JSON; e.g. id "42"
                    // and token "a1" sort to ["42","a1"], and that JSON text is hashed.
                    List<String> lists=new ArrayList<>(); 
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token"));
                    // Sorting makes the hashed JSON depend only on the two values, not on which
                    // was added first.
                    Collections.sort(lists); 
                    Map<String, String> params = new HashMap<String, String>(); 
                    params.put("id",SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                    params.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return params;
                } 

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The stored "cookies" value is sent under the header name "token".
                    Map<String, String> sendHeader = new HashMap<>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"cookies"));
                    return sendHeader;
                }
            };
            // Volley delivers the response to onResponse on the main thread, so the UI and prefs
            // updates there run on it. Exceptions while building or queuing the request are
            // swallowed without a message.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(request); 
        } catch (Exception e) {
    
        }
    }
    /**
     * 绑定微信公众号
     */
    private void bundWeiXinTask(final WxBundDTO wxBundDTO, final WeiXinDTO infoDTO) { 
        try {
            StringRequest request = new StringRequest(Request.Method.POST, PribeVan.bind_wx, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    LogUtils.e("绑定微信公众号",s);
                    try { 
                        // This local outResponeDTO shadows the field, so the activity's loaded
                        // profile is not updated here; a later rel_two click still sees the old
                        // openid until details are reloaded.
                        OutResponeDTO<UserDetailsDTO> outResponeDTO = gson.fromJson(s,new TypeToken<OutResponeDTO<UserDetailsDTO>>(){}.getType()) ;
                        if (outResponeDTO != null){
                            // Any non-"200" status just shows the server's message; no login
                            // dialog here, unlike the details request.
                            if ("200".equals(outResponeDTO.getStatus())){
                                if (outResponeDTO.getResult() != null){
                                    // Caches the returned profile, including the new openid and
                                    // unionid, over the values stored in onComplete.
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"id",String.valueOf(outResponeDTO.getResult().getId()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"username",outResponeDTO.getResult().getUsername());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"age",String.valueOf(outResponeDTO.getResult().getAge()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"create_time",outResponeDTO.getResult().getCreate_time());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"openid",outResponeDTO.getResult().getOpenid());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"unionid",outResponeDTO.getResult().getUnionid());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"password",String.valueOf(outResponeDTO.getResult().getPassword()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"gender",String.valueOf(outResponeDTO.getResult().getGender()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"headimgurl",String.valueOf(outResponeDTO.getResult().getHeadimgurl()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"phone",String.valueOf(outResponeDTO.getResult().getPhone()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"pieces",String.valueOf(outResponeDTO.getResult().getPieces()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"pieces_all",String.valueOf(outResponeDTO.getResult().getPieces_all()));
                                }
                            }else {
                                ToastManagerUtils.show(outResponeDTO.getMessage(),getCurActivity());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } 
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // Sends the WeChat name separately and the whole WxBundDTO as one JSON string
                    // under "params"; unlike the details request, no token header or user_token is
                    // added.
                    params.put("nickname",infoDTO.getName());
                    params.put("params", gson.toJson(wxBundDTO));
                    return params;
                }
            }; 
            // Fire-and-forget: the result only updates prefs or shows a toast, and nothing on
            // screen is refreshed.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(request);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
