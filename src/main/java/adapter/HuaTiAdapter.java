/*
 * Lists user posts on one topic, each with avatar, name, time, text, an image grid, a preview of
 * replies and a praise toggle. getView inflates a fresh row and HoldView on every call. update
 * fills the row from the ThemeUserListDTO at that position, and addListener binds the reply,
 * view-all and praise clicks. Reply clicks open the topic details web page for a logged-in user or
 * the login screen otherwise. Praise clicks flip the DTO's praise status and icon at once, then
 * send a signed GET request whose reply sets the row's praise count.
 */
package adapter;

import activity.UserLoginActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

import utils.GetBasedChildScrollHeightUtils;
import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import web.PublicWebActivity;

import widget.CustomGridview;
import widget.GlideCircleTransform;

public class HuaTiAdapter extends BasedAdapter<ThemeUserListDTO> {

    /**
     * Both child adapters are replaced for each row that has images or replies, so these fields
     * refer to the adapters of the most recently drawn row.
     */
    private ImageTestAdapter imageTestAdapter;
    private MessInfoAdapter messInfoAdapter;
    private int theme_id;

    public HuaTiAdapter(Activity activity, int theme_id) {
        super(activity);
        this.theme_id = theme_id;
        bundle=new Bundle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // No convertView reuse: every call inflates a new row, so grid adapters, reply visibility
        // and listeners from an earlier row never carry over.
        View view = mLayoutInflater.inflate(R.layout.item_hua_ti, null);
        HoldView mHoldView = new HoldView(view);
        view.setTag(mHoldView);
        mHoldView.update(getList(), position);
        mHoldView.addListener(getList(), position);
        return view;
    }

    class HoldView {
        private ImageView img_head;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private CustomGridview gv_1;
        private ListView lv_liaotian;
        private TextView tv_more_liaotian;
        private LinearLayout lin_liaotian;

        //回复
        private ImageView img_msg;
        private TextView tv_msg;
        private TextView tv_zan;
        private ImageView img_zan;

        public HoldView(View convertView) {
            img_head = (ImageView) convertView.findViewById(R.id.img_head);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            gv_1 = (CustomGridview) convertView.findViewById(R.id.gv_1);
            lv_liaotian = (ListView) convertView.findViewById(R.id.lv_liaotian);
            tv_more_liaotian = (TextView) convertView.findViewById(R.id.tv_more_liaotian);
            lin_liaotian = (LinearLayout) convertView.findViewById(R.id.lin_liaotian);
            img_msg = (ImageView) convertView.findViewById(R.id.img_msg);
            tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            img_zan = (ImageView) convertView.findViewById(R.id.img_zan);
        }

