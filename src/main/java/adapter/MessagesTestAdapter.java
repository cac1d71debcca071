/*
 * Shows a video's comments, one per row, with avatar, name, text and time, and an inline list of
 * replies when the item has any. It also lets the user open the full reply thread or post a reply.
 * getView binds each recycled row through HoldView.update and then reattaches click handlers with
 * addListner. Tapping the reply count fills the shared bundle and starts the thread screen.
 * Tapping the message icon opens a bottom dialog whose callback calls insertLeaveMess, which POSTs
 * a signed form with Volley and broadcasts "dialog_refush" on a response; video_id and type, fixed
 * at construction, go out with every reply.
 */
package adapter;

import activity.ZuiXinPingLunHuiFuActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import applicatioin.UMApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.aldaza.bbs.R;

import entiy.MessagesDTO;
import entiy.MessagesIntentDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;

import utils.GetBasedChildScrollHeightUtils;
import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.GlideCircleTransform;
import widget.LeaveMessageDialog;

public class MessagesTestAdapter extends BasedAdapter<MessagesDTO>{
    /**
     * Video the comments belong to; it is copied into the thread screen's DTO and sent both as
     * ass_vedio_id and inside the signature list.
     */
    private int video_id;
    /**
     * One Gson instance serves both the signature input and the debug log of the finished form.
     */
    private Gson gson = new Gson();
    /**
     * A single Bundle shared by every row: each tap on a reply count puts its DTO under the same
     * key, replacing the previous one, before the activity is started.
     */
    private Bundle bundle;
    /**
     * Sent as the type form field and as the last value added to the signature list.
     */
    private int type;
    public MessagesTestAdapter(Activity activity,int video_id,int type) {
        super(activity);
        this.video_id = video_id;
        this.type = type;
        bundle = new Bundle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once into a HoldView kept in the tag. Reused rows fetch that holder
        // instead of calling findViewById again.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_wang_qi_shi_yong_details, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        // Listeners are reattached on every bind because a recycled row still carries handlers
        // that captured the position of its previous item.
        mHoldView.update(getList(), position);
        mHoldView.addListner(getList(), position);
        return convertView;
    }

    /**
     * Caches the row's child views; one instance lives in each inflated row's tag and is rebound
     * for whatever position that row shows next.
     */
    class HoldView {
        private ImageView img_head;
        private ImageView img_jiao;
        private ImageView img_msg;
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_time;
        private ListView lv_liaotian;
        private TextView tv_more_liaotian;
        private LinearLayout lin_liaotian;
        public HoldView(View convertView) {
            img_head = convertView.findViewById(R.id.img_head);
            img_jiao = convertView.findViewById(R.id.img_jiao);
            img_msg = convertView.findViewById(R.id.img_msg);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_content = convertView.findViewById(R.id.tv_content);
            tv_time = convertView.findViewById(R.id.tv_time);
            lv_liaotian = convertView.findViewById(R.id.lv_liaotian);
            tv_more_liaotian = convertView.findViewById(R.id.tv_more_liaotian);
            lin_liaotian = convertView.findViewById(R.id.lin_liaotian);
        }

