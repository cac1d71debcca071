/*
 * Builds a screen where a user writes a report on a product passed in through the intent extras.
 * On start it shows the product image and name and loads a list of evaluation criteria by the
 * product's id with a Volley GET. The user adds photos from the camera or the gallery; each photo
 * is scaled down, re-encoded, written to a cache file and uploaded with OkHttp. Each returned
 * image URL is appended to the photo grid. A `Handler` on the creating thread carries both network
 * results into the views: message 1 fills the criteria list and message 2 appends an uploaded
 * image. Submitting posts the text, star score, criteria JSON and image URLs with an MD5 signature
 * over the sorted values.
 */
package activity;

import adapter.TiJiaoBaoGaoAdapter;
import adapter.TiXieLableJsonAdapter;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import entiy.ImagesDTO;
import entiy.MyFreeUseDTO;
import entiy.OutResponeDTO;
import entiy.TianXieDTO;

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

import utils.GetBasedChildScrollHeightUtils;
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
import widget.GlideRoundTransform;
import widget.RatingBar;

/**
 * function：填写报告
 */

public class TianXieBaoGaoActivity extends BasedActivity {

    private ImageView img_back;
    private ListView lv_1;
    private CustomGridview gv_add_img;
    private TiXieLableJsonAdapter tiXieLableJsonAdapter;
    private TiJiaoBaoGaoAdapter tiJiaoBaoGaoAdapter;
    /**
     * Criteria result set by the GET callback and read only when the handler processes message 1,
     * so it is non-null by then.
     */
    private TianXieDTO tianXieDTO;
    private Gson gson;
    private ImageView img_pic;
    private TextView tv_p_name, tv_submit;
    private EditText ed_input;
    /**
     * Product and application record read from the extras in `initData`; submission dereferences
     * it for both ids, so it must have been supplied.
     */
    private MyFreeUseDTO myFreeUseDTO;
    private RatingBar rating_bar;

