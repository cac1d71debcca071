/*
 * Shows an ad page, passed in as the serializable "addto" extra, in a JS bridge web view with a
 * back button. For URLs on either of two shop domains, and only when WebPribeVan.host names the
 * same domain, it first tags the user agent and writes the stored login values as cookies, so the
 * first request already carries them. Any failure during setup, such as a missing extra, is caught
 * and printed, and the page stays blank. The back button is made visible with an animation once a
 * page finishes, and it closes the activity through AppManager.
 */
package web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import based.BasedActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.aldaza.bbs.R;

import entiy.ADDTO;
import entiy.userData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import manager.AppManager;

import pribeVan.WebPribeVan;

import utils.SharedPreferencesUtils;

public class H5WebActivity extends BasedActivity {
    private ImageView img_back;
    private BridgeWebView web_h5_web;
    private ImageView img_default;
    private ADDTO addto = null;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        setContentView(R.layout.activity_h5_web);
        web_h5_web = (BridgeWebView) findViewById(R.id.web_h5_web);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_default = (ImageView) findViewById(R.id.img_default);
        return null;
    }

    @Override
    public void initData() {
        try {
            // getExtras() is null when the activity starts without extras; the resulting exception
            // is caught at the end of this method and nothing is loaded.
            addto = (ADDTO) this.getIntent().getExtras().getSerializable("addto");

            WebSettings webSettings = web_h5_web.getSettings();
            webSettings.setDomStorageEnabled(true);
            // Both the ad URL's host and the configured WebPribeVan.host must match the same
            // domain, so the app tag is never added to unrelated sites.
            if ((hostMatches(addto.getAd_url(), "m.shop-main.example") && WebPribeVan.host.contains("m.shop-main.example"))
                    || hostMatches(addto.getAd_url(), "m.ce.shop-test.example") && WebPribeVan.host.contains("m.ce.shop-test.example")) {  //给UA追加标识
                String userAgent = webSettings.getUserAgentString();
                // Everything after the last ')' is cut off and ' BBS_NB' is appended, so
                // 'Mozilla/5.0 (Linux; Android) AppleWebKit (KHTML, like Gecko) Mobile Safari'
                // becomes 'Mozilla/5.0 (Linux; Android) AppleWebKit (KHTML, like Gecko) BBS_NB'.
                // If the agent has no ')', lastIndexOf gives -1 and the agent becomes just '
                // BBS_NB'.
                userAgent = userAgent.substring(0, userAgent.lastIndexOf(")") + 1) + " BBS_NB";
                webSettings.setUserAgentString(userAgent);
            }
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setJavaScriptEnabled(true); // 启用JavaScript
            webSettings.setBuiltInZoomControls(true); // 设置可以支持缩放
            webSettings.setUseWideViewPort(false);

            webSettings.setSupportZoom(true);
            webSettings.supportMultipleWindows();
            // LOAD_NO_CACHE sends every load to the network instead of using the HTTP cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(true);
            webSettings.setNeedInitialFocus(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片


            // Uses the same domain test as the user-agent tag. The cookies must be set before
            // loadUrl below so that the first request sends them.
            if (hostMatches(addto.getAd_url(), "m.shop-main.example") && WebPribeVan.host.contains("m.shop-main.example")
                    || hostMatches(addto.getAd_url(), "m.ce.shop-test.example") && WebPribeVan.host.contains("m.ce.shop-test.example")) {
                syncCookie(this.getCurActivity(), addto.getAd_url()); //注入CooKie
            }

            // A null URL leaves the web view empty.
            if (addto != null && addto.getAd_url() != null) {
                web_h5_web.loadUrl(addto.getAd_url()); //加载URL
            }
            web_h5_web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // The hardware layer is switched on and the back button made visible only
                    // after a page finishes loading.
                    web_h5_web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    img_back.setVisibility(View.VISIBLE);
                    img_back.setAnimation(AnimationUtils.loadAnimation(getCurActivity(), R.anim.anim_right_out));
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true for any URL that contains this scheme stops the web view from
                    // navigating to it; every other URL loads inside the web view.
                    String pre = "protocol://android"; //拦截自定义协议的URL
                    if (url.contains(pre)) {
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            default:
                break;
        }
    }


    /**
     * Returns true when the URL's host, lower-cased, equals the domain or is a subdomain of it.
     * 'A.m.shop-main.example' matches 'm.shop-main.example', but 'xm.shop-main.example' does not,
     * because a dot must come before the domain. A null URL or a URL without a host gives false.
     */
    private static boolean hostMatches(String url, String domain) {
        if (url == null) return false;
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * 同步一下cookie
     */
    @SuppressWarnings("deprecation")
    private void syncCookie(Context context, String url) {
        try {
            // CookieSyncManager must be created before its getInstance() call below, where sync()
            // pushes the cookies set here to storage.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            //id , token
            String tokenCookie = String.format("token=%s", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
            List<String> list = new ArrayList<String>();
            list.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
            list.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
            Collections.sort(list);


            //userData
            userData u = new userData();
            u.setId(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
            u.setToken(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
            String userDataCookie = String.format("userData=%s", new Gson().toJson(u));

            String zzzzCookie = String.format("zzzz=%s", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));

            cookieManager.setCookie(url, tokenCookie);
            cookieManager.setCookie(url, userDataCookie);
            cookieManager.setCookie(url, zzzzCookie);

            CookieSyncManager.getInstance().sync();
            // The cookie is read back only for the debug log. Any exception is logged, and the
            // page then loads without these cookies.
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.d("TAG", "cookie synced");
            }
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
    }

}
