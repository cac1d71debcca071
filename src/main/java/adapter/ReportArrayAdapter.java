/*
 * Binds ReportArrayDTO rows in a list, each showing a report's avatar, name, time, text, like and
 * message counts, plus its images in an inner grid, and lets the user toggle a like on a row.
 * getView reuses rows through the HoldView holder, which rebinds data and listeners on every call.
 * A like tap flips the row's status and icon at once and sends a GET request through
 * addCollectRecord or delCollectRecord. When the server answers with status "200", the entry's
 * count is replaced with the returned one and the whole list is rebound.
 */
package adapter;

import activity.UserLoginActivity;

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

import entiy.OutResponeDTO;
import entiy.PraiseDTO;
import entiy.ReportArrayDTO;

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

import widget.CustomGridview;
import widget.GlideCircleTransform;

public class ReportArrayAdapter extends BasedAdapter<ReportArrayDTO> {
    //gson解析
    private Gson gson = new Gson();

    public ReportArrayAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // Rows are recycled: a new layout and holder are made only when there is no view to reuse.
        // Otherwise the holder saved in the tag is taken back, which avoids repeating the
        // findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_report_array, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        // Both steps run on every call, because a recycled row may have shown another position and
        // its listeners would still hold that earlier position.
        mHoldView.update(getList(), position);
        mHoldView.addListener(getList(), position);
        return convertView;
    }

    /**
     * Caches one row's child views; update fills them from an entry and addListener attaches the
     * like handler for that entry's position.
     */
    class HoldView {
        private ImageView img_head, img_zan;
        private TextView tv_name, tv_zan, tv_time, tv_content;
        private LinearLayout lin_1, lin_11;
        private CustomGridview gv_1;
        private TextView tv_msg;
        private ImageView img_msg;

        public HoldView(View convertView) {
            img_head = (ImageView) convertView.findViewById(R.id.img_head);
            img_zan = (ImageView) convertView.findViewById(R.id.img_zan);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            lin_1 = (LinearLayout) convertView.findViewById(R.id.lin_1);
            lin_11 = (LinearLayout) convertView.findViewById(R.id.lin_11);
            gv_1 = (CustomGridview) convertView.findViewById(R.id.gv_1);
            tv_msg=(TextView)convertView.findViewById(R.id.tv_msg);
            img_msg=(ImageView)convertView.findViewById(R.id.img_msg);
            // lin_1 is made visible once when the row is first built, and nothing later in this
            // adapter hides it.
            lin_1.setVisibility(View.VISIBLE);
        }

        void update(List<ReportArrayDTO> reportArrayDTOS, int position) {
            try {
                //加载头像
                Glide.with(UMApplication.getContextObject()).load(reportArrayDTOS.get(position).getHeadimg()).transform(new GlideCircleTransform(mActivity)).into(img_head);
                /**
                 * 设置名字
                 */
                StringUtils.setTextOrDefault(tv_name, reportArrayDTOS.get(position).getP_name(), "");
                StringUtils.setTextOrDefault(tv_time, reportArrayDTOS.get(position).getCreate_time(), "");
                StringUtils.setTextOrDefault(tv_content, reportArrayDTOS.get(position).getComment(), "");
                StringUtils.setTextOrDefault(tv_zan,""+reportArrayDTOS.get(position).getPraise_count(),"");
                StringUtils.setTextOrDefault(tv_msg,""+reportArrayDTOS.get(position).getMess_count(),"");
                // A praise status of "2" marks the entry as liked and shows the orange icon; any
                // other value shows the plain icon.
                if (reportArrayDTOS.get(position).getPraise_status().equals("2")){
                    img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_orange_zan));
                }else {
                    img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_test_two_zan));
                }

                // A fresh ImageTestAdapter is created for the grid on each bind, so a recycled row
                // never keeps the previous entry's images.
                ImageTestAdapter imageTestAdapter=new ImageTestAdapter(mActivity);
                imageTestAdapter.setList(reportArrayDTOS.get(position).getImages());
                gv_1.setAdapter(imageTestAdapter);
                lin_11.setBackgroundColor(mActivity.getResources().getColor(R.color.tr));
            } catch (Exception e) {
                // An exception here is only logged, so the views after the failing step keep what
                // they showed before, which on a recycled row is another entry's data.
                e.printStackTrace();
            }
        }

        void addListener(final List<ReportArrayDTO> reportArrayDTOS, final int position) {
            try {
                 // Setting a listener replaces the one from the row's previous bind, so each tap
                 // acts on the position of the latest bind.
                 img_zan.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // An empty stored user id sends the tap to the login screen, and the like
                         // state is left unchanged.
                         if (SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id").equals("")) {
                             IntentUtils.skipActivity(mActivity, UserLoginActivity.class);
                         } else {
                             if (reportArrayDTOS.get(position).getPraise_status().equals("2")){
                                 // The local status and icon flip right away, before the server
                                 // answers. Only the entry's count waits for the response, and a
                                 // failed request leaves the icon flipped. Type 5 is passed
                                 // through to the request.
                                 delCollectRecord(reportArrayDTOS.get(position).getId(), SharedPreferencesUtils.GetUserDatailsValue(mActivity,"id"),5,reportArrayDTOS.get(position));
                                 reportArrayDTOS.get(position).setPraise_status("1");
                                 img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_test_two_zan));
                             }else {
                                 // Mirrors the branch above: it likes the entry, marks it "2" and
                                 // shows the orange icon right away, leaving the count to the
                                 // response.
                                 addCollectRecord(reportArrayDTOS.get(position).getId(),SharedPreferencesUtils.GetUserDatailsValue(mActivity,"id"),5,reportArrayDTOS.get(position));
                                 reportArrayDTOS.get(position).setPraise_status("2");
                                 img_zan.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_orange_zan));
                             }
                         }
                     }
                 });
                img_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 请求
     */
    private void delCollectRecord(long vedio_id, String user_id, int type, final ReportArrayDTO reportArrayDTO) {
        try {
            // The signature is the MD5 of the Gson JSON array of five values: user id, stored
            // token, entry id, type and "1" to match is_praise=1. They are sorted as strings first
            // so the order is fixed. With id "42", token "abc", entry 17 and type 5, the list
            // sorts to "1", "17", "42", "5", "abc", because strings compare character by
            // character.
            List<String> lists = new ArrayList<>();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "token"));
            lists.add("" + vedio_id);
            lists.add("" + type);
            lists.add("1");
            Collections.sort(lists);
            // The stored token stays out of the URL. Only the digest travels, as user_token, while
            // the other values are sent in plain form.
            String url = PribeVan.delReAssessCollect + "vedio_id=" + vedio_id + "&user_id=" + user_id + "&type=" + type + "&is_praise=1&user_token=" + MD5Utils.md5(gson.toJson(lists));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.e("取消收藏", response);
                            try {
                                // A TypeToken is needed because the generic PraiseDTO type is
                                // erased at runtime, and a plain Class would not tell Gson what
                                // the result field holds.
                                OutResponeDTO<PraiseDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<PraiseDTO>>() {
                                }.getType());
                                if (outResponeDTO != null) {
                                    // The entry's count is updated only when the status is "200",
                                    // and the rows are bound again to show it. Other statuses and
                                    // parse errors leave the old count on screen.
                                    if (outResponeDTO.getStatus().equals("200")) {
                                        reportArrayDTO.setPraise_count(outResponeDTO.getResult().getCount());
                                        notifyDataSetChanged();
                                    }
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
                    // The "token" header carries the stored "cookies" value, not the "token" value
                    // that went into the signature.
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(mActivity, "cookies"));
                    return sendHeader;
                }
            };
            // Adding the request to the shared queue sends it asynchronously, and the listener
            // runs later. The caller's icon change is therefore on screen before any answer
            // arrives.
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the same signing, URL layout, headers and response handling as delCollectRecord, but
     * against the add address; on status "200" the entry takes the count the server returns.
     */
    private void addCollectRecord(long vedio_id, String user_id, int type,final ReportArrayDTO reportArrayDTO) {
        try {
            List<String> lists = new ArrayList<>();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "token"));
            lists.add("" + vedio_id);
            lists.add("" + type);
            lists.add("1");
            Collections.sort(lists);
            String url = PribeVan.addReCollectRecord + "vedio_id=" + vedio_id + "&user_id=" + user_id + "&type=" + type + "&is_praise=1&user_token=" + MD5Utils.md5(gson.toJson(lists));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.e("添加收藏", response);
                            try {
                                OutResponeDTO<PraiseDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<PraiseDTO>>() {
                                }.getType());
                                if (outResponeDTO != null) {
                                    if (outResponeDTO.getStatus().equals("200")) {
                                        reportArrayDTO.setPraise_count(outResponeDTO.getResult().getCount());
                                        notifyDataSetChanged();
                                    }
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


}