    /**
     * 总体评价给几星
     */
    private int mStat = 1;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // Returns null because the layout is installed directly with `setContentView` rather than
        // through the inflater argument.
        setContentView(R.layout.activity_tian_xie_bao_gao);
        rating_bar = (RatingBar) findViewById(R.id.rating_bar);
        img_back = findViewById(R.id.img_back);
        lv_1 = findViewById(R.id.lv_1);
        img_pic = findViewById(R.id.img_pic);
        tv_p_name = findViewById(R.id.tv_p_name);
        gv_add_img = findViewById(R.id.gv_add_img);
        tv_submit = findViewById(R.id.tv_submit);
        ed_input = findViewById(R.id.ed_input);
        return null;
    }

    @Override
    public void initData() {
        gson = new Gson();
        tiXieLableJsonAdapter = new TiXieLableJsonAdapter(getCurActivity());
        tiJiaoBaoGaoAdapter = new TiJiaoBaoGaoAdapter(getCurActivity());

        // The photo list always starts with this fixed entry, so its size is one more than the
        // number of uploaded photos. The submit check treats a size of 1 or less as having no
        // photos, and the submitted image JSON skips index 0.
        ImagesDTO imagesDTO = new ImagesDTO("0", "");
        tiJiaoBaoGaoAdapter.getList().add(imagesDTO);

        gv_add_img.setAdapter(tiJiaoBaoGaoAdapter);
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // The extras key is the class's own name; without that entry nothing is shown and
                // no criteria request is made.
                myFreeUseDTO = (MyFreeUseDTO) getIntent().getExtras().getSerializable("TianXieBaoGaoActivity");
                if (myFreeUseDTO != null) {
                    Glide.with(getCurActivity()).load(myFreeUseDTO.getP_image()).transform(new GlideRoundTransform(getCurActivity())).into(img_pic);
                    StringUtils.setTextOrDefault(tv_p_name, myFreeUseDTO.getP_name(), "");
                    // The same id later becomes the `apply_id` submit parameter.
                    getReportByApplyProId(myFreeUseDTO.getId());
                }
            }

        }
    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        gv_add_img.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (tiJiaoBaoGaoAdapter != null) {
                // The limit counts the fixed first entry, so the dialog opens while fewer than
                // five photos have been added. The check runs when the dialog opens, not when an
                // upload finishes.
                if (tiJiaoBaoGaoAdapter.getList().size() < 6) {
                    new ActionSheetDialog(getCurActivity()).builder().setTitle("添加照片").addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Request code 0 is matched in `onActivityResult`, which reads the
                            // camera's result bitmap from the `data` extra.
                            startActivityForResult(intent, 0);
                        }
                    }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            //从相册中选择图片
                            IntentUtils.enterAlbum(getCurActivity(), 1);
                        }
                    }).show();
                } else {
                    ToastManagerUtils.show("已经达到最大上传数！", getCurActivity());
                }
            }
        });

        // The callback receives a float, which is stored truncated, so a rating of 3.5 is sent as
        // 3.
        rating_bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mStat = (int) ratingCount;
            }
        });
    }

    /**
     * Created during field initialisation on the activity's thread, so its callbacks run there.
     * This lets the OkHttp upload callback, which runs on a background thread, safely touch the
     * adapter and grid.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tiXieLableJsonAdapter.setList(tianXieDTO.getLable_json());
                    lv_1.setAdapter(tiXieLableJsonAdapter);
                    // Runs after the adapter is attached so the helper works on the freshly set
                    // rows.
                    GetBasedChildScrollHeightUtils.setListViewHeightBasedOnChildren(lv_1);
                    break;
                case 2:
                    OutResponeDTO<ImagesDTO> outResponeDTO = (OutResponeDTO<ImagesDTO>) msg.obj;// 本次上传的应答
                    // A response without a result adds nothing to the grid.
                    if (outResponeDTO != null && outResponeDTO.getResult() != null) {
                        ImagesDTO imagesDTO = new ImagesDTO("0", outResponeDTO.getResult().getPic_url());
                        tiJiaoBaoGaoAdapter.getList().add(imagesDTO);
                        // Setting the adapter again makes the grid redraw with the appended entry.
                        gv_add_img.setAdapter(tiJiaoBaoGaoAdapter);
                    }
                    break;
            }
            // Returning false also lets the `Handler`'s own `handleMessage` run after this
            // callback.
            return false;
        }
    });

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.tv_submit:
                try {
                    // This counts the raw text; the trimmed text is what gets sent as `comment`.
                    // The catch below turns any exception from these checks or from starting the
                    // request into a generic toast.
                    if (ed_input.getText().length() != 0 ) {
                            if (tiJiaoBaoGaoAdapter == null || tiJiaoBaoGaoAdapter.getList().size() <= 1) {
                                ToastManagerUtils.show("请上传照片内容", getCurActivity());
                            } else {
                                InsertTestReport();
                            }
                    } else {
                        ToastManagerUtils.show("请输入报告内容", getCurActivity());
                    }
                }catch (Exception e){
                    ToastManagerUtils.show("请填写完整数据", getCurActivity());
                }
                break;
        }
    }

    /**
     * 获取评测条件列表
     */
    private void getReportByApplyProId(final int apply_id) {
        try {
            // The id is appended directly after the base URL constant, so that constant must
            // already end where a query parameter can follow.
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, PribeVan.getReportByApplyProId + "apply_id=" + apply_id, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("获取评测条件列表", response);
                    try {
                        OutResponeDTO<TianXieDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<TianXieDTO>>() {
                        }.getType());
                        if (outResponeDTO != null) {
                            // Only status "200" with a non-null result updates the screen. Any
                            // other status shows the server's message, and unparseable JSON is
                            // only logged.
                            if ("200".equals(outResponeDTO.getStatus())) {
                                if (outResponeDTO.getResult() != null) {
                                    tianXieDTO = outResponeDTO.getResult();
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            } else {
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack(
            )) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // A GET carries no form body, so no parameters are supplied.
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers return a non-OK code and are ignored. Both branches compress the
        // bitmap, then write and upload it through `saveBitmapToFile`.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    try {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap bmp = (Bitmap) extras.get("data");
                            bmp = comp(bmp);
                            saveBitmapToFile(bmp);
                        } else {
                            Toast.makeText(getCurActivity(), "未找到图片", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Request code 1 matches the one passed to `IntentUtils.enterAlbum`. The picked
                // content URI is opened through the content resolver and decoded into a bitmap.
                case 1:
                    {
                        Uri pictureUri = data.getData();

                        ContentResolver cr = TianXieBaoGaoActivity.this.getContentResolver();

                        try {

                            Bitmap bmp = BitmapFactory.decodeStream(cr.openInputStream(pictureUri));
                            bmp = comp(bmp);
                            saveBitmapToFile(bmp);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 保存文件到指定路径
    public void saveBitmapToFile(Bitmap bmp) throws Exception {
        try {
            File file = File.createTempFile("report", ".png", getCacheDir());// 每张图一个文件,后选的不覆盖还在上传的
            // `createTempFile` has already created a uniquely named file, so this call finds it
            // existing.
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 60 has no effect on the written bytes.
            bmp.compress(Bitmap.CompressFormat.PNG, 60, out);
            out.flush();
            out.close();
            // Upload starts only after the stream is closed, so the whole file is on disk when
            // OkHttp reads it.
            uploadImageTask(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces a bitmap no larger than about 400 pixels on its longer side where a sample size
     * applies. It then passes the bitmap to `compressImage`, which keeps re-encoding until the
     * JPEG is about 100 KB or less.
     */
    private Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        if (baos.toByteArray().length / 1024 > 1024) { // 判断如果图片大于1M,进行压缩
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设为true，只读取尺寸
        newOpts.inJustDecodeBounds = true;
        // With `inJustDecodeBounds` set, this decode returns no bitmap and only fills `outWidth`
        // and `outHeight`.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 400f;// 这里设置高度为400f
        float ww = 400f;// 这里设置宽度为400f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Example: a 1600x1200 image takes this branch and gets `be = 4`, decoding to about
        // 400x300. A 1000x600 image gets `be = 2`, giving 500x300. A square image matches neither
        // branch and keeps `be = 1`, whatever its size.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // The integer cast can only give 0 when the side is not above 400, which the branches
        // already exclude, so this keeps the sample size at least 1.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressImage(bitmap);
    }

    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 质量压缩方法，把压缩后的数据存放到baos中
        // The first encode uses quality 50; if that is over 100 KB, the loop re-encodes at 100,
        // then 90, 80 and so on. For example, a photo whose quality-50 JPEG is 150 KB is encoded
        // again at 100, then 90, until one pass comes in at 100 KB or less.
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The decoded bitmap carries the JPEG artefacts of the last pass; its pixel dimensions are
        // unchanged.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    public void uploadImageTask(File path) {
        try {
            // 加载OKHTTP
            OkHttpClient mOkHttpClent = new OkHttpClient();
            // 建立请求表单，添加上传服务器的参数
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(
                            // 表单字段名
                            "file",
                            path.getName(),
                            // 创建RequestBody，第一个参数为上传文件的类型，第二个为上传文件
                            RequestBody.create(null, path));

            // 根据以上表单生成请求
            RequestBody requestBody = builder.build();
            Request request = new Request.Builder().url(PribeVan.uploadIosAndroid).post(requestBody).build();
            Call call = mOkHttpClent.newCall(request);
            // `enqueue` returns immediately and runs the callbacks on an OkHttp thread. A failure
            // is only logged, so that photo simply never appears in the grid.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e("TianXieBaoGaoActivity", "上传失败");
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    try {
                        String string = response.body().string();
                        LogUtils.e("TianXieBaoGaoActivity", string);
                        // Any parsed response is forwarded to message 2; the handler adds an entry
                        // only if it has a result, and each success adds exactly one grid entry.
                        OutResponeDTO<ImagesDTO> outResponeDTO = gson.fromJson(string, new TypeToken<OutResponeDTO<ImagesDTO>>() {
                        }.getType());
                        if (outResponeDTO != null) {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = outResponeDTO;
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
     * Holds the most recent submit response parsed in `InsertTestReport`'s callback.
     */
    private OutResponeDTO<ImagesDTO> outResponeDTO;

    /**
     * 提交
     */

    private void InsertTestReport() {
        try {
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, PribeVan.insertTestReport, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("提交试用报告", response);
                    try {
                        outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<ImagesDTO>>() {
                        }.getType());
                        if (outResponeDTO != null) {
                            // On status "200" the activity closes through `AppManager`; otherwise
                            // it stays open with the server's message, so the user can retry.
                            if (outResponeDTO.getStatus().equals("200")) {
                                ToastManagerUtils.show("报告填写成功！", getCurActivity());
                                AppManager.getAppManager().finishActivity(getCurActivity());
                            } else {
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack(
            )) {
                // Volley calls this when it builds the POST body. Every value sent is also
                // collected into `lists`, with the token added as well; the token is never itself
                // a form field. The images entry is the photo list without its fixed first entry,
                // as JSON, and the criteria JSON is sent only when the criteria list is non-empty.
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("apply_id", String.valueOf(myFreeUseDTO.getId()));
                    map.put("apply_pro_id", String.valueOf(myFreeUseDTO.getApply_pro_id()));
                    if (tiXieLableJsonAdapter != null && tiXieLableJsonAdapter.getList().size() != 0) {
                        map.put("lable_json", gson.toJson(tiXieLableJsonAdapter.getList()));
                    }
                    map.put("comment", ed_input.getText().toString().trim());
                    map.put("total_score", "" + mStat);
                    map.put("user_id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    if (tiXieLableJsonAdapter != null && tiXieLableJsonAdapter.getList().size() != 0) {
                        lists.add("" + gson.toJson(tiXieLableJsonAdapter.getList()));
                    }
                    lists.add(String.valueOf(myFreeUseDTO.getId()));
                    lists.add(String.valueOf(myFreeUseDTO.getApply_pro_id()));
                    lists.add("" + ed_input.getText().toString().trim());
                    try {
                        if (tiJiaoBaoGaoAdapter != null) {
                            if (tiJiaoBaoGaoAdapter.getList().size() != 0) {
                                // `subList(1, size)` drops the fixed first entry. A list holding
                                // only that entry would yield "[]", but the submit check prevents
                                // reaching here then.
                                String images = gson.toJson(tiJiaoBaoGaoAdapter.getList().subList(1, tiJiaoBaoGaoAdapter.getList().size()));
                                lists.add("" + images);
                                map.put("images", images);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lists.add("" + mStat);
                    // The sort orders by string comparison rather than insertion order, so the MD5
                    // input depends only on the values. For example, "3" sorts before a criteria
                    // JSON starting with "[" because '3' precedes '['.
                    Collections.sort(lists);
                    map.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return map;
                }


                // Adds one header, "token", whose value is the stored "cookies" entry rather than
                // the stored "token" entry used in the signature.
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<String, String>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };
            // Adding the request to the shared queue sends it asynchronously; the response
            // listener then decides whether the screen closes.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
