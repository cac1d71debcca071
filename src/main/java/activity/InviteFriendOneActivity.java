/*
 * Shows the user's invite cards in a horizontal list with counts of invitations, and shares a card
 * image to WeChat Moments through the Umeng share API. initData starts two independent requests.
 * NewCard posts the user id and a registration link, fills the card adapter and records the first
 * card as shareUrl. inviteCountTask fills the count and sum labels. The class also holds static
 * helpers that read a raw resource into bytes and decode it downsampled toward a requested size,
 * plus a thread body that downloads shareUrl into a bitmap and a file.
 */
package activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.aldaza.bbs.R;

import entiy.CountDTO;
import entiy.InviteCardDTO;
import entiy.OutArrayResponeDTO;
import entiy.OutResponeDTO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import manager.AppManager;

import pribeVan.PribeVan;

import utils.LogUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

import viewHolder.InviteCardAdapter;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

public class InviteFriendOneActivity extends BasedActivity {

    private ImageView img_back;
    private TextView tv_share;
    private RecyclerView recy_1;
    private TextView tv_num;
    private TextView tv_price;
    private Gson gson;
    /**
     * Last parsed card response, kept as a field. A local variable of the same name shadows it in
     * inviteCountTask.
     */
    private OutArrayResponeDTO<InviteCardDTO> outResponeDTO;
    private InviteCardAdapter inviteCardAdapter;
    /**
     * URL of the first card, set by NewCard. Both the share action and the download thread read
     * it.
     */
    private String shareUrl = "";

    @Override
    public View initView(View parent, LayoutInflater inflater) {
        setContentView(R.layout.activity_invite_friend_one);
        img_back = (ImageView) findViewById(R.id.img_back);
        recy_1 = (RecyclerView) findViewById(R.id.recy_1);
        LinearLayoutManager linearLayoutManager_2 = new LinearLayoutManager(getCurActivity());
        // Horizontal orientation lays the cards out side by side in one scrolling row.
        linearLayoutManager_2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_1.setLayoutManager(linearLayoutManager_2);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_share = (TextView) findViewById(R.id.tv_share);
        return null;
    }

