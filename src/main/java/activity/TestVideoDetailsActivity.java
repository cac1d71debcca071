/*
 * Shows one video's detail page: a player bound to the video URL, its title and text, a horizontal
 * product row, a horizontal row of other videos, and up to a few comments, with panels for
 * sharing, saving and posting a comment. initData starts two GET requests with the id from the
 * Intent. Their listeners store the parsed result in fields (outTestVideoDetailsDTO,
 * messagesDTOList) and post what = 1 or what = 2 to the handler, which fills the views. Tapping
 * another video releases the player and repeats the same calls with the new id in special_id. A
 * broadcast receiver and the comment dialog both reload comments through getMessInfo. The save,
 * task and comment requests sign their values with an MD5 of a sorted JSON list.
 */
package activity;

import adapter.MessagesTestAdapter;
import adapter.TestVideoDetailsMessageAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import based.BasedActivity;

import cn.ittiger.player.PlayerManager;
import cn.ittiger.player.VideoPlayerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.aldaza.bbs.R;

import entiy.MessagesDTO;
import entiy.OutMessagesDTO;
import entiy.OutResponeDTO;
import entiy.OutTestVideoDetailsDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.AppManager;

import pribeVan.PribeVan;
import pribeVan.WebPribeVan;

import utils.GetBasedChildScrollHeightUtils;
import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.ShareUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import viewHolder.TestVideoDetailsProductAdapter;
import viewHolder.TestVideoDetailsVedioAdapter;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import web.PublicWebActivity;

import widget.LeaveMessageDialog;
import widget.LoadingDialog;

public class TestVideoDetailsActivity extends BasedActivity {
    private ImageView img_back, img_share, img_save, img_default;
    private TextView tv_input, tv_more, tv_show_num;
    private VideoPlayerView surfaceVideoView;
    private TextView video_name, video_num, video_time, video_name_title;
    /**
     * Id of the video on screen. Every request reads it, and tapping a video in recy_2 replaces
     * it, so the comment reload and the comment post always act on the latest video.
     */
    private long special_id;
    private RecyclerView recy_1;//推荐信息列表
    private RecyclerView recy_2;//视频列表
    private ListView recy_3;//留言列表
    private LinearLayout lin_share_weixin, lin_share_weixin_friend, lin_1, lin_4;
    /**
     * True while the share panel is shown. Clicks, the close button and the back key check it
     * before hiding the panel, so the hide animation runs only when the panel is open.
     */
    private boolean isOpen = false;
    private RelativeLayout rel_share_modle_out;
    private RelativeLayout rel_share_modle;
    private Button btn_activity_main_close;
    private TestVideoDetailsVedioAdapter testVideoDetailsVedioAdapter;
    private TestVideoDetailsProductAdapter testVideoDetailsProductAdapter;
    private TestVideoDetailsMessageAdapter testVideoDetailsMessageAdapter;
    private MessagesTestAdapter messagesTestAdapter;
    private LoadingDialog loadingDialog;
    private Bundle bundle;
    private Gson gson;
    private IntentReceiver intentReceiver;//广播监听
    private AudioManager mAudioManager;//音频
    /**
     * Last details result. It stays null until the first details response arrives, so the share,
     * comment and save handlers check it before use, and onRestart uses it to redraw without a new
     * request.
     */
    private OutTestVideoDetailsDTO outTestVideoDetailsDTO;
    /**
     * Comment list from the last comment response. getMessInfo sets it and handler case 2 reads
     * it, so the adapter gets the same list that was checked.
     */
    private List<MessagesDTO> messagesDTOList;

