/*
 * Shows the service agreement page at PribeVan.host plus "/serviceAgreement" in a WebView with
 * JavaScript, DOM storage and zoom on and caching set to no-cache. It keeps http and https
 * navigation inside that view, and the back icon finishes the screen through AppManager.
 */
package activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import based.BasedActivity;

import com.aldaza.bbs.R;

import manager.AppManager;

import pribeVan.PribeVan;

public class UserAgreementActivity extends BasedActivity {

    private ImageView img_back;
    private WebView web_user_agreement;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        setContentView(R.layout.activity_user_agreement);
        web_user_agreement = (WebView) findViewById(R.id.web_user_agreement);
        img_back = (ImageView) findViewById(R.id.img_back);
        return null;
    }

    @Override
    public void initData() {
        // Settings are applied in order, so a setter called twice keeps its later value; wide
        // viewport ends up false after the call further down.
        WebSettings webSettings = web_user_agreement.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setAppCacheEnabled(true);//设置是否开启应用缓存功能
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);//支持缩放

        webSettings.supportMultipleWindows();//多窗口

        // LOAD_NO_CACHE makes each load fetch from the network instead of using cached content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存

        webSettings.setAllowFileAccess(true); //设置可以访问文件 

        webSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口

        webSettings.setLoadWithOverviewMode(true);//当加载的网页的容量大于webview的时就启用

        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片  

        // The page address is built by plain concatenation, so host must not end with a slash to
        // avoid a doubled separator.
        web_user_agreement.loadUrl(PribeVan.host + "/serviceAgreement");
        // 在当前 WebView 中打开 http/https 链接，而不是交给系统浏览器
        web_user_agreement.setWebViewClient(new WebViewClient() {
            // The page-start, page-finish and error callbacks only defer to the base class.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true only for http and https URLs after loading them in this view
                // itself; any other scheme returns false, leaving WebView's default handling.
                boolean ret = false;
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    web_user_agreement.stopLoading();
                    ret = true;
                }
                return ret;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        // The back icon is the only clickable view registered here.
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
        }
    }

}