    @Override
    public void initData() {
        gson = new Gson();
        inviteCardAdapter = new InviteCardAdapter(getCurActivity());
        // The two requests are queued independently, and neither waits for the other, so their
        // responses can arrive in either order.
        NewCard();
        inviteCountTask(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.tv_share:
                try {
                    // Shares shareUrl as an image to WeChat Moments; shareUrl is the first card
                    // loaded by NewCard, and stays empty until the cards have arrived.
                    new ShareAction(getCurActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(new UMImage(getCurActivity(), shareUrl))
                            .setCallback(shareListener).share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a completed share gives feedback; the start, error and cancel callbacks do
            // nothing.
            ToastManagerUtils.show("分享成功", getCurActivity());
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    private void NewCard() {
        try {
            // POST request whose form body comes from getParams below.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.newCard, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("获取新的明信片", response);
                    try {
                        outResponeDTO = gson.fromJson(response, new TypeToken<OutArrayResponeDTO<InviteCardDTO>>() {}.getType());
                        // getStatus is dereferenced directly, so a null status throws into the
                        // catch and leaves the list and shareUrl unchanged.
                        if (outResponeDTO != null && outResponeDTO.getStatus().equals("200")) {
                            inviteCardAdapter.setList(outResponeDTO.getResult());
                            recy_1.setAdapter(inviteCardAdapter);
                            // An empty result list makes get(0) throw after the adapter has
                            // already been set, so the cards show but shareUrl keeps its previous
                            // value.
                            shareUrl = outResponeDTO.getResult().get(0).getCard();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    // The link embeds the same user id as a query parameter on the host's
                    // fregistered path, with m=30 appended as is.
                    params.put("url", PribeVan.host + "/fregistered?user_id=" + SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id") + "&m=30");
                    return params;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 邀请人数接口
     */
    private void inviteCountTask(String user_id) {
        try {
            // The user id is appended directly to PribeVan.invite_count, with no separator added
            // here.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.invite_count + user_id, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("邀请人数接口", response);
                    try {
                        OutResponeDTO<CountDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<CountDTO>>() {}.getType());
                        if (outResponeDTO != null) {
                            // The literal is compared first, so a null status falls through to the
                            // else branch and shows the message instead of throwing.
                            if ("200".equals(outResponeDTO.getStatus())) {
                                if (outResponeDTO.getResult() != null) {
                                    // count goes to tv_price with the suffix 位 and sum goes to
                                    // tv_num with the suffix 碎片; for example, count 3 and sum 30
                                    // show "3位" and "30碎片".
                                    StringUtils.setTextOrDefault(tv_price, outResponeDTO.getResult().getCount()+"位", "位");
                                    StringUtils.setTextOrDefault(tv_num, outResponeDTO.getResult().getSum()+"碎片", "碎片");
                                }
                            } else {
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or filling the labels shows zero for both
                        // values.
                        StringUtils.setTextOrDefault(tv_price, "0位", "位");
                        StringUtils.setTextOrDefault(tv_num, "0碎片", "碎片");
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap bitmap;

    /**
     * Thread body that fetches the image at shareUrl twice: first decoded into bitmap, then copied
     * byte for byte into a fixed path held in file. shareUrl is read when run starts; an empty
     * value makes new URL throw MalformedURLException, which is only printed.
     */
    Thread t = new Thread() {
        @Override
        public void run() {
            String iPath = shareUrl;
            URL url = null;
            try {
                url = new URL(iPath);
                InputStream is = url.openStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
                is = url.openStream();
                file = new File("/sdcard/" + "bbs_share_code.png");
                FileOutputStream fos = new FileOutputStream(file);
                // Copies one byte per read call until read returns -1 at the end of the stream.
                int data = is.read();
                while (data != -1) {
                    fos.write(data);
                    data = is.read();
                }
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
    public File file;


    /**
     * Decodes a raw resource into a bitmap scaled down toward Virtualwidth by Virtualheight. A
     * bounds-only pass reads the size, calculateInSampleSize picks a power-of-two factor, and then
     * the real decode runs with that factor.
     */
    public static Bitmap decodeByte(Context mContext, int Virtualwidth, int Virtualheight, int id) {
        // Starts as a zero-length array rather than null, so if reading the resource fails, the
        // null check below still passes and decoding runs on no bytes.
        byte[] bitmaps = new byte[0];
        try {
            bitmaps = is2Byte(mContext, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmaps != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass with inJustDecodeBounds fills only outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bitmaps, 0, bitmaps.length, options);
            options.inSampleSize = calculateInSampleSize(options, Virtualwidth, Virtualheight);
            options.inJustDecodeBounds = false;
            // Retries until a decode returns. Each OutOfMemoryError raises inSampleSize by 1, so
            // the factor can stop being a power of two; for example, 4 becomes 5.
            while (true) {
                try {
                    return BitmapFactory.decodeByteArray(bitmaps, 0, bitmaps.length, options);
                } catch (OutOfMemoryError e) {
                    options.inSampleSize++;
                }
            }
        }
        return null;
    }

    /**
     * Returns the downsampling factor. Starting at 1, it doubles while half the height and half
     * the width, each divided by the factor, both stay above the targets. Example: height 1000 and
     * width 800 with targets of 100 give halves 500 and 400. The factor goes 1, 2, 4, then stops
     * because 400 / 4 = 100 is not above 100, so the result is 4.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // A source no larger than the target in either dimension keeps factor 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 采样率按2倍递增，直到一半的宽或高不再大于目标值
            while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Reads a raw resource fully into a byte array, 1024 bytes per read. Exceptions propagate to
     * the caller, where decodeByte prints them.
     */
    public static byte[] is2Byte(Context mContext, int id) throws Exception {
        //此处为context，因为是static方法所以不能传this
        InputStream inStream = mContext.getResources().openRawResource(id);
        byte[] buff = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buff)) != -1) {
            outStream.write(buff, 0, len);
        }
        // The collected chunks are joined into one array sized exactly to the bytes read.
        byte[] data = outStream.toByteArray();
        outStream.close();
        inStream.close();
        return data;
    }
}
