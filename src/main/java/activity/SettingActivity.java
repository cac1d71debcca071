/*
 * Shows the app's settings screen and carries out its actions. initData fills the version label,
 * the login/logout button caption, the image-cache size and the voice switch from shared
 * preferences, and onEffcetiveClick handles each tapped view. The type field links these two
 * steps: the caption chosen in initData decides whether the button later asks to confirm logout or
 * opens the login screen. Cache clearing runs inside the click and then posts a delayed message to
 * the handler, which closes the loading dialog. Logout sends a GET request and clears the stored
 * user details only when the server answers with status "200".
 */
package activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import entiy.OutResponeDTO;

import java.util.Map;

import manager.AppManager;

import pribeVan.PribeVan;

import utils.GlideCacheUtil;
import utils.IntentUtils;
import utils.LogUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;
import utils.VersionUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.CommomDialog;
import widget.LoadingDialog;

/**
 * Built through the BasedActivity hooks initView, initData and addListener; clicks on views
 * registered with this activity as their listener arrive in onEffcetiveClick.
 */
public class SettingActivity extends BasedActivity {

    private ImageView img_back;
    private Button btn_activity_setting_exit;
    private TextView tv_activity_setting_version_name;
    private Switch sw_activity_setting_about_us_voice;
    private RelativeLayout rel_zhang_hao_guan_li;//账号管理
    private RelativeLayout rel_clear_cache;//清除缓存
    private TextView tv_clear_cache;//清除缓存内容
    private RelativeLayout rel_activity_setting_about_us;//关于我们
    private RelativeLayout rel_cooperation;//与我们合作
    /**
     * Set by initData from whether a user id is stored: 1 means a user is logged in and the button
     * logs out, 0 means the button opens the login screen.
     */
    private int type = 1;//1、退出登录 0、登录

    //加载对话框
    private LoadingDialog loadingDialog;

