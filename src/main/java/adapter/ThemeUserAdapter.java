/*
 * Binds topic posts to recycled rows with avatar, name, time, title, text, an image grid and
 * praise and message counts. Tapping the praise icon flips the item's praise_status and icon at
 * once and sends a signed GET request to add or remove the praise. When the reply's status is
 * "200", its count replaces the praise count text. Tapping the message icon opens the topic detail
 * page in PublicWebActivity, and a user with no stored id is sent to the login screen instead of
 * praising.
 */
package adapter;

import activity.UserLoginActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import applicatioin.UMApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import entiy.OutResponeDTO;
import entiy.PraiseDTO;
import entiy.ThemeUserListDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;
import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import web.PublicWebActivity;

import widget.CustomGridview;
import widget.GlideCircleSolideTransform;

/**
 * 话题列表
 */
public class ThemeUserAdapter extends BasedAdapter<ThemeUserListDTO> {

    /**
     * Used both to serialize the signing list and to parse replies.
     */
    private Gson gson = new Gson();
    /**
     * Reused for each message-icon click, so its PublicWebActivity entry is overwritten before
     * every launch.
     */
    private Bundle bundle;

    public ThemeUserAdapter(Activity mActivity) {
        super(mActivity);
        bundle = new Bundle();
    }

