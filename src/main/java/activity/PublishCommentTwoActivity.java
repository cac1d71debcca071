/*
 * Lets a user rate and review one ordered product, attach photos and post the review. The product
 * passed in the launching intent fills the header through a handler message. Photos from the
 * camera or the album are scaled and recompressed, written to a cache file and uploaded one at a
 * time, and each returned picture URL is added to the grid through the same handler. OkHttp
 * callbacks only send messages, and the handler changes the views. Submitting needs a nonzero
 * truncated star rating and posts the text, rating, anonymity flag, uploaded URLs and stored user
 * details as a form, with an MD5 value computed over all of them.
 */
package activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import based.BasedActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import entiy.OrderEvaluateDTO;
import entiy.OutResponeDTO;
import entiy.ProductImageDTO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import manager.AppManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pribeVan.PribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

import viewHolder.ImageAdapter;

import widget.ActionSheetDialog;
import widget.CommomDialog;
import widget.CustomGridview;
import widget.RatingBar;
import widget.ScrollEditText;

/**
 * 评论页面
 */

public class PublishCommentTwoActivity extends BasedActivity {
    private Button btn_activity_publish_comment_submit;
    //商品图片
    private ImageView img_activity_publish_comment_pic;
    //商品名称
    private TextView tv_activity_publish_comment_name;
    //店铺名称
    private TextView tv_activity_publish_comment;
    //拍照
    private CustomGridview gv_take_photo;
    /**
     * Given productImageDTOList in initData; after each finished upload the handler reattaches it
     * to the grid so the new item shows.
     */
    private ImageAdapter imageAdapter;
    /**
     * Uploaded picture URLs in newest-first order, followed by one placeholder item; the click
     * handler counts the placeholder when it checks the upload limit.
     */
    private List<ProductImageDTO> productImageDTOList;
    //评论内容
    private ScrollEditText ed_activity_publish_comment;
    //长度显示
    private TextView tv_activity_publish_comment_num;
    //是否匿名
    private CheckBox cb_is_check;
    /**
     * Anonymity flag, sent as is_show and included in the hashed list: "1" while the box is
     * checked, "0" otherwise.
     */
    private String is_check = "0";
    //JSON解析
    private Gson gson;
    //接受页面跳转参数
    private OrderEvaluateDTO orderEvaluateDTO;
    private ProductImageDTO productImageDTO;
    //评星
    private RatingBar rb_comment;
    /**
     * Star rating cast to int, so 3.5 stars becomes 3 and anything below one star becomes 0, which
     * the submit click rejects.
     */
    private int numStar = 0;
    private ImageView img_back;

    @Override
    public View initView(View view, LayoutInflater inflater) {
        setContentView(R.layout.activity_publish_comment_two);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_activity_publish_comment_pic = (ImageView) findViewById(R.id.img_activity_publish_comment_pic);
        tv_activity_publish_comment_name = (TextView) findViewById(R.id.tv_activity_publish_comment_name);
        tv_activity_publish_comment = (TextView) findViewById(R.id.tv_activity_publish_comment);
        gv_take_photo = (CustomGridview) findViewById(R.id.gv_take_photo);
        btn_activity_publish_comment_submit = (Button) findViewById(R.id.btn_activity_publish_comment_submit);
        ed_activity_publish_comment = (ScrollEditText) findViewById(R.id.ed_activity_publish_comment);
        tv_activity_publish_comment_num = (TextView) findViewById(R.id.tv_activity_publish_comment_num);
        cb_is_check = (CheckBox) findViewById(R.id.cb_is_check);
        rb_comment = (RatingBar) findViewById(R.id.rb_comment);
        return null;
    }

