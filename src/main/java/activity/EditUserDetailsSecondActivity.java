/*
 * Loads the signed-in user's profile and the server's tag options, lets the user edit them, and
 * posts the edited profile back. initData registers a broadcast receiver, parses bundled province
 * data on a worker thread, and requests the tag list. When the tag list arrives it fills five grid
 * adapters and then requests the profile, whose reply is handed to the handler to fill the form. A
 * new avatar goes from camera or album through downscaling and compression into a cached PNG, is
 * uploaded with OkHttp, and is shown again through the handler. Submit checks the form in a fixed
 * order and sends every field. The fields it sends are tv_five, tv_six, brithday, gander and the
 * adapters' check collections.
 */
package activity;

import adapter.UserLikeFiveAdapter;
import adapter.UserLikeFourAdapter;
import adapter.UserLikeOneAdapter;
import adapter.UserLikeThreeAdapter;
import adapter.UserLikeTwoAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import com.aldaza.bbs.R;

import entiy.JsonBean;
import entiy.LikeListDTO;
import entiy.OutResponeDTO;
import entiy.OutTokenDTO;
import entiy.PhotoDTO;
import entiy.UserDetailsDTO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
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
import okhttp3.Response;

import org.json.JSONArray;

import pribeVan.PribeVan;

import utils.DateTimeHelper;
import utils.FormatUtils;
import utils.GetJsonDataUtil;
import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.ActionSheetDialog;
import widget.CustomGridview;
import widget.GlideCircleTransform;
import widget.LoginDialog;
import widget.SexDialog;
import widget.UserChangeDetailsDialog;

/**
 * Overrides the BasedActivity hooks to split setup into view lookup, data loading, listener wiring
 * and click handling.
 */
public class EditUserDetailsSecondActivity extends BasedActivity {

    /**
     * Nickname input; submit requires it to be non-empty and sends it trimmed as username.
     */
    private EditText ed_second_one;
    /**
     * Shows the profession options held by userLikeOneAdapter; its selection is sent as
     * profession.
     */
    private CustomGridview gv_second_one;     //职业
    /**
     * Shows the chosen gender and opens SexDialog on click; it is disabled once the server reports
     * a gender.
     */
    private TextView tv_second_two;
    /**
     * Shows the schooling options held by userLikeTwoAdapter.
     */
    private CustomGridview gv_second_two;
    /**
     * Its trimmed text is sent as the age parameter.
     */
    private EditText ed_second_three;
    /**
     * Shows the food options held by userLikeThreeAdapter, sent as like_food.
     */
    private CustomGridview gv_second_three;
    private TextView tv_second_four;   //出生年月
    private EditText ed_second_six;      //品牌
    /**
     * Opens the region picker with type 1; the picked text is mirrored in tv_five and sent as
     * address.
     */
    private TextView tv_second_five;
    /**
     * Opens the region picker with type 2; the picked text is mirrored in tv_six and sent as
     * obode.
     */
    private TextView tv_second_six;    //家乡
    /**
     * Shows the options of userLikeFourAdapter, sent as like_subdeacon.
     */
    private CustomGridview gv_second_four;
    /**
     * Shows the options of userLikeFiveAdapter, sent as label.
     */
    private CustomGridview gv_second_five;
    private Button btn_activity_edit_user_date_submit;
    private ImageView img_back;
    private ImageView img_ask;
    /**
     * Unlocks the nickname field when tapped and then hides itself.
     */
    private ImageView img_edit_name;
    /**
     * Unlocks the profession grid when tapped; it is hidden once the server reports zero changes
     * left.
     */
    private ImageView img_edit_pression;
    private ImageView img_edit_brand;
    /**
     * Shows how many more times the profession may be changed, as reported by the server.
     */
    private TextView tv_change_num;

