/*
 * Lets the user write a post for one topic and sends it as a Volley POST. initData reads the topic
 * id from the intent, and the publish click checks the trimmed text. addThemeUserInfo builds the
 * request from form fields, a signed user_token and a token header, all taken from stored user
 * details. On status "200" it toasts, broadcasts and closes the screen; any other parsed status
 * shows the server message.
 */
package activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import based.BasedActivity;
import entiy.OutResponeDTO;
import manager.AppManager;
import pribeVan.PribeVan;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.ToastManagerUtils;
import volley.ErrorListenerCallBack;
import volley.VolleyController;

/**
 * 发表主题帖:话题页带着话题id打开,发表成功后通知话题页刷新并返回
 */
public class PublishCommentActivity extends BasedActivity {

    private ImageView img_back;
    private EditText et_publish_comment;
    private TextView tv_publish;

    /**
     * Read once in initData; stays 0 when the intent carries no such extra.
     */
    private int theme_id;

    private Gson gson = new Gson();

    @Override
    public View initView(View view, LayoutInflater inflater) {
        setContentView(R.layout.activity_publish_comment);

        img_back = (ImageView) findViewById(R.id.img_back);
        et_publish_comment = (EditText) findViewById(R.id.et_publish_comment);
        tv_publish = (TextView) findViewById(R.id.tv_publish);

        return null;
    }

    @Override
    public void initData() {
        // The extra key is this class's simple name, so callers must put the id under that same
        // key.
        theme_id = getIntent().getIntExtra(PublishCommentActivity.class.getSimpleName(), 0);
    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.tv_publish:
                String comment = et_publish_comment.getText().toString().trim();
                // Whitespace-only input trims to empty and is refused with a toast, and no request
                // is sent.
                if (comment.equals("")) {
                    ToastManagerUtils.show("请输入内容", getCurActivity());
                } else {
                    addThemeUserInfo(comment);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 发表主题帖
     */
    private void addThemeUserInfo(final String comment) {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.addThemeUserInfo, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("发表主题帖", response);
                    try {
                        OutResponeDTO<Object> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<Object>>() {
                        }.getType());
                        // Status is compared as a string; a null parse result shows nothing at
                        // all.
                        if (outResponeDTO != null && "200".equals(outResponeDTO.getStatus())) {
                            ToastManagerUtils.show("发表成功", getCurActivity());
                            sendBroadcast(new Intent("EEEEEE"));
                            AppManager.getAppManager().finishActivity(getCurActivity());
                        } else if (outResponeDTO != null) {
                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                        }
                    } catch (Exception e) {
                        // Malformed JSON ends up here and is only printed, so the user sees no
                        // message.
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this while building the POST body, and the values are read
                    // again from stored user details each time.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("theme_id", "" + theme_id);
                    map.put("user_id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    map.put("comment", comment);
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    lists.add("" + theme_id);
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    lists.add(comment);
                    // Sorting fixes the order before hashing, and strings compare character by
                    // character: with token "ab", theme 12, user 7 and comment "hi" the list
                    // becomes ["12","7","ab","hi"], since '1' < '7' < 'a' < 'h'.
                    Collections.sort(lists);
                    // user_token is the MD5 of Gson's JSON text of the sorted list, e.g. of
                    // ["12","7","ab","hi"]; the stored token is not sent as its own field, only
                    // folded into this hash.
                    map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    // The header named token carries the stored "cookies" value, not the stored
                    // "token" value used in the hash.
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };
            // The request joins the shared queue from VolleyController; network failures go to
            // ErrorListenerCallBack, not to the listener above.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
