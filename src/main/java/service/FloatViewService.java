/*
 * Runs a service that, when created, shows a fixed-size floating view inflated from
 * layout_window_menu over other apps, and takes it off again when destroyed. The window manager
 * and the added view are kept in fields so onDestroy can remove the same view that onCreate added.
 */
package service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.aldaza.bbs.R;

public class FloatViewService extends Service {

	private static final String TAG = "FloatViewService";

	private LinearLayout mFloatLayout;
	private WindowManager.LayoutParams wmParams;
	private WindowManager wm = null;

	@Override
	public void onCreate() {
		Log.i(TAG, "onCreate");
		createFloatView();
		super.onCreate();
	}

	private void createFloatView() {
		wm = (WindowManager) getApplication().getApplicationContext().getSystemService(
				getApplication().WINDOW_SERVICE);

		// 悬浮窗口（服务没有窗口令牌），不获取焦点、不拦截窗口外触摸，半透明
		wmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
						? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);

		// With LEFT|CENTER_VERTICAL gravity, x=0 and y=0 place the view flush with the left edge
		// and centred vertically.
		wmParams.x = 0;
		wmParams.y = 0;

		// These fixed pixel sizes replace the WRAP_CONTENT passed to the constructor.
		wmParams.width = 300; // 控件的宽
		wmParams.height = 150; // 控件的高

		LayoutInflater inflater = LayoutInflater.from(getApplication());

		mFloatLayout = (LinearLayout) inflater.inflate(R.layout.layout_window_menu, null);

		wmParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

		// addView needs the draw-over-other-apps permission; without it the call throws.
		if (wm != null) {
			wm.addView(mFloatLayout, wmParams);
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mFloatLayout != null) {
			// 移除悬浮窗口
			wm.removeView(mFloatLayout);
		}
	}
}