    /**
     * update and addListener run on every bind, so the click handlers always refer to the row's
     * current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_theme_user_list, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        mHoldView.addListener(getList(), position);
        return convertView;
    }

    /**
     * 取消点赞
     */
    private void delCollectRecord(long vedio_id, String user_id, final int type, final TextView textView) {
        // Removes a praise. The user_token is an MD5 of a sorted list: the stored id, stored
        // token, vedio_id, type and the literal "1" are sorted as strings, serialized by Gson as a
        // JSON array and hashed. Example: id "7", token "abc", vedio_id 42 and type 6 sort to
        // ["1","42","6","7","abc"], since strings compare character by character.
        try {
            List<String> lists = new ArrayList<String>();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "token"));
            lists.add(vedio_id + "");
            lists.add(type + "");
            lists.add("1");
            // Sorting fixes the order before hashing, so the same five values always give the same
            // token.
            Collections.sort(lists);
            // The query follows PribeVan.delReAssessCollect with no separator added here, and
            // is_praise is fixed at 1.
            String url = PribeVan.delReAssessCollect + "vedio_id=" + vedio_id + "&user_id=" + user_id + "&type=" + type + "&is_praise=1&user_token=" + MD5Utils.md5(gson.toJson(lists));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("取消收藏", response);
                    try {
                        OutResponeDTO<PraiseDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<PraiseDTO>>() {
                        }.getType());
                        // Only a "200" reply updates the count text, using the result's count. The
                        // icon and praise_status were already flipped by the click handler and are
                        // not touched here.
                        if (outResponeDTO != null && outResponeDTO.getStatus().equals("200")) {
                            StringUtils.setTextOrDefault(textView, outResponeDTO.getResult().getCount(), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Every request sends one header, token, whose value is read from the stored
                    // cookies entry.
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加点赞
     */
    private void addCollectRecord(long vedio_id, String user_id, final int type, final TextView textView) {
        // Adds a praise. The signing list, hash and header are built exactly as in
        // delCollectRecord; only the endpoint, PribeVan.addReCollectRecord, differs.
        try {
            List<String> lists = new ArrayList<String>();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "token"));
            lists.add(vedio_id + "");
            lists.add(type + "");
            lists.add("1");
            Collections.sort(lists);
            String url = PribeVan.addReCollectRecord + "vedio_id=" + vedio_id + "&user_id=" + user_id + "&type=" + type + "&is_praise=1&user_token=" + MD5Utils.md5(gson.toJson(lists));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("添加收藏", response);
                    try {
                        OutResponeDTO<PraiseDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<PraiseDTO>>() {
                        }.getType());
                        if (outResponeDTO != null && outResponeDTO.getStatus().equals("200")) {
                            // The text view is the row's tv_zan, captured when the click happened.
                            StringUtils.setTextOrDefault(textView, outResponeDTO.getResult().getCount(), "");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the row's child views so they are looked up once per inflated row.
     */
    class HoldView {

        private TextView tv_name, tv_time, tv_title, tv_content;

        private TextView tv_zan, tv_msg;

        private ImageView img_head;

        private CustomGridview gv_imgs;

        private ImageView img_zan, img_msg;

        public HoldView(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            img_head = (ImageView) convertView.findViewById(R.id.img_head);
            gv_imgs = (CustomGridview) convertView.findViewById(R.id.gv_imgs);
            img_zan = (ImageView) convertView.findViewById(R.id.img_zan);
            img_msg = (ImageView) convertView.findViewById(R.id.img_msg);
        }

        @SuppressLint("ResourceAsColor")
        void update(final List<ThemeUserListDTO> themeUserListDTOS, final int position) {
            try {
                // The avatar goes through GlideCircleSolideTransform with the arguments 1 and the
                // white colour resource.
                Glide.with(UMApplication.getContextObject()).load(themeUserListDTOS.get(position).getHeadimg()).transform(new GlideCircleSolideTransform(mActivity, 1, mActivity.getResources().getColor(R.color.white))).into(img_head);
                StringUtils.setTextOrDefault(tv_name, themeUserListDTOS.get(position).getUser_name(), "");
                StringUtils.setTextOrDefault(tv_time, themeUserListDTOS.get(position).getCreate_time(), "");
                StringUtils.setTextOrDefault(tv_title, themeUserListDTOS.get(position).getTheme_name(), "");
                StringUtils.setTextOrDefault(tv_content, themeUserListDTOS.get(position).getComment(), "");
                StringUtils.setTextOrDefault(tv_zan, themeUserListDTOS.get(position).getPraise_count(), "");
                StringUtils.setTextOrDefault(tv_msg, themeUserListDTOS.get(position).getMess_count() + "", "");
                // A fresh ImageTestAdapter is created on every bind and given the item's image
                // list, so a recycled row's grid does not keep the previous item's images.
                ImageTestAdapter imageTestAdapter = new ImageTestAdapter(mActivity);
                imageTestAdapter.setList(themeUserListDTOS.get(position).getImages());
                gv_imgs.setAdapter(imageTestAdapter);
                // Status "2" means praised and shows the orange icon; any other value shows the
                // plain one.
                if (themeUserListDTOS.get(position).getPraise_status().equals("2")) {
                    img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_orange_zan));
                } else {
                    img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_test_two_zan));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Both handlers capture the list and position from the current bind.
         */
        void addListener(final List<ThemeUserListDTO> themeUserListDTOS, final int position) {
            img_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty stored id means nobody is logged in, so the login screen opens
                        // and no request is sent.
                        if (!SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id").equals("")) {
                            // The local state is flipped right after the request is queued, before
                            // any reply, and both calls use type 6. Example: status "1" queues
                            // addCollectRecord, sets "2" and shows the orange icon at once; tv_zan
                            // changes only when the reply arrives.
                            if ("2".equals(themeUserListDTOS.get(position).getPraise_status())) {
                                delCollectRecord(themeUserListDTOS.get(position).getId(), SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"), 6, tv_zan);
                                themeUserListDTOS.get(position).setPraise_status("1");
                                img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_test_two_zan));
                            } else {
                                addCollectRecord(themeUserListDTOS.get(position).getId(), SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"), 6, tv_zan);
                                themeUserListDTOS.get(position).setPraise_status("2");
                                img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_orange_zan));
                            }
                        } else {
                            IntentUtils.skipActivity(mActivity, UserLoginActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            img_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The detail page URL is WebPribeVan.topicDetails followed directly by the
                        // item id, so id 42 gives topicDetails + "42".
                        bundle.putString("PublicWebActivity", WebPribeVan.topicDetails + themeUserListDTOS.get(position).getId());
                        IntentUtils.skipActivity(mActivity, PublicWebActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
