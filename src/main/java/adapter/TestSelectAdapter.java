/*
 * Pages a carousel of test items; each page shows an image, a title, praise and message counts, a
 * praise icon and, for type 2, a play icon. getCount reports Integer.MAX_VALUE for two or more
 * items so the pager can scroll on without end, and every lookup maps the pager position back into
 * the list with position % size. Tapping the image opens a web page or a video detail screen;
 * tapping the praise icon flips praise_status on the TestSelectDTO at once and sends a signed GET
 * request whose reply refreshes the praise count. An empty stored user id sends either tap to the
 * login screen instead.
 */
package adapter;

import activity.TestVideoDetailsActivity;
import activity.UserLoginActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import entiy.TestSelectDTO;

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

public class TestSelectAdapter extends PagerAdapter {
    private Context context;
    /**
     * Overwritten by every instantiateItem call, so it only holds the page built most recently.
     */
    private View itemView;
    /**
     * One Bundle is reused for every tap, so each put replaces whatever an earlier tap left under
     * the same key.
     */
    private Bundle bundle;
    private Gson gson;
    /**
     * The list passed to the constructor is kept by reference; praise_status changes made here
     * land on those same DTO objects.
     */
    private List<TestSelectDTO> mainTurnDTOList;
    public TestSelectAdapter(Context context, List<TestSelectDTO> mainTurnDTOList) {
        super();
        this.context = context;
        this.mainTurnDTOList=mainTurnDTOList;
        bundle=new Bundle();
        gson=new Gson();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new page view is inflated for every position; pages are not recycled, and destroyItem
        // drops them from the container.
        itemView = View.inflate(context, R.layout.item_test_select,null);
        LinearLayout layout=(LinearLayout)itemView.findViewById(R.id.lin_item);
        ImageView img_test_select= (ImageView) itemView.findViewById(R.id.img_test_select);
        TextView tv_name= (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_zan= (TextView) itemView.findViewById(R.id.tv_zan);
        TextView tv_msg= (TextView) itemView.findViewById(R.id.tv_msg);
        LinearLayout layout1= (LinearLayout) itemView.findViewById(R.id.lin_item);
        final ImageView img_zan= (ImageView) itemView.findViewById(R.id.img_zan);
        ImageView img_play= (ImageView) itemView.findViewById(R.id.img_play);
        // With a null or empty list the page is left blank and without listeners, but it is still
        // added to the container below.
        if(mainTurnDTOList != null&&mainTurnDTOList.size()!=0){//轮播图
            try{
                // Indices wrap: with 3 items, pager position 7 maps to 7 % 3 = 1. When the image
                // URL is null, the texts and icons keep their layout defaults, yet the listeners
                // below are still attached.
                if(mainTurnDTOList.get(position % mainTurnDTOList.size()).getVedio_image()!=null){
                    Glide.with(context).load(mainTurnDTOList.get(position % mainTurnDTOList.size()).getVedio_image()).into(img_test_select);
                    StringUtils.setTextOrDefault(tv_name,mainTurnDTOList.get(position % mainTurnDTOList.size()).getNew_title(),"");
                    StringUtils.setTextOrDefault(tv_zan,mainTurnDTOList.get(position % mainTurnDTOList.size()).getPraise_count(),"");
                    StringUtils.setTextOrDefault(tv_msg,mainTurnDTOList.get(position % mainTurnDTOList.size()).getMess_count(),"");

                    // "2" shows the orange praise icon; any other status shows the plain one.
                    if(mainTurnDTOList.get(position % mainTurnDTOList.size()).getPraise_status().equals("2")){
                        img_zan.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_orange_zan));
                    }else{
                        img_zan.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_test_two_zan));
                    }

                    // Type 1 hides the play icon and type 2 shows it; any other type keeps the
                    // layout's default visibility.
                    if(mainTurnDTOList.get(position % mainTurnDTOList.size()).getType()==1){
                        img_play.setVisibility(View.GONE);
                    }else if(mainTurnDTOList.get(position % mainTurnDTOList.size()).getType()==2){
                        img_play.setVisibility(View.VISIBLE);
                    }
                }
                img_test_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                            // Type 1 opens PublicWebActivity with WebPribeVan.evaluatingArticle
                            // plus the item id, under the activity's simple class name as key;
                            // type 2 opens TestVideoDetailsActivity with the id narrowed to int.
                            // Other types do nothing.
                            if (mainTurnDTOList.get(position % mainTurnDTOList.size()).getType() == 1) {
                                bundle.putString(PublicWebActivity.class.getSimpleName(), WebPribeVan.evaluatingArticle + mainTurnDTOList.get(position % mainTurnDTOList.size()).getId());
                                IntentUtils.skipActivity((Activity) context, PublicWebActivity.class, bundle);
                            } else if (mainTurnDTOList.get(position % mainTurnDTOList.size()).getType() == 2) {
                                bundle.putInt(TestVideoDetailsActivity.class.getSimpleName(), (int) mainTurnDTOList.get(position % mainTurnDTOList.size()).getId());
                                IntentUtils.skipActivity((Activity) context, TestVideoDetailsActivity.class, bundle);
                            }
                        }else{
                            IntentUtils.skipActivity((Activity) context, UserLoginActivity.class);
                        }
                    }
                });

                img_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty stored user id counts as logged out and opens the login screen.
                        if(SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")){
                            IntentUtils.skipActivity((Activity) context, UserLoginActivity.class);
                            return;
                        }
                        // "2".equals is null-safe, so a null status counts as not praised and
                        // sends the add request. The local status and icon change at once, without
                        // waiting for the reply; only the count text depends on the server
                        // answering "200".
                        if("2".equals(mainTurnDTOList.get(position % mainTurnDTOList.size()).getPraise_status())){
                            delCollectRecord(mainTurnDTOList.get(position % mainTurnDTOList.size()).getId(),
                                    SharedPreferencesUtils.GetUserDatailsValue(context, "id"),2,tv_zan);
                            mainTurnDTOList.get(position % mainTurnDTOList.size()).setPraise_status("1");
                            img_zan.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_test_two_zan));
                        }else{
                            addCollectRecord(mainTurnDTOList.get(position % mainTurnDTOList.size()).getId(),
                                    SharedPreferencesUtils.GetUserDatailsValue(context, "id"),2,tv_zan);
                            mainTurnDTOList.get(position % mainTurnDTOList.size()).setPraise_status("2");
                            img_zan.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_orange_zan));
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Pages are added with MATCH_PARENT in both directions; destroyItem removes them again.
        container.addView(itemView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public int getCount() {
        int count=0;
        // Count is 0 for an empty list, 1 for a single item so the pager does not scroll, and
        // Integer.MAX_VALUE otherwise. The list must be non-null here because size() is called
        // directly.
        if(mainTurnDTOList.size() > 0) {
            count = mainTurnDTOList.size()!=1 ? Integer.MAX_VALUE:1;
        }
        return count;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned and added.
        container.removeView((View) object);
    }

    /**
     * 取消收藏记录
     */
    private void delCollectRecord(long vedio_id, String user_id, int type, final TextView textView){
        try{
            // Builds the user_token signature: the stored user id, stored token, video id, type
            // and the praise flag "1" are sorted as strings, written as a JSON array by Gson and
            // MD5-hashed. For example id "12", token "abc", video 7 and type 2 sort to
            // ["1","12","2","7","abc"] before hashing, so the result does not depend on the order
            // the values were added.
            List<String> list = new ArrayList<>();
            list.add(SharedPreferencesUtils.GetUserDatailsValue(context, "id"));
            list.add(SharedPreferencesUtils.GetUserDatailsValue(context, "token"));
            list.add(""+vedio_id);
            list.add(""+type);
            list.add("1");
            Collections.sort(list);
            // is_praise=1 in the URL matches the "1" inside the signed list; user_id comes from
            // the caller, which passes the same stored id used in the signature.
            String url = PribeVan.delReAssessCollect+"vedio_id="+vedio_id+"&user_id="+user_id+"&type="+type+"&is_praise=1&user_token="+ MD5Utils.md5(gson.toJson(list));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            LogUtils.e("取消收藏",s);
                            try {
                                OutResponeDTO<PraiseDTO> outResponeDTO =gson.fromJson(s, new TypeToken<OutResponeDTO<PraiseDTO>>() {
                                }.getType());
                                // On "200" the praise text shows the count from the PraiseDTO
                                // result; any other status or a parse failure leaves the text
                                // unchanged.
                                if(outResponeDTO!=null&&outResponeDTO.getStatus().equals("200")){
                                    StringUtils.setTextOrDefault(textView,outResponeDTO.getResult().getCount(),"");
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

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    // The header named "token" carries the stored "cookies" value, which is
                    // separate from the stored "token" used inside the signature.
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(context, "cookies"));
                    return sendHeader;
                }
            };
            // Queued asynchronously; network errors go to ErrorListenerCallBack rather than to the
            // listener above.
            VolleyController.getInstance().getRequestQueue(context).add(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 添加收藏记录
     */
    private void addCollectRecord(long vedio_id, String user_id, int type, final TextView textView){
        try{
            // Signs the request exactly as delCollectRecord does, but sends it to
            // PribeVan.addReCollectRecord.
            List<String> list = new ArrayList<>();
            list.add(SharedPreferencesUtils.GetUserDatailsValue(context, "id"));
            list.add(SharedPreferencesUtils.GetUserDatailsValue(context, "token"));
            list.add(""+vedio_id);
            list.add(""+type);
            list.add("1");
            Collections.sort(list);
            String url = PribeVan.addReCollectRecord+"vedio_id="+vedio_id+"&user_id="+user_id+"&type="+type+"&is_praise=1&user_token="+MD5Utils.md5(gson.toJson(list));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            LogUtils.e("添加收藏",s);
                            try {
                                OutResponeDTO<PraiseDTO> outResponeDTO =gson.fromJson(s, new TypeToken<OutResponeDTO<PraiseDTO>>() {
                                }.getType());
                                if(outResponeDTO!=null&&outResponeDTO.getStatus().equals("200")){
                                    // The reply's count replaces the praise text, so the number
                                    // shown follows the server's total after the add.
                                    StringUtils.setTextOrDefault(textView,outResponeDTO.getResult().getCount(),"");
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

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(context, "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(context).add(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
