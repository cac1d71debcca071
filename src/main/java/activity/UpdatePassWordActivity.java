/*
 * Lets a signed-in user set a new password. initView binds the views, and addListener sends back
 * and submit clicks to onEffcetiveClick. onEffcetiveClick validates both fields before
 * submitUserDetailsTask queues a Volley POST. The request reads the id, token and cookies values
 * that a login stored through SharedPreferencesUtils. The reply's status decides whether the
 * screen closes, the stored user details are cleared, or the server's message is shown.
 */
package activity;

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

public class UpdatePassWordActivity extends BasedActivity {

    private ImageView img_back;
    private EditText ed_activity_forget_password;
    private EditText ed_activity_forget_password_again;
    private Button btn_activity_forget_password_submit;

    /**
     * Shared by getParams when building user_token and by onResponse when parsing, so initData
     * must have run before any submit.
     */
    private Gson gson;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // The layout is installed with setContentView, so no view is returned.
        setContentView(R.layout.activity_update_password);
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
        btn_activity_forget_password_submit.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;

            case R.id.btn_activity_forget_password_submit:
                // Both emptiness checks must return true before anything else runs. Then the first
                // field alone goes through PwdCheckUtil, and only after that are the two trimmed
                // values compared, so a mismatch is reported only for a password that already
                // passed the format check.
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_activity_forget_password, "密码") && StringUtils.InputIsEmpty(getCurActivity(), ed_activity_forget_password_again, "密码")) {
                    if (PwdCheckUtil.isContainAll(ed_activity_forget_password.getText().toString().trim())) {
                        if (StringUtils.isValueEquals(ed_activity_forget_password.getText().toString().trim(), ed_activity_forget_password_again.getText().toString().trim())) {
                            submitUserDetailsTask();
                        } else {
                            ToastManagerUtils.show("两次输入的密码不一致", getCurActivity());
                        }
                    } else {
                        ToastManagerUtils.show("请输入6~20位字母数字组合密码", getCurActivity());
                    }
                }
                break;
        }
    }


    /**
     * Function：重设密码
     */
    private void submitUserDetailsTask() {
        try {
            // ErrorListenerCallBack handles transport failures, and the anonymous subclass
            // supplies the form body and the header.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    PribeVan.update_user_dateils, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("提交用户信息", response);
                    try {
                        // A parse exception is only printed, and a null result is ignored, so a
                        // malformed reply gives the user no feedback.
                        OutResponeDTO outResponeDTO = gson.fromJson(response,
                                new TypeToken<OutResponeDTO>() {
                                }.getType());
                        if (null != outResponeDTO) {
                            // Status is compared as a string. "302" clears the stored user details
                            // and sets isFirstOpen to "1" but leaves this screen open, while any
                            // other non-200 status shows the server message.
                            if ("200".equals(outResponeDTO.getStatus())) {
                                ToastManagerUtils.show("密码重置成功", getCurActivity());
                                AppManager.getAppManager().finishActivity(getCurActivity());
                            } else if ("302".equals(outResponeDTO.getStatus())) {
                                SharedPreferencesUtils.RemoveUserDatails(getCurActivity());
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "isFirstOpen", "1");
                                ToastManagerUtils.show("登录过期,请重新登录", getCurActivity());
                            } else {
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams()
                        throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    // The password is hashed as MD5 of the trimmed text with the literal "zy"
                    // appended, so only the digest goes into the form.
                    map.put("password", MD5Utils.md5(ed_activity_forget_password.getText().toString().trim() + "zy"));
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    // Sorting makes the list order depend on the values, not on insertion order.
                    // For example, id "42" and token "x9" give ["42","x9"] because '4' sorts
                    // before 'x', and Gson serializes that to the JSON array text that is hashed.
                    Collections.sort(lists);
                    map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<>(1);
                    // The token header carries the value stored under "cookies", which
                    // UserLoginActivity extracts from the Set-Cookie header at login.
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };

            // The request runs asynchronously on the shared queue, so this method returns before
            // any reply arrives.
            VolleyController.getInstance().getRequestQueue(getCurActivity())
                    .add(stringRequest);
        } catch (Exception e) {
            // Exceptions while building or queueing the request are only printed.
            e.printStackTrace();
        }
    }

}
