/*
 * Resets a password in two stages by phone verification. The send-code button first opens a
 * dialog; its callback stores the entered value in the code field and posts a send-code request.
 * On success, a handler runnable turns the button label into a sixty-second countdown. The button
 * label is also the gate that stops another send until the countdown ends. On submit, after local
 * checks, the typed code is verified through a separate request. Only when that returns true is
 * the reset request sent, carrying the phone and the hashed new password. The activity finishes
 * when the reset reports status 200.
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

import utils.LogUtils;
import utils.MD5Utils;
import utils.PwdCheckUtil;
import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.InputCodeDialog;

/**忘记密码界面
 */

public class ForgetPassWordActivity extends BasedActivity {
    private EditText ed_activity_forget_password_phone;//手机号
    private EditText ed_activity_forget_password_code;//验证码
    private Button btn_activity_forget_password_send_code;//发送验证码按钮
    private EditText ed_activity_forget_password;//密码
    private EditText ed_activity_forget_password_again;//密码
    private Button btn_activity_forget_password_submit;//提交
    private ImageView img_back;//返回
    private Gson gson;
    /**
     * Seconds elapsed in the current countdown, from 0 to 60; the runnable resets it to 0 when the
     * countdown ends.
     */
    private Long TimePicker = 0L;
    //句柄
    private Handler TimePickerhandler = new Handler();
    private InputCodeDialog inputCodeDialog;
    /**
     * Set by the dialog callback just before sendCodeTask; getParams reads it when the request is
     * built.
     */
    private String code;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        setContentView(R.layout.activity_forget_password);
        ed_activity_forget_password_phone = (EditText) findViewById(R.id.ed_activity_forget_password_phone);
        ed_activity_forget_password_code = (EditText) findViewById(R.id.ed_activity_forget_password_code);
        btn_activity_forget_password_send_code = (Button) findViewById(R.id.btn_activity_forget_password_send_code);
        ed_activity_forget_password = (EditText) findViewById(R.id.ed_activity_forget_password);
        ed_activity_forget_password_again = (EditText) findViewById(R.id.ed_activity_forget_password_again);
        btn_activity_forget_password_submit = (Button) findViewById(R.id.btn_activity_forget_password_submit);
        img_back = (ImageView) findViewById(R.id.img_back);
        return null;
    }

    @Override
    public void initData() {
        gson = new Gson();
    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
        btn_activity_forget_password_send_code.setOnClickListener(this);
        btn_activity_forget_password_submit.setOnClickListener(this);

    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.btn_activity_forget_password_send_code:
                if(StringUtils.InputIsEmpty(getCurActivity(),ed_activity_forget_password_phone,"手机号码")){

                    // Only an 11-character trimmed phone number is accepted before a code can be
                    // requested.
                    if(ed_activity_forget_password_phone.getText().toString().trim().length()==11){
                        // The label reads "获取验证码" only when no countdown is running, so a second
                        // request during the sixty seconds shows a toast instead.
                        if(StringUtils.isValueEquals("获取验证码",btn_activity_forget_password_send_code.getText().toString().trim())){
                            inputCodeDialog = new InputCodeDialog(getCurActivity(), ed_activity_forget_password_phone.getText().toString()
                                        .trim(), new InputCodeDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, String msg, boolean confirm) {
                                        // Must be stored before sendCodeTask, because that
                                        // request's parameters read this field rather than a
                                        // method argument.
                                        code = msg;
                                        sendCodeTask(dialog);
                                    }
                            });
                            inputCodeDialog.show();


                        }else{
                            ToastManagerUtils.show("验证码已发送,请稍后再试",getCurActivity());
                        }

                    }else{
                        ToastManagerUtils.show("请输入正确手机号",getCurActivity());
                    }
                }
                break;
            case R.id.btn_activity_forget_password_submit:
                // The four input checks run in order and stop at the first failure. Next come the
                // password match, the format check, the phone length and the minimum length of 6.
                if(StringUtils.InputIsEmpty(getCurActivity(),ed_activity_forget_password_phone,"手机号码")
                        &&StringUtils.InputIsEmpty(getCurActivity(),ed_activity_forget_password_code,"验证码")
                        &&StringUtils.InputIsEmpty(getCurActivity(),ed_activity_forget_password,"密码")
                        &&StringUtils.InputIsEmpty(getCurActivity(),ed_activity_forget_password_again,"密码")){
                    if(StringUtils.isValueEquals(ed_activity_forget_password.getText().toString().trim(),
                            ed_activity_forget_password_again.getText().toString().trim())){
                        if(PwdCheckUtil.isContainAll(ed_activity_forget_password.getText().toString().trim())
                                &&PwdCheckUtil.isContainAll(ed_activity_forget_password_again.getText().toString().trim())){
                            if(ed_activity_forget_password_phone.getText().toString().trim().length()==11){
                                if(ed_activity_forget_password.getText().toString().trim().length()>=6&&ed_activity_forget_password_again.getText().toString().trim().length()>=6){
                                    // The code is verified with the server first; the reset
                                    // request is only sent from that call's response.
                                    getCodeTask();

                                }else{
                                    ToastManagerUtils.show("密码太短",getCurActivity());
                                }
                            }else{
                                ToastManagerUtils.show("请输入正确手机号",getCurActivity());
                            }
                        }else{
                            ToastManagerUtils.show("密码格式错误",getCurActivity());
                        }
                    }else{
                        ToastManagerUtils.show("两次输入的密码不一致",getCurActivity());
                    }
                }
                break;
        }
    }

    /**
     * 重置密码
     */
    private void forgetPassWordTask() {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.reset_password, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("重置密码", response);
                    OutResponeDTO outResponeDTO = null;
                    try {
                        // A parse failure leaves outResponeDTO null, and then no toast is shown.
                        outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (outResponeDTO != null) {
                        if("200".equals(outResponeDTO.getStatus())){
                            ToastManagerUtils.show("修改密码成功", getCurActivity());
                            // The activity closes only after a status "200" reply; other statuses
                            // show the server message and keep the form open.
                            AppManager.getAppManager().finishActivity(getCurActivity());
                        }else{
                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                        }

                    }
                }

            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> maps = new HashMap<String, String>();
                    maps.put("phone", ed_activity_forget_password_phone.getText().toString().trim());
                    // The server receives an MD5 hash of the trimmed password with "zy" appended,
                    // never the plain password.
                    maps.put("password", MD5Utils.md5(ed_activity_forget_password.getText().toString().trim()+"zy"));
                    return maps;
                }

            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
        }
    }

    /**
     * 发送验证码
     */
    private void sendCodeTask(final Dialog dialog) {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.send_code, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("发送验证码", response);
                    OutResponeDTO<Boolean> outResponeDTO = null;
                    try {
                        outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<Boolean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The null status check guards the equals call below against a reply without a
                    // status.
                    if (outResponeDTO != null&&outResponeDTO.getStatus()!=null) {
                        if(outResponeDTO.getStatus().equals("200")){
                            if (outResponeDTO.getResult() != null) {
                                // A status "200" reply still counts as a failure when its Boolean
                                // result is false or missing; only true starts the countdown.
                                if (!outResponeDTO.getResult()) {
                                    ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                } else {
                                    // Posting the runnable changes the label right away, which
                                    // blocks new send requests until the countdown ends.
                                    TimePickerhandler.post(runnable);
                                }
                            } else {
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                        }

                        ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());

                    }
                    // 让弹出框消失
                    if (dialog != null) {
                        // The dialog is closed after any reply handled here, whatever its status.
                        dialog.dismiss();
                    }

                }

            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> maps = new HashMap<String, String>();
                    maps.put("phone", ed_activity_forget_password_phone.getText().toString().trim());
                    // The same "3" is one of the three values signed below, so the two must change
                    // together.
                    maps.put("quarry", "3");
                    maps.put("code", code);
                    List<String> lists = new ArrayList<>();
                    lists.add(ed_activity_forget_password_phone.getText().toString()
                            .trim());
                    lists.add("3");
                    lists.add("YOUR_SIGN_SALT");
                    // Sorting fixes the order of the three values before they are turned into JSON
                    // and hashed, so the signature does not depend on insertion order.
                    Collections.sort(lists);
                    maps.put("token", MD5Utils.md5(gson.toJson(lists)));
                    return maps;
                }
				/**
				 *
				 *重写获取头信息
				 */
                @Override
                public Map<String,String> getHeaders() throws AuthFailureError {
                    Map<String,String> sendHeader = new HashMap<String,String>(1);
                    // As with other requests, the header named token carries the value stored
                    // under "cookies".
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Verifies the code the user typed in the form; a Boolean result of true leads to
     * forgetPassWordTask.
     */
    private void getCodeTask() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.get_code, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("获取验证码接口", response);
                OutResponeDTO<Boolean> outResponeDTO = null;
                try {
                    outResponeDTO = gson.fromJson(response,new TypeToken<OutResponeDTO<Boolean>>(){}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(outResponeDTO!=null){
                    if("200".equals(outResponeDTO.getStatus())){
                       // A missing result counts as false, so a null Boolean cannot cause an
                       // unboxing error here.
                       boolean isCode = Boolean.TRUE.equals(outResponeDTO.getResult());
                        if(isCode){
                            forgetPassWordTask();
                        }else{
                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                        }

                    }else{
                        ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                    }
                }
            }

        }, new ErrorListenerCallBack()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("phone", ed_activity_forget_password_phone.getText().toString().trim());
                // Reads the code field in the form, not the value captured by the dialog; the two
                // can differ.
                maps.put("code", ed_activity_forget_password_code.getText().toString().trim());
                return maps;
            }

        };
        VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
    }

    /**
     * 定时器 60s后再次获取验证码
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run moves 0 to 1 and shows "再次发送59". At 59 it moves to 60, shows
            // "再次发送0" and reposts. The next run sees 60 and falls through to the reset.
            if (TimePicker < 60) {
                TimePicker++;
                btn_activity_forget_password_send_code.setText("再次发送" + String.valueOf(60 - TimePicker));
                //1秒后再次执行 1000 = 1秒
                TimePickerhandler.postDelayed(this, 1000);
            } else {
                // Resetting both the counter and the label lets the send-code click open the
                // dialog again.
                TimePicker = 0L;
                btn_activity_forget_password_send_code.setText("获取验证码");
            }
        }
    };
}
