/*
 * Shows the comments for one video as item_zui_xin_ping_lun_details rows and lets the user reply
 * to any of them. Each bind fills the avatar, name, content and time, then attaches a click
 * handler to the message icon. That handler opens a LeaveMessageDialog pinned to the bottom-left
 * corner. The dialog's callback calls insertLeaveMess, which posts the reply through Volley with
 * the stored user details, a token header and an MD5 signature. When the server responds, it
 * broadcasts "dialog_refush" and closes the dialog. The video_id and type fixed at construction
 * are sent with every reply.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.aldaza.bbs.R;

import entiy.MessageDetailsDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;

import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.GlideCircleTransform;
import widget.LeaveMessageDialog;

public class MessagesDetailsAdapter extends BasedAdapter<MessageDetailsDTO> {

    private Bundle bundle;
    private TwoMessAdapter twoMessAdapter;
    /**
     * Sent as the type form field of every reply and included in its signature list.
     */
    private int type;
    /**
     * Sent as ass_vedio_id with every reply and included in its signature list.
     */
    private int video_id;

    public MessagesDetailsAdapter(Activity mActivity, int mVideo_id, int mType) {
        super(mActivity);
        twoMessAdapter = new TwoMessAdapter(mActivity);
        type = mType;
        video_id = mVideo_id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_zui_xin_ping_lun_details, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        // The listener is attached on every bind, not only at inflation. This replaces the handler
        // a recycled row carried, so the icon always replies to the entry now at this position.
        mHoldView.addListener(getList(), position);
        return convertView;
    }

    class HoldView {
        private ImageView
                img_head;
        private TextView
                tv_name,
                tv_content,
                tv_time;
        private ListView
                lv_liaotian;
        private TextView
                tv_more_liaotian;

        private ImageView
                img_msg;

        public HoldView(View convertView) {
            img_head = (ImageView) convertView
                    .findViewById(R.id.img_head);
            tv_name = (TextView) convertView
                    .findViewById(R.id.tv_name);
            tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);
            tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);

            img_msg = (ImageView) convertView
                    .findViewById(R.id.img_msg);

            lv_liaotian = (ListView) convertView
                    .findViewById(R.id.lv_liaotian);
            tv_more_liaotian = (TextView) convertView
                    .findViewById(R.id.tv_more_liaotian);
        }

        /**
         * The NewApi suppression affects lint only. It does not make newer API calls safe on older
         * devices at runtime.
         */
        @SuppressLint("NewApi")
        void update(List<MessageDetailsDTO> messageDetailsDTOS, int position) {
            try {
                // The avatar load uses the activity as Glide's context and passes through
                // GlideCircleTransform before reaching img_head.
                Glide.with(mActivity).load(messageDetailsDTOS.get(position).getUser_image()).transform(new GlideCircleTransform(mActivity)).into(img_head);
                StringUtils.setTextOrDefault(tv_name, messageDetailsDTOS.get(position).getUser_name(), "");
                // A nonzero passive_user marks the entry as a reply to someone. The content
                // becomes "回复", the replied-to name and a full-width colon, then the comment
                // wrapped in a font tag colored #8F8F8F. For example, pass_username "Lee" and
                // comment "ok" show "回复Lee：ok", with "ok" colored. TextUtils.concat keeps the span
                // produced by Html.fromHtml.
                if (messageDetailsDTOS.get(position).getPassive_user() != 0) {
                    tv_content.setText(TextUtils.concat("回复" + messageDetailsDTOS.get(position).getPass_username() + "：", Html.fromHtml("<font color='#8F8F8F'>" + messageDetailsDTOS.get(position).getComtent() + "</font>")));
                } else {
                    StringUtils.setTextOrDefault(tv_content, messageDetailsDTOS.get(position).getComtent(), "");
                }
                StringUtils.setTextOrDefault(tv_time, messageDetailsDTOS.get(position).getCreate_time(), "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The parameters are final so the anonymous listener can capture them. The entry is read
         * from the list when the icon is tapped, not when the row is bound.
         */
        void addListener(final List<MessageDetailsDTO> messageDetailsDTOS, final int position) {
            img_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The dialog title is "评论:" followed by the entry author's name. The close
                        // callback passes the typed text, the tapped entry and the adapter's type
                        // on to insertLeaveMess.
                        LeaveMessageDialog leaveMessageDialog = new LeaveMessageDialog(mActivity, R.style.ActionSheetDialogStyle, "评论:" + messageDetailsDTOS.get(position).getUser_name(), new LeaveMessageDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, String msg, boolean confirm) {
                                insertLeaveMess(dialog, messageDetailsDTOS.get(position), msg, type);
                            }
                        });
                        Window dialogWindow = leaveMessageDialog.getWindow();
                        // LEFT|BOTTOM gravity with x and y offsets of 0 places the dialog in the
                        // bottom-left corner. The edited attributes take effect only once they are
                        // written back with setAttributes, which happens before show.
                        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.x = 0;
                        lp.y = 0;
                        dialogWindow.setAttributes(lp);
                        leaveMessageDialog.show();
                    } catch (Exception e) {
                        // Any failure while building or showing the dialog, such as a null window,
                        // is printed, and no dialog appears.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 发布一级评论
     *
     * @param dialog
     * @param messageDetailsDTO
     * @param msg
     * @param type
     */
    private void insertLeaveMess(final Dialog dialog, final MessageDetailsDTO messageDetailsDTO, final String msg, final int type) {
        try {
            // onResponse is the only place in this method that dismisses the dialog. If the
            // request fails, ErrorListenerCallBack handles it and the dialog stays open with the
            // user's text.
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST, PribeVan.insertLeaveMess, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The response body is only logged, not parsed. So any successful HTTP reply
                    // triggers the refresh broadcast and closes the dialog.
                    LogUtils.e("发布一级评论", response);
                    // The "dialog_refush" action lets any receiver registered for it reload the
                    // comment list after a reply is posted.
                    Intent intent = new Intent("dialog_refush");
                    mActivity.sendBroadcast(intent);
                    dialog.dismiss();
                }
            }, new ErrorListenerCallBack()) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> hashMap = new HashMap<>();
                    // The tapped entry's author is sent as both notice_user and passive_user,
                    // addressing the reply to that author within the same mess_id thread.
                    hashMap.put("mess_id", messageDetailsDTO.getMess_id());
                    hashMap.put("notice_user", messageDetailsDTO.getUser_id() + "");
                    hashMap.put("user_id", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"));
                    hashMap.put("ass_vedio_id", video_id + "");
                    hashMap.put("user_name", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "username"));
                    hashMap.put("user_image", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "headimgurl"));
                    hashMap.put("passive_user", messageDetailsDTO.getUser_id() + "");
                    hashMap.put("pass_username", messageDetailsDTO.getUser_name() + "");
                    hashMap.put("comtent", msg);
                    hashMap.put("type", type + "");
                    // The signature list holds the stored token followed by the string form of
                    // each of the ten form values, in the same order as the map.
                    List<String> lists = new ArrayList<String>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "token"));
                    lists.add(messageDetailsDTO.getMess_id() + "");
                    lists.add(messageDetailsDTO.getUser_id() + "");
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id") + "");
                    lists.add(video_id + "");
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "username") + "");
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "headimgurl") + "");
                    lists.add(messageDetailsDTO.getUser_id() + "");
                    lists.add(messageDetailsDTO.getUser_name() + "");
                    lists.add(msg + "");
                    lists.add(type + "");

                    // Sorting puts the values in String order, so the signature depends only on
                    // which values are present and not on the order they were added. Gson then
                    // writes the sorted list as a JSON array string, and MD5Utils hashes that
                    // string into user_token.
                    Collections.sort(lists);
                    hashMap.put("user_token", MD5Utils.md5(new Gson().toJson(lists)));
                    LogUtils.e("EEEEEEEE", new Gson().toJson(hashMap));
                    return hashMap;
                }

                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {
                    // The stored "cookies" value goes out under a header named "token". The map is
                    // sized for that single entry.
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "cookies"));
                    return sendHeader;
                }
            };
            // Adding the request to the shared queue from VolleyController sends it
            // asynchronously, so this method returns before any response arrives.
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
