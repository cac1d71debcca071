/*
 * Hosts an H5 page in a bridge web view and lets that page drive native screens through the
 * injected BBSAndroidJS object: navigation, sharing, WeChat login, Alipay and WeChat payment,
 * banner, interstitial and reward-video ads. initData reads the start URL from the intent, tunes
 * WebSettings, may add a user-agent marker and seed login cookies, then loads the page. Each
 * WebViewClient rewrites mUrl on every navigation, so the bridge gate isOwnPage, the back key and
 * openAd always see the current address. Bridge methods are called off the UI thread and hand UI
 * work to runOnUiThread. Payment results come back through mHandler or SDK callbacks, and the
 * fields bundle, shareDTO, api and InToRobOrder carry state between bridge calls and later native
 * steps.
 */
package web;

import activity.BangPhoneActivity;
import activity.EditUserDetailsSecondActivity;
import activity.PublishCommentTwoActivity;
import activity.TestVideoDetailsActivity;
import activity.TianXieBaoGaoActivity;
import activity.UserLoginActivity;
import activity.ZaoQiDaKaActivity;

import alipay.AuthResult;
import alipay.PayResult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import based.BasedActivity;

import com.alipay.sdk.app.PayTask;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ly.adpoymer.interfaces.BannerListener;
import com.ly.adpoymer.interfaces.InsertListener;
import com.ly.adpoymer.interfaces.VideoListener;
import com.ly.adpoymer.manager.BannerManager;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.aldaza.bbs.R;

import entiy.ADDTO;
import entiy.AliPayDTO;
import entiy.MyFreeUseDTO;
import entiy.OrderEvaluateDTO;
import entiy.OutCookeiDTO;
import entiy.OutResponeDTO;
import entiy.ShareDTO;
import entiy.UserDetailsDTO;
import entiy.WeChatPayDTO;
import entiy.WebVideoDTO;
import entiy.WeiXinDTO;
import entiy.WeiXinPayDTO;
import entiy.userData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import manager.AppManager;

import pribeVan.PribeVan;
import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.ShareUtils;
import utils.SharedPreferencesUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.RenWuFenXiangDialog;