    @Override
    public void initData() {
        // Shared by initData, the upload callbacks and submitUserComment for both parsing
        // responses and building JSON.
        gson = new Gson();
        productImageDTOList = new ArrayList<>();
        // This placeholder item is always kept last in the list. Uploaded images are inserted at
        // index 0 so it stays at the end, and submitUserComment leaves the last element out of
        // what it sends.
        productImageDTOList.add(new ProductImageDTO("0", ""));
        imageAdapter = new ImageAdapter(getCurActivity());
        imageAdapter.setList(productImageDTOList);
        gv_take_photo.setAdapter(imageAdapter);

        //接受上页跳转参数
        try {
            // If the extra is absent, the cast yields null and message 1 is still sent; an extra
            // of another type throws here, so message 1 is skipped.
            orderEvaluateDTO = (OrderEvaluateDTO) getIntent().getSerializableExtra("orderEvaluateDTO");
            // The header is filled through the handler rather than inline, so it runs after
            // initData returns, once the queued message is handled.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //评论字数监听
        ed_activity_publish_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500, e.g. 12 characters gives "12/500"; the
                // text itself is not shortened here.
                tv_activity_publish_comment_num.setText(s.length() + "/500");
            }
        });
        //是否匿名选择
        cb_is_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_check = "1";
                } else {
                    is_check = "0";
                }
            }
        });
        //对评星进行监听
        rb_comment.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                numStar = (int) RatingCount;
            }
        });
    }

    @Override
    public void addListener() {
        // Both views use this activity as their click listener, and their ids are matched in
        // onEffcetiveClick.
        btn_activity_publish_comment_submit.setOnClickListener(this);
        img_back.setOnClickListener(this);
        //监听点击图片上传
        gv_take_photo.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The size includes the placeholder: with 4 uploads plus the placeholder (size 5) the
            // sheet opens, and with 5 uploads (size 6) the limit toast shows. Only finished
            // uploads are counted, and tapping any cell, including an uploaded image, opens the
            // sheet.
            if (productImageDTOList.size() <= 5) {
                new ActionSheetDialog(getCurActivity()).builder()
                        .setTitle("添加照片")
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // Request code 0 is handled in onActivityResult; with no
                                        // output Uri, the camera returns only a small bitmap under
                                        // the "data" extra.
                                        startActivityForResult(intent, 0);
                                    }
                                }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Passes 1, the request code that onActivityResult handles as an
                                // album pick returning a content Uri.
                                IntentUtils.enterAlbum(getCurActivity(), 1);
                            }
                        }).show();
            } else {
                ToastManagerUtils.show("已经到达最大上传数量", getCurActivity());
            }

        }
    };

    @Override
    public void onEffcetiveClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.btn_activity_publish_comment_submit://提交评论
                // numStar stays 0 until the rating bar reports at least one whole star.
                if (numStar != 0) {
                    submitUserComment();
                } else {
                    ToastManagerUtils.show("请选择推荐度", getCurActivity());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored; both branches pass the bitmap through comp and then
        // saveBitmapToFile, which starts the upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 拍照获取
                case 0:
                    try {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // A missing "data" key gives null, comp then throws, and the catch
                            // below turns that into the failure toast.
                            Bitmap photo = (Bitmap) bundle.get("data");
                            saveBitmapToFile(comp(photo));
                        } else {
                            Toast.makeText(getCurActivity(), "获取图片失败", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(getCurActivity(), "获取图片失败", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                    break;
                // 从相册获取
                case 1:
                    Uri originalUri = data.getData();        //获得图片的uri

                    ContentResolver cr = this.getContentResolver();
                    try {
                        // An unreadable Uri throws, and data that cannot be decoded gives null so
                        // comp throws; either way the failure toast shows.
                        Bitmap bm = BitmapFactory.decodeStream(cr.openInputStream(originalUri));
                        saveBitmapToFile(comp(bm));
                    } catch (Exception e) {
                        Toast.makeText(getCurActivity(), "获取图片失败", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the file as multipart field imgData, with the stored "cookies" value as the token
     * header. enqueue returns at once. A failure is only logged, so that image never appears in
     * the grid, while a parsed result becomes a type "0" item handed to the handler as message 2.
     */
    public void uploadImageTask(File file) {
        try {
            OkHttpClient mOkHttpClent = new OkHttpClient();
            MultipartBody.Builder build = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("imgData", file.getName(), RequestBody.create(null, file));

            RequestBody requesBody = build.build();
            Request request = new Request.Builder()
                    .url(PribeVan.uploadIosAndroid)//地址
                    .post(requesBody)
                    .addHeader("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"))
                    .build();
            Call call = mOkHttpClent.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e("PublishCommentActivity", "上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // This callback runs on an OkHttp worker thread, so it only posts the
                        // result in a message. The grid is changed in the handler.
                        OutResponeDTO<ProductImageDTO> outResponeDTO = gson.fromJson(response.body().string(), new TypeToken<OutResponeDTO<ProductImageDTO>>() {
                        }.getType());
                        // When parsing gives null or the result is absent, no message is sent and
                        // the grid stays unchanged; a parse exception lands in the catch below
                        // with the same effect.
                        if (outResponeDTO != null) {
                            if (outResponeDTO.getResult() != null) {
                                ProductImageDTO productImageDTO = new ProductImageDTO("0", outResponeDTO.getResult().getPic_url());
                                LogUtils.e("productImageDTO", gson.toJson(productImageDTO));
                                if (productImageDTO != null) {
                                    Message message = new Message();
                                    message.what = 2;
                                    message.obj = productImageDTO;// 每张图随自己的消息交给 handler,同时传完的两张互不覆盖
                                    handler.sendMessage(message);
                                }

                            }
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
     * Builds the same multipart form as uploadImageTask but posts it to the video address with no
     * token header; the response is only logged, and nothing reaches the handler or the grid.
     */
    public void uploadVodieTask(File file) {
        try {
            OkHttpClient mOkHttpClent = new OkHttpClient();
            MultipartBody.Builder build = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("imgData", file.getName(), RequestBody.create(null, file));

            RequestBody requesBody = build.build();
            Request request = new Request.Builder()
                    .url(PribeVan.update_video)//地址
                    .post(requesBody)
                    .build();
            Call call = mOkHttpClent.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e("PublishCommentActivity", "上传失败" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String result = response.body().string();
                        LogUtils.e("PublishCommentActivity", "result--->" + result);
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
     * 保存图片
     *
     * @param photo
     */
    public void saveBitmapToFile(Bitmap photo) throws Exception {
        // Writes the bitmap as PNG into a new cache file and then starts its upload; any error
        // while writing is printed and no upload starts.
        try {
            // Each pick gets its own file, so a new image never overwrites one still being
            // uploaded.
            File file = File.createTempFile("portrait", ".png", getCacheDir());
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.PNG, 60, fOut);
            fOut.flush();
            fOut.close();
            // The stream is flushed and closed first, because the upload reads the file later on
            // an OkHttp thread and needs the complete bytes.
            uploadImageTask(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks an image in two stages. It picks an integer sample size from the dimensions of a
     * JPEG copy so that the longer side comes near 400 px, decodes at that size, then passes the
     * result to compressImage for quality compression.
     */
    private Bitmap comp(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        // The same bytes are decoded twice from fresh streams: first with inJustDecodeBounds only
        // to fill outWidth and outHeight, then for real with inSampleSize set.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 400f;
        float ww = 400f;
        int be = 1;
        // Example: 1200x800 gives be = (int)(1200/400) = 3 and 600x1000 gives be = (int)(1000/400)
        // = 2. A square image matches neither branch and keeps be = 1, as does one whose longer
        // side is at most 400.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be; // 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

    /**
     * Re-encodes as JPEG until the bytes count as at most 100 KB, then decodes them back into a
     * Bitmap. Size is in whole kilobytes by integer division, so 103,321 bytes (100.9 KB) gives
     * 100 and passes.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 质量压缩方法，把压缩后的数据存放到baos中
        int options = 100;
        // The first check uses the quality-50 copy; if that is too large the loop tries again at
        // 100, then 90, 80 and so on, lowering quality by 10 after each try.
        while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding gives back a Bitmap of the same pixel size that carries the JPEG artifacts, and
        // saveBitmapToFile then encodes it again as PNG.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Built during field initialization without an explicit Looper, so it uses the looper of the
     * thread that constructs the activity, and messages from OkHttp threads are handled there.
     * Codes: 0 shows the success dialog, 1 fills the header, 2 adds an uploaded image and 7 shows
     * an error toast; other codes are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Closing the success dialog also finishes this activity through AppManager.
                    new CommomDialog(getCurActivity(), R.style.dialog, "评论成功", 0, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, String button, boolean confirm) {
                            dialog.cancel();
                            AppManager.getAppManager().finishActivity(getCurActivity());
                        }
                    }).show();
                    break;
                case 1:
                    try {
                        Glide.with(getCurActivity())
                                .load(orderEvaluateDTO.getProduct_pic())
                                .into(img_activity_publish_comment_pic);
                        StringUtils.setTextOrDefault(tv_activity_publish_comment_name, orderEvaluateDTO.getProduct_name(), "");
                        StringUtils.setTextOrDefault(tv_activity_publish_comment, orderEvaluateDTO.getShopName(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        ProductImageDTO productImageDTO = (ProductImageDTO) msg.obj;
                        if (productImageDTO != null) {
                            productImageDTO.setType("0");
                            productImageDTOList.add(0, productImageDTO);
                            // Reattaching the adapter makes the grid redraw from the updated list;
                            // inserting at index 0 keeps the placeholder last for the submit
                            // subList and the upload limit.
                            gv_take_photo.setAdapter(imageAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    // Sent for network failures and for any status other than "200"; the form
                    // stays filled in, so the user can submit again.
                    ToastManagerUtils.show("接口错误!", getCurActivity());
                    break;
            }
            return false;
        }
    });

    /**
     * 添加评论
     */
    private void submitUserComment() {
        // Builds the form from the current fields, adds the hash and posts it; the outcome comes
        // back as handler message 0 or 7.
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            // Leaves the trailing placeholder out so that only uploaded images are serialized into
            // pic_url; the list itself keeps it, so a later submit still sends every image. With
            // no uploads, pic_url becomes an empty JSON array.
            String pic_url = "[]";
            if (productImageDTOList.size() != 0) {
                pic_url = gson.toJson(productImageDTOList.subList(0, productImageDTOList.size() - 1));
            }
            // Holds the form's values plus the stored "token", which goes into the hash but is
            // never sent as a field of its own. user_token is the MD5 of the JSON array of these
            // 14 strings after sorting, so it does not depend on the order they are added.
            List<String> lists = new ArrayList<>();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
            lists.add(pic_url);
            lists.add(ed_activity_publish_comment.getText().toString().trim());
            lists.add(orderEvaluateDTO.getProduct_id());
            lists.add(is_check);
            lists.add(String.valueOf(numStar));
            lists.add(orderEvaluateDTO.getOrderId());
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "type"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "username"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "headimgurl"));
            lists.add(String.valueOf(orderEvaluateDTO.getProduct_type()));
            lists.add(orderEvaluateDTO.getProduct_name());
            lists.add(orderEvaluateDTO.getProduct_pic());
            // Natural String order. If any value is null, the sort or a later add throws and the
            // outer catch swallows it, so no request is sent and no message reaches the handler.
            Collections.sort(lists);
            FormBody formBody = new FormBody.Builder()
                    .add("user_id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"))
                    .add("pic_url", pic_url)
                    .add("comment", ed_activity_publish_comment.getText().toString().trim())
                    .add("product_id", orderEvaluateDTO.getProduct_id())
                    .add("is_show", is_check)
                    .add("recommend", String.valueOf(numStar))
                    .add("orderId", orderEvaluateDTO.getOrderId())
                    .add("type", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "type"))
                    .add("user_name", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "username"))
                    .add("head_image", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "headimgurl"))
                    .add("product_type", String.valueOf(orderEvaluateDTO.getProduct_type()))
                    .add("product_name", orderEvaluateDTO.getProduct_name())
                    .add("product_pic", orderEvaluateDTO.getProduct_pic())
                    .add("user_token", MD5Utils.md5(gson.toJson(lists)))
                    .build();
            Request request = new Request.Builder()
                    .url(PribeVan.submit_comment)
                    .post(formBody)
                    .addHeader("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"))
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e("response", e.getMessage());
                    Message msg = new Message();
                    msg.what = 7;
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String requestBack = response.body().string();
                        OutResponeDTO outResponeDTO = gson.fromJson(requestBack, new TypeToken<OutResponeDTO>() {
                        }.getType());
                        LogUtils.e("response", requestBack);
                        if (outResponeDTO != null) {
                            // Status is compared as the string "200"; a body that parses to null
                            // sends no message and leaves the screen as it is.
                            if ("200".equals(outResponeDTO.getStatus())) {
                                Message msg = new Message();
                                msg.what = 0;
                                handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 7;
                                handler.sendMessage(msg);
                            }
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


}
