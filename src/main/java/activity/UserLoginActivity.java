/*
 * Login screen offering WeChat login, plus links to phone login, registration and the user
 * agreement, with an ad banner at the top. Opening it clears any stored user details. A WeChat
 * click calls UMShareAPI.getPlatformInfo; authListener then builds a WeiXinDTO from the returned
 * map and hands it to postUserDateTask. postUserDateTask's parseNetworkResponse saves the token
 * cookie first, then onResponse either stores the full profile and finishes, or stores only id and
 * token and opens BangPhoneActivity when the account has no phone. onActivityResult must forward
 * to UMShareAPI for the WeChat callbacks to arrive.
 */
package activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ly.adpoymer.interfaces.BannerListener;
import com.ly.adpoymer.manager.BannerManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.aldaza.bbs.R;

import entiy.OutResponeDTO;
import entiy.UserDetailsDTO;
import entiy.WeiXinDTO;

import java.util.HashMap;
import java.util.Map;

import manager.AppManager;

import pribeVan.PribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.SharedPreferencesUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

public class UserLoginActivity extends BasedActivity implements BannerListener {

    private TextView tv_user_login_regist;
    private LinearLayout lin_user_login_weixin;
    private Button btn_user_login_phone;
    private ImageView img_back;
    private TextView tv_user_login_url;
    private RelativeLayout rel_banner;

