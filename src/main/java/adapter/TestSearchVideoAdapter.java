/*
 * Shows search results as rows of a video cover, title, time and content, and lets the user toggle
 * each video's collect state from the row. getView reuses a HoldView kept in the row's tag, fills
 * it from the base class's list and attaches a fresh click handler for the current position. A
 * click sends a GET request to add or remove the collect record, depending on the item's
 * collect_status. Only a reply with status "200" flips that status on the TestVideoDTO and swaps
 * the icon, so the DTOs in the list are the state that rows and request callbacks share.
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
import entiy.TestVideoDTO;

import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;

import utils.GlideLoadUtils;
import utils.LogUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

public class TestSearchVideoAdapter extends BasedAdapter<TestVideoDTO>{
    /**
     * One Gson instance parses the replies of both the add and the delete request.
     */
    private Gson gson;
    public TestSearchVideoAdapter(Activity mActivity) {
        super(mActivity);
        gson=new Gson();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Recycled rows come back with their HoldView in the tag, so findViewById runs once per
        // inflated row rather than on every bind.
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_test_search_video,null);
            mHoldView =new HoldView(convertView);
            convertView.setTag(mHoldView) ;
        }else{
            mHoldView = (HoldView) convertView.getTag();
        }
        // Binding and listener are both redone on every call because a recycled row may now stand
        // for another position; a listener left from the old position would act on the item the
        // row showed before.
        mHoldView.update(getList(),position);
        mHoldView.addListener(getList(),position);
        return convertView;
    }
    /**
     * Holds one inflated row's views; one instance per row, stored in the row's tag by getView.
     */
    class HoldView {
        private ImageView img_video_cover;
        private TextView video_num;
        private TextView video_time;
        private TextView video_name_title;
        private ImageView img_save;//收藏
        public HoldView(View convertView) {
            img_video_cover=(ImageView) convertView.findViewById(R.id.img_video_cover);
            video_num=(TextView) convertView.findViewById(R.id.video_num);
            video_time=(TextView) convertView.findViewById(R.id.video_time);
            video_name_title=(TextView) convertView.findViewById(R.id.video_name_title);
            img_save=(ImageView) convertView.findViewById(R.id.img_save);
        }

        /**
         * Any exception while binding, such as a position outside the list, is printed and
         * swallowed, which can leave the row only partly filled.
         */
        void update(List<TestVideoDTO> testVideoDTOS, int position){
            try{
                TestVideoDTO testVideoDTO=testVideoDTOS.get(position);
                // The icon remembers the video it shows, so a collect reply only changes it while the
                // row still shows that video.
                img_save.setTag(testVideoDTO);
                GlideLoadUtils.getInstance().glideLoad(UMApplication.getContextObject(),testVideoDTO.getVedio_image(), img_video_cover, R.mipmap.icon_logo);
                StringUtils.setTextOrDefault(video_num,testVideoDTO.getNew_title(),"");
                StringUtils.setTextOrDefault(video_time,testVideoDTO.getCreate_time(),"");
                StringUtils.setTextOrDefault(video_name_title,testVideoDTO.getNew_content(),"");
                // Status "1" gets the not-saved icon; every other value gets the saved icon.
                if(testVideoDTO.getCollect_status().equals("1")){
                    img_save.setImageResource(R.mipmap.icon_test_not_save);
                }else{
                    img_save.setImageResource(R.mipmap.icon_test_save);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        void addListener(final List<TestVideoDTO> testVideoDTOS, final int position){
            img_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // The item is read again at click time through the list and position
                        // captured at bind, so it acts on the latest collect_status. Status "1"
                        // sends the add request and every other value sends the delete request;
                        // both pass the stored user id and a type of 2.
                        if(testVideoDTOS.get(position).getCollect_status().equals("1")){//未收藏
                            addCollectRecord(testVideoDTOS.get(position),img_save,testVideoDTOS.get(position).getId(),
                                    SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"),2);
                        }else{
                            delCollectRecord(testVideoDTOS.get(position),img_save,testVideoDTOS.get(position).getId(),
                                    SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id"),2);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 添加收藏记录
     */
    private void addCollectRecord(final TestVideoDTO testVideoDTO, final ImageView img_save, long vedio_id, String user_id, int type){
        // The whole request is a query string appended to PribeVan.addCollectRecord; for example
        // vedio_id 5, user id "9" and type 2 give "vedio_id=5&user_id=9&type=2". The same URL is
        // logged before sending.
        try{
            LogUtils.e("添加收藏",PribeVan.addCollectRecord+"vedio_id="+vedio_id+"&user_id="+user_id+"&type="+type);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.addCollectRecord+"vedio_id="+vedio_id+"&user_id="+user_id+"&type="+type,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            LogUtils.e("添加收藏",s);
                            try {
                                OutResponeDTO outResponeDTO =gson.fromJson(s, new TypeToken<OutResponeDTO>() {
                                }.getType());
                                // A null parse result or any status other than "200" leaves the
                                // item and icon unchanged; malformed JSON ends in the catch below.
                                if(outResponeDTO!=null&&outResponeDTO.getStatus().equals("200")){
                                    // "2" is the value the click handler treats as collected, so
                                    // the next click on this item sends the delete request.
                                    testVideoDTO.setCollect_status("2");
                                    if(img_save.getTag()==testVideoDTO){
                                        img_save.setImageResource(R.mipmap.icon_test_save);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    },
                    new ErrorListenerCallBack()){
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    // Returning null adds no form parameters, so everything the server gets
                    // travels in the URL.
                    return null;
                }
            };
            // The request runs asynchronously on the queue from VolleyController; network errors
            // go to ErrorListenerCallBack rather than to the listener above.
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 取消收藏记录
     */
    private void delCollectRecord(final TestVideoDTO testVideoDTO, final ImageView img_save, long vedio_id, String user_id, int type){
        try{
            LogUtils.e("取消收藏",PribeVan.delAssessCollect+"vedio_id="+vedio_id+"&user_id="+user_id+"&type="+type);
            // Same query layout as addCollectRecord, sent to PribeVan.delAssessCollect.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.delAssessCollect+"vedio_id="+vedio_id+"&user_id="+user_id+"&type="+type,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            LogUtils.e("取消收藏",s);
                            try {
                                OutResponeDTO outResponeDTO =gson.fromJson(s, new TypeToken<OutResponeDTO>() {
                                }.getType());
                                if(outResponeDTO!=null&&outResponeDTO.getStatus().equals("200")){
                                    // Back to "1", so the next click on this item sends the add
                                    // request again.
                                    testVideoDTO.setCollect_status("1");
                                    if(img_save.getTag()==testVideoDTO){
                                        img_save.setImageResource(R.mipmap.icon_test_not_save);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    },
                    new ErrorListenerCallBack()){
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(mActivity).add(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
