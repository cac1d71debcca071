/*
 * Loads the address passed in the "ADWebActivity" extra into a BridgeWebView and lets that page
 * drive native screens through a JavaScript bridge. initData reads the address, configures the
 * WebView, and for the two shop hosts also tags the user agent and plants login cookies before
 * loading. The WebViewClient keeps mUrl set to the current page; the back-key logic and the
 * isOwnPage host check both read it. Bridge methods are called from the WebView's JavaScript
 * thread and hand view work to runOnUiThread. A WeChat bind goes through UMShareAPI, then
 * authListener, then postUserDateTask, whose Volley response stores the returned cookie and
 * profile fields in SharedPreferences.
 */
package web;

import activity.BangPhoneActivity;
import activity.EditUserDetailsSecondActivity;
import activity.PublishCommentTwoActivity;
import activity.TestVideoDetailsActivity;
import activity.TianXieBaoGaoActivity;
import activity.UserLoginActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import based.BasedActivity;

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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.aldaza.bbs.R;

import entiy.MyFreeUseDTO;
import entiy.OrderEvaluateDTO;
import entiy.OutCookeiDTO;
import entiy.OutResponeDTO;
import entiy.ShareDTO;
import entiy.UserDetailsDTO;
import entiy.WebVideoDTO;
import entiy.WeiXinDTO;
import entiy.userData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.AppManager;

import pribeVan.PribeVan;
import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.SharedPreferencesUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.RenWuFenXiangDialog;

public class ADWebActivity extends BasedActivity{

	private BridgeWebView web_h5_web;
	private ImageView img_back,img_default;
	/**
	 * Starts as the intent extra, then each onPageStarted and onPageFinished replaces it with the
	 * page being shown. isOwnPage and onKeyDown read this current value, not the first address.
	 */
	private String mUrl;
	/**
	 * One Bundle is shared by bbsReviewVideo, bbsOrderEvaluate and bbsWritingReport, so keys put
	 * by an earlier call stay in it and are sent along with later intents.
	 */
	private Bundle bundle;
	/**
	 * Written on the bridge thread in bbsWeChatShare and read afterwards by the UI runnable that
	 * fills the share dialog.
	 */
	private ShareDTO shareDTO;
	private RenWuFenXiangDialog renWuFenXiangDialog;
	/**
	 * Set and cleared only by the page, through bbsInToRobOrder and bbsOutToRobOrder. While it is
	 * true, the back key asks the page to act instead of going back in history.
	 */
	private boolean InToRobOrder = false;//记录是否进入抢单记录页面

	@Override
	public View initView(View convertView, LayoutInflater inflater) {
		setContentView(R.layout.activity_h5_web);
		web_h5_web = (BridgeWebView)findViewById(R.id.web_h5_web);
		img_back = (ImageView)findViewById(R.id.img_back);
		img_default = (ImageView)findViewById(R.id.img_default);
		return null;
	}

