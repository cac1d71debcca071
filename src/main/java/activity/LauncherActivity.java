/*
 * Runs the splash screen: it asks the server for the splash ad and, by the first ad's show type,
 * does one of three things. It may show that ad's own tappable image with a 5-second countdown,
 * hand the screen to a third-party splash SDK, or show the bundled launcher image with a 3-second
 * countdown. The countdown paths end in IntentTask, which opens the welcome screen on first launch
 * and the main screen otherwise. The SDK path ends through the SpreadListener callbacks instead: a
 * failed ad goes straight to the main screen, and a closed ad goes through next(). On Android 6.0
 * and up the SDK is called only after three runtime permissions are granted.
 */
package activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ly.adpoymer.interfaces.SpreadListener;
import com.ly.adpoymer.manager.SpreadManager;
import com.aldaza.bbs.R;

import entiy.ADDTO;
import entiy.MainTurnDTO;
import entiy.OutADDTO;
import entiy.OutResponeDTO;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;
import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.VolleyController;

import web.H5WebActivity;
import web.PublicWebActivity;

/**
 * Implements SpreadListener so the splash SDK reports back to this activity; fetchSplashAD passes
 * this instance as the listener.
 */
public class LauncherActivity extends BasedActivity implements SpreadListener {

	/**
	 * Ad space id sent with every third-party splash request made in fetchSplashAD.
	 */
	private static final String SPACE_ID = "9621";

	/**
	 * Gate shared by next(), onPause and onResume. Navigation happens on the second of two events,
	 * so the SDK ad must have closed and the activity must be resumed. onPause clears it, so an ad
	 * that closes while the app is paused waits for the return.
	 */
	private boolean mIsGoHome = false;
	private ImageView img_activity_launcher, img_activity_launcher_logo;
	private TextView tv_activity_launcher_time;

	private CountDownTimer countDownTimer;
	/**
	 * Countdown length in milliseconds. getAdDetails sets it to 5000 for the server's own ad or
	 * 3000 for the default image before calling IntentTask, and each tick lowers it by 1000.
	 */
	private int startTime = 5000;
	// 显示类型
	private int showType = 0;


	@Override
	public View initView(View convertView, LayoutInflater inflater) {
		// The layout is loaded here and the ad request starts at once, so every later branch
		// relies on the three views found below.
		setContentView(R.layout.activity_launcher);

		img_activity_launcher = (ImageView) findViewById(R.id.img_activity_launcher);
		img_activity_launcher_logo = (ImageView) findViewById(R.id.img_activity_launcher_logo);
		tv_activity_launcher_time = (TextView) findViewById(R.id.tv_activity_launcher_time);

		getAdDetails();

		return null;
	}


	private void fetchSplashAD() {
		// The SDK draws into spread_layout and answers through the onAd* callbacks of this
		// activity.
		SpreadManager.getInstance(getCurActivity()).request(getCurActivity(), SPACE_ID, (RelativeLayout) findViewById(R.id.spread_layout),
				this);
	}

