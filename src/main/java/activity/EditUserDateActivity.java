/*
 * Lets a logged-in user view and edit their profile: display name, avatar and region, with links
 * to the phone and password screens and to binding a WeChat account. On startup it requests camera
 * and storage permissions. If a user id is stored through SharedPreferencesUtils, it POSTs for the
 * user's details, caches them there and fills the views through setUserDate. Region is picked
 * level by level: each tap on province, city or district sets level and GETs the children of the
 * previous choice, then a Handler message opens a selection dialog that records the picked name
 * and code. Photos from camera or album are downscaled, recompressed, written to a cache file and
 * uploaded with OkHttp, and the returned URL is cached and drawn. Submit POSTs the edited name,
 * cached fields and optional address, signed with an MD5 user_token.
 */
package activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import applicatioin.UMApplication;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.aldaza.bbs.R;

import entiy.AreaDTO;
import entiy.OutResponeDTO;
import entiy.PhotoDTO;
import entiy.UserDetailsDTO;
import entiy.WeiXinDTO;
import entiy.WxBundDTO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.AppManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import pribeVan.PribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.ActionSheetDialog;
import widget.GlideCircleTransform;
import widget.LoginDialog;
import widget.SelectAreaDialog;

/**
 * Volley listeners, the OkHttp callback and the WeChat auth listener all write the fields below,
 * and later clicks read them, so the order in which requests finish decides what is shown and what
 * is submitted.
 */
public class EditUserDateActivity extends BasedActivity {
    private RelativeLayout rel_phone,rel_name,rel_photo;
    private ImageView img_back,img_activity_edit_user_date_photo;
    private TextView tv_activity_edit_user_date_phone,tv_province,tv_city,tv_area,tv_regist_bund;
    private EditText ed_activity_edit_user_date_name;
    private Button btn_activity_edit_user_date_submit;
    private LinearLayout lin_regist_bund,lin_regist_password;
    /**
     * Replaced with a fresh Bundle holding msgtype each time a non-empty area list arrives. The
     * same field is passed when opening BangPhoneActivity, so it is null until one area request
     * has succeeded.
     */
    private Bundle bundle;
    private  Gson gson;
    /**
     * Last parsed response from getUserDetailsTask. The WeChat bind click and authListener act
     * only when it and its result are non-null, that is after a successful load.
     */
    private OutResponeDTO<UserDetailsDTO> outResponeDTO;
    /**
     * Children returned by the most recent area request. Dialog rows index straight into this list
     * by position; it is only replaced when a non-empty list arrives.
     */
    private List<AreaDTO> areaDTOS;
    /**
     * Written on an OkHttp background thread by uploadImageTask and read on the main thread by
     * handler case 4.
     */
    private PhotoDTO photoDTO;

    /**
     * Name to submit. It is set from the loaded details and then on every edit by the TextWatcher,
     * including the setText done in setUserDate.
     */
    private String userName;
    /**
     * The chosen province and city codes serve as parentId for the next level's request. Both
     * start at 0, so tapping city before any province asks for the children of 0.
     */
    private long provinceCode;
    private long cityCode;
    private long areaCode;

    /**
     * Overwritten by every dialog pick at any level, so it only tells whether anything was picked.
     * submitUserDetailsTask adds the address only when it is non-zero.
     */
    private long placeCode = 0;  //所选地区编号
    /**
     * Set by the tapped TextView before the request. It is read when building the request URL and
     * again when a dialog row is clicked, to choose which TextView and code to update.
     */
    private int level; //地区级别：1省 2市 3区县