	@Override
	public void initData() {
		bundle = new Bundle();
		renWuFenXiangDialog = new RenWuFenXiangDialog(getCurActivity());
		// A missing or empty extra returns before any settings, client or load, so the WebView
		// stays blank. addListener still wires the close button.
		if(getIntent()!=null&&getIntent().getExtras()!=null){
			mUrl = getIntent().getExtras().getString("ADWebActivity");
		}
		if (mUrl==null||mUrl.equals("")) {
			return;
		}
		WebSettings webSettings = web_h5_web.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		// Each test matches only when the address contains a shop host and the configured
		// WebPribeVan.host contains that same host. This uses contains on the whole URL, while
		// isShopPage compares the parsed host exactly.
		if ((mUrl.contains("m.shop-alpha.example") && WebPribeVan.host.contains("m.shop-alpha.example"))||
				(mUrl.contains("m.shop-beta.example") && WebPribeVan.host.contains("m.shop-beta.example"))) {
			String ua = webSettings.getUserAgentString(); // 获取默认userAgent
			// The default agent is cut just after its last ')' and " BBS_NB" is appended. For
			// example, "A (x) B (y) C" becomes "A (x) B (y) BBS_NB". With no ')' at all,
			// lastIndexOf gives -1 and the result is just " BBS_NB".
			ua = ua.substring(0, ua.lastIndexOf(")") + 1) + " BBS_NB";
			webSettings.setUserAgentString(ua);
		}

		// Settings are applied in order, so a later call overrides an earlier one. Wide viewport
		// ends up false because of the second call.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setSupportZoom(true);
		webSettings.supportMultipleWindows();
		// LOAD_NO_CACHE makes every page load come from the network, not the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setNeedInitialFocus(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		// Cookies are planted before loadUrl so the first request to a shop page already carries
		// them.
		if (isShopPage(mUrl)) {
			syncCookie(getCurActivity(),mUrl);
		}
		// The interface is registered before the first load so that page can call it. Any page
		// later shown here can reach it too, which is why each method checks isOwnPage first.
		web_h5_web.addJavascriptInterface(new BBSAndroidJS(), "BBSAndroidJS");
		web_h5_web.loadUrl(mUrl);
		web_h5_web.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageStarted(WebView view, String url,
									  Bitmap favicon) {
				// Updating here as well as in onPageFinished keeps mUrl current while a page is
				// still loading. This matters if the user presses back mid-load.
				mUrl = url;
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mUrl = url;
				// The close button is shown, with its animation, after every finished page,
				// including later in-page navigations.
				img_back.setVisibility(View.VISIBLE);
				img_back.setAnimation(AnimationUtils.loadAnimation(
						getCurActivity(), R.anim.anim_right_out));
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true cancels loads whose URL contains this marker, so nothing is shown
				// for them. Returning false keeps every other link inside this WebView instead of
				// opening an external browser.
				String pre = "protocol://android";
				if(url.contains(pre))
					return true;
				else{
					return false;
				}
			}
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				img_default.setVisibility(View.GONE);
			}
		});

	}

	@Override
	public void addListener() {
		img_back.setOnClickListener(this);
		img_default.setOnClickListener(this);

	}

	@Override
	public void onEffcetiveClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				// The close button closes the activity through AppManager, whatever history the
				// WebView holds.
				AppManager.getAppManager().finishActivity(getCurActivity());
				break;
			default:
				break;
		}
	}



	/*********************************************************************与H5沟通的桥梁*********************************************************************************************/
	private boolean isShopPage(String url) {
		// An address with no host, such as "about:blank", gives a null host and is treated as not
		// a shop page.
		if (url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		return (host.equals("m.shop-alpha.example") && WebPribeVan.host.contains("m.shop-alpha.example"))||
				(host.equals("m.shop-beta.example") && WebPribeVan.host.contains("m.shop-beta.example"));
	}

	//只有本应用H5主机上的页面才能调用BBSAndroidJS
	private boolean isOwnPage() {
		String host = mUrl == null ? null : Uri.parse(mUrl).getHost();
		return host != null && host.equals(Uri.parse(WebPribeVan.host).getHost());
	}

	private void syncCookie(Context context, String url) {
		try {
			// createInstance must run before the CookieSyncManager.getInstance().sync() call
			// below. Without it, getInstance throws IllegalStateException and the catch skips the
			// sync.
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			// Three cookies are set for this URL. The first is token, taken from the "cookies"
			// preference that parseNetworkResponse saves. The second is userData, a JSON object
			// holding id and token. The third is zzzz, holding the token again.
			// bbsGetUserInfoAndroid sends the page the same three values.
			String tokenCookie = String.format("token=%s", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"cookies"));
			List<String> list = new ArrayList<>();
			list.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
			list.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token"));
			Collections.sort(list);
			userData userData = new userData();
			userData.setId(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
			userData.setToken(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token"));
			String userDataCookie = String.format("userData=%s", new Gson().toJson(userData));
			String zzzzCookie = String.format("zzzz=%s", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token"));
			cookieManager.setCookie(url, tokenCookie);// 指定要修改的cookies
			cookieManager.setCookie(url, userDataCookie);
			cookieManager.setCookie(url, zzzzCookie);
			CookieSyncManager.getInstance().sync();
			// The cookie is read back only to log that something was stored for this URL.
			String newCookie = cookieManager.getCookie(url);
			if (newCookie != null) {
				Log.d("TAG","cookie synced");
			}
		} catch (Exception e) {
			// Any failure is only logged, and the page then loads without these cookies.
			Log.e("TAG",e.toString());
		}
	}

	/**
	 * 返回按钮
	 */
	@Override
	public void onBackPressed() {
		// Steps back through the WebView history first, and leaves the activity only when there is
		// nothing to go back to.
		if(web_h5_web.canGoBack()){
			web_h5_web.goBack();
			web_h5_web.removeAllViews();
		}else{
			super.onBackPressed();
		}
	}

	/**
	 * 返回按钮,判断是否是带有返回个人中心的Flag
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key only when the WebView has history; otherwise the key goes to the
		// normal activity handling. Pages whose address contains one of these fragments broadcast
		// intent_myself and close instead of stepping back.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && web_h5_web.canGoBack()) {
			if (mUrl.contains("/goods?")
					||mUrl.contains("myBestFriendList")
					||mUrl.contains("/myBestFriendList?")
					||mUrl.contains("storeProduct")) {
				sendBroadcast(new Intent("intent_myself"));
				AppManager.getAppManager().finishActivity(getCurActivity());
			} else {
				if (InToRobOrder) {
					// While the page has flagged its order list, back calls the page's
					// bbsH5CancelOrderDialog and ignores the result. History stays untouched until
					// the page clears the flag.
					web_h5_web.evaluateJavascript("window.BBSAndroidJS.bbsH5CancelOrderDialog()", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {

						}
					});
				}else{
					web_h5_web.goBack();
					web_h5_web.removeAllViews();
				}
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	/**
	 * Methods are called on the WebView's JavaScript thread, not the main thread. Those that touch
	 * views or start UI SDK calls post to runOnUiThread; the rest broadcast and close directly.
	 */
	public class BBSAndroidJS{
		//BBSH5的返回
		@JavascriptInterface
		public void bbsGoBack(){
			// Calls from pages whose host differs from WebPribeVan.host are ignored.
			if (!isOwnPage()) return;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The history check runs on the UI thread because WebView methods must be
					// called there.
					if(web_h5_web.canGoBack()){
						web_h5_web.goBack();
						web_h5_web.removeAllViews();
					}else{
						AppManager.getAppManager().finishActivity(getCurActivity());
					}
				}
			});

		}

		//BBSH5返回首页
		@JavascriptInterface
		public void bbsGoHome(){
			if (!isOwnPage()) return;
			// intent_main is broadcast before this activity closes, so receivers elsewhere get it
			// while the screen is still finishing.
			sendBroadcast(new Intent("intent_main"));
			AppManager.getAppManager().finishActivity(getCurActivity());
		}

		//BBSH5返回热门商品
		@JavascriptInterface
		public void bbsGoHotShop(){
			if (!isOwnPage()) return;
			// "LeftOrRight" is stored before the two broadcasts, so any receiver that reads it
			// sees the new value. bbsGoShop below does the same with "1" and intent_product.
			SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "LeftOrRight", "0");
			sendBroadcast(new Intent("intent_rofit"));
			sendBroadcast(new Intent("intent_shopping"));
			AppManager.getAppManager().finishActivity(getCurActivity());
		}

		//BBSH5返回全部商品
		@JavascriptInterface
		public void bbsGoShop(){
			if (!isOwnPage()) return;
			SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "LeftOrRight", "1");
			sendBroadcast(new Intent("intent_rofit"));
			sendBroadcast(new Intent("intent_product"));
			AppManager.getAppManager().finishActivity(getCurActivity());
		}

		//BBSH5返回评测中心tab页
		@JavascriptInterface
		public void bbsGoEvaluating(){
			if (!isOwnPage()) return;
			// Same pattern as the shop pair: "0" with TNT here, and "1" with TNT_1 in
			// bbsGoEveryone.
			SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "LeftOrRight", "0");
			sendBroadcast(new Intent("intent_guess"));
			sendBroadcast(new Intent("TNT"));
			AppManager.getAppManager().finishActivity(getCurActivity());
		}

		//BBSH5返回大家评测Tab页
		@JavascriptInterface
		public void bbsGoEveryone(){
			if (!isOwnPage()) return;
			SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "LeftOrRight", "1");
			sendBroadcast(new Intent("intent_guess"));
			sendBroadcast(new Intent("TNT_1"));
			AppManager.getAppManager().finishActivity(getCurActivity());
		}

		//BBSH5返回个人中心
		@JavascriptInterface
		public void bbsGoPersonal(){
			if (!isOwnPage()) return;
			sendBroadcast(new Intent("intent_myself"));
			AppManager.getAppManager().finishActivity(getCurActivity());
		}

		//BBSH5返回个人信息
		@JavascriptInterface
		public void bbsGoPersonalData(){
			if (!isOwnPage()) return;
			// Opens the profile editor on top and leaves this page open underneath.
			IntentUtils.skipActivity(getCurActivity(), EditUserDetailsSecondActivity.class);
		}

		@JavascriptInterface
		public void bbsGoOrderEvaluate(){
		}

		//分享功能
		@JavascriptInterface
		public void bbsWeChatShare(String msg){
			if (!isOwnPage()) return;
			// An empty message returns without showing the dialog. Otherwise the JSON is parsed
			// into ShareDTO on the bridge thread before the dialog is filled on the UI thread.
			if (msg.equals("")) {
				return;
			}

			shareDTO = new Gson().fromJson(msg, new TypeToken<ShareDTO>(){}.getType());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (renWuFenXiangDialog==null) {
						renWuFenXiangDialog = new RenWuFenXiangDialog(getCurActivity());
					}
					renWuFenXiangDialog.setShare(shareDTO);
					renWuFenXiangDialog.show();
				}

			});
		};

		//如果没有登录，则会跑到登陆界面来
		@JavascriptInterface
		public void bbsLogBackIn(){
			if (!isOwnPage()) return;
			IntentUtils.skipActivity(getCurActivity(),UserLoginActivity.class);
		}

		//绑定微信
		@JavascriptInterface
		public void bbsBindWeChat(){
			if (!isOwnPage()) return;

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The result of the WeChat authorization comes back through authListener. It
					// relies on onActivityResult passing results to UMShareAPI.
					UMShareAPI.get(getCurActivity()).getPlatformInfo(getCurActivity(),
							SHARE_MEDIA.WEIXIN,authListener);
				}
			});
		}

		//测评中心点击进入视频
		@JavascriptInterface
		public void bbsReviewVideo(String msg){
			if (!isOwnPage()) return;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// getVideoID goes through Integer.valueOf, so a non-numeric ID, like bad
						// JSON, is caught and only printed, and no screen opens.
						WebVideoDTO webVideoDTO = new Gson().fromJson(msg, new TypeToken<WebVideoDTO>(){}.getType());
						bundle.putInt("TestVideoDetailsActivity",Integer.valueOf(webVideoDTO.getVideoID()));
						IntentUtils.skipActivity(getCurActivity(), TestVideoDetailsActivity.class, bundle);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			});
		}

		//把登录用户的信息传给H5页面
		@JavascriptInterface
		public void bbsGetUserInfoAndroid(){
			//判断是否有登录用户
			if (SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id").equals("")) {
				// With no stored user id, nothing is sent to the page.
				return;
			}

			// Builds the same token, userData and zzzz values that syncCookie writes as cookies,
			// but hands them to the page as an object.
			userData userDate = new userData();
			userDate.setId(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
			userDate.setToken(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token"));
			final OutCookeiDTO outCookeiDTO = new OutCookeiDTO();
			outCookeiDTO.setToken(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"cookies"));
			outCookeiDTO.setUserData(userDate);
			outCookeiDTO.setZzzz(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token"));
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The page is checked here, on the UI thread, with isShopPage against the
					// WebView's own URL rather than with isOwnPage. Only the two shop hosts
					// receive the data.
					if (!isShopPage(web_h5_web.getUrl())) {
						return;
					}
					// Gson output is a JSON object literal, so it can be placed directly as the
					// argument of the page's bbsSetUserInfoAndroid call.
					web_h5_web.evaluateJavascript("window.BBSAndroidJS.bbsSetUserInfoAndroid("+new Gson().toJson(outCookeiDTO)+")", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {

						}
					});
				}
			});


		}

		//点击订单跳转到订单评论的界面中
		@JavascriptInterface
		public void bbsOrderEvaluate(String msg){
			if (!isOwnPage()) return;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						OrderEvaluateDTO orderEvaluateDTO = new Gson().fromJson(msg, new TypeToken<OrderEvaluateDTO>(){}.getType());
						bundle.putSerializable("orderEvaluateDTO", orderEvaluateDTO);
						// "type" is set to "1" before PublishCommentTwoActivity opens. A parse
						// failure is caught and the screen is not opened.
						SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"type","1");
						IntentUtils.skipActivity(getCurActivity(),PublishCommentTwoActivity.class, bundle);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			});


		}

		//进入抢单列表
		@JavascriptInterface
		public void bbsInToRobOrder(){
			if (!isOwnPage()) return;
			// This only records state; onKeyDown uses it on the next back press.
			InToRobOrder = true;
		}

		//退出抢单列表
		@JavascriptInterface
		public void bbsOutToRobOrder(){
			if (!isOwnPage()) return;
			InToRobOrder = false;
		}

		//填写报告
		@JavascriptInterface
		public void bbsWritingReport(String msg){
			if (!isOwnPage()) return;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// Parsed MyFreeUseDTO goes to TianXieBaoGaoActivity under that activity's
						// name as key. A parse failure is caught and nothing opens.
						MyFreeUseDTO myFreeUseDTO = new Gson().fromJson(msg, new TypeToken<MyFreeUseDTO>(){}.getType());
						bundle.putSerializable("TianXieBaoGaoActivity", myFreeUseDTO);
						IntentUtils.skipActivity(getCurActivity(),TianXieBaoGaoActivity.class, bundle);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			});

		}
	}







	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to UMShareAPI so the authorization started by bbsBindWeChat can
		// reach authListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	//保存微信获取的信息后的监听
	UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			//授权开始的回调
		}
		// Copies the platform's profile map into WeiXinDTO, then posts it to the login endpoint.
		// Any exception is printed and nothing is sent.
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String,String> data) {
			LogUtils.e("微信登录成功--->",String.valueOf(platform));
			try {
				WeiXinDTO weiXinDTO = new WeiXinDTO();
				weiXinDTO.setOpenid(data.get("openid"));
				weiXinDTO.setName(data.get("name"));
				weiXinDTO.setCity(data.get("city"));
				weiXinDTO.setGender(data.get("gender"));
				weiXinDTO.setProvince(data.get("province"));
				weiXinDTO.setIconurl(data.get("iconurl"));
				weiXinDTO.setUnionid(data.get("unionid"));
				if (weiXinDTO!=null) {
					postUserDateTask(weiXinDTO);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			// Failure and cancel only show a toast; nothing is stored.
			ToastManagerUtils.show("微信登录失败",getCurActivity());
		}
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			ToastManagerUtils.show("撤销微信登录",getCurActivity());
		}
	};
	//提交上传一下属于自己的昵称,头像.....数据个人信息************************************************************************************************************************
	private void postUserDateTask(final WeiXinDTO weiXinDTO) {
		try {

			// Volley posts the form built by getParams to PribeVan.user_login.
			// parseNetworkResponse runs first on a network thread, then this listener gets the
			// body on the main thread.
			StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.user_login, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					LogUtils.e("提交微信信息", "response received");
					OutResponeDTO<UserDetailsDTO> useDate = new Gson().fromJson(response, new TypeToken<OutResponeDTO<UserDetailsDTO>>() {
					}.getType());
					if (useDate != null) {
						// The status is compared as the string "200"; any other status shows the
						// server message.
						if ("200".equals(useDate.getStatus())) {

							if (useDate.getResult() != null) {
								ToastManagerUtils.show("微信登录成功", getCurActivity());
								//如果是第一次登陆的用户,则账号为空,跳转到绑定手机号码界面上来
								if (useDate.getResult().getPhone()==null||useDate.getResult().getPhone().equals("")) {
									// With no phone on the account, only id and token are stored
									// and BangPhoneActivity opens on top of this page. Otherwise
									// the full profile is stored and this activity closes.
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id",String.valueOf(useDate.getResult().getId()));//用户id
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token", useDate.getResult().getToken());//登陆的TOKEN
									IntentUtils.skipActivity(getCurActivity(), BangPhoneActivity.class);
								}else{
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id",String.valueOf(useDate.getResult().getId()));//用户id
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "username",String.valueOf(useDate.getResult().getUsername()));//用户昵称
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "unionid",String.valueOf(useDate.getResult().getUnionid()));//用户unionid
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "openid",useDate.getResult().getOpenid());//用户openid
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "phone",String.valueOf(useDate.getResult().getPhone()));//注册的手机号
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "password",String.valueOf(useDate.getResult().getPassword()));//登陆的密码
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "gender",String.valueOf(useDate.getResult().getGender()));//用户性别
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "headimgurl",String.valueOf(useDate.getResult().getHeadimgurl()));//头像
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces",String.valueOf(useDate.getResult().getPieces()));
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces_all",String.valueOf(useDate.getResult().getPieces_all()));
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "address",useDate.getResult().getAddress());
									SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token", useDate.getResult().getToken());//登陆的TOKEN
									AppManager.getAppManager().finishActivity(getCurActivity());
								}

							}
						} else {
							ToastManagerUtils.show(useDate.getMessage(), getCurActivity());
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
					// Only the exact value "男" becomes sex "1"; any other gender string becomes
					// "2".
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
					try {
						// The Set-Cookie header is cut down to the token value. "token=abc;
						// Path=/" loses every "token=" and becomes "abc; Path=/", then is cut at
						// the first ';' to "abc". A header without ';' is kept whole.
						String cookieValue = response.headers.get("Set-Cookie");
						String jsonString = new String(response.data, "UTF-8");
						if (cookieValue != null) {
							if (cookieValue.contains("token=")) {
								cookieValue = cookieValue.replace("token=", "");
							}
							int mIndex = cookieValue.indexOf(";");
							cookieValue = mIndex >= 0 ? cookieValue.substring(0, mIndex) : cookieValue;
							// The stored value feeds the token cookie in syncCookie and the token
							// field sent by bbsGetUserInfoAndroid.
							SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"cookies", cookieValue);
							return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
						} else {
							return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
						}
					} catch (Exception e) {
						// A decode failure becomes a ParseError for ErrorListenerCallBack, and
						// onResponse is not called.
						return Response.error(new ParseError(e));
					}
				}
			};
			// Adding the request to the shared queue starts it. Failures after this point go to
			// ErrorListenerCallBack, not to the catch below.
			VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
