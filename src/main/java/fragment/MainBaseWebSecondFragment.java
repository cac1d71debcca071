/*
 * Hosts a BridgeWebView that shows one fixed page inside a fragment. initView finds the web view
 * and two overlay images. initData configures WebSettings, for two hosts adjusts the user agent
 * and copies stored login values into cookies, loads url and then installs a WebViewClient. That
 * client shows img_default when loading fails. addListener routes taps on img_default (reload) and
 * img_close (go back) to onEffcetiveClick. initView must run before initData and addListener,
 * since both use the views it finds.
 */
package fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import based.BasedFragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.aldaza.bbs.R;

import entiy.userData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pribeVan.WebPribeVan;

import utils.SharedPreferencesUtils;

public class MainBaseWebSecondFragment extends BasedFragment {

    private BridgeWebView web_h5_web;
    /**
     * The only page this fragment loads; the host checks in initData and both onEffcetiveClick
     * branches read it.
     */
    private String url = "https://m.uczzd.cn/webview/newslist?app=qbxios-iflow&zzd_from=qbxios-iflow&uc_param_str=dndsfrvesvntnwpfgi&uc_biz_str=S%253Acustom%257CC%253Azzd_list&is_hide_top=1&is_hide_bottom=1&is_channel_mgr=1";
    private ImageView img_default, img_close;

    private View mainBaseWebSecondFragment;


    @Override
    public View initView(View view, LayoutInflater inflater) {

        mainBaseWebSecondFragment = inflater.inflate(R.layout.fragment_h5_web, null);

        web_h5_web = (BridgeWebView) mainBaseWebSecondFragment.findViewById(R.id.web_h5_web);
        img_default = (ImageView) mainBaseWebSecondFragment.findViewById(R.id.img_default);
        img_close = (ImageView) mainBaseWebSecondFragment.findViewById(R.id.img_close);
        return mainBaseWebSecondFragment;
    }

    @Override
    public void initData() {


        // Any exception while configuring skips every remaining step, including the page load and
        // WebViewClient setup, and is only printed.
        try {
            WebSettings settings = web_h5_web.getSettings();
            //支持 DOM 存储
            settings.setDomStorageEnabled(true);
            /*按服务器地址修改 Ua */
            if ((url.contains("m.shop-one.example") && WebPribeVan.host.contains("m.shop-one.example"))
                    || (url.contains("m.portal-two.example") && WebPribeVan.host.contains("m.portal-two.example"))
                    ) {
                //取得默认的UA字符串
                String ua = settings.getUserAgentString();
                //在原有的UA后面添加特定标识
                String newUa = ua.substring(0, ua.lastIndexOf(")") + 1) + " " + "BBS_NB";
                // The new agent keeps the default string up to and including its last ')' and
                // appends a space and BBS_NB. For example, 'Mozilla/5.0 (Linux; Android)
                // AppleWebKit/537.36' becomes 'Mozilla/5.0 (Linux; Android) BBS_NB', dropping all
                // text after the bracket. With no ')', lastIndexOf gives -1, leaving only '
                // BBS_NB'.
                settings.setUserAgentString(newUa);
            }
            settings.setDefaultTextEncodingName("utf-8");
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);//支持js
            settings.setBuiltInZoomControls(true);//显示放大缩小 controler
            settings.setUseWideViewPort(false);
            settings.setSupportZoom(true);
            settings.supportMultipleWindows();
            // 不使用缓存
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 支持文件读取
            settings.setAllowFileAccess(true);
            settings.setNeedInitialFocus(true);
            // 支持java脚本打开窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 宽视图适配
            settings.setLoadWithOverviewMode(true);
            // 自动加载图片
            settings.setLoadsImagesAutomatically(true);


            // Repeats the user-agent host test, so cookies are written only for the same two
            // hosts.
            boolean isYes = false;
            if ((url.contains("m.shop-one.example") && WebPribeVan.host.contains("m.shop-one.example"))
                    || (url.contains("m.portal-two.example") && WebPribeVan.host.contains("m.portal-two.example"))) {
                isYes = true;
            }


            /** 同步 cookie */
            if (isYes) {
                // Cookies are written before loadUrl, so the first request can carry them.
                syncCookie(getCurActivity(), url);
            }

            /** 加载url */
            if (url != null) {
                web_h5_web.loadUrl(url);
            }
            /*加载*/
            web_h5_web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Once a page finishes, the web view switches to a hardware layer.
                    web_h5_web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.contains("protocol://android")) {

                        return true;
                    }

                    return false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                    // The overlay is shown on error; tapping it hides it and reloads.
                    img_default.setVisibility(View.VISIBLE);
                }


            });

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void addListener() {

        // Both overlays report to this fragment, and onEffcetiveClick tells them apart by view id.
        img_default.setOnClickListener(this);
        img_close.setOnClickListener(this);

    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_default:
                //再次加载
                if (url != null) {
                    if (web_h5_web != null) {
                        // 重新加载前收起错误图,再次失败时 onReceivedError 会再显示
                        img_default.setVisibility(View.GONE);
                        web_h5_web.loadUrl(url);
                    }
                }
                break;
            case R.id.img_close:
                //后退
                if (url != null) {
                    if (web_h5_web != null) {
                        // Steps back in the web view's history; the fragment itself stays open.
                        web_h5_web.goBack();
                    }
                }
                break;

        }

    }

    /**
     * 同步登录 Cookie 到 WebView
     */
    private void syncCookie(Context context, String url) {
        try {
            // createInstance must come before CookieSyncManager.getInstance() is called for the
            // sync below.
            CookieSyncManager.createInstance(context);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // Each stored value becomes a name=value cookie: token from the stored cookies entry,
            // userData as the Gson JSON of a userData carrying the stored id and token, and zzzz
            // with the raw token. For example, a stored token abc gives zzzz=abc.
            String tokenCookie = String.format("token=%s", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
            List<String> list = new ArrayList<>();
            list.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
            list.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
            Collections.sort(list);

            userData u = new userData();
            u.setId(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
            u.setToken(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));

            String userDataCookie = String.format("userData=%s", new Gson().toJson(u));

            String zzzzCookie = String.format("zzzz=%s", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
            cookieManager.setCookie(url, tokenCookie);
            cookieManager.setCookie(url, userDataCookie);
            cookieManager.setCookie(url, zzzzCookie);
            // Flushes the cookie store before initData goes on to load the page.
            CookieSyncManager.getInstance().sync();
            /*测试打印 cookie 是否已写入*/
            String cookie = cookieManager.getCookie(url);
            if (cookie != null)
                Log.d("TAG", "cookie synced");

        } catch (Exception e) {
            // Failures are logged and swallowed, so initData still loads the page, just without
            // these cookies.
            Log.e("TAG", e.toString());
        }

    }

}