        void update(List<MessagesDTO> messagesDTOS, final int position) {
            try {
                // Loads the avatar through the application context with a circle transform. Any
                // exception in this block, such as an index past the end of the list, is caught
                // below and leaves the row partly bound.
                Glide.with(UMApplication.getContextObject())
                        .load(messagesDTOS.get(position).getUser_image())
                        .transform(new GlideCircleTransform(mActivity))
                        .into(img_head);
                StringUtils.setTextOrDefault(tv_name, messagesDTOS.get(position).getUser_name(), "");
                StringUtils.setTextOrDefault(tv_content, messagesDTOS.get(position).getComtent(), "");
                StringUtils.setTextOrDefault(tv_time, messagesDTOS.get(position).getCreate_time(), "");
                // The label reads "view all N replies" with N taken from reply_count, so a count
                // of 4 gives 查看全部4条回复.
                StringUtils.setTextOrDefault(tv_more_liaotian, "查看全部" + messagesDTOS.get(position).getReply_count() + "条回复", "");

                // The whole reply block is hidden when the item has no inline replies, whether
                // that list is null or empty.
                if (messagesDTOS.get(position).getTwoMess() == null || messagesDTOS.get(position).getTwoMess().size() == 0) {
                    lin_liaotian.setVisibility(View.GONE);
                } else {
                    lin_liaotian.setVisibility(View.VISIBLE);
                    // A fresh TwoMessAdapter is built on every bind, so a recycled row never keeps
                    // the replies of its earlier item.
                    TwoMessAdapter twoMessAdapter = new TwoMessAdapter(mActivity);
                    twoMessAdapter.setList(messagesDTOS.get(position).getTwoMess());
                    lv_liaotian.setAdapter(twoMessAdapter);
                    // Runs after setAdapter so it works from the rows of the adapter just
                    // attached.
                    GetBasedChildScrollHeightUtils.setListViewHeightBasedOnChildren(lv_liaotian);
                    // Within this branch the view-all link appears only when reply_count is
                    // nonzero, even though inline replies are present.
                    if(messagesDTOS.get(position).getReply_count() != 0){
                        tv_more_liaotian.setVisibility(View.VISIBLE);
                    }else {
                        tv_more_liaotian.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each handler calls get(position) when the click happens, not at bind time, so it reads
         * whatever item sits at that position at that moment.
         */
        void addListner(List<MessagesDTO> messagesDTOS, final int position) {
            tv_more_liaotian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the item's fields, plus this adapter's video_id, into a serializable
                    // DTO for the thread screen.
                    MessagesIntentDTO messagesIntentDTO = new MessagesIntentDTO();
                    messagesIntentDTO.setComtent(messagesDTOS.get(position).getComtent());
                    messagesIntentDTO.setCreate_time(messagesDTOS.get(position).getCreate_time());
                    messagesIntentDTO.setUser_id(messagesDTOS.get(position).getUser_id());
                    messagesIntentDTO.setUser_image(messagesDTOS.get(position).getUser_image());
                    messagesIntentDTO.setAss_vedio_id(video_id);
                    messagesIntentDTO.setUser_name(messagesDTOS.get(position).getUser_name());
                    messagesIntentDTO.setId(messagesDTOS.get(position).getId());
                    messagesIntentDTO.setReply_count(messagesDTOS.get(position).getReply_count());
                    bundle.putSerializable("ZuiXinPingLunHuiFuActivity",messagesIntentDTO);
                    // The NMSL and MMP entries are both written as "1" before the activity is
                    // launched, so they are already stored when it starts.
                    SharedPreferencesUtils.RecordUserDatails(mActivity,"NMSL","1");
                    SharedPreferencesUtils.RecordUserDatails(mActivity,"MMP","1");
                    IntentUtils.skipActivity(mActivity, ZuiXinPingLunHuiFuActivity.class,bundle);
                }
            });
            img_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The dialog title is "回复:" followed by the commenter's name. Its close
                        // callback posts the typed text as a reply to this item and then dismisses
                        // the dialog.
                        LeaveMessageDialog leaveMessageDialog = new LeaveMessageDialog(mActivity, R.style.ActionSheetDialogStyle, "回复:" + messagesDTOS.get(position).getUser_name(),
                                new LeaveMessageDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, String msg, boolean confirm) {
                                        insertLeaveMess(messagesDTOS.get(position),msg);
                                        dialog.dismiss();
                                    }
                                });
                        //获得窗体对象
                        Window dialogWindow = leaveMessageDialog.getWindow();
                        //设置Dialog从窗体左下角弹出
                        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                        //获得窗体的属性
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.x = 0;//设置x坐标
                        lp.y = 0;//设置y坐标
                        dialogWindow.setAttributes(lp);
                        // show is called only after the window attributes are applied, so the
                        // dialog first appears at the bottom-left placement.
                        leaveMessageDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 发布一级评论
     */
    private void insertLeaveMess(final MessagesDTO messagesDTO, final String msg) {
        // Builds a POST to PribeVan.insertLeaveMess and queues it; the form, signature and header
        // come from the overrides below when Volley prepares the request. The call returns at
        // once, and the outcome arrives on the listeners.
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    PribeVan.insertLeaveMess,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any response body is logged, and a "dialog_refush" broadcast is sent
                            // so receivers registered for that action can react. Failures go to
                            // ErrorListenerCallBack instead.
                            LogUtils.e("发布一级评论", response);
                            Intent intent = new Intent("dialog_refush");
                            mActivity.sendBroadcast(intent);
                        }
                    }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // The replied-to item supplies mess_id, and its author is sent both as
                    // notice_user and as passive_user. The poster's id, name and avatar come from
                    // the stored user details.
                    Map<String, String> params = new HashMap<>();
                    params.put("mess_id", messagesDTO.getId()+"");
                    params.put("notice_user", messagesDTO.getUser_id()+"");
                    params.put("user_id", SharedPreferencesUtils.GetUserDatailsValue(mActivity,"id"));
                    params.put("ass_vedio_id", video_id+"");
                    params.put("user_name", SharedPreferencesUtils.GetUserDatailsValue(mActivity,"username"));
                    params.put("user_image", SharedPreferencesUtils.GetUserDatailsValue(mActivity,"headimgurl"));
                    params.put("passive_user", messagesDTO.getUser_id()+"");
                    params.put("pass_username", messagesDTO.getUser_name()+"");
                    params.put("comtent", msg);
                    params.put("type", ""+type);
                    // The signature list holds the stored token plus each form value. The item
                    // author's id appears twice, matching notice_user and passive_user.
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "token"));
                    lists.add(messagesDTO.getId() + "");
                    lists.add(messagesDTO.getUser_id() + "");
                    lists.add(messagesDTO.getUser_id() + "");
                    lists.add(messagesDTO.getUser_name() + "");
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity,"id") + "");
                    lists.add(video_id + "");
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "username") + "");
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "headimgurl") + "");
                    lists.add(msg + "");
                    lists.add( type+"");
                    // Sorting by string order makes the signature independent of the order values
                    // were added; for example "12" sorts before "3" because strings compare
                    // character by character.
                    Collections.sort(lists);
                    // The sorted list is serialized to a JSON array and hashed with MD5Utils, and
                    // the hash is sent as user_token.
                    params.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    LogUtils.e("EEEEEEEEEE", gson.toJson(params));
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The token header carries the value stored under cookies, not the one stored
                    // under token.
                    Map<String, String> map = new HashMap<String, String>(1);
                    map.put("token", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "cookies"));
                    return map;
                }
            };
            // The queue comes from the VolleyController singleton; exceptions while building or
            // queuing the request are only printed.
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