	// 6.0 申请必要的权限
	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission() {
		// Collects only the permissions still missing among phone state, external storage and fine
		// location, so granted ones are not asked for again.
		List<String> lackedPermission = new ArrayList<>();
		if (!(PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.READ_PHONE_STATE))) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}

		if (!(PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (!(PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION))) {
			lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);

		}

		// 权限都已经有了，那么直接调用SDK
		if (lackedPermission.size() == 0) {
			fetchSplashAD();
		} else {
			// 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			// 1024 is the request code that onRequestPermissionsResult checks before calling the
			// SDK.
			requestPermissions(requestPermissions, 1024);
		}
	}

	/**
	 * Returns false on the first denied result; an empty array counts as all granted because the
	 * loop never runs.
	 */
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Another request code or any single denial leads to the settings screen and closes the
		// splash, so the SDK is only called once all three permissions are held.
		if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
			fetchSplashAD();
		} else {
			// 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
			Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// The package: URI points the settings screen at this app's own details page.
			intent.setData(Uri.parse("package:" + getPackageName()));
			startActivity(intent);
			finish();
		}
	}

	/**
	 * The first call only arms the flag, and the second call, from onAdClose or onResume, opens
	 * MainActivity and closes the splash. Example: the ad closes while the activity is resumed;
	 * onResume already set the flag, so the main screen opens at once.
	 */
	private void next() {
		if (mIsGoHome) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			mIsGoHome = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and home key events are consumed, so the splash cannot be left before the countdown
		// or the ad ends.
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsGoHome = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the ad closed while the activity was paused, next() already set the flag, so coming
		// back here completes the navigation.
		if (mIsGoHome) {
			next();
		}
		mIsGoHome = true;
	}

	@Override
	public void onAdReceived(String s) {
		Log.i("SpreadActivity", "onAdReceived " + s);
	}

	@Override
	public void onAdFailed(String s) {
		Log.i("SpreadActivity", "onAdFailed " + s);
		// A failed SDK ad skips the countdown and the first-launch check and goes straight to the
		// main screen.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void onAdClick() {

	}

	@Override
	public void onAdDisplay(String s) {
		Log.i("SpreadActivity", "onAdDisplay " + s);
	}

	@Override
	public void onAdClose(String s) {
		Log.i("SpreadActivity", "onAdClose " + s);
		next();
	}

	private void getAdDetails() {

		try {
			// URLEncoder.encode with a charset name declares a checked exception, which the outer
			// try absorbs; if anything here throws, no request is queued and no countdown starts.
			StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
					PribeVan.get_ad_details + URLEncoder.encode("闪屏", "utf-8"), new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							LogUtils.e("获取广告", response);

							try {
								// The anonymous TypeToken keeps the generic OutADDTO type so Gson
								// builds the nested result objects.
								OutResponeDTO<OutADDTO> outResponeDTO = new Gson().fromJson(response, new TypeToken<OutResponeDTO<OutADDTO>>() {
								}.getType());
								// A status other than "200" shows the default image with a 3 s
								// countdown, as the error branch does. A null status throws and
								// lands in the catch below.
								if (outResponeDTO != null && outResponeDTO.getStatus().equals("200")) {

									// A missing or empty ad list shows the default image with a
									// 3 s countdown too.
									if (outResponeDTO.getResult() == null || outResponeDTO.getResult().getResultAdver() == null ||
											outResponeDTO.getResult().getResultAdver().size() == 0) {
										img_activity_launcher.setVisibility(View.VISIBLE);
										img_activity_launcher.setImageResource(R.mipmap.bg_launcher);
										startTime = 3000;
										IntentTask();
										return;
									}
									// Only the first ad in the list decides the display mode;
									// later entries are not read.
									showType = outResponeDTO.getResult().getResultAdver().get(0).getShow_type();
									if (showType == 1) {// 自己显示
										try {
											final MainTurnDTO mainTurnDTO = outResponeDTO.getResult().getResultAdver().get(0);
											// One Bundle is shared by every tap on the image, so
											// repeated taps reuse and overwrite the same keys.
											final Bundle bundle = new Bundle();
											img_activity_launcher.setVisibility(View.VISIBLE);
											tv_activity_launcher_time.setVisibility(View.VISIBLE);
											// The image is sized to the view's width by
											// loadIntoUseFitWidth, and bg_launcher is shown if the
											// download fails.
											loadIntoUseFitWidth(getCurActivity(), outResponeDTO.getResult().getResultAdver().get(0).getImage(),
													R.mipmap.bg_launcher, img_activity_launcher);
											img_activity_launcher.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// The ad type picks the target: 1 opens the URL in
													// an outside viewer, 2 the in-app H5 page, 3 a video
													// by id, 4 an evaluation article and 5 a product
													// page. Other types do nothing. Each case catches
													// its own errors, such as a missing skip URL, so a
													// bad ad only leaves the tap without effect.
													switch (mainTurnDTO.getType()) {
														case 1:// 一般链接
															try {
																Intent intent = new Intent();
																intent.setAction(android.content.Intent.ACTION_VIEW);
																Uri content_url = Uri.parse(mainTurnDTO.getSkip_url().getUrl());
																intent.setData(content_url);
																startActivity(intent);
															} catch (Exception e) {
																e.printStackTrace();
															}
															break;
														case 2:// 进入H5页
															try {
																ADDTO addto = new ADDTO();
																addto.setId(String.valueOf(mainTurnDTO.getId()));
																addto.setAd_url(mainTurnDTO.getSkip_url().getUrl());

																bundle.putSerializable("addto", addto);

																IntentUtils.skipActivity(getCurActivity(), H5WebActivity.class, bundle);

															} catch (Exception e) {
																e.printStackTrace();
															}
															break;
														case 3:// 视频id
															try {
																bundle.putInt("TestVideoDetailsActivity",
																		Integer.valueOf(mainTurnDTO.getSkip_url().getId()));
																IntentUtils.skipActivity(getCurActivity(), TestVideoDetailsActivity.class,
																		bundle);
															} catch (Exception e) {
																e.printStackTrace();
															}
															break;
														case 4:// 测评id
															try {
																bundle.putString("PublicWebActivity",
																		WebPribeVan.evaluatingArticle + mainTurnDTO.getSkip_url().getId());
																IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
															} catch (Exception e) {
																e.printStackTrace();
															}
															break;
														case 5:// 商品id
															try {
																// 商品详情
																bundle.putString("PublicWebActivity",
																		WebPribeVan.productDetails + "id=" + mainTurnDTO.getSkip_url().getId() + "&type=" + mainTurnDTO.getSkip_url().getType());
																IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
															} catch (Exception e) {
																e.printStackTrace();
															}
															break;
														default:
															break;
													}
												}
											});
										} catch (Exception e) {
											e.printStackTrace();
										}
										// Reached even when building the ad view threw, so show
										// type 1 always starts the 5-second countdown.
										startTime = 5000;
										IntentTask();
									} else if (showType == 2) {// 第三方显示
										// Type 2 starts no countdown; leaving the splash then
										// depends on the SDK callbacks or on the permission
										// result.
										if (Build.VERSION.SDK_INT >= 23) {// 处理Android 6.0权限适配，向用户申请三个关键权限
											checkAndRequestPermission();
										} else {
											fetchSplashAD();
										}
									} else {// 默认显示
										// Any other show type, including 0, falls back to the
										// bundled image for 3 seconds.
										img_activity_launcher.setVisibility(View.VISIBLE);
										img_activity_launcher.setImageResource(R.mipmap.bg_launcher);
										startTime = 3000;
										Glide.with(getCurActivity()).load(R.mipmap.bg_launcher).into(img_activity_launcher);
										IntentTask();
									}
								} else {
									startTime = 3000;
									Glide.with(getCurActivity()).load(R.mipmap.bg_launcher).into(img_activity_launcher);
									IntentTask();
								}
							} catch (Exception e) {
								e.printStackTrace();
								// A parse failure, a null status or any other exception in the
								// handler falls back the same way as a network error.
								startTime = 3000;
								Glide.with(getCurActivity()).load(R.mipmap.bg_launcher).into(img_activity_launcher);
								IntentTask();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							startTime = 3000;
							Glide.with(getCurActivity()).load(R.mipmap.bg_launcher).into(img_activity_launcher);
							IntentTask();
						}
					}) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					return null;
				}
			};
			VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 执行倒计时
	private void IntentTask() {
		// Ticks once per second for startTime milliseconds; the field's value is read only here,
		// when the timer is built.
		countDownTimer = new CountDownTimer(startTime, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Shows the whole seconds left by integer division. Example: 4200 ms remaining
				// shows 4 followed by the seconds suffix.
				StringUtils.setTextOrDefault(tv_activity_launcher_time, millisUntilFinished / 1000 + "秒", "");
				// The running timer keeps the length it was built with, so lowering the field does
				// not change the countdown in progress.
				startTime = startTime - 1000;
			}

			@Override
			public void onFinish() {
				this.cancel();
				tv_activity_launcher_time.setVisibility(View.GONE);

				// An empty stored value marks the first launch and routes to WelcomeActivity; any
				// other value routes to MainActivity.
				String isFirstOpen = SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "isFirstOpen");
				if (isFirstOpen.equals("")) { // 第一次打开应用
					IntentUtils.skipActivity(getCurActivity(), WelcomeActivity.class);
				} else {
					IntentUtils.skipActivity(getCurActivity(), MainActivity.class);
				}
			}
		};
		countDownTimer.start();
	}

	public static void loadIntoUseFitWidth(Context context, String imageUrl, int
			errorImageId, final ImageView imageView) {
		// SOURCE disk caching keeps the downloaded original so later loads can reuse it.
		Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(
				new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
						// Returning false lets Glide go on to show errorImageId.
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
												   boolean isFromMemoryCache, boolean isFirstResource) {
						if (imageView != null) {
							// 按比例拉伸图片高度
							if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
								imageView.setScaleType(ImageView.ScaleType.FIT_XY);
							}
							ViewGroup.LayoutParams params = imageView.getLayoutParams();
							// 图片宽度填满屏幕
							int vw = imageView.getWidth() - imageView.getPaddingLeft() -
									imageView.getPaddingRight();
							// 图片高度根据ImageView控件大小比例进行缩放
							float scale = (float) vw / (float) resource.getIntrinsicWidth();
							// Example: a 1080-pixel content width and a 720x1280 image give scale
							// 1.5 and a height of 1920, to which the vertical padding is then
							// added.
							int vh = Math.round(resource.getIntrinsicHeight() * scale);
							params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
							imageView.setLayoutParams(params);
						}
						// Returning false lets Glide still place the drawable into the view after
						// the resize.
						return false;
					}
				}
		).error(errorImageId).into(imageView);
	}

	@Override
	public void onDestroy() {
		// Cancelling keeps onFinish from opening another screen after this activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}
}
