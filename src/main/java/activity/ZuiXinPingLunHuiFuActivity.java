/*
 * Shows one message and its list of replies, and lets the user post a reply to it. initData
 * registers a receiver for "dialog_refush" and reads the MessagesIntentDTO extra. It then picks
 * the adapter mode from the "MMP" preference, fills the header from the DTO and requests page 1 of
 * replies. Posting a reply sends a signed POST and, on any response, requests page 1 again. The
 * shared fields gson, messagesDetailsAdapter and messagesIntentDTO are set in initData, so no
 * request may run before it; onDestroy unregisters the receiver and blanks two preferences.
 */
package activity;

import adapter.MessagesDetailsAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import entiy.MessagesIntentDTO;
import entiy.OutMessListDTO;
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
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.GlideCircleTransform;
import widget.LeaveMessageDialog;

public class ZuiXinPingLunHuiFuActivity extends BasedActivity {


    private ImageView img_back;
    private ImageView img_head;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_content;
    private TextView tv_msg;
    private ListView lv_1;
    private LinearLayout lin_input;
    private TextView tv_title;

    /**
     * Set only when the launching intent carries extras; it stays null otherwise, which is why the
     * receiver and the dialog callback check it before requesting.
     */
    private MessagesIntentDTO messagesIntentDTO;

    private MessagesDetailsAdapter messagesDetailsAdapter;
    //接收Broadcast的
    private IntentReceiver intentReceiver;

    private Gson gson;

    /**
     * Holds the ass_vedio_id from the most recent response that had a non-empty list; it keeps its
     * old value when a response is skipped.
     */
    private int as_id = 0;

    /**
     * 自定义Broadcast接收器
     * 根据Action采取相应动作
     */
    public class IntentReceiver extends BroadcastReceiver {

        /**
         * Reacts only to "dialog_refush", the sole action in the registered filter, by reloading
         * page 1 of replies, and does so only once the DTO is present.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();//获得Action
            if (("dialog_refush").equals(action)) {//处理Action为dialog_refush的广播，刷新评论列表
               if(messagesIntentDTO!=null){
                   selMessInfoByMessId(messagesIntentDTO.getId(), 1);
               }
            }
        }
    }

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // The layout is set here and the method returns null instead of a view; every view field
        // is looked up here because setTop and the response handler write into them.
        setContentView(R.layout.activity_zui_xin_ping_lun);

        img_back = (ImageView) findViewById(R.id.img_back);
        img_head = (ImageView) findViewById(R.id.img_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        lv_1 = (ListView) findViewById(R.id.lv_1);
        lin_input = (LinearLayout) findViewById(R.id.lin_input);
        tv_title = (TextView) findViewById(R.id.tv_title);

        return null;
    }

    @Override
    public void initData() {
        //注册BroadCast接收器
        registReceiver();
        // Created before any request, since both request callbacks use this instance for parsing
        // and for building the signature.
        gson = new Gson();
        // Without extras, no DTO, adapter or request exists, and the header and list stay empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            messagesIntentDTO = (MessagesIntentDTO) getIntent().getExtras().getSerializable("ZuiXinPingLunHuiFuActivity");
            // A stored value of "1" gives the adapter mode 4; any other value gives mode 1.
            // onDestroy resets this preference to "", so it only affects the screen that reads it.
            String mmp = SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "MMP");
            if (mmp.equals("1")) {
                messagesDetailsAdapter = new MessagesDetailsAdapter(getCurActivity(), messagesIntentDTO.getAss_vedio_id(), 4);
            } else {
                messagesDetailsAdapter = new MessagesDetailsAdapter(getCurActivity(), messagesIntentDTO.getAss_vedio_id(), 1);
            }
            setTop();
            // Only page 1 is ever requested; pageNo is always 1 at every call site.
            selMessInfoByMessId(messagesIntentDTO.getId(), 1);

        }

    }

    @Override
    public void addListener() {


        // Both clicks go through this class as listener and end up in onEffcetiveClick.
        img_back.setOnClickListener(this);
        lin_input.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Finishing goes through AppManager, so its own record of open activities is
                // updated as well.
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.lin_input:
                //发布一级评论
                try {
                    // The callback posts and closes the dialog only when the DTO exists;
                    // insertLeaveMess dismisses the same dialog again when its response arrives.
                    LeaveMessageDialog leaveMessageDialog = new LeaveMessageDialog(getCurActivity(), R.style.ActionSheetDialogStyle, "评论:", new LeaveMessageDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, String msg, boolean confirm) {
                            if (messagesIntentDTO != null) {
                                //提交留言的方法
                                insertLeaveMess(dialog, msg);

                                dialog.dismiss();
                            }
                        }
                    });
                    // Gravity bottom-left with zero x/y offsets pins the dialog to the bottom edge
                    // of the screen.
                    Window dialogWindow = leaveMessageDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.x = 0;
                    lp.y = 0;
                    dialogWindow.setAttributes(lp);
                    leaveMessageDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setTop() {

        // The avatar is loaded asynchronously and cropped to a circle before it is shown in
        // img_head.
        Glide.with(getCurActivity()).load(messagesIntentDTO.getUser_image()).transform(new GlideCircleTransform(getCurActivity())).into(img_head);

        // Each header field passes "" as its default text.
        StringUtils.setTextOrDefault(tv_name, messagesIntentDTO.getUser_name(), "");
        StringUtils.setTextOrDefault(tv_time, messagesIntentDTO.getCreate_time(), "");

        StringUtils.setTextOrDefault(tv_content, messagesIntentDTO.getComtent(), "");
    }


    /**
     * 获取数据接口
     */
    private void selMessInfoByMessId(int mess_id, int pageNo) {
        try {
            // The base constant is joined directly to the query text. For example, mess_id 42 on
            // page 1 appends "mess_id=42&pageNo=1&type=1".
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.selMessInfoByMessId + "mess_id=" + mess_id + "&pageNo=" + pageNo + "&type=1", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("获取评论详情", response);
                    try {
                        // The anonymous TypeToken keeps the generic type, so Gson builds
                        // OutMessListDTO inside the wrapper instead of a raw map.
                        OutResponeDTO<OutMessListDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<OutMessListDTO>>() {
                        }.getType());
                        if (outResponeDTO != null) {
                            if (outResponeDTO.getResult() != null) {
                                // The screen changes only when the result is non-null, the status
                                // is "200" and messlist is non-empty. An empty list leaves the
                                // previous count and replies displayed.
                                if (outResponeDTO.getStatus().equals("200")) {
                                    if (outResponeDTO.getResult().getMesslist() != null && outResponeDTO.getResult().getMesslist().size() != 0) {
                                        //设置留言个数
                                        StringUtils.setTextOrDefault(tv_msg, "" + outResponeDTO.getResult().getReply_count(), "");
                                        as_id = outResponeDTO.getResult().getAss_vedio_id();
                                        messagesDetailsAdapter.setList(outResponeDTO.getResult().getMesslist());
                                        // The adapter is attached again after every successful
                                        // load, which rebinds the list to the new data.
                                        lv_1.setAdapter(messagesDetailsAdapter);
                                    }
                                }

                            }
                        }

                    } catch (Exception e) {
                        // Malformed JSON or a missing field is only printed and leaves the list
                        // unchanged.
                        e.printStackTrace();
                    }

                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            // Requests go onto the shared VolleyController queue and complete asynchronously, so
            // the callbacks run later on the queue's delivery thread.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 注册BroadCast接收器
     */
    private void registReceiver() {
        // The receiver is kept in a field so onDestroy can unregister this same instance.
        intentReceiver = new IntentReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("dialog_refush");
        //注册Broadcast Receiver  
        registerReceiver(intentReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregistering happens only when a receiver was created, and before super.onDestroy. The
        // "NNMSL" and "MMP" preferences are then overwritten with "".
        if (intentReceiver != null) {
            //注销Broadcast Receiver  
            unregisterReceiver(intentReceiver);
        }
        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "NNMSL", "");
        SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "MMP", "");
        super.onDestroy();
    }


