/*
 * Lists ArticleTestDTO articles with title, image, round author avatar, and praise and message
 * counts, and lets a logged-in user turn praise on or off. getView reuses a cached HoldView,
 * update fills the row and picks the praise icon from praise_status, and addListener handles taps
 * on the praise area. A tap flips praise_status and the icon at once. addCollectRecord or
 * delCollectRecord then sends a signed GET through the shared Volley queue, and only a reply with
 * status "200" replaces the shown count. A user with no stored id is sent to the login screen
 * instead.
 */
package adapter;

import activity.UserLoginActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import entiy.ArticleTestDTO;
import entiy.OutResponeDTO;
import entiy.PraiseDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.GlideCircleTransform;

public class TestArticalAdapter extends BasedAdapter<ArticleTestDTO> {

    /**
     * One Gson instance serves both for the signature JSON and for parsing replies.
     */
    private Gson gson = new Gson();

    public TestArticalAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        if (convertView == null) {
            // A new row is inflated without a parent, and its HoldView goes into the row tag so
            // reused rows skip the view lookups.
            convertView = mLayoutInflater.inflate(R.layout.item_test_article, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);

        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        // Both run on every getView, because a reused row still carries the data and praise
        // handler of its earlier position.
        mHoldView.update(getList(), position);
        mHoldView.addListener(getList(), position);
        return convertView;
    }

    class HoldView {

        private TextView name;
        private ImageView pic;

        private ImageView img_head;
        private TextView tv_name;
        private TextView tv_msg;
        private TextView tv_zan;
        private LinearLayout lin_zan;
        /**
         * Swapped between the orange icon and the normal icon as praise is toggled.
         */
        private ImageView img_zan;// 点赞图片

        public HoldView(View convertView) {
            name = (TextView) convertView.findViewById(R.id.name);
            pic = (ImageView) convertView.findViewById(R.id.pic);
            img_head = (ImageView) convertView.findViewById(R.id.img_head);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            lin_zan = (LinearLayout) convertView.findViewById(R.id.lin_zan);
            img_zan = (ImageView) convertView.findViewById(R.id.img_zan);
        }

