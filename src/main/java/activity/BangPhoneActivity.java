/*
 * Binds a phone number to the logged-in account through four chained POST requests sent with
 * Volley. Tapping the send-code label validates the number and opens InputCodeDialog. The dialog's
 * result feeds sendCodeTask, which on success starts a 60-second countdown kept in TimePicker and
 * shown on that same label. Tapping submit runs getCodeTask, then isRigist, then
 * submitUserDetailsTask, each started from the previous response listener, so the order is fixed.
 * The final request is built from the phone field, which a TextWatcher keeps current, and from
 * stored user details.
 */
package activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.CommomDialog;
import widget.InputCodeDialog;

/**
 *      绑定手机
 */
public class BangPhoneActivity extends BasedActivity {

    private EditText ed_activity_code_login_phone;
    private EditText ed_activity_code_login_code;
    private TextView tv_activity_code_login_send_code;
    private Button btn_activity_code_login_submit;
    private ImageView img_back;
    private TextView tv;

    /**
     * Mirrors the phone EditText's raw, untrimmed text through the TextWatcher in addListener;
     * only submitUserDetailsTask and the stored phone read it.
     */
    private String phone = "";
    private InputCodeDialog inputCodeDialog;
    /**
     * Holds the text returned by InputCodeDialog; sendCodeTask reads it in getParams, so it must
     * be set before that request is queued, as the dialog callback does.
     */
    public String code;
    private Gson gson;
    /**
     * Counts the seconds elapsed in the resend countdown; 0 means no countdown is running.
     */
    private Long TimePicker = 0L;
    /**
     * Created on the activity's thread, so runnable posts back to that thread and may update
     * views.
     */
    private Handler TimePickerhandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds one and shows the seconds left. The first run turns 0 into 1 and
            // shows 再次发送59, and the runnable reposts itself every 1000 ms. The 61st run finds 60,
            // resets to 0 and restores 获取验证码, which allows sending again.
            if (TimePicker < 60) {//时间到60秒的时候就退出
                TimePicker++;
                tv_activity_code_login_send_code.setText("再次发送" + String.valueOf(60 - TimePicker));
                TimePickerhandler.postDelayed(this, 1000);
            } else {
                TimePicker = 0L;
                tv_activity_code_login_send_code.setText("获取验证码");
            }
        }
    };

    @Override
    public View initView(View view, LayoutInflater inflater) {
        setContentView(R.layout.bang_phone_activity);

        ed_activity_code_login_phone = (EditText) findViewById(R.id.ed_activity_code_login_phone);
        ed_activity_code_login_code = (EditText) findViewById(R.id.ed_activity_code_login_code);
        tv_activity_code_login_send_code = (TextView) findViewById(R.id.tv_activity_code_login_send_code);
        btn_activity_code_login_submit = (Button) findViewById(R.id.btn_activity_code_login_submit);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv = (TextView) findViewById(R.id.tv);

        return null;
    }

    @Override
    public void initData() {

        gson = new Gson();

        StringUtils.setTextOrDefault(tv,"绑定的手机号后，\n"+"下次登录可使用绑定的手机号登录。","");
    }

    @Override
    public void addListener() {
        // Clicks on the two input fields also reach onEffcetiveClick but fall through to its
        // default branch.
        ed_activity_code_login_phone.setOnClickListener(this);
        ed_activity_code_login_code.setOnClickListener(this);
        tv_activity_code_login_send_code.setOnClickListener(this);
        btn_activity_code_login_submit.setOnClickListener(this);
        img_back.setOnClickListener(this);

        ed_activity_code_login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so phone always holds the field's current text without
                // trimming.
                phone = s.toString();
            }
        });
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;

            case R.id.tv_activity_code_login_send_code:
                // Sending proceeds only when StringUtils.InputIsEmpty returns true for the phone
                // field and the trimmed number is exactly 11 characters long.
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_code_login_phone, "手机号码")) {
                    if (ed_activity_code_login_phone.getText().toString().trim().length() == 11) {
                        // The label text doubles as the countdown state: a new code may be
                        // requested only while it reads 获取验证码, which the runnable restores when
                        // the countdown ends.
                        if (StringUtils.isValueEquals("获取验证码", tv_activity_code_login_send_code.getText().toString().trim())) {

                            // The dialog gets the trimmed number. Its callback stores the entered
                            // text in code and passes the dialog on, so sendCodeTask can dismiss
                            // it once the server answers.
                            inputCodeDialog = new InputCodeDialog(getCurActivity(), ed_activity_code_login_phone.getText().toString().trim(),
                                    new InputCodeDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, String msg, boolean confirm) {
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

            case R.id.btn_activity_code_login_submit:
                // Applies the same phone checks as sending, plus a non-empty code field, before
                // the verification chain starts.
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_code_login_phone, "手机号码")) {
                    if (ed_activity_code_login_phone.getText().toString().trim().length() == 11) {
                        if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_code_login_code, "验证码")) {

                            getCodeTask();
                        }
                    } else {
                        ToastManagerUtils.show("请输入正确手机号", getCurActivity());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCodeTask(final Dialog dialog) {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    PribeVan.send_code, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("发送验证码", response);
                    // Stays null if Gson cannot parse the body, which skips all the status
                    // handling below.
                    OutResponeDTO<Boolean> outResponeDTO = null;
                    try {
                        outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<Boolean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (outResponeDTO != null && outResponeDTO.getStatus() != null) {
                        // Only status 200 with a true result starts the countdown; a 200 with a
                        // false or missing result shows the server message instead.
                        if (outResponeDTO.getStatus().equals("200")) {
                            if (outResponeDTO.getResult() != null) {
                                if (outResponeDTO.getResult()) {
                                    // Posting rather than delaying runs the first tick at once, so
                                    // the label switches to the countdown immediately.
                                    TimePickerhandler.post(runnable);
                                } else {
                                    ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                }
                            } else {
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                        }

                        ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                    }

                    // The dismiss sits outside the status checks, so the dialog closes for any
                    // response that reaches this listener, parsed or not; a Volley error goes to
                    // ErrorListenerCallBack and skips this listener.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // 添加参数
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("phone", ed_activity_code_login_phone.getText().toString().trim());
                    // quarry is sent as 3, and the same 3 is also hashed into the token below.
                    map.put("quarry", "3");
                    map.put("code", code);


                    // The token is the MD5 of the JSON array of the phone, the quarry value and a
                    // constant string, taken after sorting. Sorting makes the hash depend on the
                    // values, not on the order they were added; for example 13800000000 sorts
                    // before 3 because 1 precedes 3.
                    List<String> lists = new ArrayList<String>();
                    lists.add(ed_activity_code_login_phone.getText().toString().trim());
                    lists.add("3");
                    lists.add("YOUR_TOKEN_SALT");
                    Collections.sort(lists);
                    map.put("token", MD5Utils.md5(gson.toJson(lists)));


                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    // Sends the stored cookies value as a token header, as submitUserDetailsTask
                    // also does.
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };

            // Added to the shared VolleyController queue. Volley delivers the listener on the main
            // thread, so the listener can touch views.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证验证码是否正确
     */
    private void getCodeTask() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                PribeVan.get_code, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("获取验证码接口", response);
                OutResponeDTO<Boolean> outResponeDTO = null;
                try {
                    // Parsing is wrapped in try/catch, so a malformed body leaves outResponeDTO
                    // null and nothing is shown.
                    outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<Boolean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (outResponeDTO != null) {
                    // Both comparisons put the constant first, so a null status or result goes to
                    // the else branch instead of throwing.
                    if ("200".equals(outResponeDTO.getStatus()) && Boolean.TRUE.equals(outResponeDTO.getResult())) {
                        isRigist();
                    } else {
                        ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                    }
                }
            }
        }, new ErrorListenerCallBack()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // 添加参数
                Map<String, String> map = new HashMap<String, String>();
                map.put("phone", ed_activity_code_login_phone.getText().toString().trim());
                // Checks the code typed into the form, not the code field that was filled from the
                // dialog.
                map.put("code", ed_activity_code_login_code.getText().toString().trim());

                return map;
            }
        };

        VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
    }

    /**
     * 验证手机号是否注册
     */
    private void isRigist() {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    PribeVan.is_phone, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("手机号是否注册", response);
                    try {
                        // Parsed as a raw OutResponeDTO because only the status is read.
                        OutResponeDTO outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO>() {
                        }.getType());

                        if (outResponeDTO != null) {
                            // 200 means the number is free, so binding proceeds at once. 500 means
                            // it is already bound to another account, and binding waits for the
                            // user to confirm. Any other status does nothing.
                            if ("200".equals(outResponeDTO.getStatus())) {//未注册
                                submitUserDetailsTask();
                            } else if ("500".equals(outResponeDTO.getStatus())) {
                                new CommomDialog(getCurActivity(), R.style.dialog, "该手机号已绑定,如果继续将解绑已有账号", 0, new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, String msg, boolean confirm) {
                                        // Only a confirm submits the binding and dismisses the
                                        // dialog here; otherwise this callback does nothing.
                                        if (confirm) {
                                            submitUserDetailsTask();
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // 添加参数
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("phone", ed_activity_code_login_phone.getText().toString().trim());

                    return map;
                }
            };

            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交用户信息
     */
    private void submitUserDetailsTask() {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    PribeVan.update_user_dateils, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("提交用户信息", response);
                    try {
                        OutResponeDTO<Integer> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<Integer>>() {
                        }.getType());

                        if (outResponeDTO != null) {
                            if ("200".equals(outResponeDTO.getStatus())) {
                                // The null check must come first, because comparing a null Integer
                                // with 1 would unbox it and throw. A 200 with any other result
                                // shows nothing.
                                if (outResponeDTO.getResult()!=null&&outResponeDTO.getResult() == 1) {

                                    // Saves the TextWatcher copy of the number, which
                                    // BangPhoneDetailsActivity reads for its label.
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "phone", phone);
                                    ToastManagerUtils.show("绑定成功", getCurActivity());
                                    // Opens MainActivity and then finishes this screen, so
                                    // pressing back does not return to the form.
                                    IntentUtils.skipActivity(getCurActivity(), MainActivity.class);
                                    AppManager.getAppManager().finishActivity(getCurActivity());
                                }
                            }else if("302".equals(outResponeDTO.getStatus())){
                                // Status 302 is handled as an expired login: stored user details
                                // are cleared and isFirstOpen is set to 1, but the screen does not
                                // change here.
                                SharedPreferencesUtils.RemoveUserDatails(getCurActivity());
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"isFirstOpen","1");
                                ToastManagerUtils.show("登录过期,请重新登录",getCurActivity());
                            }else {
                                ToastManagerUtils.show(outResponeDTO.getMessage(),getCurActivity());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // 添加参数
                    Map<String, String> map = new HashMap<String, String>();
                    // id comes from stored user details and phone from the TextWatcher copy, not
                    // from a fresh read of the field.
                    map.put("id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    map.put("phone", phone);


                    // user_token is built like the send-code token: the MD5 of the JSON of the
                    // stored id and token after sorting.
                    List<String> lists = new ArrayList<String>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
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
}