    /**
     * Each adapter holds one tag list from the tag-list request and the selections that
     * submitUserDetailsTask serializes.
     */
    private UserLikeOneAdapter userLikeOneAdapter;
    private UserLikeTwoAdapter userLikeTwoAdapter;
    private UserLikeThreeAdapter userLikeThreeAdapter;
    private UserLikeFourAdapter userLikeFourAdapter;
    private UserLikeFiveAdapter userLikeFiveAdapter;
    /**
     * Created on the first 302 reply to the profile request and reused after that.
     */
    private LoginDialog loginDialog;
    /**
     * Starts as "1", but the profile reply overwrites it with the server's gender, or "0" when
     * that is null.
     */
    private String gander = "1"; //（0，未选；1，男；2，女）
    private ImageView img_edit_head;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // The layout is set here with setContentView, so the method returns null instead of an
        // inflated view.
        setContentView(R.layout.activity_edit_user_details_second);

        ed_second_one = (EditText) findViewById(R.id.ed_second_one);
        gv_second_one = (CustomGridview) findViewById(R.id.gv_second_one);
        tv_second_two = (TextView) findViewById(R.id.tv_second_two);
        gv_second_two = (CustomGridview) findViewById(R.id.gv_second_two);
        ed_second_three = (EditText) findViewById(R.id.ed_second_three);
        gv_second_three = (CustomGridview) findViewById(R.id.gv_second_three);
        tv_second_four = (TextView) findViewById(R.id.tv_second_four);
        ed_second_six = (EditText) findViewById(R.id.ed_second_six);
        tv_second_five = (TextView) findViewById(R.id.tv_second_five);
        tv_second_six = (TextView) findViewById(R.id.tv_second_six);
        gv_second_four = (CustomGridview) findViewById(R.id.gv_second_four);
        gv_second_five = (CustomGridview) findViewById(R.id.gv_second_five);

        btn_activity_edit_user_date_submit = (Button) findViewById(R.id.btn_activity_edit_user_date_submit);

        img_back = (ImageView) findViewById(R.id.img_back);
        img_ask = (ImageView) findViewById(R.id.img_ask);
        img_edit_name = (ImageView) findViewById(R.id.img_edit_name);
        img_edit_pression = (ImageView) findViewById(R.id.img_edit_pression);
        img_edit_brand = (ImageView) findViewById(R.id.img_edit_brand);
        tv_change_num = (TextView) findViewById(R.id.tv_change_num);
        img_edit_head = (ImageView) findViewById(R.id.img_edit_head);