    /**
     * Only finds views and sets up layout managers and the audio service. No data or listeners are
     * attached here; initData and addListener do that.
     */
    @Override
    public View initView(final View convertView, LayoutInflater inflater) {
        setContentView(R.layout.activity_test_video_details);
        //初始化view
        img_back = (ImageView) findViewById(R.id.img_back);
        video_name = (TextView) findViewById(R.id.video_name);
        surfaceVideoView = (VideoPlayerView) findViewById(R.id.videoView);
        img_share = (ImageView) findViewById(R.id.img_share);
        video_num = (TextView) findViewById(R.id.video_num);
        video_time = (TextView) findViewById(R.id.video_time);
        video_name_title = (TextView) findViewById(R.id.video_name_title);
        tv_show_num = (TextView) findViewById(R.id.tv_show_num);
        img_save = (ImageView) findViewById(R.id.img_save);
        recy_1 = (RecyclerView) findViewById(R.id.recy_1);
        // Both recyclers scroll horizontally, so products and related videos each show as a single
        // row. The comments use a plain ListView instead.
        LinearLayoutManager linearLayoutManager_1 = new LinearLayoutManager(getCurActivity());
        linearLayoutManager_1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_1.setLayoutManager(linearLayoutManager_1);
        recy_2 = (RecyclerView) findViewById(R.id.recy_2);
        LinearLayoutManager linearLayoutManager_2 = new LinearLayoutManager(getCurActivity());
        linearLayoutManager_2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_2.setLayoutManager(linearLayoutManager_2);
        recy_3 = (ListView) findViewById(R.id.recy_3);
        tv_input = (TextView) findViewById(R.id.tv_input);
        tv_more = (TextView) findViewById(R.id.tv_more);
        rel_share_modle_out = (RelativeLayout) findViewById(R.id.rel_share_modle_out);
        rel_share_modle = (RelativeLayout) findViewById(R.id.rel_share_modle);
        btn_activity_main_close = (Button) findViewById(R.id.btn_activity_main_close);
        lin_share_weixin = (LinearLayout) findViewById(R.id.lin_share_weixin);
        lin_share_weixin_friend = (LinearLayout) findViewById(R.id.lin_share_weixin_friend);
        lin_4 = (LinearLayout) findViewById(R.id.lin_4);
        img_default = (ImageView) findViewById(R.id.img_default);
        lin_1 = (LinearLayout) findViewById(R.id.lin_1);
        // Kept for onKeyDown, which changes the music stream volume through it.
        mAudioManager = (AudioManager) getSystemService(getCurActivity().AUDIO_SERVICE);//获取系统音频管理
        return null;
    }