public class PublicWebActivity extends BasedActivity implements InsertListener,BannerListener, VideoListener {
    /**
     * Set to null in onDestroy, so a runnable that reaches it after destruction sees null.
     */
    private BridgeWebView web_h5_web;//公共H5
    private RelativeLayout rel_item;//广告条
    /**
     * Starts as the intent extra and is then overwritten by onPageStarted and onPageFinished, so
     * after redirects it holds the last address the page reached, not the one the activity was
     * opened with.
     */
    private String mUrl;//H5链接
    /**
     * One Bundle is shared by every screen the bridge opens, and keys are only ever added, so a
     * later launch also carries extras put there by earlier launches.
     */
    private Bundle bundle;//跳转页面传参
    private Gson gson;//Gson
    /**
     * Written on the bridge thread in bbsWeChatShare and read later inside the UI runnable that
     * shows the share target.
     */
    private ShareDTO shareDTO;//H5缓存分享标志封装类
    private RenWuFenXiangDialog renWuFenXiangDialog;//分享弹窗
    private ImageView img_default;//加载失败
    private ImageView img_back;//返回
    private VideoManager videoManager;//视频播放
    /**
     * Raised by bbsInToRobOrder and cleared by bbsOutToRobOrder. While it is true, onKeyDown asks
     * the page to show its cancel dialog instead of going back in history.
     */
    private boolean InToRobOrder = false;//抢单中，返回键交给H5弹出取消订单弹窗

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // Sets the layout itself and returns null, so the view lookups below resolve against the
        // activity's own content view.
        setContentView(R.layout.activity_public_web);
        web_h5_web = findViewById(R.id.web_h5_web);
        rel_item = findViewById(R.id.rel_item);
        img_default = findViewById(R.id.img_default);
        img_back = findViewById(R.id.img_back);
        return null;
    }

    @Override
    public void initData() {
        bundle = new Bundle();
        videoManager = VideoManager.getInstance(PublicWebActivity.this);
        gson = new Gson();
        renWuFenXiangDialog = new RenWuFenXiangDialog(getCurActivity());
        // The URL arrives under the extra key "PublicWebActivity". With no extras, mUrl stays null
        // and nothing is loaded.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mUrl = getIntent().getExtras().getString("PublicWebActivity");
        }
        // A null or empty URL skips all setup: no settings, no bridge, no client, and the web view
        // stays blank.
        if (mUrl == null || mUrl.equals("")) {

        } else {
            WebSettings webSettings = web_h5_web.getSettings();
            // The marker is added only when the URL contains one of the two fixed hosts and
            // WebPribeVan.host contains the same host. This is a substring test on the whole URL,
            // looser than the exact host match in isAppPage.
            if ((mUrl.contains("m.baibaisong.cn") && WebPribeVan.host.contains("m.baibaisong.cn"))||
                    (mUrl.contains("m.ce.chinesezb.com") && WebPribeVan.host.contains("m.ce.chinesezb.com"))) {
                String userAgent = webSettings.getUserAgentString();
                // Cuts the default agent just after its last ")" and appends " BBS_NB". For
                // "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko)
                // Chrome/80 Mobile" the result is "Mozilla/5.0 (Linux; Android 10)
                // AppleWebKit/537.36 (KHTML, like Gecko) BBS_NB". With no ")" at all, lastIndexOf
                // gives -1, so the agent becomes just " BBS_NB".
                userAgent = userAgent.substring(0, userAgent.lastIndexOf(")") + 1) + " BBS_NB";
                webSettings.setUserAgentString(userAgent);
            }
            // Each setter overwrites the previous value, so the later setUseWideViewPort(false)
            // call below is the one that takes effect.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDomStorageEnabled(true); //打开本地缓存提供JS调用,至关重要
            webSettings.setAppCacheEnabled(true); //缓存
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(false);//设置此属性，适应屏幕，视网页内容调整
            webSettings.setSupportZoom(true); //支持缩放
            webSettings.supportMultipleWindows(); //多窗口
            // With LOAD_NO_CACHE every page and resource is fetched from the network, whatever the
            // app cache setting above says.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webView中缓存
            webSettings.setAllowFileAccess(true); //设置可以访问文件
            webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片


            // Added before loadUrl so the first page can already call it. The same name is used
            // when native code calls back into page functions with evaluateJavascript.
            web_h5_web.addJavascriptInterface(new BBSAndroidJS(), "BBSAndroidJS");//H5--App
            // Cookies are seeded only when the URL's host exactly equals one of the two app hosts.
            // A page that merely contains that text gets the user-agent marker but no cookies.
            if (isAppPage(mUrl)) {
                syncCookie(getCurActivity(), mUrl);
            }
            web_h5_web.loadUrl(mUrl);
            web_h5_web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Keeps mUrl on the page now loading, so bridge calls made during load are
                    // gated against the new host.
                    mUrl = url;
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    mUrl = url;
                    super.onPageFinished(view, url);

                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String pre = "protocol://android";
                    if (url.contains(pre)) {//注意跳转的url的前缀
                        return true;
                    }
                    return false;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // On a load error the web view is hidden and the retry image and back arrow
                    // are shown. Clicking the retry image reloads mUrl through onEffcetiveClick.
                    img_default.setVisibility(View.VISIBLE);
                    web_h5_web.setVisibility(View.GONE);
                    img_back.setVisibility(View.VISIBLE);
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    // onReceivedHttpError fires for any resource that answers with an HTTP error
                    // status, including images and scripts, so any such failure also swaps the
                    // page for the retry image.
                    img_default.setVisibility(View.VISIBLE);
                    web_h5_web.setVisibility(View.GONE);
                    img_back.setVisibility(View.VISIBLE);
                    super.onReceivedHttpError(view, request, errorResponse);
                }
            });
        }
    }

    //监听
    @Override
    public void addListener() {
        // Both views register this activity as listener; onEffcetiveClick tells them apart by view
        // id.
        img_back.setOnClickListener(this);
        img_default.setOnClickListener(this);
    }

    /**
     * Exact host check: true only when the parsed host equals one of the two fixed hosts and
     * WebPribeVan.host contains that same host. A null URL, or one with no host such as
     * "about:blank", gives false, and so does any subdomain of those hosts.
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return (host.equals("m.baibaisong.cn") && WebPribeVan.host.contains("m.baibaisong.cn")) ||
                (host.equals("m.ce.chinesezb.com") && WebPribeVan.host.contains("m.ce.chinesezb.com"));
    }

    //只有本应用H5主机上的页面才能调用BBSAndroidJS
    private boolean isOwnPage() {
        // Compares the host of the current mUrl with the host of WebPribeVan.host. Uri.parse
        // yields a host only for a string with a scheme, so WebPribeVan.host must be a full URL,
        // or every bridge call that uses this gate does nothing.
        String host = mUrl == null ? null : Uri.parse(mUrl).getHost();
        return host != null && host.equals(Uri.parse(WebPribeVan.host).getHost());
    }

    /**********
     * syncCookie方法主要就是将cookie同步到数据库中
     * url代表请求路径
     * *************/
    private void syncCookie(Context context, String url) {
        // createInstance must come before CookieSyncManager.getInstance() below, which throws if
        // no instance exists. Any such exception is caught at the end and loading goes on without
        // cookies.
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // The stored "cookies" value is the token that postUserDateTask's parseNetworkResponse
            // pulls out of the login Set-Cookie header.
            String tokenCookie = String.format("token=%s", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));

            List<String> list = new ArrayList<>();
            list.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
            list.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
            Collections.sort(list);
            userData u = new userData();
            u.setId(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
            u.setToken(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));

            // The value is raw Gson JSON of id and token, for example
            // userData={"id":"12","token":"ab"}, written into the cookie without encoding.
            String userDataCookie = String.format("userData=%s", gson.toJson(u));

            // zzzz carries the same stored token as the one inside userData.
            String zzzzCookie = String.format("zzzz=%s", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
            // Each setCookie call stores one name=value pair for this URL, so the page receives
            // three separate cookies. sync then writes them to storage.
            cookieManager.setCookie(url, tokenCookie);//指定要修改的cookies
            cookieManager.setCookie(url, userDataCookie);//指定要修改的cookies
            cookieManager.setCookie(url, zzzzCookie);//指定要修改的cookies
            CookieSyncManager.getInstance().sync();
            // The cookie is read back only to log that something was stored.
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.e("TAG", "cookie synced");
            }
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
    }


    @Override
    protected void onRestart() {

        // On return to this screen, only a page whose URL contains "nonpayment" is rebuilt and
        // reloaded; any other page is left exactly as it was.
        if (mUrl == null || mUrl.equals("")) {

        } else if (mUrl.contains("nonpayment")) {
            WebSettings webSettings = web_h5_web.getSettings();
            if ((mUrl.contains("m.baibaisong.cn") && WebPribeVan.host.contains("m.baibaisong.cn"))||
                    (mUrl.contains("m.ce.chinesezb.com") && WebPribeVan.host.contains("m.ce.chinesezb.com"))) {
                String userAgent = webSettings.getUserAgentString();
                // On a repeat pass the agent already ends in " BBS_NB". Cutting after the last ")"
                // drops that suffix before appending it again, so "...like Gecko) BBS_NB" stays
                // "...like Gecko) BBS_NB" and the marker is never doubled.
                userAgent = userAgent.substring(0, userAgent.lastIndexOf(")") + 1) + " BBS_NB";
                webSettings.setUserAgentString(userAgent);
            }
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDomStorageEnabled(true); //打开本地缓存提供JS调用,至关重要
            webSettings.setAppCacheEnabled(true); //缓存
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(false);//设置此属性，适应屏幕，视网页内容调整
            webSettings.setSupportZoom(true); //支持缩放
            webSettings.supportMultipleWindows(); //多窗口
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webView中缓存
            webSettings.setAllowFileAccess(true); //设置可以访问文件
            webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片

            // Registering under the same name replaces the earlier bridge object.
            web_h5_web.addJavascriptInterface(new BBSAndroidJS(), "BBSAndroidJS");//H5--App
            if (isAppPage(mUrl)) {
                syncCookie(getCurActivity(), mUrl);
            }
            // The client installed here has no onReceivedHttpError override and an onReceivedError
            // that does not show the retry image, so failures after this reload leave the web view
            // showing.
            web_h5_web.loadUrl(mUrl);
            web_h5_web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    mUrl = url;
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    mUrl = url;
                    super.onPageFinished(view, url);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String pre = "protocol://android";
                    if (url.contains(pre)) {//注意跳转的url的前缀
                        return true;
                    }
                    return false;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

            });
        }
        super.onRestart();
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回按钮
                // Closes this screen through AppManager rather than by going back in web history.
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            // Retry: settings and bridge are reapplied, the web view is shown again, and the last
            // tracked mUrl, usually the failing page, is reloaded. Cookies are not reseeded on
            // this path and the back arrow stays visible.
            case R.id.img_default://加载失败
                if (mUrl == null || mUrl.equals("")) {

                } else {
                    WebSettings webSettings = web_h5_web.getSettings();
                    if ((mUrl.contains("m.baibaisong.cn") && WebPribeVan.host.contains("m.baibaisong.cn"))||
                            (mUrl.contains("m.ce.chinesezb.com") && WebPribeVan.host.contains("m.ce.chinesezb.com"))) {
                        String userAgent = webSettings.getUserAgentString();
                        userAgent = userAgent.substring(0, userAgent.lastIndexOf(")") + 1) + " BBS_NB";
                        webSettings.setUserAgentString(userAgent);
                    }

                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setBuiltInZoomControls(false);
                    webSettings.setDomStorageEnabled(true); //打开本地缓存提供JS调用,至关重要
                    webSettings.setAppCacheEnabled(true); //缓存
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setUseWideViewPort(false);//设置此属性，适应屏幕，视网页内容调整
                    webSettings.setSupportZoom(true); //支持缩放
                    webSettings.supportMultipleWindows(); //多窗口
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webView中缓存
                    webSettings.setAllowFileAccess(true); //设置可以访问文件
                    webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片


                    web_h5_web.addJavascriptInterface(new BBSAndroidJS(), "BBSAndroidJS");//H5--App
                    web_h5_web.setVisibility(View.VISIBLE);
                    img_default.setVisibility(View.GONE);
                    web_h5_web.loadUrl(mUrl);
                    // Like the onRestart client, this one does not show the retry image on later
                    // errors.
                    web_h5_web.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            mUrl = url;
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            mUrl = url;
                            super.onPageFinished(view, url);

                        }


                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            String pre = "protocol://android";
                            if (url.contains(pre)) {//注意跳转的url的前缀
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public void onLoadResource(WebView view, String url) {
                            super.onLoadResource(view, url);
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                        }
                    });
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Reached only when onKeyDown passes the back key on, which happens only once there is no
        // web history, so in practice this usually falls through to super and closes the screen.
        if (web_h5_web.canGoBack()) {
            web_h5_web.goBack();
            web_h5_web.removeAllViews();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_h5_web.canGoBack()) {

            // With history available, some pages close the screen instead of going back: any URL
            // containing "/goods?", "myBestFriendList" or "storeProduct" broadcasts
            // "intent_myself" and finishes.
            if (mUrl.contains("/goods?") || mUrl.contains("myBestFriendList")||mUrl.contains("/myBestFriendList?")||mUrl.contains("storeProduct")) {
                sendBroadcast(new Intent("intent_myself"));
                AppManager.getAppManager().finishActivity(getCurActivity());
            } else {

                // In grab-order mode the back key only calls the page's bbsH5CancelOrderDialog.
                // History is left untouched and the returned value is ignored.
                if (InToRobOrder) {
                    web_h5_web.evaluateJavascript("window.BBSAndroidJS.bbsH5CancelOrderDialog()", new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                } else {
                    web_h5_web.goBack();
                    web_h5_web.removeAllViews();
                }

            }
            // Consumes the key whenever history exists, so the default back handling never runs in
            // that case.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to UMShareAPI lets WeChat login and sharing started from this screen get
        // their results.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /****************
     * 微信提交后台接口，保存后面一直登录状态
     ********************************/
    private void postUserDateTask(WeiXinDTO weiXinDTO) {
        // Posts the WeChat profile to PribeVan.user_login. On status "200" with a result, a user
        // with no phone gets only id and token stored and is sent to BangPhoneActivity while this
        // screen stays open. A user with a phone gets the full profile stored and this screen
        // closes. Any other status shows the server message, and an unparsable body does nothing.
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.user_login, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("提交微信信息", "response received");
                    OutResponeDTO<UserDetailsDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<UserDetailsDTO>>() {
                    }.getType());
                    if (outResponeDTO != null) {
                        if ("200".equals(outResponeDTO.getStatus())) {
                            if (outResponeDTO.getResult() != null) {
                                ToastManagerUtils.show("微信登录成功", getCurActivity());
                                if (outResponeDTO.getResult().getPhone() == null || outResponeDTO.getResult().getPhone().equals("")) {
                                    // String.valueOf turns a null getter result into the text
                                    // "null" before it is stored, while openid, address and token
                                    // are stored exactly as returned.
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id", String.valueOf(outResponeDTO.getResult().getId()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token", outResponeDTO.getResult().getToken());
                                    IntentUtils.skipActivity(getCurActivity(), BangPhoneActivity.class);
                                } else {
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id", String.valueOf(outResponeDTO.getResult().getId()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "username", String.valueOf(outResponeDTO.getResult().getUsername()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "unionid", String.valueOf(outResponeDTO.getResult().getUnionid()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "openid", outResponeDTO.getResult().getOpenid());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "phone", String.valueOf(outResponeDTO.getResult().getPhone()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "password", String.valueOf(outResponeDTO.getResult().getPassword()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "gender", String.valueOf(outResponeDTO.getResult().getGender()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "headimgurl", String.valueOf(outResponeDTO.getResult().getHeadimgurl()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces", String.valueOf(outResponeDTO.getResult().getPieces()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces_all", String.valueOf(outResponeDTO.getResult().getPieces_all()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "address", outResponeDTO.getResult().getAddress());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token", outResponeDTO.getResult().getToken());
                                    AppManager.getAppManager().finishActivity(getCurActivity());
                                }

                            }
                        } else {
                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                        }
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("login_type", "3");
                    map.put("openid", weiXinDTO.getOpenid());
                    map.put("unionid", weiXinDTO.getUnionid());
                    map.put("headimgurl", weiXinDTO.getIconurl());
                    map.put("nickname", weiXinDTO.getName());
                    // "男" maps to sex "1"; any other gender text maps to "2".
                    if (weiXinDTO.getGender().equals("男")) {
                        map.put("sex", "1");
                    } else {
                        map.put("sex", "2");
                    }
                    map.put("province", weiXinDTO.getProvince());
                    map.put("city", weiXinDTO.getCity());
                    map.put("canals", "2");
                    return map;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {

                    // The Set-Cookie token is kept for later requests, and the body is returned as
                    // the response either way. For "token=abc123; Path=/; HttpOnly", removing
                    // "token=" and keeping the text before the first ";" stores "abc123". Every
                    // "token=" in the header is removed, not just the leading one.
                    try {
                        String cookie = response.headers.get("Set-Cookie");

                        // The body is decoded as UTF-8 whatever the response charset says. Any
                        // exception here becomes a ParseError delivered to the error listener.
                        String json = new String(response.data, "UTF-8");
                        if (cookie != null) {
                            if (cookie.contains("token=")) {
                                cookie = cookie.replace("token=", "");
                            }
                            cookie = cookie.split(";")[0];
                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "cookies", cookie);
                            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
                        } else {
                            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
                        }
                    } catch (Exception e) {
                        return Response.error(new ParseError(e));
                    }
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            // A failure while building the request is only printed, so the user sees no feedback.
            e.printStackTrace();
        }
    }

    /******************
     * 支付宝支付
     *********************************/
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message codes for mHandler. payV2 sends SDK_PAY_FLAG with the result map of the Alipay SDK.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created along with the activity on the main thread, so handleMessage runs there even though
     * payV2 posts from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that PayTask.payV2 returned.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /***************
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知
                     *****************************/
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getCurActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // A "9000" status opens ZaoQiDaKaActivity, whichever order was paid.
                        IntentUtils.skipActivity(getCurActivity(), ZaoQiDaKaActivity.class);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getCurActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Success here needs both status "9000" and result code "200". The auth code
                    // is shown in the toast on both branches.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(getCurActivity(),
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getCurActivity(),
                                "授权失败\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /***************
     * 微信第三方登录
     *****************************************/
    UMAuthListener authListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        //授权成功的回调
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Builds the profile from the keys Umeng returns, then hands it to postUserDateTask.
            LogUtils.e("微信登录成功--->", String.valueOf(platform));
            try {
                WeiXinDTO weiXinDTO = new WeiXinDTO();
                weiXinDTO.setOpenid(data.get("openid"));
                weiXinDTO.setName(data.get("name"));
                weiXinDTO.setCity(data.get("city"));
                weiXinDTO.setGender(data.get("gender"));
                weiXinDTO.setProvince(data.get("province"));
                weiXinDTO.setIconurl(data.get("iconurl"));
                weiXinDTO.setUnionid(data.get("unionid"));
                if (weiXinDTO != null) {
                    postUserDateTask(weiXinDTO);
                    // This toast appears as soon as the request is queued, before the server
                    // answers; postUserDateTask shows its own toast when the server accepts the
                    // login.
                    ToastManagerUtils.show("微信登录成功", getCurActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //授权失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancel only show a toast; no request is sent.
            ToastManagerUtils.show("微信登录失败", getCurActivity());
        }

        //授权取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastManagerUtils.show("撤销微信登录", getCurActivity());
        }

    };


    /*****************
     * 支付宝支付
     ****************************************/
    private void apliy_pay(String uid, String orderId, String totalAmount, String subject, String body, String original_type) {
        try {
            // The server returns the signed Alipay order string in result. A "200" status passes
            // it to payV2, any other status shows the server message, and a parse failure is
            // printed.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.apliy_pay, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("支付宝支付", response);
                    try {
                        OutResponeDTO<String> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<String>>() {
                        }.getType());
                        if (outResponeDTO != null) {
                            if ("200".equals(outResponeDTO.getStatus())) {
                                payV2(outResponeDTO.getResult());
                            } else {
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("uid", uid);//用户id
                    map.put("subject", subject);//商品名称
                    map.put("totalAmount", totalAmount);//总金额
                    map.put("body", body);//商品介绍
                    map.put("orderId", orderId);//订单id
                    map.put("original_type", original_type);//订单类型
                    // Signature: stored token plus the six form values are sorted as strings,
                    // serialized by Gson as a JSON array and MD5-hashed. With token "t9", uid "5",
                    // subject "Gift", totalAmount "0.01", body "b", orderId "77" and type "2", the
                    // hashed text is ["0.01","2","5","77","Gift","b","t9"]: digits sort before
                    // capitals, and capitals before lowercase letters.
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    lists.add(uid);
                    lists.add(subject);
                    lists.add(totalAmount);
                    lists.add(body);
                    lists.add(orderId);
                    lists.add(original_type);
                    Collections.sort(lists);
                    map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The header carries the token saved from the login Set-Cookie, the same value
                    // syncCookie puts in the token cookie.
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 支付宝新版本支付
     */
    public void payV2(final String pay_Result) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
        // map goes to mHandler, which shows the toasts on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getCurActivity());
                Map<String, String> result = alipay.payV2(pay_Result, true);
                Log.e("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        // A fresh thread is started per payment, with no limit on how many run at once.
        payThread.start();
    }


    /**************
     * 微信支付
     **********************/
    private IWXAPI api;

    /**
     * Requests a WeChat prepay order from the server, then opens WeChat with it. api must already
     * be created and registered, which bbsWeChatPay does before calling this.
     */
    private void weixin_pay(String user_id, String totalFee, String orderId, String original_type) {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.weixin_pay, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("微信支付", response);
                    try {
                        OutResponeDTO<WeiXinPayDTO> outResponeDTO =
                                gson.fromJson(response, new TypeToken<OutResponeDTO<WeiXinPayDTO>>() {
                                }.getType());
                        // Unlike the Alipay flow, status is not checked: any response with a
                        // non-null result is sent to WeChat.
                        if (outResponeDTO != null && outResponeDTO.getResult() != null) {
                            SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
                            parameters.put("appid", outResponeDTO.getResult().getAppid());
                            parameters.put("noncestr", outResponeDTO.getResult().getNoncestr());
                            parameters.put("package", "Sign=WXPay");
                            parameters.put("partnerid", outResponeDTO.getResult().getPartnerid());
                            parameters.put("prepayid", outResponeDTO.getResult().getPrepayid());
                            parameters.put("timestamp", System.currentTimeMillis() / 1000);
                            try {
                                // Every PayReq field except packageValue and extData comes from
                                // the server, including timeStamp and the sign computed over them.
                                PayReq req = new PayReq();
                                req.appId = outResponeDTO.getResult().getAppid();
                                req.partnerId = outResponeDTO.getResult().getPartnerid();
                                req.prepayId = outResponeDTO.getResult().getPrepayid();
                                req.nonceStr = outResponeDTO.getResult().getNoncestr();
                                req.timeStamp = outResponeDTO.getResult().getTimestamp();
                                req.packageValue = "Sign=WXPay";
                                req.sign = outResponeDTO.getResult().getSign();
                                req.extData = "app data"; // optional
                                api.sendReq(req);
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
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("totalFee", totalFee);//金额
                    map.put("orderId", orderId);//商品订单id
                    map.put("original_type", original_type);//订单类型
                    map.put("body", "支付早起打卡");
                    map.put("userId", user_id);
                    // Same signing scheme as apliy_pay, over five values: token, fee, order id,
                    // type, user id and the fixed body text. The server must sort and hash the
                    // same strings to match.
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    lists.add(totalFee);
                    lists.add(orderId);
                    lists.add(original_type);
                    lists.add(user_id);
                    lists.add("支付早起打卡");
                    Collections.sort(lists);
                    map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdReceived(String s) {
        // The interstitial requested in openAd is shown only if the manager reports it ready;
        // otherwise it is dropped without notice.
        if (InsertManager.getInstance(PublicWebActivity.this).isReady()) {
            InsertManager.getInstance(PublicWebActivity.this).showAd();
        }
    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdClose(String s) {

    }

    @Override
    public void onAdDisplay(String s) {

    }


    @Override
    public void onAdReady(String s) {

    }

    @Override
    public void onAdDismiss(String s) {

    }

    @Override
    public void onRewardVerify(boolean b, int i, String s) {

    }

    @Override
    public void onVideoComplete() {
        // The video SDK's callback may arrive off the UI thread, while evaluateJavascript must run
        // on it. The page's bbsEndVideo is then told that playback finished, and its return value
        // is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                web_h5_web.evaluateJavascript("window.BBSAndroidJS.bbsEndVideo()", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onRewardVideoCached() {
        // Called once the reward video from playVideo is cached. If it is ready it plays;
        // otherwise the user gets a "加载未完成" toast.
        if (videoManager != null) {
            if (videoManager.isReady()) {
                videoManager.showAd();
            } else {
                Toast.makeText(getCurActivity(), "加载未完成", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAdClick() {

    }

    /**
     * Exposed to page script as window.BBSAndroidJS. Its methods run on a WebView background
     * thread, which is why anything touching views goes through runOnUiThread. Most of them first
     * return silently unless isOwnPage accepts the current mUrl.
     */
    public class BBSAndroidJS {

        @JavascriptInterface
        public void bbsGoBack() {
            // The history check and goBack must run on the UI thread. With no history left, the
            // screen closes instead.
            if (!isOwnPage()) return;
            //返回
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (web_h5_web.canGoBack()) {
                        web_h5_web.goBack();
                        web_h5_web.removeAllViews();
                    } else {
                        AppManager.getAppManager().finishActivity(getCurActivity());
                    }
                }
            });
        }

        @JavascriptInterface
        public void bbsGoHome() {
            if (!isOwnPage()) return;
            //回到主页
            sendBroadcast(new Intent("intent_main"));
            // Each navigation method broadcasts one or more intent actions and then closes this
            // screen, leaving other screens to react to the broadcasts.
            AppManager.getAppManager().finishActivity(getCurActivity());
        }


        @JavascriptInterface
        public void bbsGoHotShop() {
            if (!isOwnPage()) return;
            // Stores "0" here and "1" in bbsGoShop before sending the two broadcasts and closing
            // this screen.
            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "LeftOrRight", "0");
            sendBroadcast(new Intent("intent_rofit"));
            sendBroadcast(new Intent("intent_shopping"));
            AppManager.getAppManager().finishActivity(getCurActivity());
        }

        @JavascriptInterface
        public void bbsGoShop() {
            if (!isOwnPage()) return;
            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "LeftOrRight", "1");
            sendBroadcast(new Intent("intent_rofit"));
            sendBroadcast(new Intent("intent_product"));
            AppManager.getAppManager().finishActivity(getCurActivity());
        }


        @JavascriptInterface
        public void bbsGoEvaluating() {
            if (!isOwnPage()) return;
            // Same pattern as the shop pair: "0" with the "TNT" broadcast here, "1" with "TNT_1"
            // in bbsGoEveryone.
            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "LeftOrRight", "0");
            sendBroadcast(new Intent("intent_guess"));
            sendBroadcast(new Intent("TNT"));
            AppManager.getAppManager().finishActivity(getCurActivity());
        }

        @JavascriptInterface
        public void bbsGoEveryone() {
            if (!isOwnPage()) return;
            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "LeftOrRight", "1");
            sendBroadcast(new Intent("intent_guess"));
            sendBroadcast(new Intent("TNT_1"));
            AppManager.getAppManager().finishActivity(getCurActivity());
        }

        @JavascriptInterface
        public void bbsGoPersonal() {
            if (!isOwnPage()) return;
            //进入个人中心
            sendBroadcast(new Intent("intent_myself"));
            AppManager.getAppManager().finishActivity(getCurActivity());
        }

        @JavascriptInterface
        public void bbsGoPersonalData() {
            // Opens the profile editor without closing this screen.
            if (!isOwnPage()) return;
            //进入个人资料页面
            IntentUtils.skipActivity(getCurActivity(), EditUserDetailsSecondActivity.class);
        }

        @JavascriptInterface
        public void bbsGoOrderEvaluate(String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }


        @JavascriptInterface
        public void bbsWeChatShare(final String msg) {
            if (!isOwnPage()) return;
            //微信分享
            try {
                // An empty message is ignored, and a null one throws and is caught. A null
                // shareType opens the share dialog, "1" shares to a WeChat chat, "2" to WeChat
                // Moments, and any other value does nothing.
                if (!msg.equals("")) {
                    shareDTO = gson.fromJson(msg, new TypeToken<ShareDTO>() {
                    }.getType());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (shareDTO != null) {
                                if (shareDTO.getShareType() == null) {
                                    // The dialog is created in initData but is rebuilt here if it
                                    // is ever null.
                                    if (renWuFenXiangDialog == null) {
                                        renWuFenXiangDialog = new RenWuFenXiangDialog(getCurActivity());
                                    }
                                    renWuFenXiangDialog.setShare(shareDTO);
                                    renWuFenXiangDialog.show();
                                } else if (shareDTO.getShareType().equals("1")) {
                                    ShareUtils.shareWX(getCurActivity(), shareDTO.getLink(), shareDTO.getTitle(), shareDTO.getDesc(), shareDTO.getImgUrl(), R.mipmap.icon_logo, SHARE_MEDIA.WEIXIN);
                                } else if (shareDTO.getShareType().equals("2")) {
                                    ShareUtils.shareWX(getCurActivity(), shareDTO.getLink(), shareDTO.getTitle(), shareDTO.getDesc(), shareDTO.getImgUrl(), R.mipmap.icon_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void bbsOpenWebView(final String msg) {
            if (!isOwnPage()) return;
            //打开H5界面
            runOnUiThread(new Runnable() {
                // The page's JSON must carry a url, which is passed to ADWebActivity through the
                // shared bundle. A parse failure or null object is caught and nothing opens.
                @Override
                public void run() {
                    try {
                        ADDTO addto = gson.fromJson(msg, new TypeToken<ADDTO>() {
                        }.getType());
                        bundle.putString("ADWebActivity", addto.getUrl());
                        IntentUtils.skipActivity(getCurActivity(), ADWebActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void bbsOpenAdvertising() {
            if (!isOwnPage()) return;

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mUrl is read when the runnable runs on the UI thread, so the ad type
                        // follows the page shown at that moment.
                        openAd(mUrl);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void bbsOpenVideo() {
            if (!isOwnPage()) return;
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("EEEEEEEEEE", "AAAAAAAAAAAAAAAAAAA");
                        // Only requests the video; it plays later from onRewardVideoCached.
                        playVideo();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void bbsPushUserInfo(String msg) {
        }

        @JavascriptInterface
        public void bbsLogBackIn() {
            if (!isOwnPage()) return;
            IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);//进入登录界面
        }

        @JavascriptInterface
        public void bbsBindWeChat() {
            if (!isOwnPage()) return;
            runOnUiThread(new Runnable() {
                // Starts WeChat authorization. Its result comes through onActivityResult into
                // authListener, which posts the profile with postUserDateTask.
                @Override
                public void run() {
                    /***********
                     * 绑定微信
                     ********************/
                    UMShareAPI.get(getCurActivity())
                            .getPlatformInfo(getCurActivity(), SHARE_MEDIA.WEIXIN, authListener);
                }
            });
        }

        @JavascriptInterface
        public void bbsReviewVideo(final String msg) {
            if (!isOwnPage()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebVideoDTO webVideoDTO = gson.fromJson(msg, new TypeToken<WebVideoDTO>() {
                        }.getType());
                        // videoID goes through Integer.valueOf, so a non-numeric id throws, is
                        // caught, and no screen opens.
                        bundle.putInt("TestVideoDetailsActivity", Integer.valueOf(webVideoDTO.getVideoID()));
                        IntentUtils.skipActivity(getCurActivity(), TestVideoDetailsActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void bbsGetUserInfoAndroid() {
            // Does nothing when no user id is stored. This method skips the isOwnPage gate;
            // instead its runnable checks the web view's own URL with isAppPage before sending.
            if (!SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id").equals("")) {
                userData userDate = new userData();
                userDate.setId(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                userDate.setToken(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                OutCookeiDTO outCookeiDTO = new OutCookeiDTO();
                outCookeiDTO.setToken(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                outCookeiDTO.setUserData(userDate);
                outCookeiDTO.setZzzz(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getUrl is read on the UI thread, and the null test covers calls that
                        // arrive after onDestroy has cleared the web view.
                        if (web_h5_web == null || !isAppPage(web_h5_web.getUrl())) {
                            return;
                        }
                        // Sends the same three values that syncCookie writes as cookies, as a Gson
                        // JSON object passed straight to the page's bbsSetUserInfoAndroid as a
                        // literal argument.
                        web_h5_web.evaluateJavascript("window.BBSAndroidJS.bbsSetUserInfoAndroid(" + gson.toJson(outCookeiDTO) + ")", new ValueCallback<String>() {

                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                });
            }
        }

        @JavascriptInterface
        public void bbsOrderEvaluate(final String msg) {
            if (!isOwnPage()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OrderEvaluateDTO orderEvaluateDTO = gson.fromJson(msg, new TypeToken<OrderEvaluateDTO>() {
                        }.getType());
                        // The "type" preference is set to "1" before PublishCommentTwoActivity
                        // opens with the parsed order.
                        bundle.putSerializable("orderEvaluateDTO", orderEvaluateDTO);
                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "type", "1");
                        IntentUtils.skipActivity(getCurActivity(), PublishCommentTwoActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void bbsInToRobOrder() {
            if (!isOwnPage()) return;
            // Only flips the flag. The change takes effect on the next back key press in
            // onKeyDown.
            InToRobOrder = true;
        }


        @JavascriptInterface
        public void bbsOutToRobOrder() {
            if (!isOwnPage()) return;
            InToRobOrder = false;
        }

        @JavascriptInterface
        public void bbsWritingReport(final String msg) {
            if (!isOwnPage()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MyFreeUseDTO myFreeUseDTO = gson.fromJson(msg, new TypeToken<MyFreeUseDTO>() {
                        }.getType());
                        // The parsed report data rides in the shared bundle under the key
                        // "TianXieBaoGaoActivity".
                        bundle.putSerializable("TianXieBaoGaoActivity", myFreeUseDTO);
                        IntentUtils.skipActivity(getCurActivity(), TianXieBaoGaoActivity.class, bundle);//进入填写报告页面
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void bbsAliPay(final String msg) {
            if (!isOwnPage()) return;
            LogUtils.e("H5返回宝支付信息", "msg--->" + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AliPayDTO aliPayDTO = gson.fromJson(msg, new TypeToken<AliPayDTO>() {
                        }.getType());
                        // Fields are passed in apliy_pay's parameter order: uid, orderId,
                        // totalAmount, subject, body, original_type.
                        if (aliPayDTO != null) {
                            apliy_pay(aliPayDTO.getUid(), aliPayDTO.getOrderId(), aliPayDTO.getTotalAmount(), aliPayDTO.getSubject(), aliPayDTO.getBody(), aliPayDTO.getOriginal_type());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        @JavascriptInterface
        public void bbsWeChatPay(final String msg) {
            if (!isOwnPage()) return;
            // The WeChat API object is rebuilt and registered on each call, before the message is
            // parsed, so it is set before weixin_pay's response uses it.
            api = WXAPIFactory.createWXAPI(getCurActivity(), "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WeChatPayDTO weChatPayDTO = gson.fromJson(msg, new TypeToken<WeChatPayDTO>() {
                        }.getType());
                        if (weChatPayDTO != null) {
                            // outTradeNo from the page becomes weixin_pay's orderId.
                            weixin_pay(weChatPayDTO.getUserId(), weChatPayDTO.getTotalFee(), weChatPayDTO.getOutTradeNo(), weChatPayDTO.getOriginal_type());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void openAd(String mUrl) {
        // A URL containing "friendBoost" gets a banner placed into rel_item, which is made visible
        // first. Any other URL requests an interstitial, which onAdReceived shows once it is
        // ready. Both use fixed slot arguments.
        if (mUrl.contains("friendBoost")) {
            rel_item.setVisibility(View.VISIBLE);
            BannerManager.getInstance(this).requestAd(this, "9627",
                    this, rel_item, 1);
        } else {
            //插屏广告加载
            InsertManager.getInstance(this)
                    .requestAd(this, "9624", this, 3);

        }
    }

    public void playVideo() {
        if (videoManager != null) {
            // The stored user id is passed with the request. Playback starts in
            // onRewardVideoCached, and completion is reported to the page through onVideoComplete.
            videoManager.request(this, "9666", "碎片", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id")
                    , 1, 20, this);
        }
    }

    @Override
    public void onDestroy() {
        // The web view is hidden, paused and destroyed, then the field is cleared. Banner views
        // are removed from rel_item before the base class tears down.
        web_h5_web.setVisibility(View.GONE);
        web_h5_web.onPause();
        web_h5_web.destroy();
        web_h5_web = null;
        rel_item.removeAllViews();
        System.gc();
        super.onDestroy();

    }
}