    /**
     * 0：弹出地区选择；4：刷新头像
     */
    private Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // OkHttp delivers responses on a background thread, so uploadImageTask posts what 4
            // here to update the ImageView; getAreaListTask posts what 0 to open the area dialog.
            switch (msg.what) {
                case 0:
                    // Worked example: with level 2 and row 3 clicked, tv_city shows that row's
                    // area_name, and cityCode and placeCode both become its area_id.
                    new SelectAreaDialog(getCurActivity()).builder().setListDate(areaDTOS, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            placeCode = areaDTOS.get(position).getArea_id();
                            switch (level) {
                                case 1: //省份
                                    StringUtils.setTextOrDefault(tv_province, areaDTOS.get(position).getArea_name(), "");
                                    provinceCode = areaDTOS.get(position).getArea_id();
                                    break;
                                case 2: //城市
                                    StringUtils.setTextOrDefault(tv_city, areaDTOS.get(position).getArea_name(), "");
                                    cityCode = areaDTOS.get(position).getArea_id();
                                    break;
                                case 3: //区县
                                    StringUtils.setTextOrDefault(tv_area, areaDTOS.get(position).getArea_name(), "");
                                    areaCode = areaDTOS.get(position).getArea_id();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
                case 4:
                    // The result holds the uploaded image URL; it is drawn circle-cropped, with
                    // the app logo shown if loading fails.
                    if (photoDTO != null) {
                        Glide.with(getCurActivity())
                                .load(photoDTO.getResult())
                                .transform(new GlideCircleTransform(getCurActivity()))
                                .error(R.mipmap.icon_logo)
                                .into(img_activity_edit_user_date_photo);
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which for a plain
            // Handler does nothing further.
            return false;
        }
    });
    /**
     * Always 0 in this class, so every area message goes to the dialog case.
     */
    private int MsgType = 0;
    /**
     * Created on the first 302 response and reused afterwards, so repeated expiries show the same
     * dialog instance.
     */
    private LoginDialog loginDialog;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // The layout is set on the activity itself and null is returned; every findViewById below
        // depends on this layout being set first.
        setContentView(R.layout.activity_edit_user_date);
        img_back = (ImageView) findViewById(R.id.img_back);  //返回
        rel_photo = (RelativeLayout) findViewById(R.id.rel_photo);//用户头像
        img_activity_edit_user_date_photo = (ImageView) findViewById(R.id.img_activity_edit_user_date_photo);
        rel_name = (RelativeLayout) findViewById(R.id.rel_name); //设置姓名
        ed_activity_edit_user_date_name = (EditText) findViewById(R.id.ed_activity_edit_user_date_name); //用户姓名
        rel_phone = (RelativeLayout) findViewById(R.id.rel_phone);
        tv_activity_edit_user_date_phone = (TextView) findViewById(R.id.tv_activity_edit_user_date_phone); //用户电话
        lin_regist_password = (LinearLayout) findViewById(R.id.lin_regist_password);
        lin_regist_bund = (LinearLayout) findViewById(R.id.lin_regist_bund);
        btn_activity_edit_user_date_submit= (Button) findViewById(R.id.btn_activity_edit_user_date_submit); //提交
        tv_province = (TextView) findViewById(R.id.tv_province);//省份
        tv_city = (TextView) findViewById(R.id.tv_city);//城市
        tv_area = (TextView) findViewById(R.id.tv_area);//区县
        tv_regist_bund = (TextView) findViewById(R.id.tv_regist_bund);
        return null;
    }