    /**
     * Created in initData and used only to parse the login reply.
     */
    private Gson gson;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        setContentView(R.layout.activity_user_login);
        tv_user_login_regist = (TextView) findViewById(R.id.tv_user_login_regist);
        lin_user_login_weixin = (LinearLayout) findViewById(R.id.lin_user_login_weixin);
        btn_user_login_phone = (Button) findViewById(R.id.btn_user_login_phone);
        tv_user_login_url = (TextView) findViewById(R.id.tv_user_login_url);
        img_back = (ImageView) findViewById(R.id.img_back);
        rel_banner = (RelativeLayout) findViewById(R.id.rel_banner);
        return null;
    }

    @Override
    public void initData() {
        gson = new Gson();
        // A non-empty stored id means a previous session, which is wiped and replaced by the
        // isFirstOpen marker. GetUserDatailsValue must not return null here, or equals would
        // throw.
        if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id").equals("")) {
            SharedPreferencesUtils.RemoveUserDatails(getCurActivity());
            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "isFirstOpen", "1");
        }
        //联运SDK
        //第一步:拿到广告位id
        int banner_id = 9627;
        // Ad results come back through the BannerListener methods at the end of this class, all of
        // which are empty.
        BannerManager.getInstance(getCurActivity()).
                requestAd
                        (getCurActivity(), String.valueOf(banner_id), this, rel_banner, 1);//1是适应的广告
    }

    @Override
    public void addListener() {
        tv_user_login_regist.setOnClickListener(this);
        lin_user_login_weixin.setOnClickListener(this);
        btn_user_login_phone.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_user_login_url.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The id is overwritten with an empty string rather than removed, which the check
                // in initData then treats as no session.
                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id", "");
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;

            case R.id.tv_user_login_regist:
                IntentUtils.skipActivity(getCurActivity(), UserRegistActivity.class);
                break;

            case R.id.lin_user_login_weixin:
                //微信登陆
                UMShareAPI.get(getCurActivity()).getPlatformInfo(getCurActivity(), SHARE_MEDIA.WEIXIN, authListener);
                break;

            case R.id.btn_user_login_phone:
                IntentUtils.skipActivity(getCurActivity(), PassWordAndPhoneLoginActivity.class);
                break;

            case R.id.tv_user_login_url:
                IntentUtils.skipActivity(getCurActivity(), UserAgreementActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * 接口回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            // Only the key names are logged, not the values.
            LogUtils.e("微信登录成功--->", String.valueOf(data.keySet()));
            try {
                // Keys missing from the SDK map leave the matching fields null, which are then
                // passed on to the request parameters.
                WeiXinDTO weiXinDTO = new WeiXinDTO();
                weiXinDTO.setOpenid(data.get("openid"));
                weiXinDTO.setName(data.get("name"));
                weiXinDTO.setCity(data.get("city"));
                weiXinDTO.setGender(data.get("gender"));
                weiXinDTO.setProvince(data.get("province"));
                weiXinDTO.setIconurl(data.get("iconurl"));
                weiXinDTO.setUnionid(data.get("unionid"));
                if (null != weiXinDTO) {
                    // The request is only queued, so this success toast appears before the server
                    // has answered; the server reply can show a second toast.
                    postUserDateTask(weiXinDTO);
                    ToastManagerUtils.show("微信登录成功", getCurActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Any authorization error gets the same generic toast; the Throwable is not shown.
            ToastManagerUtils.show("微信登录失败", getCurActivity());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastManagerUtils.show("撤销微信登录", getCurActivity());
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key press, not just back, clearing the stored id before default key
        // handling.
        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id", "");
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 提交用户信息
     */
    private void postUserDateTask(final WeiXinDTO weiXinDTO) {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    PribeVan.user_login, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Only the length is logged, keeping the token-bearing body out of the log.
                    LogUtils.e("提交微信信息", "length=" + response.length());
                    OutResponeDTO<UserDetailsDTO> outResponeDTO = null;
                    try {
                        // A parse failure is printed and leaves outResponeDTO null, so the checks
                        // below silently do nothing.
                        outResponeDTO = gson.fromJson(response,
                                new TypeToken<OutResponeDTO<UserDetailsDTO>>() {
                                }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != outResponeDTO) {
                        // Only "200" with a non-null result continues; any other status shows the
                        // server message, and a null result does nothing.
                        if ("200".equals(outResponeDTO.getStatus())) {
                            if (null != outResponeDTO.getResult()) {
                                ToastManagerUtils.show("微信登录成功", getCurActivity());
                                // A non-empty phone means the account is complete. Values wrapped
                                // in String.valueOf are stored as the text "null" when absent,
                                // while openid, address and token are stored as returned.
                                if (null != outResponeDTO.getResult().getPhone() && !outResponeDTO.getResult().getPhone().equals("")) {
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id",
                                            String.valueOf(outResponeDTO.getResult().getId()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "username",
                                            String.valueOf(outResponeDTO.getResult().getUsername()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "unionid",
                                            String.valueOf(outResponeDTO.getResult().getUnionid()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "openid",
                                            outResponeDTO.getResult().getOpenid());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "phone",
                                            String.valueOf(outResponeDTO.getResult().getPhone()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "password",
                                            String.valueOf(outResponeDTO.getResult().getPassword()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "gender",
                                            String.valueOf(outResponeDTO.getResult().getGender()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "headimgurl",
                                            String.valueOf(outResponeDTO.getResult().getHeadimgurl()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces",
                                            String.valueOf(outResponeDTO.getResult().getPieces()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces_all",
                                            String.valueOf(outResponeDTO.getResult().getPieces_all()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "address",
                                            outResponeDTO.getResult().getAddress());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token",
                                            outResponeDTO.getResult().getToken());

                                    // Broadcasts the "intent_sign" action so any registered
                                    // receiver can react to the new sign-in before this screen
                                    // closes.
                                    Intent intent = new Intent("intent_sign");
                                    sendBroadcast(intent);

                                    AppManager.getAppManager().finishActivity(getCurActivity());
                                } else {
                                    // Without a phone, only id and token are saved so the binding
                                    // screen can act for this user; this screen stays open
                                    // underneath.
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id",
                                            String.valueOf(outResponeDTO.getResult().getId()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token",
                                            outResponeDTO.getResult().getToken());
                                    IntentUtils.skipActivity(getCurActivity(), BangPhoneActivity.class);
                                }
                            }
                        } else {
                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                        }
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams()
                        throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    // login_type and canals are fixed literals sent with every WeChat login.
                    map.put("login_type", "3");
                    map.put("openid", weiXinDTO.getOpenid());
                    map.put("unionid", weiXinDTO.getUnionid());
                    map.put("headimgurl", weiXinDTO.getIconurl());
                    map.put("nickname", weiXinDTO.getName());
                    // "男" maps to sex "1", and anything else, including an empty value, maps to
                    // "2". A null gender would throw here.
                    if (weiXinDTO.getGender().equals("男"))
                        map.put("sex", "1");
                    else
                        map.put("sex", "2");
                    map.put("province", weiXinDTO.getProvince());
                    map.put("city", weiXinDTO.getCity());
                    map.put("canals", "2");
                    return map;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    Response<String> res = null;
                    try {
                        // Example: "token=abc; Path=/" loses every "token=" occurrence, giving
                        // "abc; Path=/", and is then cut at the first ';', leaving "abc". This
                        // value is stored under "cookies".
                        String Cookies = response.headers.get("Set-Cookie");
                        // The body is always decoded as UTF-8, whatever charset the response
                        // declares.
                        String stringResponse = new String(response.data, "UTF-8");
                        if (null != Cookies) {
                            if (Cookies.contains("token=")) {
                                Cookies = Cookies.replace("token=", "");
                            }
                            // 去掉 Cookie 属性，只保留 token 值
                            int end = Cookies.indexOf(";");
                            if (end >= 0) {
                                Cookies = Cookies.substring(0, end);
                            }
                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "cookies", Cookies);
                            // Both branches succeed with the same body; only the cookie storage
                            // differs.
                            res = Response.success(stringResponse, HttpHeaderParser.parseCacheHeaders(response));
                        } else {
                            res = Response.success(stringResponse, HttpHeaderParser.parseCacheHeaders(response));
                        }
                    } catch (Exception e) {
                        // Any decoding failure is reported as a ParseError to
                        // ErrorListenerCallBack instead of reaching onResponse.
                        res = Response.error(new ParseError(e));
                    }
                    return res;
                }
            };

            VolleyController.getInstance().getRequestQueue(getCurActivity())
                    .add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result back so the WeChat authorization can complete and invoke authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //联运
    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdDisplay(String s) {

    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdClose(String s) {

    }

    @Override
    public void onAdReady(final String id) {


    }
}