        return null;
    }

    @Override
    public void initData() {
        // Registered before any request so that update_one and update_two broadcasts reach the
        // grids; onDestroy unregisters it.
        registReceiver();
        // Must exist before any request callback or upload reply, since they all parse with this
        // shared instance.
        gson = new Gson();
        userLikeOneAdapter = new UserLikeOneAdapter(getCurActivity());
        userLikeTwoAdapter = new UserLikeTwoAdapter(getCurActivity());
        userLikeThreeAdapter = new UserLikeThreeAdapter(getCurActivity(), true);
        userLikeFourAdapter = new UserLikeFourAdapter(getCurActivity(), true);
        userLikeFiveAdapter = new UserLikeFiveAdapter(getCurActivity(), true);
        //地址
        if (thread == null) {
            // Parses the province data off the UI thread into options1Items to options3Items,
            // which showPickerView reads later; the null check keeps it to one thread per activity
            // instance.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 子线程中解析省市区数据
                    initJsonData();
                }
            });
            thread.start();
        }
        // Only the tag-list reply starts the profile request, so the adapters already hold their
        // lists when the profile's saved selections are applied to them.
        getTagListTask();

        // Builds the date picker once; tapping the birthday field only shows it.
        setTimeSelect();
        // Built here once and shown from the help icon.
        userChangeDetailsDialog = new UserChangeDetailsDialog(getCurActivity());

        // Shows the avatar URL stored under headimgurl, cropped to a circle, and falls back to the
        // app logo when loading fails.
        Glide.with(getCurActivity()).load(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),
                "headimgurl"))
                .transform(new GlideCircleTransform(getCurActivity()))
                .error(R.mipmap.icon_logo)
                .into(img_edit_head);
    }

    @Override
    public void addListener() {
        // Every registered view routes to onEffcetiveClick through this activity.
        btn_activity_edit_user_date_submit.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_second_two.setOnClickListener(this);
        tv_second_four.setOnClickListener(this);
        img_ask.setOnClickListener(this);
        img_edit_name.setOnClickListener(this);
        img_edit_brand.setOnClickListener(this);
        img_edit_pression.setOnClickListener(this);
        img_edit_head.setOnClickListener(this);
        tv_second_five.setOnClickListener(this);
        tv_second_six.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.btn_activity_edit_user_date_submit:
                // The checks run in order and stop at the first failure with its own toast. The
                // nickname check proceeds when InputIsEmpty returns true; no toast is shown here
                // otherwise. Next come gender not "0", a non-empty address, hometown and birthday,
                // and a selected profession. For example, with gander "1" and tv_five still "",
                // only the address toast appears.
                if (StringUtils.InputIsEmpty(getCurActivity(), ed_second_one, "昵称")) {
                    if (!gander.equals("0")) {
                        if (!tv_five.equals("")) {
                            if (!tv_six.equals("")) {
                                if (brithday != null && !brithday.equals("")) {
                                    // one() requires at least one profession item marked type 1
                                    // before anything is sent.
                                    if (one()) {
                                        submitUserDetailsTask();
                                    } else {
                                        ToastManagerUtils.show("请选择你的职业", getCurActivity());
                                    }
                                } else {
                                    ToastManagerUtils.show("请填写出生年月", getCurActivity());
                                }
                            } else {
                                ToastManagerUtils.show("请完善家乡地址", getCurActivity());
                            }
                        } else {
                            ToastManagerUtils.show("请完善地址", getCurActivity());
                        }
                    } else {
                        ToastManagerUtils.show("请选择性别", getCurActivity());
                    }
                }
                break;
            case R.id.img_ask:
                userChangeDetailsDialog.show();
                break;
            case R.id.img_edit_head:
                // The two choices use request codes 0 (camera) and 1 (album), which
                // onActivityResult switches on.
                new ActionSheetDialog(getCurActivity())
                        .builder()
                        .setTitle("更换头像")
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent openCameraIntent = new Intent(
                                                MediaStore.ACTION_IMAGE_CAPTURE);
                                        // No output URI is given, so the camera app returns only a
                                        // small thumbnail bitmap under the "data" extra.
                                        startActivityForResult(openCameraIntent, 0);
                                    }
                                })
                        .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Request code 1 matches the album branch of
                                        // onActivityResult.
                                        IntentUtils.enterAlbum(getCurActivity(), 1);
                                    }
                                })
                        .show();
                break;
            case R.id.img_edit_name:
                // Once the pencil is hidden, the field stays editable for the rest of this screen.
                ed_second_one.setEnabled(true);
                img_edit_name.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_second_two:
                // Acts only on confirm; the label always takes the dialog text, but gander changes
                // only for the two known values and keeps its old value otherwise.
                new SexDialog(getCurActivity(), new SexDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String msg, boolean confirm) {
                        if (confirm) {
                            tv_second_two.setText(msg);
                            if (msg.equals("男")) {
                                gander = "1";
                            } else if (msg.equals("女")) {
                                gander = "2";
                            }
                            dialog.dismiss();
                        }
                    }
                }).show();
                break;
            case R.id.tv_second_four:   //出生年月
                try {
                    // Exceptions from showing the picker are only logged.
                    mStartDatePickerView.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_second_five:
                // Type 1 writes the picked region into the address fields, and type 2 (below) into
                // the hometown fields.
                showPickerView(1);
                break;
            case R.id.tv_second_six:
                showPickerView(2);
                break;
            case R.id.img_edit_pression:
                // Lets the profession grid accept taps and redraws it; the pencil is removed, so
                // this happens once per screen.
                userLikeOneAdapter.isClick(true);
                userLikeOneAdapter.notifyDataSetChanged();
                img_edit_pression.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks skip decoding but are still forwarded to UMShareAPI below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    try {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // Camera results carry the thumbnail bitmap in the extras instead of a
                            // file.
                            Bitmap photo = (Bitmap) bundle.get("data");
                            // Both sources take the same path: downscale and compress with comp,
                            // then write to the cache file and upload.
                            Bitmap bitmap = comp(photo);
                            saveBitmapToFile(bitmap);
                        } else {
                            Toast.makeText(getCurActivity(), "未找到图片", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 1:
                    Uri uri = data.getData();
                    LogUtils.i("uri", uri.toString());
                    ContentResolver cr = this.getContentResolver();
                    try {
                        // Album results are full-size images decoded through the content resolver
                        // from the returned URI.
                        Bitmap photo = BitmapFactory.decodeStream(cr.openInputStream(uri));
                        Bitmap bitmap = comp(photo);
                        saveBitmapToFile(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
        // Every result, whatever its request code, is also passed to the UMShare SDK before the
        // superclass.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap to portrait.png in the cache directory, overwriting any earlier one, then
     * starts the upload. PNG is lossless, so Android ignores the quality value of 60. Failures are
     * logged and never reach the caller, despite the throws clause.
     */
    public void saveBitmapToFile(Bitmap bitmap) throws Exception {
        try {
            File f = new File(getCacheDir(), "portrait.png");
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, fOut);
            fOut.flush();
            fOut.close();
            uploadImageTask(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the image as JPEG at quality 50 and reads only its dimensions to choose a sample
     * size, so the longer side comes near 400 px. It then decodes at that size and hands the
     * result to compressImage. For example, 3000x2000 gives be = (int)(3000/400) = 7. A square
     * image matches neither branch and keeps be = 1.
     */
    private Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        // Sizes are compared in whole kilobytes by integer division, so 1024 here means over 1 MB.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode fills only outWidth and outHeight and returns no
        // pixels.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        // Cleared so the second decode below produces a real bitmap.
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 400f;
        float ww = 400f;
        int be = 1;
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        // The floor of 1 keeps inSampleSize valid when the division yields 0.
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;
        // A fresh stream is needed because the bounds decode consumed the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressImage(bitmap);
    }

    /**
     * Returns a bitmap whose JPEG form fits in 100 KB. The first encode uses quality 50. If that
     * is still over 100 KB, the loop re-encodes from quality 100 downward in steps of 10 until it
     * fits, e.g. 100, then 90, then 80. The bytes are decoded back into a Bitmap for the caller.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Sends the file as a multipart form field named headimgurl with filename portrait.png and no
     * media type. The call is queued asynchronously on a new OkHttpClient, and its callbacks run
     * on an OkHttp worker thread.
     */
    public void uploadImageTask(File file) {
        try {
            OkHttpClient mOkHttpClent = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("headimgurl", "portrait.png", RequestBody.create(null, file));
            RequestBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .url(PribeVan.uploadIosAndroid).post(requestBody).build();
            Call call = mOkHttpClent.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed upload is only logged; the user gets no feedback and the old avatar
                    // stays.
                    LogUtils.e("EditUserDateActivity", "上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        LogUtils.e("EditUserDateActivity", "上传成功");
                        String result = response.body().string();
                        photoDTO = gson.fromJson(result, new TypeToken<PhotoDTO>() {
                        }.getType());
                        if (photoDTO != null) {
                            // Stores the returned URL under the same key initData loads from, so
                            // the new avatar also shows next time.
                            SharedPreferencesUtils.RecordUserDatails(getCurActivity(),
                                    "headimgurl", photoDTO.getResult());
                            Message message = new Message();
                            // The ImageView may only be touched on the handler's thread, so case 4
                            // there reloads the avatar.
                            message.what = 4;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user id and a signature to fetch the profile, with the stored "cookies" value sent
     * as the token header. A 200 reply with a result is stored and passed to the handler as
     * message -1.
     */
    private void getUserDetailsTask() {
        try {
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, PribeVan.user_dateils,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.e("完善个人资料", response);
                            OutResponeDTO<UserDetailsDTO> outResponeDTO = null;
                            try {
                                outResponeDTO = gson.fromJson(response,
                                        new TypeToken<OutResponeDTO<UserDetailsDTO>>() {
                                        }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (outResponeDTO != null) {
                                // Statuses arrive as strings. A 200 reply with a null result, or
                                // any status other than 200, 500 and 302, is ignored.
                                if ("200".equals(outResponeDTO.getStatus())) {
                                    if (outResponeDTO.getResult() != null) {
                                        userDetailsDTO = outResponeDTO.getResult();
                                        Message message = new Message();
                                        message.what = -1;
                                        handler.sendMessage(message);
                                    }
                                } else if ("500".equals(outResponeDTO.getStatus())) {
                                    ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                } else if ("302".equals(outResponeDTO.getStatus())) {
                                    SharedPreferencesUtils.RemoveUserDatails(getCurActivity());
                                    SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "isFirstOpen", "1");
                                    if (loginDialog == null) {
                                        loginDialog = new LoginDialog(getCurActivity());
                                    }
                                    loginDialog.show();
                                }
                            }
                        }
                    }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    // Sorting makes the signature independent of insertion order. For example, id
                    // "42" and token "abc" sort to ["42","abc"], and the MD5 of that JSON text is
                    // sent as user_token.
                    Collections.sort(lists);
                    Map<String, String> map = new HashMap<>();
                    map.put("id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),
                            "cookies"));
                    return sendHeader;
                }
            };
            // Queued on the app-wide Volley queue; Volley delivers the reply on the main thread.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the five option lists with the same id and signature parameters and the same token
     * header as the profile request. Each adapter is filled in its own try, so one missing list
     * does not stop the others. Only a non-null result goes on to request the profile.
     */
    private void getTagListTask() {
        try {
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, PribeVan.tag_list,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.e("获取用户标签列表", response);
                            OutResponeDTO<LikeListDTO> outResponeDTO = null;
                            try {
                                outResponeDTO = gson.fromJson(response,
                                        new TypeToken<OutResponeDTO<LikeListDTO>>() {
                                        }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (outResponeDTO != null) {
                                if (outResponeDTO.getResult() != null) {
                                    try {
                                        // setList runs before setAdapter, so each grid first draws
                                        // with its list in place.
                                        userLikeOneAdapter.setList(outResponeDTO.getResult().getUserProfessionList());
                                        gv_second_one.setAdapter(userLikeOneAdapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        userLikeTwoAdapter.setList(outResponeDTO.getResult().getUserSchoolingList());
                                        gv_second_two.setAdapter(userLikeTwoAdapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        userLikeThreeAdapter.setList(outResponeDTO.getResult().getUserLikeFoodList());
                                        gv_second_three.setAdapter(userLikeThreeAdapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        userLikeFourAdapter.setList(outResponeDTO.getResult().getUserLikeSubdeaconList());
                                        gv_second_four.setAdapter(userLikeFourAdapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        userLikeFiveAdapter.setList(outResponeDTO.getResult().getUserLabelList());
                                        gv_second_five.setAdapter(userLikeFiveAdapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Chained here so the profile's saved selections are applied
                                    // after every list is loaded.
                                    getUserDetailsTask();
                                }
                            }
                        }
                    }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    Collections.sort(lists);
                    Map<String, String> map = new HashMap<>();
                    map.put("id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),
                            "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the whole form as POST parameters along with the same id/token signature. A 200 reply
     * closes the screen; other known statuses only inform the user.
     */
    private void submitUserDetailsTask() {
        try {
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, PribeVan.update_user_dateils,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.e("提交用户信息", response);
                            try {
                                OutTokenDTO outResponeDTO = gson.fromJson(response,
                                        new TypeToken<OutTokenDTO>() {
                                        }.getType());
                                if (outResponeDTO != null) {
                                    // Success shows a toast and finishes this activity through
                                    // AppManager.
                                    if ("200".equals(outResponeDTO.getStatus())) {
                                        ToastManagerUtils.show("信息提交成功", getCurActivity());
                                        AppManager.getAppManager().finishActivity(getCurActivity());
                                    } else if ("500".equals(outResponeDTO.getStatus())) {
                                        userLikeOneAdapter.getCheckList().clear();
                                        userLikeFourAdapter.getCheck().clear();
                                        userLikeThreeAdapter.getCheck().clear();
                                        userLikeTwoAdapter.getCheckList().clear();
                                        userLikeFiveAdapter.getCheck().clear();
                                        ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                                    } else if ("302".equals(outResponeDTO.getStatus())) {
                                        // Unlike the profile request, a 302 here only shows a
                                        // toast and keeps the stored login data.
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
                    Map<String, String> map = new HashMap<>();
                    map.put("id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    // Address and hometown come from the picker strings kept in fields, not from
                    // the TextViews.
                    map.put("address", tv_five);
                    map.put("obode", tv_six);
                    map.put("age", ed_second_three.getText().toString().trim());
                    map.put("gender", gander);
                    map.put("username", ed_second_one.getText().toString().trim());
                    // Selections go as JSON text: the first two adapters through getCheckList and
                    // the other three through getCheck.
                    map.put("profession", gson.toJson(userLikeOneAdapter.getCheckList()));
                    map.put("like_food", gson.toJson(userLikeThreeAdapter.getCheck()));
                    map.put("like_subdeacon", gson.toJson(userLikeFourAdapter.getCheck()));
                    map.put("schooling", gson.toJson(userLikeTwoAdapter.getCheckList()));
                    map.put("label", gson.toJson(userLikeFiveAdapter.getCheck()));
                    // Either the 年月日 text built by the picker or the server's birthday string,
                    // unchanged.
                    map.put("birthday", brithday);
                    // Unlike nickname and age, the brand is sent untrimmed.
                    map.put("brand", ed_second_six.getText().toString());

                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    Collections.sort(lists);
                    map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),
                            "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if any profession item has type 1, which marks the selected item as the
     * receiver sets it. The whole list is scanned without stopping early.
     */
    private boolean one() {
        boolean one = false;
        for (int i = 0; i < userLikeOneAdapter.getList().size(); i++) {
            if (userLikeOneAdapter.getList().get(i).getType() == 1) {
                one = true;
            }
        }
        return one;
    }

    /**
     * Same type-1 scan over the schooling list.
     */
    private boolean two() {
        boolean two = false;
        for (int i = 0; i < userLikeTwoAdapter.getList().size(); i++) {
            if (userLikeTwoAdapter.getList().get(i).getType() == 1) {
                two = true;
            }
        }
        return two;
    }

    /**
     * Same type-1 scan over the food list.
     */
    private boolean three() {
        boolean three = false;
        for (int i = 0; i < userLikeThreeAdapter.getList().size(); i++) {
            if (userLikeThreeAdapter.getList().get(i).getType() == 1) {
                three = true;
            }
        }
        return three;
    }

    /**
     * Same type-1 scan over userLikeFourAdapter's list.
     */
    private boolean four() {
        boolean four = false;
        for (int i = 0; i < userLikeFourAdapter.getList().size(); i++) {
            if (userLikeFourAdapter.getList().get(i).getType() == 1) {
                four = true;
            }
        }
        return four;
    }

    /**
     * Same type-1 scan over userLikeFiveAdapter's list.
     */
    private boolean five() {
        boolean five = false;
        for (int i = 0; i < userLikeFiveAdapter.getList().size(); i++) {
            if (userLikeFiveAdapter.getList().get(i).getType() == 1) {
                five = true;
            }
        }
        return five;
    }

    /**
     * Builds a year-month-day picker that spans 1900-1-1 to today and opens on today. A pick is
     * formatted as yyyy-MM-dd and rebuilt with 年/月/日, e.g. 1990-05-03 becomes 1990年05月03日. The
     * result is stored in brithday and shown in tv_second_four.
     */
    private void setTimeSelect() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            // If the parse fails, startDate stays at the current time, which narrows the range to
            // today.
            startDate.setTime(DateTimeHelper.parseStringToDate("1900-1-1"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mStartDatePickerView = new TimePickerBuilder(getCurActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String[] strs = (FormatUtils.dateToStr(date, "yyyy-MM-dd")).split("-");
                int len = strs.length;
                for (int i = 0; i < len; i++) {
                    brithday = strs[0] + "年" + strs[1] + "月" + strs[2] + "日";
                    // Switches the field to black text to mark a chosen value.
                    tv_second_four.setTextColor(getResources().getColor(R.color.black));
                    StringUtils.setTextOrDefault(tv_second_four, brithday, "");
                }
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.activity_rootview))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")  // 设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //标签是否只显示在选中项
                .setTitleText("")
                .setTitleSize(18)
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitText("完成")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(18)
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中文本的颜色值
                .setLineSpacingMultiplier(1.8f)//设置两横线之间的间隔倍数
                .setDividerColor(getResources().getColor(R.color.black))//设置分割线的颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)//默认选中当前时间
                .build();
    }

    /**
     * Handles update_one and update_two broadcasts whose int extra, under the same name, is the
     * index to select in the profession or schooling list. Every item is reset to type 0 and only
     * that index set to 1, so one item stays selected. For example, index 2 of four items gives
     * types 0,0,1,0.
     */
    public class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update_one".equals(intent.getAction())) {
                try {
                    Bundle bundle = intent.getExtras();
                    // A missing extra makes Bundle.getInt return 0, which selects the first item;
                    // an index past the end leaves nothing selected.
                    int position = bundle.getInt("update_one");
                    for (int i = 0; i < userLikeOneAdapter.getList().size(); i++) {
                        userLikeOneAdapter.getList().get(i).setType(0);
                        if (i == position) {
                            userLikeOneAdapter.getList().get(position).setType(1);
                        }
                    }
                    userLikeOneAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("update_two".equals(intent.getAction())) {
                try {
                    Bundle bundle = intent.getExtras();
                    // The same single-selection reset, applied to the schooling list.
                    int position = bundle.getInt("update_two");
                    for (int i = 0; i < userLikeTwoAdapter.getList().size(); i++) {
                        userLikeTwoAdapter.getList().get(i).setType(0);
                        if (i == position) {
                            userLikeTwoAdapter.getList().get(position).setType(1);
                        }
                    }
                    userLikeTwoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Listens only for the two actions UpdateReceiver handles; it must stay paired with the
     * unregister call in onDestroy.
     */
    private void registReceiver() {
        updateReceiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_one");
        filter.addAction("update_two");
        registerReceiver(updateReceiver, filter);
    }

    private UpdateReceiver updateReceiver;
    /**
     * Written by the Volley reply and read by handler case -1.
     */
    private UserDetailsDTO userDetailsDTO;
    private Gson gson;
    private TimePickerView mStartDatePickerView;
    private Thread thread;
    /**
     * Written on the OkHttp callback thread and read by handler case 4.
     */
    private PhotoDTO photoDTO; //图片地址
    private UserChangeDetailsDialog userChangeDetailsDialog;
    /**
     * Null until the picker or the profile reply sets it; submit requires it non-empty.
     */
    private String brithday; //出生日期

    /**
     * Built with the thread that creates the activity, so it applies results from network
     * callbacks to views. Case -1 fills the form from userDetailsDTO and case 4 reloads the
     * avatar. Every other code is ignored, and false is returned in all cases.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("ResourceAsColor")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    if (userDetailsDTO != null) {
                        try {
                            if (userDetailsDTO.getToken() != null) {
                                // Saves a refreshed token, which the signatures of later requests
                                // are built from.
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "token",
                                        userDetailsDTO.getToken());
                            }
                            tv_change_num.setText(Html.fromHtml(
                                    "<font color='#F39609'>您还可修改</font>" +
                                            "<font color='#FFA200'>" +userDetailsDTO.getProfession_count() + "次</font>"
                            ), null);
                            // Zero changes left hides the profession pencil; otherwise it is
                            // enabled.
                            if (userDetailsDTO.getProfession_count() == 0) {
                                img_edit_pression.setVisibility(View.GONE);
                            }else {
                                img_edit_pression.setEnabled(true);
                            }
                            // With no saved profession, the grid is unlocked right away without
                            // the pencil.
                            if (userDetailsDTO.getProfession_json() == null) {
                                userLikeOneAdapter.isClick(true);
                                userLikeOneAdapter.notifyDataSetChanged();
                            }
                            if (userDetailsDTO.getUsername() != null) {
                                ed_second_one.setText(userDetailsDTO.getUsername());
                            }
                            // A null gender becomes "0", which submit rejects until the user picks
                            // one; a known gender locks the gender field.
                            gander = userDetailsDTO.getGender() != null ? userDetailsDTO.getGender() : "0";
                            if (gander != null) {
                                if (gander.equals("1")) {
                                    tv_second_two.setText("男");
                                    tv_second_two.setEnabled(false);
                                } else if (gander.equals("2")) {
                                    tv_second_two.setText("女");
                                    tv_second_two.setEnabled(false);
                                } else {
                                    tv_second_two.setText("请选择性别");
                                    tv_second_two.setEnabled(true);
                                }
                            }

                            // String concatenation turns the server's age value into text for the
                            // field.
                            ed_second_three.setText(userDetailsDTO.getAge() + "");
                            try {
                                if (userDetailsDTO.getObode() != null) {
                                    // The field is updated along with the label because submit
                                    // checks and sends tv_six, not the TextView.
                                    tv_six = userDetailsDTO.getObode();
                                    tv_second_six.setText(userDetailsDTO.getObode());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Assigned even when null, so a profile without a birthday clears any
                            // earlier pick; a known birthday locks the picker.
                            brithday = userDetailsDTO.getBirthday();
                            //出生日期
                            if (userDetailsDTO.getBirthday() != null) {
                                StringUtils.setTextOrDefault(tv_second_four, userDetailsDTO.getBirthday(), "");
                                tv_second_four.setTextColor(getCurActivity().getResources().getColor(R.color.black));
                                tv_second_four.setEnabled(false);
                            } else {
                                tv_second_four.setEnabled(true);
                            }
                            try {
                                if (userDetailsDTO.getAddress() != null) {
                                    // Kept in step with the label for the same reason as tv_six
                                    // above.
                                    tv_five = userDetailsDTO.getAddress();
                                    tv_second_five.setText(userDetailsDTO.getAddress());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (userDetailsDTO.getBrand() != null) {
                                StringUtils.setTextOrDefault(ed_second_six, userDetailsDTO.getBrand(), "");
                            }
                            try {
                                // Each update passes the saved selection JSON to its adapter in a
                                // separate try, so one bad entry does not block the rest.
                                userLikeOneAdapter.update(userDetailsDTO.getProfession_json());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                userLikeTwoAdapter.update(userDetailsDTO.getSchooling_json());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                userLikeThreeAdapter.update(userDetailsDTO.getLike_food_json());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                userLikeFourAdapter.update(userDetailsDTO.getLike_subdeacon_json());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                userLikeFiveAdapter.update(userDetailsDTO.getLabel_json());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 4:
                    if (photoDTO != null) {
                        // Loads the URL just returned by the upload, with the same circle crop and
                        // fallback as initData.
                        Glide.with(getCurActivity()).load(photoDTO.getResult())
                                .transform(new GlideCircleTransform(getCurActivity()))
                                .error(R.mipmap.icon_logo)
                                .into(img_edit_head);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * Three aligned levels for the region picker: options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(c) holds the area names of city c in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Picked address and hometown text; both start empty, and submit rejects an empty value.
     */
    private String tv_five = "";
    private String tv_six = "";

    @Override
    public void onDestroy() {
        // Balances the registration in registReceiver.
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /**
     * Builds a new three-level picker on each call from the lists filled by initJsonData. The
     * picked names are joined with single spaces, e.g. "A B C". Type 1 stores the result as the
     * address and type 2 as the hometown. The size checks make a level "" when its list is empty.
     */
    private void showPickerView(final int type) {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";
                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";
                if (type == 1) {
                    tv_five = opt1tx + " " + opt2tx + " " + opt3tx;
                    StringUtils.setTextOrDefault(tv_second_five, opt1tx + " " + opt2tx + " " + opt3tx, "");
                } else if (type == 2) {
                    tv_six = opt1tx + " " + opt2tx + " " + opt3tx;
                    StringUtils.setTextOrDefault(tv_second_six, opt1tx + " " + opt2tx + " " + opt3tx, "");
                }
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(17)
                .build();
        // The same three lists are shared by every picker instance.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Runs on the worker thread started in initData. It reads province.json through
     * GetJsonDataUtil and parses it into provinces. Each province's cities and each city's areas
     * are then flattened into the aligned picker lists, and message 5 is posted to the handler at
     * the end.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

           /**
            * 添加省份数据
            *
            * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
            * PickerView会通过getPickerViewText方法获取字符串显示出来。
            */
        options1Items = jsonBean;

        // Each province adds exactly one entry to options2Items and one to options3Items, which
        // keeps the three levels index-aligned.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Areas are copied into a new list instead of sharing the bean's own list.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Posted after all three lists are complete.
        Message message = new Message();
        message.what = 5;
        handler.sendMessage(message);
    }

    /**
     * Parses a JSON array text into JsonBean objects, one element at a time. Each element is
     * serialized again and handed to a local Gson. If any step throws, the error is logged and the
     * beans parsed so far are returned, and an empty array gives an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