        @SuppressLint("ResourceAsColor")
        void update(List<ArticleTestDTO> articleTestDTOS, int position) {
            // An exception here, such as a position past the list end, is printed, and any views
            // not yet set keep their earlier content.
            try {
                StringUtils.setTextOrDefault(name, articleTestDTOS.get(position).getNew_title(), "");
                StringUtils.setTextOrDefault(tv_name, articleTestDTOS.get(position).getUser_name(), "");
                // Each count is joined onto an empty string, so the view gets text rather than a
                // number.
                StringUtils.setTextOrDefault(tv_zan, ""+articleTestDTOS.get(position).getPraise_count(), "");
                StringUtils.setTextOrDefault(tv_msg, ""+articleTestDTOS.get(position).getMess_count(),"");
                Glide.with(UMApplication.getContextObject())
                        .load(articleTestDTOS.get(position).getNew_image())
                        .into(pic);
                // Avatars are cropped to a circle, and a failed load shows the icon_item_circle
                // placeholder.
                Glide.with(UMApplication.getContextObject())
                        .load(articleTestDTOS.get(position).getHeadimg())
                        //圆形
                        .transform(new GlideCircleTransform(mActivity))
                        .error(R.mipmap.icon_item_circle)
                        .into(img_head);
             // A praise status of "2" means liked, shown with the orange icon; any other value,
             // null included, shows the normal icon.
             if("2".equals(articleTestDTOS.get(position).getPraise_status())){
                    img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_orange_zan));
                }else {
                    img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_test_two_zan));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void addListener(final List<ArticleTestDTO> articleTestDTOS, final int position) {
            lin_zan.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Login is checked at tap time; an empty stored id sends the user to
                    // UserLoginActivity.
                    if (!SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id").equals("")) {
                        // The item's status and the icon change before the server replies, so they
                        // show the new state whatever the request returns. Only the count waits
                        // for a "200" reply.
                        if("2".equals(articleTestDTOS.get(position).getPraise_status())){
                            delCollectRecord(articleTestDTOS.get(position).getId(), SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"), 1, tv_zan);
                            // Writing "1" back into the item keeps the icon right when this row is
                            // bound again, since update reads praise_status.
                            articleTestDTOS.get(position).setPraise_status("1");
                            img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_test_two_zan));
                        }else {
                            addCollectRecord(articleTestDTOS.get(position).getId(),SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"), 1,tv_zan);
                            articleTestDTOS.get(position).setPraise_status("2");
                            img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_orange_zan));
                        }

                    } else {
                        IntentUtils.skipActivity(mActivity, UserLoginActivity.class);
                    }
                }
            });
        }
    }


    //添加收藏记录
    private void addCollectRecord(long vedio_id, String user_id, int type, final TextView textView) {
        // Builds the user_token signature from five strings: stored id, stored token, article id,
        // type and a literal "1". They are sorted, turned into a JSON array by Gson, and
        // MD5-hashed. Example: id "12", token "ab", vedio_id 5 and type 1 sort to
        // ["1","1","12","5","ab"], because the order is by string, so "12" comes before "5".
        try {
            List<String> lists = new ArrayList<>();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "token"));
            lists.add(vedio_id + "");
            lists.add(type + "");
            lists.add("1");
            // Sorting fixes the order before hashing, so the signature does not depend on the
            // order in which values were added.
            Collections.sort(lists);
            // The user_id query value comes from the caller, while the signature list reads the
            // stored id again. The shown callers pass that same stored id.
            String url = PribeVan.addReCollectRecord + "vedio_id=" + vedio_id + "&user_id=" + user_id + "&type=" + type + "" + "&is_praise=1&user_token=" + MD5Utils.md5(gson.toJson(lists));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("添加收藏", response);
                    try {
                        // The reply is parsed as OutResponeDTO wrapping a PraiseDTO. Bad JSON, or
                        // a null status or result, ends in the catch below and leaves the count as
                        // it was.
                        OutResponeDTO<PraiseDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<PraiseDTO>>() {
                        }.getType());
                        if (outResponeDTO != null) {
                            if (outResponeDTO.getStatus().equals("200")) {
                                // The server's count replaces the row's praise count; the count is
                                // never changed on the device itself.
                                StringUtils.setTextOrDefault(textView, outResponeDTO.getResult().getCount(), "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Returning null sends no form parameters; all values travel in the query
                    // string.
                    return null;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<>(1);
                    // 放入cookie
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "cookies"));
                    return sendHeader;
                }
            };
            // Requests go on the shared VolleyController queue, and failures go to
            // ErrorListenerCallBack.
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消收藏记录
    private void delCollectRecord(long vedio_id, String user_id,  int type, final TextView textView) {
        // Builds the same five-value signature as addCollectRecord, including the literal "1", so
        // the same inputs give the same user_token. Only the endpoint and the log tag differ.
        try {
            List<String> lists = new ArrayList<>();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "token"));
            lists.add(vedio_id + "");
            lists.add(type + "");
            lists.add(1+"");
            Collections.sort(lists);
            // is_praise=1 is sent here too; the endpoint, not this flag, decides whether praise is
            // removed.
            String url = PribeVan.delReAssessCollect + "vedio_id=" + vedio_id + "&user_id=" + user_id + "&type=" + type + "" + "&is_praise=1&user_token=" + MD5Utils.md5(gson.toJson(lists));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("取消收藏", response);
                    try {
                        OutResponeDTO<PraiseDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<PraiseDTO>>() {
                        }.getType());
                        if (outResponeDTO != null) {
                            if (outResponeDTO.getStatus().equals("200")) {
                                // On a "200" reply the server's new count replaces the shown one,
                                // as it does when praise is added.
                                StringUtils.setTextOrDefault(textView, outResponeDTO.getResult().getCount(), "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // No form body; everything is in the query string.
                    return null;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<>(1);
                    // 放入cookie
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "cookies"));
                    return sendHeader;
                }
            };
            // Added to the same shared queue, so it runs asynchronously and the tap handler
            // returns right away.
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
