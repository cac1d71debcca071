/*
 * Logs a user in by phone number with either a password or an SMS verification code, using two
 * panels on one screen that the user switches between. Taps go through onEffcetiveClick, which
 * checks the inputs and then starts one of the Volley POST tasks; each response callback parses
 * the JSON into OutResponeDTO with the shared Gson. Code login takes two requests in a fixed
 * order: getCodeTask checks the entered code, and only a true result starts userCodeLoginTask. A
 * successful login stores the user fields and the Set-Cookie token in SharedPreferences, closes
 * UserLoginActivity and this screen, and sends the "intent_sign" broadcast.
 */
package activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ly.adpoymer.interfaces.BannerListener;
import com.ly.adpoymer.manager.BannerManager;
import com.aldaza.bbs.R;

import entiy.OutResponeDTO;
import entiy.UserDetailsDTO;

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
import utils.PwdCheckUtil;
import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.InputCodeDialog;

/**
 * Implements BannerListener only so it can be passed as the listener of the banner request made in
 * initData.
 */
public class PassWordAndPhoneLoginActivity extends BasedActivity implements BannerListener {
    //用户返回的数据转成bean类
    private Gson gson;
    private LinearLayout lin_code_login;
    private TextView tv_code_login;
    private View position_code_login;
    /**
     * lin_one holds the code-login panel and lin_two holds the password panel. The two tab clicks
     * in onEffcetiveClick show one panel and hide the other.
     */
    private LinearLayout lin_one;
    private LinearLayout lin_password_login;
    private TextView tv_password_login;
    private View position_password_login;
    private LinearLayout lin_two;
    private EditText ed_activity_password_phone;
    private EditText ed_activity_password_password;
    private TextView tv_activity_password_submit;
    private TextView tv_activity_code_login_forget;
    /**
     * Each tv_can_look click flips this flag, and the flag decides which input type is applied to
     * the password field next.
     */
    private boolean canLook = false;
    private ImageView tv_can_look;
    private ImageView img_back;
    private ImageView img_clear_phone;
    private ImageView img_clear_phone_1;
    private EditText ed_activity_code_phone;
    private EditText ed_activity_code;
    private Button btn_activity_send_code;
    private TextView tv_activity_phone_submit;
    /**
     * Container that receives the banner ad. It is looked up under the id swipeViewPager, not
     * under its own field name.
     */
    private RelativeLayout swip_viewpage;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        setContentView(R.layout.activity_password_login);
        lin_code_login = (LinearLayout) findViewById(R.id.lin_code_login);
        tv_code_login = (TextView) findViewById(R.id.tv_code_login);
        position_code_login = (View) findViewById(R.id.position_code_login);
        lin_one = (LinearLayout) findViewById(R.id.lin_one);
        lin_password_login = (LinearLayout) findViewById(R.id.lin_password_login);
        tv_password_login = (TextView) findViewById(R.id.tv_password_login);
        position_password_login = (View) findViewById(R.id.position_password_login);
        lin_two = (LinearLayout) findViewById(R.id.lin_two);
        ed_activity_password_phone = (EditText) findViewById(R.id.ed_activity_password_phone);
        ed_activity_password_password = (EditText) findViewById(R.id.ed_activity_password_password);
        tv_activity_password_submit = (TextView) findViewById(R.id.tv_activity_password_submit);
        tv_activity_code_login_forget = (TextView) findViewById(R.id.tv_activity_code_login_forget);
        tv_can_look = (ImageView) findViewById(R.id.tv_can_look);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_clear_phone = (ImageView) findViewById(R.id.img_clear_phone);
        img_clear_phone_1 = (ImageView) findViewById(R.id.img_clear_phone_1);
        ed_activity_code_phone = (EditText) findViewById(R.id.ed_activity_code_phone);
        ed_activity_code = (EditText) findViewById(R.id.ed_activity_code);
        btn_activity_send_code = (Button) findViewById(R.id.btn_activity_send_code);
        tv_activity_phone_submit = (TextView) findViewById(R.id.tv_activity_phone_submit);
        swip_viewpage = (RelativeLayout) findViewById(R.id.swipeViewPager);
        return null;
    }

    @Override
    public void initData() {
        // Every response callback and the sendCodeTask parameter builder use this instance. A
        // request started before initData would therefore hit a null gson.
        gson = new Gson();
        // Shows the clear icon only while the password-panel phone field has text.
        ed_activity_password_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty is true for null or zero length. INVISIBLE keeps the icon's
                // space in the layout, so the row does not shift while the user types.
                if (!TextUtils.isEmpty(s)) {
                    img_clear_phone.setVisibility(View.VISIBLE);
                } else {
                    img_clear_phone.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Does the same for the code-panel phone field and its own clear icon.
        ed_activity_code_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    img_clear_phone_1.setVisibility(View.VISIBLE);
                } else {
                    img_clear_phone_1.setVisibility(View.INVISIBLE);
                }
            }
        });
        // 广告位
        BannerManager.getInstance(getCurActivity()).requestAd(getCurActivity(), "YOUR_AD_SPACE_ID", this, swip_viewpage, 1);
    }

    // 验证码重发倒计时
    private Long TimePicker = 0L;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread. That lets the runnable update the button text directly.
     */
    private Handler TimePickerhandler = new Handler();
    /**
     * Counts the resend wait. Each run adds 1 to TimePicker, shows 60 - TimePicker and reposts
     * itself after 1000 ms. The first run, started by post, shows 59, and the run that takes
     * TimePicker from 59 to 60 shows 0. The next run resets the count to 0 and restores the
     * "获取验证码" label. The send-code branch compares the button text with that label, so restoring
     * it is what allows another send.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (TimePicker < 60) {
                TimePicker = TimePicker + 1;
                btn_activity_send_code.setText(
                        "再次发送" + String.valueOf(60 - TimePicker));
                TimePickerhandler.postDelayed(this, 1000);
            } else {
                TimePicker = 0L;
                btn_activity_send_code.setText("获取验证码");
            }
        }
    };

    @Override
    public void addListener() {
        tv_activity_code_login_forget.setOnClickListener(this);
        tv_activity_password_submit.setOnClickListener(this);
        lin_code_login.setOnClickListener(this);
        lin_password_login.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_can_look.setOnClickListener(this);
        btn_activity_send_code.setOnClickListener(this);
        tv_activity_phone_submit.setOnClickListener(this);
        img_clear_phone.setOnClickListener(this);
        img_clear_phone_1.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.img_back:
                // Finishes through AppManager rather than calling finish() directly.
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            // 验证码登录
            case R.id.lin_code_login:
                // Shows the code panel, highlights its tab and empties its phone and code fields.
                // Switching tabs therefore never carries input over between the two modes.
                lin_one.setVisibility(View.VISIBLE);
                tv_code_login.setTextColor(getResources().getColor(R.color.orange));
                position_code_login.setVisibility(View.VISIBLE);
                lin_two.setVisibility(View.GONE);
                tv_password_login.setTextColor(getResources().getColor(R.color.BBBBBB));
                position_password_login.setVisibility(View.INVISIBLE);
                ed_activity_code.setText("");
                ed_activity_code_phone.setText("");
                break;
            // 密码登录
            case R.id.lin_password_login:
                // Mirror of the branch above for the password panel. It clears the password phone
                // and password fields.
                lin_one.setVisibility(View.GONE);
                tv_code_login.setTextColor(getResources().getColor(R.color.BBBBBB));
                lin_two.setVisibility(View.VISIBLE);
                position_code_login.setVisibility(View.INVISIBLE);
                tv_password_login.setTextColor(getResources().getColor(R.color.orange));
                position_password_login.setVisibility(View.VISIBLE);
                ed_activity_password_password.setText("");
                ed_activity_password_phone.setText("");
                break;
            // 手机号 清除
            case R.id.img_clear_phone:
                // Uses the same InputIsEmpty guard as the submit branches, so the field is cleared
                // only when that call returns true.
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_password_phone, "手机号码")) {
                    ed_activity_password_phone.setText("");
                }
                break;
            // 密码是否可见
            case R.id.tv_can_look:
                // The visible state sets TYPE_TEXT_VARIATION_VISIBLE_PASSWORD on its own. The
                // hidden state combines TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD.
                if (!canLook) {
                    canLook = true;
                    tv_can_look.setImageResource(R.mipmap.look_password);
                    ed_activity_password_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    canLook = false;
                    tv_can_look.setImageResource(R.mipmap.not_look_password);
                    ed_activity_password_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Writes the field's trimmed text back into it after the input type changes.
                // Surrounding spaces are therefore dropped each time visibility is toggled.
                ed_activity_password_password.setText(ed_activity_password_password.getText().toString().trim());
                break;
            // 忘记密码
            case R.id.tv_activity_code_login_forget:
                IntentUtils.skipActivity(getCurActivity(), ForgetPassWordActivity.class);
                break;
            // 密码登录
            case R.id.tv_activity_password_submit:
                // Checks run in order: phone present, phone exactly 11 characters after trimming,
                // password present, PwdCheckUtil.isContainAll on the trimmed password, and finally
                // length at least 6. The length check counts the untrimmed text. For example, a
                // 10-character phone stops at the second check with "请输入正确手机号", and no request is
                // made.
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_password_phone, "手机号码")) {
                    if (ed_activity_password_phone.getText().toString().trim().length() == 11) {
                        if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_password_password, "密码")) {
                            if (PwdCheckUtil.isContainAll(ed_activity_password_password.getText().toString().trim())) {
                                if (ed_activity_password_password.getText().length() >= 6) {
                                    userPasswordLoginTask();
                                } else {
                                    ToastManagerUtils.show("密码太短", getCurActivity());
                                }
                            } else {
                                ToastManagerUtils.show("请输入正确格式的密码", getCurActivity());
                            }
                        }
                    } else {
                        ToastManagerUtils.show("请输入正确手机号", getCurActivity());
                    }
                }
                break;
            // 验证码 手机号 清除
            case R.id.img_clear_phone_1:
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_code_phone, "手机号码")) {
                    ed_activity_code_phone.setText("");
                }
                break;
            // 获取验证码
            case R.id.btn_activity_send_code:
                // A code can be requested only while the button shows "获取验证码", which means no
                // countdown is running. A dialog then asks for input, and its callback stores that
                // text in code before calling sendCodeTask. The dialog is passed along so the
                // response handler can dismiss it.
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_code_phone, "手机号码")) {
                    if (ed_activity_code_phone.getText().toString().trim().length() == 11) {
                        if (StringUtils.isValueEquals("获取验证码", btn_activity_send_code.getText().toString().trim())) {
                            inputCodeDialog = new InputCodeDialog(
                                    getCurActivity(), ed_activity_code_phone.getText().toString(), new InputCodeDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, String msg, boolean confirm) {
                                    code = msg;
                                    sendCodeTask(dialog);
                                }
                            });
                            inputCodeDialog.show();
                        } else {
                            // While the countdown runs, the button text is "再次发送N", so the
                            // comparison fails and only this toast appears.
                            ToastManagerUtils.show("验证码已发送,请稍后再试", getCurActivity());
                        }
                    } else {
                        ToastManagerUtils.show("请输入正确手机号", getCurActivity());
                    }
                }
                break;
            // 验证码登录
            case R.id.tv_activity_phone_submit:
                // Code login does not call userCodeLoginTask directly. getCodeTask first checks
                // the entered code and starts the login only if the server accepts it.
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_code_phone, "手机号码")) {
                    if (ed_activity_code_phone.getText().toString().trim().length() == 11) {
                        if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_code, "验证码")) {
                            getCodeTask();
                        }
                    } else {
                        ToastManagerUtils.show("请输入正确手机号", getCurActivity());
                    }
                }
                break;
        }
    }

    /**
     * Posts the phone and the hashed password to user_login. On status "200" with a non-null
     * result, it records the user and leaves the login screens; otherwise it toasts the server
     * message. If parsing fails, outResponeDTO stays null and the user sees nothing.
     */
    private void userPasswordLoginTask() {
        try {
            StringRequest stringRequest = new StringRequest(Method.POST, PribeVan.user_login,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            LogUtils.e("用户登录", s);
                            OutResponeDTO<UserDetailsDTO> outResponeDTO = null;
                            try {
                                // A parse exception is caught here, so the null check below is
                                // what protects against a body that is not valid JSON.
                                outResponeDTO = gson.fromJson(s,
                                        new TypeToken<OutResponeDTO<UserDetailsDTO>>() {
                                        }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (outResponeDTO != null) {
                                // Both conditions must hold before anything is stored. A "200"
                                // status with no result falls through to the toast.
                                if ("200".equals(outResponeDTO.getStatus()) && outResponeDTO.getResult() != null) {
                                    // String.valueOf turns a null field into the text "null".
                                    // phone and create_time are stored as returned, without that
                                    // conversion.
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id", String.valueOf(outResponeDTO.getResult().getId()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "username", String.valueOf(outResponeDTO.getResult().getUsername()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "password", String.valueOf(outResponeDTO.getResult().getPassword()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "gender", String.valueOf(outResponeDTO.getResult().getGender()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "headimgurl", String.valueOf(outResponeDTO.getResult().getHeadimgurl()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token", String.valueOf(outResponeDTO.getResult().getToken()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "phone", outResponeDTO.getResult().getPhone());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "create_time", outResponeDTO.getResult().getCreate_time());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces", String.valueOf(outResponeDTO.getResult().getPieces()));
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces_all", String.valueOf(outResponeDTO.getResult().getPieces_all()));
                                    // The token key is written a second time here, this time with
                                    // the raw value rather than the String.valueOf form.
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token", outResponeDTO.getResult().getToken());
                                    // Wrapped on its own so that a failure while closing
                                    // UserLoginActivity still lets the broadcast go out and this
                                    // screen close.
                                    try {
                                        AppManager.getAppManager().finishActivity(UserLoginActivity.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Receivers registered for the "intent_sign" action are told
                                    // that a login succeeded.
                                    sendBroadcast(new Intent("intent_sign"));
                                    AppManager.getAppManager().finishActivity(getCurActivity());
                                } else {
                                    ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                }
                            }
                        }
                    },
                    new ErrorListenerCallBack()) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // The password goes out as the MD5 of the trimmed text with "zy" appended,
                    // never in plain form. login_type is "2" here and "1" in userCodeLoginTask;
                    // canals is "2" in both.
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", ed_activity_password_phone.getText().toString().trim());
                    map.put("password", MD5Utils.md5(ed_activity_password_password.getText().toString().trim() + "zy"));
                    map.put("login_type", "2");
                    map.put("canals", "2");
                    return map;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
                    try {
                        String cookies = networkResponse.headers.get("Set-Cookie");
                        String strs = new String(networkResponse.data, "UTF-8");
                        if (cookies != null) {
                            if (cookies.contains("token=")) {
                                cookies = cookies.replace("token=", "");
                            }
                            cookies = cookies.split(";")[0];
                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "cookies", cookies);
                            return Response.success(strs, HttpHeaderParser.parseCacheHeaders(networkResponse));
                        } else {
                            return Response.success(strs, HttpHeaderParser.parseCacheHeaders(networkResponse));
                        }
                    } catch (Exception e) {
                        return Response.error(new ParseError(e));
                    }
                }
            };
            // Enqueues on the shared queue from VolleyController. The callbacks arrive later, so
            // this method returns before the login finishes.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the dialog currently shown for code entry. A new one is created each time a code is
     * requested.
     */
    private InputCodeDialog inputCodeDialog;
    /**
     * Set by the dialog callback just before sendCodeTask runs. It is read only when Volley builds
     * the request parameters.
     */
    private String code;

    /**
     * Posts the phone and dialog input to send_code. It starts the countdown only when the status
     * is "200" and the result is true; other outcomes toast the message. The dialog passed in is
     * dismissed after any response, including one that fails to parse, but the error listener does
     * not dismiss it.
     */
    private void sendCodeTask(final Dialog dialog) {
        try {
            StringRequest stringRequest = new StringRequest(Method.POST, PribeVan.send_code,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            LogUtils.e("发送验证码", s);
                            OutResponeDTO<Boolean> outResponeDTO = null;
                            try {
                                outResponeDTO = gson.fromJson(s,
                                        new TypeToken<OutResponeDTO<Boolean>>() {
                                        }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The status null check lets the equals call below run without a
                            // guard.
                            if (outResponeDTO != null && outResponeDTO.getStatus() != null) {
                                if (outResponeDTO.getStatus().equals("200")) {
                                    if (outResponeDTO.getResult() != null) {
                                        if (!outResponeDTO.getResult()) {
                                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                        } else {
                                            // post runs the countdown on the main thread at once.
                                            // The first tick shows 59.
                                            TimePickerhandler.post(runnable);
                                        }
                                    } else {
                                        ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                    }
                                }
                                // Sits outside the status checks, so every parsed response with a
                                // status shows its message here, including a successful one.
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    },
                    new ErrorListenerCallBack()) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // quarry is "3", and code carries the dialog input. The token parameter is the
                    // MD5 of a Gson JSON array built from the phone, "3" and the signing key,
                    // sorted with Collections.sort. Strings sort by character code, so a phone
                    // starting with "1" comes before "3".
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", ed_activity_code_phone.getText().toString().trim());
                    map.put("quarry", "3");
                    map.put("code", code);
                    List<String> lists = new ArrayList<>();
                    lists.add(ed_activity_code_phone.getText().toString().trim());
                    lists.add("3");
                    lists.add("YOUR_SIGN_KEY");     // 签名密钥
                    Collections.sort(lists);
                    map.put("token", MD5Utils.md5(gson.toJson(lists)));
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

    /**
     * Runs only after getCodeTask gets a true result. Its parameters carry the phone and
     * login_type "1" but no code or password. Parsing and storing sit inside one try, so any
     * exception in that block is only printed. With status "200" but a null result, nothing is
     * stored and no message is shown.
     */
    private void userCodeLoginTask() {
        try {
            StringRequest stringRequest = new StringRequest(Method.POST, PribeVan.user_login,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            LogUtils.e("用户登录", s);
                            try {
                                OutResponeDTO<UserDetailsDTO> outResponeDTO = gson.fromJson(s,
                                        new TypeToken<OutResponeDTO<UserDetailsDTO>>() {
                                        }.getType());
                                if (outResponeDTO != null) {
                                    if ("200".equals(outResponeDTO.getStatus())) {
                                        if (outResponeDTO.getResult() != null) {
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id", String.valueOf(outResponeDTO.getResult().getId()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "username", String.valueOf(outResponeDTO.getResult().getUsername()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "password", String.valueOf(outResponeDTO.getResult().getPassword()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "gender", String.valueOf(outResponeDTO.getResult().getGender()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "headimgurl", String.valueOf(outResponeDTO.getResult().getHeadimgurl()));
                                            // Here the token is stored once, as the raw value
                                            // without String.valueOf.
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token", outResponeDTO.getResult().getToken());
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "phone", outResponeDTO.getResult().getPhone());
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "create_time", outResponeDTO.getResult().getCreate_time());
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces", String.valueOf(outResponeDTO.getResult().getPieces()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces_all", String.valueOf(outResponeDTO.getResult().getPieces_all()));
                                            try {
                                                // As in password login, a failure while closing
                                                // UserLoginActivity does not block the broadcast or
                                                // closing this screen.
                                                AppManager.getAppManager().finishActivity(UserLoginActivity.class);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            sendBroadcast(new Intent("intent_sign"));
                                            AppManager.getAppManager().finishActivity(getCurActivity());
                                        }
                                    } else {
                                        ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new ErrorListenerCallBack()) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", ed_activity_code_phone.getText().toString().trim());
                    map.put("login_type", "1");
                    map.put("canals", "2");
                    return map;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
                    try {
                        String cookies = networkResponse.headers.get("Set-Cookie");
                        String strs = new String(networkResponse.data, "UTF-8");
                        if (cookies != null) {
                            if (cookies.contains("token=")) {
                                cookies = cookies.replace("token=", "");
                            }
                            cookies = cookies.split(";")[0];
                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "cookies", cookies);
                            return Response.success(strs, HttpHeaderParser.parseCacheHeaders(networkResponse));
                        } else {
                            return Response.success(strs, HttpHeaderParser.parseCacheHeaders(networkResponse));
                        }
                    } catch (Exception e) {
                        return Response.error(new ParseError(e));
                    }
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the phone and entered code to get_code. Boolean.TRUE.equals treats a null result the
     * same as false, so only an explicit true continues to userCodeLoginTask. Unlike the other
     * tasks, building and enqueuing the request is not wrapped in a try.
     */
    private void getCodeTask() {
        StringRequest stringRequest = new StringRequest(Method.POST, PribeVan.get_code,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        LogUtils.e("获取验证码接口", s);
                        OutResponeDTO<Boolean> outResponeDTO = null;
                        try {
                            outResponeDTO = gson.fromJson(s,
                                    new TypeToken<OutResponeDTO<Boolean>>() {
                                    }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (outResponeDTO != null) {
                            if ("200".equals(outResponeDTO.getStatus())) {
                                if (Boolean.TRUE.equals(outResponeDTO.getResult())) {
                                    userCodeLoginTask();
                                } else {
                                    ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                }
                            } else {
                                // A status other than "200" shows the server message, and the
                                // login request is not sent.
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                        }
                    }
                }, new ErrorListenerCallBack()) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("phone", ed_activity_code_phone.getText().toString().trim());
                map.put("code", ed_activity_code.getText().toString().trim());
                return map;
            }
        };
        VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);

    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // 广告回调
    @Override
    public void onAdClick(String adName) {
    }

    /**
     * The display, failure, close and ready callbacks have empty bodies, so banner events never
     * affect the login flow.
     */
    @Override
    public void onAdDisplay(String adName) {
    }

    @Override
    public void onAdFailed(String errorMessage) {
    }

    @Override
    public void onAdClose(String adName) {
    }

    @Override
    public void onAdReady(String adName) {

    }

}