    /**
     * Creates the adapters that addListener registers click handlers on, so this must run before
     * addListener. If the Intent has no extras, the catch block swallows the exception, no request
     * is sent, and nothing here closes the loading dialog.
     */
    @Override
    public void initData() {
        gson = new Gson();
        bundle = new Bundle();
        // The dialog stays up until the comment response arrives; getMessInfo closes it on every
        // answer and on a failed request.
        loadingDialog = new LoadingDialog(getCurActivity(), "正在加载");
        loadingDialog.show();
        registReceiver();
        testVideoDetailsProductAdapter = new TestVideoDetailsProductAdapter(getCurActivity());
        testVideoDetailsVedioAdapter = new TestVideoDetailsVedioAdapter(getCurActivity());
        testVideoDetailsMessageAdapter = new TestVideoDetailsMessageAdapter(getCurActivity(), true);
        try {
            // The id arrives as an int extra under the key "TestVideoDetailsActivity" and is
            // widened to long.
            special_id = getIntent().getExtras().getInt("TestVideoDetailsActivity");
            // The comment adapter is built for one video id, so it is created again each time
            // special_id changes.
            messagesTestAdapter = new MessagesTestAdapter(getCurActivity(), (int) special_id, 1);
            getAssessVedioInfo(special_id, SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
            getMessInfo(special_id, 1);
            addReMissionRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this activity for clicks on the plain views, and sets item callbacks on the two
     * recycler adapters that initData created.
     */
    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
        img_share.setOnClickListener(this);
        img_save.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rel_share_modle_out.setOnClickListener(this);
        tv_input.setOnClickListener(this);
        lin_share_weixin.setOnClickListener(this);
        lin_share_weixin.setOnClickListener(this);
        btn_activity_main_close.setOnClickListener(this);
        lin_share_weixin_friend.setOnClickListener(this);
        //开售商品事件
        testVideoDetailsProductAdapter.setOnItemClickListener(new TestVideoDetailsProductAdapter.mItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                try {
                    // Builds the product page URL from the tapped item's p_id and p_type and opens
                    // it in PublicWebActivity through the shared bundle.
                    bundle.putString("PublicWebActivity", WebPribeVan.productDetails + "id=" + testVideoDetailsProductAdapter.getList().get(postion).getP_id() + "&type=" + testVideoDetailsProductAdapter.getList().get(postion).getP_type());
                    IntentUtils.skipActivity(getCurActivity(), PublicWebActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //项目点击事件
        testVideoDetailsVedioAdapter.setOnItemClickListener(new TestVideoDetailsVedioAdapter.mItemClickListener() {
            // Switching videos in place: the player is released, special_id and the comment
            // adapter are replaced, and the details, comments and task record are fetched again
            // for the new id.
            @Override
            public void onItemClick(View view, int postion) {
                try {
                    // Debounce: a tap counts only if more than MIN_CLICK_DELAY_TIME (1000 ms) has
                    // passed since the previous tap.
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        // Releasing first stops the old video before setActivityData binds the new
                        // URL to the same player view.
                        PlayerManager.getInstance().release();
                        special_id = (int) testVideoDetailsVedioAdapter.getList().get(postion).getVedio_id();
                        messagesTestAdapter = new MessagesTestAdapter(getCurActivity(), (int) special_id, 1);
                        getAssessVedioInfo(special_id, SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                        getMessInfo(special_id, 1);
                        addReMissionRecord();
                    }
                    // Updated even for rejected taps, so a run of taps keeps extending the wait.
                    // Example: taps at t, t+600 and t+1200 ms; the last one is rejected because it
                    // is only 600 ms after the second.
                    lastClickTime = currentTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches clicks by view id. Every branch that needs loaded data either checks
     * outTestVideoDetailsDTO or wraps the work in a catch block.
     */
    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.img_back:
                PlayerManager.getInstance().release();
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;

            //分享模块显示/隐藏
            case R.id.rel_share_modle_out:
            // The dim overlay and the share icon share one toggle, so tapping outside the panel
            // closes it the same way the icon does.
            case R.id.img_share:
                if (!isOpen) {
                    rel_share_modle_out.setVisibility(View.VISIBLE);
                    rel_share_modle.setVisibility(View.VISIBLE);
                    // When opening, the panel is made visible before the jump-up animation is set.
                    // When closing, the jump-down animation is set just before the panel is
                    // hidden.
                    rel_share_modle.setAnimation(AnimationUtils.loadAnimation(getCurActivity(), R.anim.anim_jump_up));
                    isOpen = true;
                } else {
                    rel_share_modle_out.setVisibility(View.GONE);
                    rel_share_modle.setAnimation(AnimationUtils.loadAnimation(getCurActivity(), R.anim.anim_jump_down));
                    rel_share_modle.setVisibility(View.GONE);
                    isOpen = false;
                }
                break;
            //分享微信
            case R.id.lin_share_weixin:
                // The share link is built from PribeVan.host and the video id with share=1, and
                // sent with the title, content and thumbnail to the WEIXIN target. If the details
                // have not arrived, the tap does nothing and the panel stays open.
                if (outTestVideoDetailsDTO != null) {
                    try {
                        ShareUtils.shareWX(getCurActivity(), PribeVan.host + "/evaluatingVideo?id=" + outTestVideoDetailsDTO.getOneVedioInfo().getVedio_id() + "&share=1", outTestVideoDetailsDTO.getOneVedioInfo().getNew_title(), outTestVideoDetailsDTO.getOneVedioInfo().getNew_content(), outTestVideoDetailsDTO.getOneVedioInfo().getVedio_image(), R.mipmap.icon_logo, SHARE_MEDIA.WEIXIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After a share attempt, even one that threw, the panel is closed if it was
                    // open.
                    if (isOpen) {
                        rel_share_modle_out.setVisibility(View.GONE);
                        rel_share_modle.setAnimation(AnimationUtils.loadAnimation(getCurActivity(), R.anim.anim_jump_down));
                        rel_share_modle.setVisibility(View.GONE);
                        isOpen = false;
                    }
                }
                break;
            //分享朋友圈
            case R.id.lin_share_weixin_friend:
                if (outTestVideoDetailsDTO != null) {
                    try {
                        ShareUtils.shareWX(getCurActivity(), PribeVan.host + "/evaluatingVideo?id=" + outTestVideoDetailsDTO.getOneVedioInfo().getVedio_id() + "&share=1", outTestVideoDetailsDTO.getOneVedioInfo().getNew_title(), outTestVideoDetailsDTO.getOneVedioInfo().getNew_content(), outTestVideoDetailsDTO.getOneVedioInfo().getVedio_image(), R.mipmap.icon_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isOpen) {
                        rel_share_modle_out.setVisibility(View.GONE);
                        rel_share_modle.setAnimation(AnimationUtils.loadAnimation(getCurActivity(), R.anim.anim_jump_down));
                        rel_share_modle.setVisibility(View.GONE);
                        isOpen = false;
                    }
                }
                break;
            //关闭分分享模块
            case R.id.btn_activity_main_close:
                if (isOpen) {
                    rel_share_modle_out.setVisibility(View.GONE);
                    rel_share_modle.setAnimation(AnimationUtils.loadAnimation(getCurActivity(), R.anim.anim_jump_down));
                    rel_share_modle.setVisibility(View.GONE);
                    isOpen = false;
                }
                break;
            //填写留言
            case R.id.tv_input:
                try {
                    if (outTestVideoDetailsDTO != null) {
                        if (outTestVideoDetailsDTO.getOneVedioInfo() != null) {
                            // The dialog title is the video title with a "评论:" prefix. Its close
                            // callback posts the typed text and then dismisses the dialog.
                            LeaveMessageDialog leaveMessageDialog = new LeaveMessageDialog(getCurActivity(), R.style.ActionSheetDialogStyle, "评论:" + outTestVideoDetailsDTO.getOneVedioInfo().getNew_title(), new LeaveMessageDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, String msg, boolean confirm) {
                                    insertLeaveMess(msg);//发送留言
                                    dialog.dismiss();
                                }
                            });
                            leaveMessageDialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            //更多留言
            case R.id.tv_more:
                try {
                    // Passes the current video info to MoreMessageActivity through the shared
                    // bundle, so the full list opens for the same video.
                    bundle.putSerializable("OneVedioInfoDTO", outTestVideoDetailsDTO.getOneVedioInfo());
                    IntentUtils.skipActivity(getCurActivity(), MoreMessageActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //收藏上面视频
            case R.id.img_save:
                try {
                    if (outTestVideoDetailsDTO != null) {
                        // collect_status "1" selects the add request and any other value selects
                        // the delete request. Each request's success handler flips the status, so
                        // the next tap takes the other branch.
                        if (outTestVideoDetailsDTO.getOneVedioInfo().getCollect_status().equals("1")) {//未收藏
                            addCollectRecord(outTestVideoDetailsDTO.getOneVedioInfo().getVedio_id(), SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"), 2);
                        } else {//已收藏
                            delCollectRecord(outTestVideoDetailsDTO.getOneVedioInfo().getVedio_id(), SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"), 2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Minimum gap, in milliseconds, between accepted taps on the related-video list.
     */
    private long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    //获取测评视频详情
    private void getAssessVedioInfo(long id, String user_id) {
        // GET for the video details with type=1 and the stored user id. The listener only stores
        // the result and signals the handler; all view updates happen in setActivityData.
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.getAssessVedioInfo + "id=" + id + "&user_id=" + user_id + "&type=1", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("获取测评视频详情", response);
                    // A reply that does not parse, or has a null result, leaves
                    // outTestVideoDetailsDTO unchanged and sends no message.
                    OutResponeDTO<OutTestVideoDetailsDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<OutTestVideoDetailsDTO>>() {
                    }.getType());
                    try {
                        if (outResponeDTO != null && outResponeDTO.getResult() != null) {
                            outTestVideoDetailsDTO = outResponeDTO.getResult();
                            if (outTestVideoDetailsDTO != null) {
                                // what = 1 routes to handler case 1, which calls setActivityData.
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // For a GET, Volley sends no body, so returning null params has no effect.
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取评论列表
    private void getMessInfo(long id, int mess_type) {
        // This loads comments for the current id and hands the list to the handler with what = 2.
        // The loading dialog is closed once the answer or the failure arrives (and in case 2).
        try {
            // Callers here always pass mess_type 1. A new request is sent on each call, so the
            // initial load, a video switch, a broadcast and a posted comment each produce their
            // own response.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.getMessInfo + "id=" + id + "&mess_type=" + mess_type, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("获取评论列表", response);
                    try {
                        OutResponeDTO<OutMessagesDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<OutMessagesDTO>>() {
                        }.getType());
                        try {
                            if (outResponeDTO != null && outResponeDTO.getResult() != null) {
                                if (outResponeDTO.getResult().getMessages() != null) {
                                    messagesDTOList = outResponeDTO.getResult().getMessages();
                                    //更多显示

                                    if (messagesDTOList.size() > 4) {
                                        messagesDTOList = messagesDTOList.subList(0, 3);
                                    } else if (messagesDTOList.size() == 0) {
                                        // With no comments, the list and the "more" link are
                                        // hidden and the placeholder image is shown. Handler case
                                        // 2 then also shows lin_4 because the list is empty.
                                        recy_3.setVisibility(View.GONE);
                                        img_default.setVisibility(View.VISIBLE);
                                        tv_more.setVisibility(View.GONE);
                                    }
                                    //评论总数显示
                                    try {
                                        // The total comes from the page controller, not from the
                                        // list size. Example: totalRowsAmount 12 gives "(12条评论)".
                                        // If the page controller is missing, the catch block
                                        // writes "(0条评论)".
                                        StringUtils.setTextOrDefault(tv_show_num, "(" + outResponeDTO.getResult().getPageController().getTotalRowsAmount() + "条评论)", "");
                                    } catch (Exception e) {
                                        StringUtils.setTextOrDefault(tv_show_num, "(0条评论)", "");
                                        e.printStackTrace();
                                    }
                                    if (messagesDTOList != null) {
                                        // Sent whenever the server returned a messages list,
                                        // including an empty one, so case 2 decides which views to
                                        // show.
                                        Message message = new Message();
                                        message.what = 2;
                                        handler.sendMessage(message);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        loadingDialog.close();// 没有评论或解析失败时 case 2 不来,也关掉加载框
                    }
                }
            }, new ErrorListenerCallBack() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    super.onErrorResponse(volleyError);
                    loadingDialog.close();// 请求失败也关掉加载框
                }
            }) {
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

    //设置界面数据
    private void setActivityData() {
        // Fills the page from outTestVideoDetailsDTO. Each section has its own null check, so a
        // missing products or video list leaves that section as it was.
        try {
            if (outTestVideoDetailsDTO.getOneVedioInfo() != null) {
                    // Stored in a field as well, so the URL bound to the player stays available
                    // after this call.
                    video_url = outTestVideoDetailsDTO.getOneVedioInfo().getNew_vedio();//跳转后播放视频地址
                    try {
                        // Binding with an empty title. Calling this again (for example from
                        // onRestart) binds the same player view again.
                        surfaceVideoView.bind(video_url, "");
                        surfaceVideoView.getThumbImageView().setScaleType(ImageView.ScaleType.FIT_XY);
                        // The thumbnail is stretched with FIT_XY to fill the player's preview
                        // image while the video is not playing.
                        Glide.with(getCurActivity()).load(outTestVideoDetailsDTO.getOneVedioInfo().getVedio_image()).into(surfaceVideoView.getThumbImageView());
                        StringUtils.setTextOrDefault(video_name, outTestVideoDetailsDTO.getOneVedioInfo().getNew_title(), "");
                        StringUtils.setTextOrDefault(video_num, outTestVideoDetailsDTO.getOneVedioInfo().getNew_title(), "");
                        StringUtils.setTextOrDefault(video_time, outTestVideoDetailsDTO.getOneVedioInfo().getCreate_time(), "");
                        StringUtils.setTextOrDefault(video_name_title, outTestVideoDetailsDTO.getOneVedioInfo().getNew_content(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            //开售商品
            if (outTestVideoDetailsDTO.getProducts() != null) {
                // An empty product list hides the whole product section, a non-empty one shows it.
                // A null list leaves the section as it was.
                if (outTestVideoDetailsDTO.getProducts().size() != 0) {
                    lin_1.setVisibility(View.VISIBLE);
                    testVideoDetailsProductAdapter.setList(outTestVideoDetailsDTO.getProducts());
                    recy_1.setAdapter(testVideoDetailsProductAdapter);
                } else {
                    lin_1.setVisibility(View.GONE);
                }
            }
            //视频列表
            if (outTestVideoDetailsDTO.getVedios() != null) {
                // Replaces the related-video list. Taps on it go to the listener set in
                // addListener, which reads from this same adapter list.
                testVideoDetailsVedioAdapter.setList(outTestVideoDetailsDTO.getVedios());
                recy_2.setAdapter(testVideoDetailsVedioAdapter);
            }
            try {
                if (outTestVideoDetailsDTO != null && outTestVideoDetailsDTO.getOneVedioInfo() != null) {
                    // The icon follows collect_status: "1" shows the not-saved icon, and any other
                    // value shows the saved icon.
                    if (outTestVideoDetailsDTO.getOneVedioInfo().getCollect_status().equals("1")) {

                        img_save.setImageResource(R.mipmap.icon_test_not_save);
                    } else {
                        img_save.setImageResource(R.mipmap.icon_test_save);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加评测收藏记录
    private void addCollectRecord(long vedio_id, String user_id, int type) {
        // Signs the request: the stored id and token, the video id, the type and the is_praise
        // value "2" are sorted, turned into JSON, hashed with MD5 and sent as user_token.
        try {
            List<String> lists = new ArrayList<>();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
            lists.add("" + vedio_id);
            lists.add("" + type);
            lists.add("2");
            // Sorting compares strings, not numbers. Example: ["7", "tok", "42", "2", "2"] becomes
            // ["2", "2", "42", "7", "tok"]; the hash covers that order.
            Collections.sort(lists);
            // The list above repeats the parameter values type and is_praise=2, and the hashed
            // JSON is passed as user_token.
            String url = PribeVan.addReCollectRecord + "vedio_id=" + vedio_id + "&user_id=" + user_id + "&type=" + type + "&is_praise=2&user_token=" + MD5Utils.md5(gson.toJson(lists));
            LogUtils.e("添加收藏", url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("添加收藏", response);
                    try {
                        OutResponeDTO outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO>() {
                        }.getType());
                        if (outResponeDTO != null) {
                            // Only status "200" updates state. The in-memory status becomes "2" so
                            // the next tap removes the save, and the icon switches without a
                            // reload.
                            if (outResponeDTO.getStatus().equals("200")) {
                                outTestVideoDetailsDTO.getOneVedioInfo().setCollect_status("2");
                                img_save.setImageResource(R.mipmap.icon_test_save);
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
                    // The header named "token" carries the stored "cookies" value, while the
                    // stored "token" value goes into the hash.
                    Map<String, String> sendHeader = new HashMap<>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消收藏
    private void delCollectRecord(long vedio_id, String user_id, int type) {
        // Same signing and headers as addCollectRecord, sent to the delete endpoint. On status
        // "200" it sets collect_status back to "1" and shows the not-saved icon.
        try {
            List<String> lists = new ArrayList<>();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
            lists.add("" + vedio_id);
            lists.add("" + type);
            lists.add("2");
            Collections.sort(lists);
            String url = PribeVan.delReAssessCollect + "vedio_id=" + vedio_id + "&user_id=" + user_id + "&type=" + type + "&is_praise=2&user_token=" + MD5Utils.md5(gson.toJson(lists));
            LogUtils.e("取消收藏", url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("取消收藏", response);
                    try {
                        OutResponeDTO outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO>() {
                        }.getType());
                        if (outResponeDTO != null) {
                            if (outResponeDTO.getStatus().equals("200")) {
                                outTestVideoDetailsDTO.getOneVedioInfo().setCollect_status("1");
                                img_save.setImageResource(R.mipmap.icon_test_not_save);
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
                    Map<String, String> sendHeader = new HashMap<>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加任务记录
    private void addReMissionRecord() {
        // POSTs a task record with mission_id 17 and category 2 each time a video is opened or
        // switched to. The response is only logged.
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.addReMissionRecord, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("完成任务", response);
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls getParams when it builds the POST body, so the stored id and
                    // token are read at send time.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("user_id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    hashMap.put("mission_id", "17");
                    hashMap.put("category", "2");
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    lists.add("17");
                    lists.add("2");
                    Collections.sort(lists);
                    // The hash list holds the stored id, the stored token and the mission and
                    // category values. It is sorted before hashing, as in the save requests.
                    hashMap.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return hashMap;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * URL last bound to the player, set in setActivityData.
     */
    private String video_url = "";
    /**
     * Runs the view updates that the request listeners ask for. what 1 redraws the details and
     * what 2 shows the comments; other values are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://设置界面数据
                    // Also reached from onRestart, which resends what = 1 with the stored details.
                    setActivityData();
                    break;
                case 2:
                    // A non-empty list shows the comment list and the "more" link and hides lin_4.
                    // An empty or null list shows lin_4 instead.
                    if (messagesDTOList != null && messagesDTOList.size() != 0) {
                        recy_3.setVisibility(View.VISIBLE);
                        tv_more.setVisibility(View.VISIBLE);
                        lin_4.setVisibility(View.GONE);
                        messagesTestAdapter.setList(messagesDTOList);
                        recy_3.setAdapter(messagesTestAdapter);
                        // Called after the adapter is set, because the height it sets depends on
                        // the new rows.
                        GetBasedChildScrollHeightUtils.setListViewHeightBasedOnChildren(recy_3);
                    } else {
                        lin_4.setVisibility(View.VISIBLE);
                    }
                    // Closes the loading dialog here as well as in getMessInfo's finally block, so
                    // both paths close it.
                    loadingDialog.close();
                    break;
                default:
                    break;
            }
            // Returning false from the callback lets the Handler also run its own handleMessage,
            // which does nothing here.
            return false;
        }
    });

    //获取图里宽度适应屏幕
    public static void loadIntoUseFitWidth(Context context, final String imageUrl, final int errorImageId, final ImageView imageView) {
        // Loads an image with the source cached on disk. Once it loads, the listener resizes the
        // ImageView's height so the image fills the view's inner width and keeps its aspect ratio.
        // On failure, errorImageId is shown instead.
        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Without a view there is nothing to resize; false still lets Glide finish the
                // load.
                if (imageView == null) {
                    return false;
                }
                // FIT_XY stretches the image to the view's bounds. The height set below keeps that
                // stretch in proportion.
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Example: a view 1080 px wide with no padding and a 540×300 image gives scale 2.0
                // and vh 600. If the view has not been laid out yet and its width is 0, the scale
                // is 0 and the height becomes just the vertical padding.
                int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                // 适应imageView宽度的缩放比例
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale);
                params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                imageView.setLayoutParams(params);
                // Returning false lets Glide put the image into the view after the size change.
                return false;
            }
        }).error(errorImageId).into(imageView);
    }

    //注册广播接收器
    private void registReceiver() {
        // Listens for the "dialog_refush" action so another screen can ask for a comment reload.
        // onDestroy unregisters this receiver.
        intentReceiver = new IntentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("dialog_refush");
        //注册Receiver
        registerReceiver(intentReceiver, filter);
    }

    //创建广播接收器，用于刷新评论列表
    public class IntentReceiver extends BroadcastReceiver {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads page 1 of the comments for whatever special_id is current when the broadcast
            // arrives.
            if ("dialog_refush".equals(intent.getAction())) {
                getMessInfo(special_id, 1);
            }
        }
    }

    // Activity销毁时，停止视频播放
    @Override
    public void onDestroy() {
        // Releases the shared player so it does not keep playing after the page is gone, and
        // removes the receiver registered in initData. The catch block keeps a failure here from
        // skipping super.onDestroy.
        try {
            PlayerManager.getInstance().release();
            if (intentReceiver != null) {
                unregisterReceiver(intentReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // Redraws from the stored details when the activity comes back to the front, which binds
        // the video to the player again. No new request is sent, so the data shown is what was
        // last loaded.
        try {
            if (outTestVideoDetailsDTO != null) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRestart();
    }

    @Override
    protected void onPause() {
        // Pauses the shared player whenever the page leaves the foreground.
        PlayerManager.getInstance().pause();
        super.onPause();
    }

    //返回键与音量键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open share panel. Only when the panel is closed does it release the
        // player and finish the page through AppManager.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOpen) {
                rel_share_modle_out.setVisibility(View.GONE);
                rel_share_modle.setAnimation(AnimationUtils.loadAnimation(getCurActivity(), R.anim.anim_jump_down));
                rel_share_modle.setVisibility(View.GONE);
                isOpen = false;
            } else {
                PlayerManager.getInstance().release();
                AppManager.getAppManager().finishActivity(getCurActivity());
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {//音量增加键的响应事件
            // The volume keys change the music stream, which the video plays on, and show the
            // system volume UI with a feedback sound.
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {//音量减小键的响应事件
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }
        // Every key, including those handled above, is still passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    //发送留言
    private void insertLeaveMess(final String msg) {
        // POSTs a top-level comment (mess_id and notice_user both "0", type "1") for the current
        // special_id. The body, including the signature, is built when Volley sends the request.
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.insertLeaveMess, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("发布一级评论", response);
                    // Reloads the comments after any reply; the status is not checked, so the list
                    // is fetched again even if the post was refused.
                    getMessInfo(special_id, 1);//刷新评论
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // The parameter key "comtent" carries the message text; the server reads the
                    // name as written.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("mess_id", "0");
                    hashMap.put("notice_user", "0");
                    hashMap.put("user_id", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    hashMap.put("ass_vedio_id", "" + special_id);
                    hashMap.put("user_name", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "username"));
                    hashMap.put("user_image", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "headimgurl"));
                    hashMap.put("comtent", msg);
                    hashMap.put("type", "1");
                    // The hash covers the stored token plus each sent value except user_token
                    // itself, sorted as strings before the JSON is hashed. Example: the "0" and
                    // "0" values sort ahead of the "1" type value.
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    lists.add("0");
                    lists.add("0");
                    lists.add("" + SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                    lists.add("" + special_id);
                    lists.add("" + SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "username"));
                    lists.add("" + SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "headimgurl"));
                    lists.add("" + msg);
                    lists.add("1");
                    Collections.sort(lists);
                    hashMap.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return hashMap;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> sendHeader = new HashMap<>(1);
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "cookies"));
                    return sendHeader;
                }
            };
            // Queued on the shared queue from VolleyController, the same queue every other request
            // on this page uses.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
    }
}