    @Override
    public void initData() {
        // Asks for camera and storage access up front, before the photo picker can be used.
        getPissimon();//申请相机及存储权限;
        // Gson must exist before any request is queued, because every response listener and the
        // user_token builders use it.
        gson = new Gson();
        // An empty stored id is treated as logged out. The user is sent to UserLoginActivity and
        // no details are requested, so the WeChat bind handler, which needs outResponeDTO, does
        // nothing.
        if("".equals(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))) { //未登录则跳转登录
            IntentUtils.skipActivity(getCurActivity(),UserLoginActivity.class);
        }else{
            getUserDetailsTask();  //获取用户数据
        }
    }


    @Override
    public void addListener() {
        // Each view is registered with the activity itself as listener, and its id is matched in
        // onEffcetiveClick's switch.
        img_back.setOnClickListener(this); //返回
        lin_regist_password.setOnClickListener(this);  //修改密码
        rel_photo.setOnClickListener(this);
        rel_name.setOnClickListener(this);
        rel_phone.setOnClickListener(this);
        btn_activity_edit_user_date_submit.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        lin_regist_bund.setOnClickListener(this);

        ed_activity_edit_user_date_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps userName in step with the field after each change, so submit sends what is
                // on screen without reading the EditText.
                userName = s.toString();
            }
        });
    }



    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: //返回
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.rel_photo:  //头像
                // Offers camera or album. Request code 0 is the camera capture and 1 the album
                // pick, matching the cases in onActivityResult.
                new ActionSheetDialog(getCurActivity()).builder().setTitle("更换头像")
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // No output URI is given, so the camera returns only a
                                        // thumbnail Bitmap in the result extras under "data".
                                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                        startActivityForResult(intent, 0);
                                    }
                                })
                        .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                    IntentUtils.enterAlbum(getCurActivity(), 1);

                                    }
                                }).show();

                break;
            case R.id.rel_phone: //手机号码修改;
                // Passes the bundle field, which holds only the msgtype of the last area response,
                // or null if no area list has loaded.
                IntentUtils.skipActivity(getCurActivity(), BangPhoneActivity.class,bundle);
                break;
            case R.id.lin_regist_password: //密码
                IntentUtils.skipActivity(getCurActivity(),UpdatePassWordActivity.class); //修改
                break;
            case R.id.lin_regist_bund: //绑定微信公众号
                try {
                    // Nothing happens until user details have loaded. A non-empty openid means the
                    // account is already bound; otherwise WeChat authorization starts and its
                    // result arrives in authListener.
                    if(outResponeDTO!=null&&outResponeDTO.getResult()!=null){
                        if(outResponeDTO.getResult().getOpenid()!=null&&
                                !outResponeDTO.getResult().getOpenid().equals("")){
                            ToastManagerUtils.show("已绑定微信公众号", getCurActivity());
                        }else{
                            UMShareAPI.get(getCurActivity()).getPlatformInfo(getCurActivity(), SHARE_MEDIA.WEIXIN, authListener);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_province:
                level = 1;
                // Provinces are requested with level 1 and parentId 0.
                getAreaListTask(0); //国家
                break;
            case R.id.tv_city: //城市
                level = 2;
                // The city list is keyed by the province picked earlier, and the district list
                // below by the city.
                getAreaListTask(provinceCode);
                break;
            case R.id.tv_area: //区县
                level = 3;
                getAreaListTask(cityCode);
                break;
            case R.id.btn_activity_edit_user_date_submit: //提交
                submitUserDetailsTask();
                break;
            default:
                break;
        }
    }




    /**头像选择回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only successful results are handled here. The UMShareAPI forwarding at the end runs for
    // every result, including cancels, so that WeChat authorization can complete.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 0:
          Bundle extras;
          try {
            extras = data.getExtras();
            if (extras != null) {
              // The camera thumbnail is downscaled and recompressed by comp, then saved and
              // uploaded.
              Bitmap bitmap = (Bitmap) extras.get("data");
              saveBitmapToFile(comp(bitmap));
            } else {
              Toast.makeText(getCurActivity(), "未找到图片", Toast.LENGTH_LONG)
                  .show();
            }
          } catch (Exception e) {

            e.printStackTrace();
          }
          break;
        case 1:
          // The album result carries a content Uri, which is decoded through the ContentResolver;
          // a decode or upload failure inside the try is only logged.
          Uri uri = data.getData();
          LogUtils.i("uri", uri.toString());
          ContentResolver cr = getContentResolver();
          try {
            Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
            saveBitmapToFile(comp(bitmap));
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        default:
          break;
      }
    }
      UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
      super.onActivityResult(requestCode, resultCode, data);
  }




    /**
     *
     * @Description 获取用户信息;
     *
     */
    private  void getUserDetailsTask () {
        try {
                // POSTs the stored id plus user_token, and sends the stored cookies value as the
                // token header.
                StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, PribeVan.user_dateils,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.e("个人信息用户信息", response);
                                try {
                                    // A parse failure is logged and leaves the field at its
                                    // earlier value, which is null on the first load.
                                    outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<UserDetailsDTO>>() {
                                    }.getType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (outResponeDTO != null) {
                                    // Status is compared as a string. 200 caches the fields and
                                    // fills the views, 500 shows the server message, and 302
                                    // clears the stored user data and shows the login dialog;
                                    // other codes are ignored.
                                    if ("200".equals(outResponeDTO.getStatus())) {
                                        if(outResponeDTO.getResult()!=null) {
                                            // These cached values are what later requests read
                                            // back: id and token for signing, phone for display,
                                            // and password, phone and headimgurl for submit.
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"id",String.valueOf(outResponeDTO.getResult().getId()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"username",outResponeDTO.getResult().getUsername());
                                            userName = outResponeDTO.getResult().getUsername();
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"password",String.valueOf(outResponeDTO.getResult().getPassword()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"gender",String.valueOf(outResponeDTO.getResult().getGender()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"headimgurl",String.valueOf(outResponeDTO.getResult().getHeadimgurl()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"phone",String.valueOf(outResponeDTO.getResult().getPhone()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"pieces",String.valueOf(outResponeDTO.getResult().getPieces()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"pieces_all",String.valueOf(outResponeDTO.getResult().getPieces_all()));
                                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"token",outResponeDTO.getResult().getToken());
                                            setUserDate(outResponeDTO.getResult());
                                        }
                                    } else if ("500".equals(outResponeDTO.getStatus())) {
                                        ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                    }else if ("302".equals(outResponeDTO.getStatus())) {
                                        // All stored user data is removed first, and isFirstOpen
                                        // is then written back as "1", so that flag survives the
                                        // clear.
                                        SharedPreferencesUtils.RemoveUserDatails(getCurActivity());
                                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"isFirstOpen","1");
                                        if(loginDialog==null){
                                            loginDialog = new LoginDialog(getCurActivity());
                                        }
                                        loginDialog.show();
                                    }
                                }
                            }
                        }, new ErrorListenerCallBack()) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // user_token is the MD5 of the JSON array of id and token after a string
                        // sort. For example, id "15" and token "ab" sort to ["15","ab"], and that
                        // JSON text is hashed. Sorting makes the value independent of the order
                        // the two are added.
                        List<String> lists = new ArrayList<>();
                        lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                        lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token"));
                        Collections.sort(lists);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                        map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                        return map;
                    }
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> sendHeader = new HashMap<String, String>(1);
                        // The token header carries the stored cookies value, not the token
                        // preference.
                        sendHeader.put("token",SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"cookies"));
                        return sendHeader;
                    }
                };
                VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        }catch (Exception e){}
    }


    /**
     * 获取地区
     */
    private void getAreaListTask(final long parentId) {
        try {
            // Parameters are appended straight onto PribeVan.area_list, and level is read from the
            // field at the moment the request is built.
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, PribeVan.area_list+"level="+level+"&parentId="+parentId,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                            // A local response object is used here, so the user-details field
                            // keeps its value.
                            OutResponeDTO<List<AreaDTO>> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<List<AreaDTO>>>() {
                            }.getType());
                            if (outResponeDTO != null) {
                                if ("200".equals(outResponeDTO.getStatus())) {
                                    // A null or empty list leaves areaDTOS and the views untouched
                                    // and opens no dialog; any non-200 status shows the server
                                    // message instead.
                                    if(outResponeDTO.getResult()!=null&&outResponeDTO.getResult().size()!=0) {
                                        areaDTOS  = outResponeDTO.getResult();
                                        bundle = new Bundle();
                                        bundle.putInt("msgtype", level);
                                        Message messages = new Message();
                                        messages.setData(bundle);
                                        // The message goes through mhandler, so the dialog is
                                        // built in the Handler's callback.
                                        messages.what = MsgType;
                                        mhandler.sendMessage(messages); //传递消息
                                    }
                                } else {
                                    ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                }
                            }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Returning null means Volley sends no body parameters; everything travels in
                    // the URL.
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        }catch (Exception e){}
    }


    /**
     * 微信授权回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                WeiXinDTO detailsDTO = new WeiXinDTO();
                // Fields are read by the keys of the platform-info map returned for WeChat; a
                // missing key gives null.
                detailsDTO.setOpenid(data.get("openid"));
                detailsDTO.setName(data.get("name"));
                detailsDTO.setCity(data.get("city"));
                detailsDTO.setGender(data.get("gender"));
                detailsDTO.setProvince(data.get("province"));
                detailsDTO.setIconurl(data.get("profile_image_url")); //头像
                detailsDTO.setUnionid(data.get("unionid"));
                if(detailsDTO!=null){
                    // Binding needs the loaded user details for the phone number; without them the
                    // authorization result is dropped.
                    if(outResponeDTO!=null&&outResponeDTO.getResult()!=null){
                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"unionid", detailsDTO.getUnionid()); //第三方id标识
                        SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"openid", detailsDTO.getOpenid());
                        WxBundDTO wxBundDTO = new WxBundDTO();
                        // The user id is parsed from the cached string. An empty or non-numeric
                        // value throws NumberFormatException, which the outer catch logs, and no
                        // bind request is sent.
                        wxBundDTO.setId(Long.valueOf(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"))); //用户id
                        wxBundDTO.setOpenid(detailsDTO.getOpenid());//openid
                        wxBundDTO.setPhone(outResponeDTO.getResult().getPhone()); //手机号
                        // unionid is read back from the preference written just above, so it
                        // equals the value from the authorization map.
                        wxBundDTO.setUnionid(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"unionid")); //unionid
                        wxBundDTO.setHeadimgurl(detailsDTO.getIconurl());//头像
                        // Gender text maps 男 to "1" and 女 to "2", and any other value leaves sex
                        // unset. A null gender throws, and the catch then aborts the bind.
                        if(detailsDTO.getGender().equals("男")){
                            wxBundDTO.setSex("1");
                        }else if(detailsDTO.getGender().equals("女")){
                            wxBundDTO.setSex("2");
                        }
                        wxBundDTO.setProvince(detailsDTO.getProvince()); //省份
                        wxBundDTO.setCity(detailsDTO.getCity());  //城市;
                        bundWeiXinTask(wxBundDTO,detailsDTO);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            ToastManagerUtils.show("微信登录失败", getCurActivity());
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            ToastManagerUtils.show("撤销微信登录", getCurActivity());
        }
    };

    /**
     * 数据注入
     * @param result
     */
   private void setUserDate ( UserDetailsDTO result){
     try {
       // Glide is bound to the application context, so this load is not tied to the activity's
       // lifecycle; the app logo is shown when the URL fails.
       Glide.with(UMApplication.getContextObject())
           .load(result.getHeadimgurl())
           .transform(new GlideCircleTransform(getCurActivity()))
           .error(R.mipmap.icon_logo)
           .into(img_activity_edit_user_date_photo);
       // Setting the text fires the TextWatcher, which copies the name into userName.
       ed_activity_edit_user_date_name.setText(result.getUsername());
       // Phone comes from preferences, which both callers write just before calling this.
       StringUtils.setTextOrDefault(tv_activity_edit_user_date_phone,
           SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "phone"), "");
       if (result != null) {
         // A non-empty openid marks WeChat as bound, and the label shows that state.
         if (result.getOpenid() != null &&
           !result.getOpenid().equals("")) {
           tv_regist_bund.setText("已绑定微信公众号");
         } else {
           tv_regist_bund.setText("绑定微信公众号");
         }
       }
     } catch (Exception e) {
       e.printStackTrace();
     }
   }
    /**
     * 微信公众号绑定
     * @param wxBundDTO
     * @param weiXinDTO
     */
    private  void bundWeiXinTask (WxBundDTO wxBundDTO ,WeiXinDTO weiXinDTO) {
        try {
                // POSTs the WeChat nickname on its own and the whole WxBundDTO as JSON under
                // params. Unlike the other POSTs here, it sends neither user_token nor a token
                // header.
                StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, PribeVan.bind_wx,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.e("绑定微信公众号", response);
                                try {
                                    OutResponeDTO<UserDetailsDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<UserDetailsDTO>>() {
                                    }.getType());
                                    if (outResponeDTO != null) {
                                        // On 200 the returned details, including openid and
                                        // unionid, are cached and the views are refreshed; any
                                        // other status shows the server message.
                                        if ("200".equals(outResponeDTO.getStatus())) {
                                            if(outResponeDTO.getResult()!=null) {
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"id",String.valueOf(outResponeDTO.getResult().getId()));
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"username",outResponeDTO.getResult().getUsername());
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"age",String.valueOf(outResponeDTO.getResult().getAge()));
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"create_time",outResponeDTO.getResult().getCreate_time());
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"openid",outResponeDTO.getResult().getOpenid());
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"unionid",outResponeDTO.getResult().getUnionid());
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"password",String.valueOf(outResponeDTO.getResult().getPassword()));
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"gender",String.valueOf(outResponeDTO.getResult().getGender()));
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"headimgurl",String.valueOf(outResponeDTO.getResult().getHeadimgurl()));
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"phone",String.valueOf(outResponeDTO.getResult().getPhone()));
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"pieces",String.valueOf(outResponeDTO.getResult().getPieces()));
                                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"pieces_all",String.valueOf(outResponeDTO.getResult().getPieces_all()));
                                                setUserDate(outResponeDTO.getResult());
                                            }
                                        } else{
                                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new ErrorListenerCallBack()) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("nickname", weiXinDTO.getName());
                        map.put("params",gson.toJson(wxBundDTO));
                        return map;
                    }
                };
                VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * 用户信息修改
     */
    private  void submitUserDetailsTask() {
        try {
                // Sends id, username, the cached password, phone and headimgurl, an optional
                // address, and a user_token built the same way as in getUserDetailsTask.
                StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, PribeVan.update_user_dateils,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.e("提交用户信息", response);
                                try {
                                    OutResponeDTO outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO>() {
                                    }.getType());
                                    if (outResponeDTO != null) {
                                        if ("200".equals(outResponeDTO.getStatus())) {
                                            ToastManagerUtils.show("信息修改成功", getCurActivity());
                                            // On success the activity closes. A 302 here only
                                            // shows a toast, without clearing stored data as
                                            // getUserDetailsTask does.
                                            AppManager.getAppManager().finishActivity(getCurActivity());
                                        } else if ("500".equals(outResponeDTO.getStatus())) {
                                            ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                        }else if ("302".equals(outResponeDTO.getStatus())) {
                                            ToastManagerUtils.show("登录过期,请重新登录", getCurActivity());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new ErrorListenerCallBack()) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                        map.put("username", userName);
                        map.put("password",SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"password"));
                        map.put("phone",  SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"phone"));
                        // This is the URL cached by the last successful upload, or else the one
                        // from the loaded details.
                        map.put("headimgurl", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"headimgurl"));
                        if (placeCode != 0) { //所选地区,同完善资料页按"省 市 区"作地址提交
                            // The address joins the three TextViews with single spaces. A level
                            // that was never picked contributes whatever text its TextView already
                            // shows.
                            map.put("address", tv_province.getText() + " " + tv_city.getText() + " " + tv_area.getText());
                        }
                        //两个数据进行提交
                        List<String> lists = new ArrayList<>();
                        lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"id"));
                        lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"token"));
                        Collections.sort(lists);
                        map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                        return map;
                    }
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> sendHeader = new HashMap<String, String>(1);
                        sendHeader.put("token",SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"cookies"));
                        return sendHeader;
                    }
                };
                VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 上传图片到服务器进行存储
     * @param file
     */
    public void uploadImageTask(final File file) {
    try {
            // A new OkHttpClient is built for each upload.
            OkHttpClient mOkHttpClent = new OkHttpClient();
            RequestBody requestBody;
            // The file is sent in the multipart form field headimgurl with the filename
            // portrait.png; create(null, file) gives the part no media type.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("headimgurl", "portrait.png", RequestBody.create(null, file));
            requestBody = builder.build();
            /**
             * 创建Request对象
             */
            Request request = new Request.Builder().url(PribeVan.uploadIosAndroid).post(requestBody).build();
            /**
             * 创建请求对象
             */
            Call call = mOkHttpClent.newCall(request);
            // enqueue runs the call off the main thread and calls back on an OkHttp thread, so the
            // result is handed to mhandler rather than touching views here.
            call.enqueue(new Callback() {
                //请求加入调度,重写回调方法，处理请求出现错误
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed upload is only logged; the avatar and the cached URL stay as they
                    // were.
                    LogUtils.e("EditUserDateActivity","上传失败");
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException { //请求成功执行的方法
                    try {
                        final String result = response.body().string();
                        // The body is read once into result, and the parsed PhotoDTO's result
                        // holds the stored image URL.
                        photoDTO = gson.fromJson(result, new TypeToken<PhotoDTO>() {
                        }.getType()); //直接获取url地址
                        if(photoDTO!=null){
                            // Cached so that submitUserDetailsTask sends the new avatar URL.
                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),"headimgurl",photoDTO.getResult());
                            Message message = new Message();
                            message.what = 4;
                            mhandler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
        e.printStackTrace();
    }
}

    /**
     * 图片保存到本地后上传
     * @param bitmap
     */
    public  void saveBitmapToFile (Bitmap bitmap) throws Exception  {
        try {
            // Every photo overwrites the same portrait.png in the cache directory, because
            // FileOutputStream truncates any earlier contents.
            File file = new File(getCacheDir(), "portrait.png");
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 60 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, fOut);
            fOut.flush();
            fOut.close();
            // The upload starts only after the stream is flushed and closed, so OkHttp reads the
            // complete file.
            uploadImageTask(file);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 压缩方法1：
     * 按比例缩放后再进行质量压缩
     *
     * @param image
     * @return
     */
    private Bitmap comp(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This pass produces the encoded bytes that both decodes below read from.
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);  //以50%质量压缩存入baos中

        if (baos.toByteArray().length / 1024 > 1024) {   //图片大于1M时重新压缩
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把option设置为true，只读取尺寸
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds true, decodeStream fills outWidth and outHeight and returns no
        // pixels.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        //再次把option设置为false
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 400f;//目标高度
        float ww = 400f;//目标宽度
        //缩放比，除尽 表示为原来的多少分之一
        int be = 1;//be=1表示不缩放
        // Worked example: a 1200×800 image has w > h and w > 400, so be = 3. A 300×900 image gives
        // be = 2. A square image takes neither branch and keeps be = 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        // BitmapFactory rounds inSampleSize down to a power of two, so be = 3 decodes at half
        // size, turning 1200×800 into 600×400.
        newOpts.inSampleSize = be;//设置缩放比例
        // 重新读入图片，注意此时已经把newOpts.inJustDecodeBounds 设置为false;
        ByteArrayInputStream isBm1 = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm1, null, newOpts);
        return compressImage(bitmap);//压缩好比例大小后再进行质量压缩
    }

    /**
     * 压缩方法2：
     * 质量压缩
     *
     * @param image
     * @return
     */
    private Bitmap compressImage(Bitmap image) {
        // Lowers quality until the JPEG fits. Size is measured in whole KB by integer division, so
        // anything under 103,424 bytes, which counts as 100, passes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);  //以50%质量压缩存入baos中
        int options = 100;
        // Each pass re-encodes the same Bitmap at options and then lowers options by 10, so the
        // passes run at 100, 90, 80 and so on until the size check passes.
        while (baos.toByteArray().length / 1024 > 100) {   //图片大于100K则循环压缩
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//按当前质量压缩，把压缩后的数据存放到baos中
            options -= 10;
        }
        //把 BAOS压缩后的形象，数据存放在数组中，
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //将已经得到的byteArrayInputStream通过 BitmapFactory.decodeStream方法压缩成Bitmap
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }


    public void getPissimon (){
        // Camera and both external storage permissions are requested together with request code 0.
        String permission = "android.permission.CAMERA";
        String per = "android.permission.READ_EXTERNAL_STORAGE";
        String write = "android.permission.WRITE_EXTERNAL_STORAGE";
        ActivityCompat.requestPermissions(getCurActivity(),new String[]{permission,per,write},0);
        ActivityCompat.shouldShowRequestPermissionRationale(getCurActivity(),"android.permission.READ_CONTACTS");
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