    /**
     * Sets the settings layout and looks up every view the other methods use; the content is set
     * with setContentView, and null is returned instead of a view.
     */
    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        setContentView(R.layout.activity_setting);
        img_back = findViewById(R.id.img_back);
        btn_activity_setting_exit = findViewById(R.id.btn_activity_setting_exit);
        tv_activity_setting_version_name = findViewById(R.id.tv_activity_setting_version_name);
        rel_activity_setting_about_us = findViewById(R.id.rel_activity_setting_about_us);
        rel_clear_cache = findViewById(R.id.rel_clear_cache);
        tv_clear_cache = findViewById(R.id.tv_clear_cache);
        rel_cooperation = findViewById(R.id.rel_cooperation);
        sw_activity_setting_about_us_voice = findViewById(R.id.sw_activity_setting_about_us_voice);
        rel_zhang_hao_guan_li = findViewById(R.id.rel_zhang_hao_guan_li);
        return null;
    }

    @Override
    public void initData() {
        try {
            // The version name gets a "v" prefix; any failure while reading it is caught and
            // printed, and the label keeps its layout text.
            StringUtils.setTextOrDefault(tv_activity_setting_version_name, "v" + VersionUtils.getLocalVersionName(getCurActivity()), "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A stored id of "" counts as logged out. This check runs only here, so the caption and
        // type reflect the login state at the time initData ran.
        String userId = SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id");
        if ("".equals(userId)) {//未登录
            type = 0;
            btn_activity_setting_exit.setText("登录");
        } else {//已登录
            type = 1;
            btn_activity_setting_exit.setText("退出登录");
        }

        //缓存
        try {
            // The cache size is read once here; after a successful clear the handler writes
            // "0.00KB" instead of measuring again.
            tv_clear_cache.setText(GlideCacheUtil.getInstance().getCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stored "voice" value works inversely: "" means sound on (checked) and "1" means
        // sound off, the same encoding the switch listener writes.
        if (SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "voice").equals("")) {
            sw_activity_setting_about_us_voice.setChecked(true);
        } else {
            sw_activity_setting_about_us_voice.setChecked(false);
        }
    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
        btn_activity_setting_exit.setOnClickListener(this);
        rel_activity_setting_about_us.setOnClickListener(this);
        rel_clear_cache.setOnClickListener(this);
        rel_cooperation.setOnClickListener(this);
        rel_zhang_hao_guan_li.setOnClickListener(this);
        // Saves each toggle right away: checked stores "" and unchecked stores "1", which initData
        // reads back on the next visit.
        sw_activity_setting_about_us_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //开启声音
                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "voice", "");
                } else {
                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "voice", "1");
                }
            }
        });
    }

    /**
     * Handles clicks on the registered views by id; account management and cooperation both send a
     * user with no stored id to the login screen instead.
     */
    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.rel_zhang_hao_guan_li://账号管理
                if (SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id").equals("")) {
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                } else {
                    IntentUtils.skipActivity(getCurActivity(), ZhangHaoGuanLiActivity.class);
                }
                break;
            case R.id.rel_clear_cache://缓存清理
                // The message is created before the clear so that its what field can record the
                // outcome: 1 after clearImageAllCache returns, 2 if it throws.
                Message msg = new Message();
                // A new dialog replaces the field on each tap; the handler closes whichever dialog
                // the field holds when the message arrives.
                loadingDialog = new LoadingDialog(getCurActivity(), "正在清理,请稍候...");
                loadingDialog.show();

                try {
                    GlideCacheUtil.getInstance().clearImageAllCache(getApplicationContext());

                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 2;
                }
                // The result is delivered after 2000 ms, so the loading dialog stays up for at
                // least two seconds even though the clear call has already returned.
                handler.sendMessageDelayed(msg, 2000);
                break;
            case R.id.rel_cooperation://与我们合作
                if (SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id").equals("")) {
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                } else {
                    IntentUtils.skipActivity(getCurActivity(), CooperationActivity.class);
                }
                break;
            case R.id.rel_activity_setting_about_us://关于我们
                IntentUtils.skipActivity(getCurActivity(), AboutUsActivity.class);
                break;
            case R.id.btn_activity_setting_exit:
                // Uses the type set in initData rather than reading the preference again.
                if (type == 1) {//用户登录

                    new CommomDialog(getCurActivity(), R.style.dialog, "确认退出登录?", 0,
                            new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, String msg, boolean confirmed) {
                                    if (confirmed) {
                                        // Only a confirmed dialog sends the request, and the
                                        // dialog is dismissed at once without waiting for the
                                        // server reply.
                                        userUnrigst(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                                        dialog.dismiss();
                                    }

                                }
                            }).show();
                } else {
                    // Logged-out path: opens the login screen, then closes this screen through
                    // AppManager.
                    IntentUtils.skipActivity(getCurActivity(), UserLoginActivity.class);
                    AppManager.getAppManager().finishActivity(getCurActivity());
                }
                break;

            default:
                break;
        }
    }

    //Handler
    private Handler handler = new Handler() {
        // The handler is created while the activity is constructed, so messages run on the UI
        // thread. what 1 closes the dialog and shows an empty cache size; what 2 only closes the
        // dialog and leaves the old size shown.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    loadingDialog.close();
                    tv_clear_cache.setText("0.00KB");
                    break;
                case 2://失败
                    loadingDialog.close();
                    break;
            }
        }
    };

    /**
     * 注销返回信息
     */
    private void userUnrigst(String user_id) {
        // The user id is appended directly to the base address in PribeVan.user_unRigst, followed
        // by the fixed is_state=0 parameter; for example, id 42 gives user_unRigst +
        // "42&is_state=0".
        String url = PribeVan.user_unRigst + user_id + "&is_state=0";
        // 实例化StringRequest，设置返回数据的形式为 String 类型
        try {
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.e("用户注册", response);
                            Gson gsonForUp = new Gson();
                            TypeToken<OutResponeDTO> typeTokenForup = new TypeToken<OutResponeDTO>() {
                            };
                            // Gson maps the response body onto OutResponeDTO; an empty body yields
                            // null, which the next check skips without any message.
                            OutResponeDTO outResponeDTO = gsonForUp.fromJson(response, typeTokenForup.getType());
                            if (outResponeDTO != null) {
                                // On status "200" the stored user details are removed, isFirstOpen
                                // is written as "1" after that removal so the removal cannot erase
                                // it, and this screen closes; any other status shows the server's
                                // message as a toast.
                                if (outResponeDTO.getStatus().equals("200")) {
                                    SharedPreferencesUtils.RemoveUserDatails(getCurActivity());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "isFirstOpen", "1");
                                    AppManager.getAppManager().finishActivity(getCurActivity());
                                } else {
                                    ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                }

                            }

                        }

                    }, new ErrorListenerCallBack()) {
                // Supplies no body parameters; the request is a GET and carries its data in the
                // URL.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            // Network errors go to ErrorListenerCallBack; exceptions thrown while building or
            // queuing the request are only printed.
            VolleyController.getInstance().getRequestQueue(getCurActivity())
                    .add(stringRequest);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

}
