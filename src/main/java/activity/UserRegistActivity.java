/*
 * Drives phone-number registration: it validates the form, asks the server to send an SMS code,
 * checks the code the user typed, then registers the account and saves the returned profile
 * locally. Clicks reach onEffcetiveClick. The send button opens an InputCodeDialog whose callback
 * stores the dialog text in code and calls sendCodeTask, and a successful send starts the runnable
 * countdown on that button. Submitting runs getCodeTask, and only a confirmed result from it
 * triggers userReigstTask. The requests share gson, the phone field and the "cookies" value that
 * userReigstTask saves from Set-Cookie and that other requests send back as a "token" header.
 */
package activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
 * 用户注册界面
 */
public class UserRegistActivity extends BasedActivity {

    private EditText ed_activity_user_regist_phone;
    private EditText ed_activity_user_regist_code;
    private EditText ed_activity_user_regist_password;
    private Button btn_activity_user_regist_send_code;
    private Button btn_activity_user_submit;
    private ImageView img_back;
    private Gson gson;
    /**
     * Value of the "wb" intent extra, sent as the "quarry" parameter at registration; it stays
     * empty when the extra is absent.
     */
    private String wbSource = "";
    private boolean canLook = false;
    /**
     * sendCodeTask gets this dialog through the callback and dismisses it once a response arrives,
     * so the dialog stays on screen while the send request is in flight.
     */
    private InputCodeDialog inputCodeDialog;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // The layout is set directly with setContentView, and the method returns null rather than
        // an inflated view.
        setContentView(R.layout.activity_user_regist);
        ed_activity_user_regist_phone = (EditText) findViewById(R.id.ed_activity_user_regist_phone);
        ed_activity_user_regist_code = (EditText) findViewById(R.id.ed_activity_user_regist_code);
        ed_activity_user_regist_password = (EditText) findViewById(R.id.ed_activity_user_regist_password);
        btn_activity_user_regist_send_code = (Button) findViewById(R.id.btn_activity_user_regist_send_code);
        btn_activity_user_submit = (Button) findViewById(R.id.btn_activity_user_submit);
        img_back = (ImageView) findViewById(R.id.img_back);
        return null;
    }

    @Override
    public void initData() {
        // gson parses every response and builds the hashed tokens, so it must exist before any
        // click queues a request.
        gson = new Gson();
        try {
            // If the intent has no extras, getExtras() returns null, the NullPointerException
            // lands in the catch below, and wbSource keeps its initial empty value.
            if (getIntent() != null) {
                if (getIntent().getExtras().getString("wb") != null) {
                    wbSource = getIntent().getExtras().getString("wb");
                }
            } else {
                wbSource = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
        btn_activity_user_regist_send_code.setOnClickListener(this);
        btn_activity_user_submit.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.btn_activity_user_regist_send_code:
                //发送验证码
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_user_regist_phone, "手机号码")) {
                    // Only the trimmed length is checked, exactly 11 characters; the digits
                    // themselves are not examined.
                    if (ed_activity_user_regist_phone.getText().toString().trim().length() == 11) {
                        // The button text doubles as countdown state: runnable replaces it with
                        // "再次发送N" while counting and restores "获取验证码" at the end, so a click
                        // during the countdown only shows the wait toast.
                        if (StringUtils.isValueEquals("获取验证码", btn_activity_user_regist_send_code.getText().toString().trim())) {
                            inputCodeDialog = new InputCodeDialog(getCurActivity(),
                                    ed_activity_user_regist_phone.getText().toString().trim(), new InputCodeDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, String msg, boolean confirm) {
                                    // code has to be set before sendCodeTask queues the request,
                                    // because getParams reads it when Volley builds the request
                                    // body.
                                    code = msg;
                                    sendCodeTask(dialog);
                                }
                            });
                            inputCodeDialog.show();
                        } else {
                            ToastManagerUtils.show("验证码已发送,请稍后再试", getCurActivity());
                        }
                    } else {
                        ToastManagerUtils.show("请输入正确手机号", getCurActivity());
                    }
                }
                break;
            case R.id.tv_can_look:
                ed_activity_user_regist_password.setText(ed_activity_user_regist_password.getText().toString().trim());
                break;
            case R.id.btn_activity_user_submit:
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_user_regist_phone, "手机号码")) {
                    if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_user_regist_code, "验证码")) {
                        if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_user_regist_password, "密码")) {
                            // PwdCheckUtil sees the trimmed password, but the length test below
                            // uses the untrimmed text, so trailing spaces count toward the six
                            // characters.
                            if (PwdCheckUtil.isContainAll(ed_activity_user_regist_password.getText().toString().trim())) {
                                if (ed_activity_user_regist_phone.getText().toString().trim().length() == 11) {
                                    if (ed_activity_user_regist_password.getText().length() < 6) {
                                        ToastManagerUtils.show("密码太短", getCurActivity());
                                    } else {
                                        // Registration is not posted here: getCodeTask first sends
                                        // the phone and typed code, and only its success callback
                                        // calls userReigstTask.
                                        getCodeTask();
                                    }
                                } else {
                                    ToastManagerUtils.show("请输入正确手机号", getCurActivity());
                                }
                            } else {
                                ToastManagerUtils.show("请输入6-20位数字,字母组合的密码", getCurActivity());
                            }

                        }
                    }
                }
                break;
        }
    }

    /**
     * Filled by the InputCodeDialog callback and sent as "code" by sendCodeTask; it is separate
     * from the code field that getCodeTask and userReigstTask read.
     */
    public  String code;
    //发送验证码接口
    private void sendCodeTask(final Dialog dialog) {
        try {
            // POSTs to PribeVan.send_code with a hashed token parameter and a "token" header, and
            // dismisses the given dialog when any response is delivered to the listener.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.send_code, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("发送验证码", response);
                    OutResponeDTO<Boolean> outResponeDTO = null;
                    try {
                        // A body that fails to parse leaves outResponeDTO null after the caught
                        // exception, so no toast appears, though the dialog is still dismissed
                        // below.
                        outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<Boolean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (outResponeDTO != null) {
                        if (outResponeDTO.getStatus() != null) {
                            // Only status "200" with a true result starts the countdown;
                            // handler.post runs the runnable on the main thread right away,
                            // showing "再次发送59".
                            if (outResponeDTO.getStatus().equals("200")) {
                                if (outResponeDTO.getResult() != null) {
                                    if (outResponeDTO.getResult()) {
                                        handler.post(runnable);
                                    } else {
                                        ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                    }
                                } else {
                                    ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                }
                            }
                            // This toast runs for every non-null status, after the branch above
                            // has finished.
                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                        }
                    }
                    // Dismissal depends only on a response reaching this listener, not on what it
                    // parsed to.
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", ed_activity_user_regist_phone.getText().toString().trim());
                    map.put("quarry", "3");
                    map.put("code", code);
                    // The token signs the phone and the fixed "3": the three strings are sorted
                    // lexicographically, written by Gson as a JSON array such as
                    // ["13800000000","3",...], and that text is MD5-hashed, so the hash depends on
                    // this exact order and JSON form.
                    List<String> lists = new ArrayList<>();
                    lists.add(ed_activity_user_regist_phone.getText().toString().trim());
                    lists.add("3");
                    lists.add("YOUR_API_SIGN_SALT");
                    Collections.sort(lists);
                    map.put("token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<>(1);
                    // Sends the value userReigstTask stored under "cookies" from the Set-Cookie
                    // header.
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
     * Seconds elapsed in the resend countdown, from 0 to 60; runnable resets it to 0 when the
     * countdown ends.
     */
    private Long TimePicker = 0l;
    private Handler handler = new Handler();
    /**
     * Handler was created with the activity, so each run of this Runnable touches the button on
     * the main thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run sets 1 and shows 59; the 60th sets 60 and shows 0; the 61st,
            // about 60 s after the first, resets TimePicker to 0 and restores "获取验证码", reopening
            // the send branch in onEffcetiveClick.
            if (TimePicker < 60) {
                TimePicker++;
                btn_activity_user_regist_send_code.setText("再次发送" + String.valueOf(60 - TimePicker));
                handler.postDelayed(this, 1000);
            } else {
                TimePicker = 0l;
                btn_activity_user_regist_send_code.setText("获取验证码");
            }
        }
    };

    //获取短信验证码
    private void getCodeTask() {
        // POSTs the phone and the typed code to PribeVan.get_code, with no token parameter or
        // header, and moves on to userReigstTask only on a confirmed result.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.get_code, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("获取验证码接口", response);
                OutResponeDTO<Boolean> outResponeDTO = null;
                try {
                    outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<Boolean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (outResponeDTO != null) {
                    // "200".equals keeps a null status out of the success branch, and a null
                    // outResponeDTO from an unparsable body shows nothing at all.
                    if ("200".equals(outResponeDTO.getStatus())) {
                        // Boolean.TRUE.equals treats a null result like false, showing the server
                        // message instead of registering.
                        if (Boolean.TRUE.equals(outResponeDTO.getResult())) {
                            userReigstTask();
                        } else {
                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                        }
                    } else {
                        ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                    }
                }
            }
        }, new ErrorListenerCallBack()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("phone", ed_activity_user_regist_phone.getText().toString().trim());
                map.put("code", ed_activity_user_regist_code.getText().toString().trim());
                return map;
            }
        };
        VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
    }

    //用户注册登录接口
    private void userReigstTask() {
        try {
            // POSTs the registration form to PribeVan.user_regist; parseNetworkResponse saves the
            // session cookie, and onResponse saves the returned profile and moves to MainActivity.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.user_regist, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    LogUtils.e("用户注册", response);
                    OutResponeDTO<UserDetailsDTO> outResponeDTO = null;
                    try {
                        outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<UserDetailsDTO>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (outResponeDTO != null) {
                        if ("200".equals(outResponeDTO.getStatus())) {
                            // Success needs status "200" and a non-null result object; any other
                            // case just shows the server message.
                            if (outResponeDTO.getResult() != null) {
                                ToastManagerUtils.show("恭喜您，您已经注册成功", getCurActivity());
                                IntentUtils.skipActivity(getCurActivity(), MainActivity.class);
                                // For object-typed fields, String.valueOf turns a null into the
                                // text "null", which is what then gets stored; the token below is
                                // stored as returned, without that conversion.
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "id", String.
                                        valueOf(outResponeDTO.getResult().getId()));
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "username", String.
                                        valueOf(outResponeDTO.getResult().getUsername()));
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "password", String.
                                        valueOf(outResponeDTO.getResult().getPassword()));
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "gender", String.
                                        valueOf(outResponeDTO.getResult().getGender()));
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "headimgurl", String.
                                        valueOf(outResponeDTO.getResult().getHeadimgurl()));
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces", String.
                                        valueOf(outResponeDTO.getResult().getPieces()));
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "pieces_all", String.
                                        valueOf(outResponeDTO.getResult().getPieces_all()));
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token",
                                       outResponeDTO.getResult().getToken());
                            } else {
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                        } else {
                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                        }
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", ed_activity_user_regist_phone.getText().toString().trim());
                    // The password is sent as the MD5 hash of the trimmed password with "zy"
                    // appended, not as the typed text.
                    map.put("password", MD5Utils.md5(ed_activity_user_regist_password.getText().toString().trim() + "zy"));
                    map.put("code", ed_activity_user_regist_code.getText().toString().trim());
                    // "canals" is always "2", while "quarry" carries wbSource from the launching
                    // intent.
                    map.put("canals", "2");
                    map.put("quarry", wbSource);
                    return map;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    try {
                        // Example: "token=abc123; Path=/" becomes "abc123; Path=/" after replace,
                        // which removes every "token=" occurrence, and then "abc123" after the
                        // split; a header with no ";" is kept whole.
                        String cookies = response.headers.get("Set-Cookie");
                        String jsonStr = new String(response.data, "UTF-8");
                        if (null != cookies) {
                            if (cookies.contains("token=")) {
                                cookies = cookies.replace("token=", "");
                            }
                            cookies = cookies.split(";")[0];
                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "cookies", cookies);
                            return Response.success(jsonStr,
                                    HttpHeaderParser.parseCacheHeaders(response));
                        } else {
                            return Response.success(jsonStr,
                                    HttpHeaderParser.parseCacheHeaders(response));
                        }
                    } catch (Exception e) {
                        // A failed UTF-8 decode or any exception while storing becomes a
                        // ParseError, which goes to ErrorListenerCallBack instead of onResponse.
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
     * GETs PribeVan.add_user_price with user_id appended and user_token set to the MD5 of the JSON
     * array of the stored "id" and "token", sorted first; unlike sendCodeTask, no fixed string is
     * mixed into this hash, and the response is only logged.
     */
    private void getUserPricesTask(long user_id) {
        List<String> lists = new ArrayList<>();
        lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
        lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
        Collections.sort(lists);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.add_user_price +
                user_id + "&user_token=" + MD5Utils.md5(gson.toJson(lists)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("获取用户碎片", response);
            }
        }, new ErrorListenerCallBack()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A GET request carries no body, so the params map is never needed here.
                return null;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> sendHeader = new HashMap<>(1);
                // Same cookie-based "token" header as sendCodeTask, read from the value saved
                // during registration.
                sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                return sendHeader;
            }
        };
        VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
    }

}