    /**
     * 提交留言的方法
     */
    private void insertLeaveMess(final Dialog dialog, final String msg) {
        try {
            // The reply goes out as a form POST; its body comes from getParams and its header from
            // getHeaders.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.insertLeaveMess, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The response body is logged but not inspected, so success and failure both
                    // reload page 1 and close the dialog.
                    LogUtils.e("发布一级评论", response);
                    if(messagesIntentDTO!=null){
                        selMessInfoByMessId(messagesIntentDTO.getId(), 1);
                    }
                    dialog.dismiss();
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> hm = new HashMap<String, String>();
                    hm.put("mess_id", "" + messagesIntentDTO.getId());
                    hm.put("notice_user", "" + messagesIntentDTO.getUser_id());
                    hm.put("user_id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    hm.put("ass_vedio_id", "" + messagesIntentDTO.getAss_vedio_id());
                    hm.put("user_name", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "username"));
                    hm.put("user_image", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "headimgurl"));
                    hm.put("comtent", msg);
                    // type "2" is sent both as a parameter and as the last signed value, while
                    // replies are read back with type=1.
                    hm.put("type", "2");
                    // The nine values are the stored token, mess id, notice user, user id,
                    // ass_vedio_id, username, head image, message text and "2". They are sorted
                    // lexicographically, serialized by Gson as a JSON array and MD5-hashed into
                    // user_token. For example, values "b" and "a" become ["a","b"] before hashing.
                    List<String> list = new ArrayList<>();
                    list.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    list.add("" + messagesIntentDTO.getId());
                    list.add("" + messagesIntentDTO.getUser_id());
                    list.add("" + SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    list.add("" + messagesIntentDTO.getAss_vedio_id());
                    list.add("" + SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "username"));
                    list.add("" + SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "headimgurl"));
                    list.add("" + msg);
                    list.add("2");
                    // Sorting makes the hash independent of the order the values were added; the
                    // stored token is signed but never sent as a parameter itself.
                    Collections.sort(list);
                    hm.put("user_token", MD5Utils.md5(gson.toJson(list)));
                    return hm;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The "token" header carries the stored "cookies" value, not the "token"
                    // preference, which is used only inside the signature.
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