        void update(List<ThemeUserListDTO> themeUserListDTOS, int position) {
            try {
                // The avatar is loaded with the application context and drawn through
                // GlideCircleTransform.
                Glide.with(UMApplication.getContextObject()).load(themeUserListDTOS.get(position).getHeadimg()).transform(new GlideCircleTransform(mActivity)).into(img_head);
                StringUtils.setTextOrDefault(tv_name, themeUserListDTOS.get(position).getUser_name(), "");
                StringUtils.setTextOrDefault(tv_time, themeUserListDTOS.get(position).getCreate_time(), "");
                StringUtils.setTextOrDefault(tv_content, themeUserListDTOS.get(position).getComment(), "");
                // The reply count feeds both the view-all link and the counter beside the message
                // icon; a count of 3 gives "查看全部3条回复" and "3".
                StringUtils.setTextOrDefault(tv_more_liaotian, "查看全部" + themeUserListDTOS.get(position).getMess_count() + "条回复", "");
                StringUtils.setTextOrDefault(tv_msg, "" + themeUserListDTOS.get(position).getMess_count(), "");
                StringUtils.setTextOrDefault(tv_zan, themeUserListDTOS.get(position).getPraise_count(), "");

                // With no images, or a null image list, the grid gets no adapter.
                if (themeUserListDTOS.get(position) != null && themeUserListDTOS.get(position).getImages() != null && themeUserListDTOS.get(position).getImages().size() != 0) {
                    imageTestAdapter = new ImageTestAdapter(mActivity);
                    imageTestAdapter.setList(themeUserListDTOS.get(position).getImages());
                    gv_1.setAdapter(imageTestAdapter);
                }
                // The reply preview block is shown only when the post has reply entries; otherwise
                // the whole block is hidden.
                if (themeUserListDTOS.get(position).getMessInfos() != null && themeUserListDTOS.get(position).getMessInfos().size() != 0) {
                    lin_liaotian.setVisibility(View.VISIBLE);
                    messInfoAdapter = new MessInfoAdapter(mActivity);
                    messInfoAdapter.setList(themeUserListDTOS.get(position).getMessInfos());
                    lv_liaotian.setAdapter(messInfoAdapter);
                    GetBasedChildScrollHeightUtils.setListViewHeightBasedOnChildren(lv_liaotian);
                    // If entries are present but the count is zero, the view-all link is hidden.
                    if (themeUserListDTOS.get(position).getMess_count() == 0) {
                        tv_more_liaotian.setVisibility(View.GONE);
                    } else {
                        tv_more_liaotian.setVisibility(View.VISIBLE);
                    }
                } else {
                    lin_liaotian.setVisibility(View.GONE);
                }
                // Status "2" marks the post as praised by this user and draws the orange icon, and
                // any other value draws the plain one; a null status throws here and is caught,
                // leaving the icon as inflated.
                if (themeUserListDTOS.get(position).getPraise_status().equals("2")) {
                    img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_orange_zan));
                } else {
                    img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_test_two_zan));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void addListener(final List<ThemeUserListDTO> themeUserListDTOS, final int position) {
            // The view-all link and the message icon both open the same topic details page, built
            // from the post id.
            tv_more_liaotian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id").equals("")) {
                            // The bundle is shared by all rows of this adapter; each click
                            // rewrites its one key before launching.
                            bundle.putString("PublicWebActivity", WebPribeVan.topicDetails + themeUserListDTOS.get(position).getId());
                            IntentUtils.skipActivity(mActivity, PublicWebActivity.class, bundle);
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
                        if (!SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id").equals("")) {
                            bundle.putString("PublicWebActivity", WebPribeVan.topicDetails + themeUserListDTOS.get(position).getId());
                            IntentUtils.skipActivity(mActivity, PublicWebActivity.class, bundle);
                        } else {
                            IntentUtils.skipActivity(mActivity, UserLoginActivity.class);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Icon and status flip right away, before the server answers; only the count text
            // waits for the response. Both requests send type 6 and the stored user id.
            img_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comparing from the literal side treats a null status as not praised, so such
                    // a click adds praise.
                    if ("2".equals(themeUserListDTOS.get(position).getPraise_status())) {
                        delCollectRecord(themeUserListDTOS.get(position).getId(), SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"),6, tv_zan);
                        themeUserListDTOS.get(position).setPraise_status("1");
                        img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_test_two_zan));
                    } else {
                        addCollectRecord(themeUserListDTOS.get(position).getId(), SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"), 6, tv_zan);
                        themeUserListDTOS.get(position).setPraise_status("2");
                        img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_orange_zan));
                    }
                }
            });
        }
    }

    /**
     * One Gson instance both serialises the signature list and parses the replies.
     */
    private Gson gson = new Gson();

    //取消点赞
    private void delCollectRecord(long vedio_id, String user_id, int type, final TextView textView) {
        // Removes praise: sends a GET to the delete endpoint with the post id, user id, type and
        // is_praise=1, plus a user_token signature. On a reply with status "200" it writes the
        // returned count into textView; network errors go to ErrorListenerCallBack.
        try {
            List<String> lists = new ArrayList<>();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "token"));
            lists.add(vedio_id + "");
            lists.add(type + "");
            lists.add("1");
            // The signature is the MD5 of the JSON of these five strings after a plain string
            // sort, so their order depends on characters, not meaning: with id "7", token "ab",
            // post 42 and type 6, the list sorts to ["1","42","6","7","ab"].
            Collections.sort(lists);
            // Every value travels in the query string; the request carries no form parameters.
            String url = PribeVan.delReAssessCollect + "vedio_id=" + vedio_id + "&user_id=" + user_id + "&type=" + type + "&is_praise=1&user_token=" + MD5Utils.md5(gson.toJson(lists));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("取消收藏", response);
                    try {
                        OutResponeDTO<PraiseDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<PraiseDTO>>() {
                        }.getType());
                        // Only a non-null reply with status "200" updates the count; any other
                        // reply leaves the text as it was.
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
                    // The token header carries the stored "cookies" value, not the "token" value
                    // used in the signature.
                    Map<String, String> sendHeader = new HashMap<>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //添加点赞
    private void addCollectRecord(long vedio_id, String user_id, int type, final TextView textView) {
        // Adds praise: builds the same signed query as delCollectRecord but sends it to the add
        // endpoint. It likewise writes the returned count into textView when the reply has status
        // "200".
        try {
            List<String> lists = new ArrayList<>();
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
                    Map<String, String> sendHeader = new HashMap<>(1);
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
     * Created in the constructor and reused by every click handler in this adapter.
     */
    private Bundle bundle;
}
