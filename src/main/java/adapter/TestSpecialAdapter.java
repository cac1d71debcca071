/*
 * Binds a list of SpecialTestDTO items to recycled rows that show an image, title, view count,
 * creation time and a collect icon, and lets the user toggle collection from that icon. getView
 * reuses the HoldView stored in the row's tag, then update fills the views and addListener
 * installs a click handler for the current position. A click sends a GET request through the
 * shared Volley queue. Only a reply whose status is "200" switches the item's collect_status
 * between "1" and "2", and the icon is redrawn only if it still carries that item as its tag.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import applicatioin.UMApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import entiy.OutResponeDTO;
import entiy.SpecialTestDTO;

import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;

import utils.GlideLoadUtils;
import utils.LogUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

/**
 * 专题列表
 */
public class TestSpecialAdapter extends BasedAdapter<SpecialTestDTO> {

    /**
     * One parser shared by both request callbacks; the replies are read only for their status.
     */
    private Gson gson = new Gson();
    public TestSpecialAdapter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * A new row is inflated and given a HoldView only when there is no view to recycle; otherwise
     * the holder from the tag is reused. Both update and addListener run on every call, so the
     * click handler is replaced each time with one bound to the row's current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_test_special, null);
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
     * 添加收藏
     */
    private void addCollectRecord(final SpecialTestDTO specialTestDTO, final ImageView imageView, long id, String user_id, final int type) {
        // Sent when an item's collect_status is "1". The query is appended directly to
        // PribeVan.addCollectRecord with no separator added here; for id 42 and user id "7" it
        // ends in vedio_id=42&user_id=7&type=1. Exceptions while building or queueing the request
        // are printed and nothing is sent.
        try {
            LogUtils.e("添加收藏", PribeVan.addCollectRecord + "vedio_id=" + id + "&user_id=" + user_id + "&type=" + type);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.addCollectRecord + "vedio_id=" + id + "&user_id=" + user_id + "&type=" + type, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("添加收藏", response);
                    try {
                        OutResponeDTO outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO>() {
                        }.getType());
                        // Only a parsed reply with status "200" marks the item collected ("2").
                        // Any other status, or a parse failure caught below, leaves the item and
                        // its icon unchanged.
                        if (outResponeDTO != null && outResponeDTO.getStatus().equals("200")) {
                            specialTestDTO.setCollect_status("2");
                            // Reference comparison against the tag set in update: if the row now
                            // shows another item, only the DTO changes and the icon is left alone.
                            if (imageView.getTag() == specialTestDTO) {
                                imageView.setImageResource(R.mipmap.icon_test_save);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // A GET request carries no body, so no form parameters are supplied.
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like addCollectRecord, for an item whose collect_status is not "1". It calls
     * PribeVan.delAssessCollect with the same query layout, and a "200" reply sets the status back
     * to "1" and shows the not-collected icon if the tag still matches.
     */
    private void delCollectRecord(final SpecialTestDTO specialTestDTO, final ImageView imageView, long id, String user_id, final int type) {
        try {
            LogUtils.e("添加收藏", PribeVan.delAssessCollect + "vedio_id=" + id + "&user_id=" + user_id + "&type=" + type);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.delAssessCollect + "vedio_id=" + id + "&user_id=" + user_id + "&type=" + type, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("取消收藏", response);
                    try {
                        OutResponeDTO outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO>() {
                        }.getType());
                        if (outResponeDTO != null && outResponeDTO.getStatus().equals("200")) {
                            specialTestDTO.setCollect_status("1");
                            if (imageView.getTag() == specialTestDTO) {
                                imageView.setImageResource(R.mipmap.icon_test_not_save);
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
            };
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row; the same holder is
     * rebound to different positions as rows scroll.
     */
    class HoldView {

        private ImageView img_item_test_special_pic,img_save;
        private TextView tv_item_test_special_name, tv_item_test_special_num, tv_item_test_special_time;

        public HoldView(View convertView) {
            img_item_test_special_pic = (ImageView) convertView.findViewById(R.id.img_item_test_special_pic);
            img_save = (ImageView) convertView.findViewById(R.id.img_save);
            tv_item_test_special_name = (TextView) convertView.findViewById(R.id.tv_item_test_special_name);
            tv_item_test_special_num = (TextView) convertView.findViewById(R.id.tv_item_test_special_num);
            tv_item_test_special_time = (TextView) convertView.findViewById(R.id.tv_item_test_special_time);

        }

        void update(final List<SpecialTestDTO> specialTestDTOS, final int position) {
            try {
                final SpecialTestDTO specialTestDTO=specialTestDTOS.get(position);
                // The icon remembers the item it shows, so a collect reply only changes it while the
                // row still shows that item.
                img_save.setTag(specialTestDTO);
                GlideLoadUtils.getInstance().glideLoad(UMApplication.getContextObject(), specialTestDTOS.get(position).getNew_image(), img_item_test_special_pic,
                        R.mipmap.icon_logo);
                StringUtils.setTextOrDefault(tv_item_test_special_name, specialTestDTOS.get(position).getNew_title(), "");
                StringUtils.setTextOrDefault(tv_item_test_special_num, String.valueOf(specialTestDTOS.get(position).getPage_view()), "");
                StringUtils.setTextOrDefault(tv_item_test_special_time, specialTestDTOS.get(position).getCreate_time(), "");
                // Status "1" shows the not-collected icon; every other non-null value, including
                // "2", shows the collected one.
                if (specialTestDTO.getCollect_status().equals("1")){
                    img_save.setImageResource(R.mipmap.icon_test_not_save);
                }else {
                    img_save.setImageResource(R.mipmap.icon_test_save);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * The list and position are captured when the row is bound, but the status is read again
         * at click time, so a reply that arrived since binding decides which request the next
         * click sends. Example: an item still at "1" sends addCollectRecord with type 1 and the
         * stored user id; once a "200" reply sets it to "2", the next click sends
         * delCollectRecord.
         */
        void addListener(final List<SpecialTestDTO> specialTestDTOS, final int position){
            img_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (specialTestDTOS.get(position).getCollect_status().equals("1")){
                            addCollectRecord(specialTestDTOS.get(position),img_save, specialTestDTOS.get(position).getId(), SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"), 1);
                        }else {
                            delCollectRecord(specialTestDTOS.get(position),img_save, specialTestDTOS.get(position).getId(), SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"), 1);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
