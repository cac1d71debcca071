/*
 * Shows one topic: a header with the topic's image, name and description, and below it a paged
 * pull-to-refresh list of user posts for that topic. initData reads the topic id from the
 * launching intent and fetches page 1. Pulls from the end fetch later pages, while onRestart and a
 * registered broadcast both reset to page 1 and fetch again. Every load goes through
 * getThemeUserInfoById, whose callback updates the header, replaces or appends adapter rows
 * depending on the page, toggles the empty-state image and ends the pull indicator. The field
 * pageNo is state shared by all these callers and by the error path, which steps it back after a
 * failed later-page load.
 */
package activity;

import adapter.HuaTiAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldaza.bbs.R;

import entiy.OutResponeDTO;
import entiy.OutThemeUserListDTO;

import java.util.Map;

import manager.AppManager;

import pribeVan.PribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.GlideRoundTransform;

public class HuaTiActivity extends BasedActivity {

    private ImageView img_back;
    private TextView tv_input;
    private ImageView img_pic;
    private ImageView img_pic_cover;
    private TextView tv_one;
    private TextView tv_two;
    private PullToRefreshListView lv_1;
    /**
     * Topic id read from the intent extras. Bundle.getInt yields 0 when the key is absent, and
     * onRestart and the broadcast receiver skip reloading while it stays 0.
     */
    private int theme_id = 0;
    private Gson gson;
    private HuaTiAdapter huaTiAdapter;
    /**
     * Empty-state image, shown in place of the list when page 1 returns no rows.
     */
    private ImageView img_default;

    @Override
    public View initView(View parent, LayoutInflater inflater) {
        setContentView(R.layout.activity_hua_ti);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_pic = (ImageView) findViewById(R.id.img_pic);
        img_pic_cover = (ImageView) findViewById(R.id.img_pic_cover);
        lv_1 = (PullToRefreshListView) findViewById(R.id.lv_1);
        // Only the pull from the bottom is enabled here, so user pulls load further pages rather
        // than refreshing from the top.
        lv_1.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        tv_input = (TextView) findViewById(R.id.tv_input);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        img_default = (ImageView) findViewById(R.id.img_default);
        return null;
    }

    @Override
    public void initData() {
        gson = new Gson();
        // The receiver is registered before the extras are checked, so it exists, and onDestroy
        // unregisters it, even when no topic id arrived.
        registReceiver();
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                // The id is stored under this class's simple name as the key. A missing key yields
                // 0, yet the adapter is still built and page 1 is still requested with that id.
                theme_id = getIntent().getExtras().getInt(HuaTiActivity.class.getSimpleName());
                huaTiAdapter = new HuaTiAdapter(getCurActivity(), theme_id);
                // The user id comes from stored preferences, and pageNo still holds its initial
                // value of 1 here.
                getThemeUserInfoById(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"), theme_id, pageNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
        tv_input.setOnClickListener(this);
        lv_1.setOnRefreshListener(onRefreshListener);
        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.tv_input: {
                Bundle bundle = new Bundle();
                // The topic id is passed on under the target activity's simple name, the same
                // keying scheme this activity uses to read its own id.
                bundle.putInt(PublishCommentActivity.class.getSimpleName(), theme_id);
                IntentUtils.skipActivity(getCurActivity(), PublishCommentActivity.class, bundle);
            }
            break;
        }
    }

    /**
     * Current page of the post list: page 1 means replace the rows, and higher pages append. It is
     * written by the refresh listener, onRestart, the receiver and the error callback.
     */
    public int pageNo = 1;

    /**
     * The listener reads the mode of the current pull to choose between a reset and the next page.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull from the start resets to page 1, so the response replaces the rows instead of
            // appending.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                pageNo = 1;
                getThemeUserInfoById(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"), theme_id, pageNo);
            } else if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                // The page is advanced before the request; a failed request rolls it back, but an
                // empty load still leaves pageNo one higher, so the next pull asks for the page
                // after it.
                pageNo++;
                getThemeUserInfoById(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"), theme_id, pageNo);
            }
        }
    };

    /**
     * 获取话题列表
     */
    private void getThemeUserInfoById(String user_id, int theme_id, final int pageNo) {
        // Builds a GET request with user_id, theme_id and pageNo in the query string. The pageNo
        // parameter is final, so both callbacks see the page this request asked for, not whatever
        // the field holds when they run.
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.getThemeUserInfo + "user_id=" + user_id + "&theme_id=" +
                    theme_id + "&pageNo=" + pageNo, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        LogUtils.e("获取话题列表详情", response);
                        OutResponeDTO<OutThemeUserListDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<OutThemeUserListDTO>>() {
                        }.getType());
                        // The header is refreshed from every successful response that carries
                        // themeList, including responses for later pages.
                        if (outResponeDTO != null && outResponeDTO.getResult() != null && outResponeDTO.getResult().getThemeList() != null) {
                            Glide.with(getCurActivity())
                                    .load(outResponeDTO.getResult().getThemeList().getMain_image())
                                    .transform(new GlideRoundTransform(getCurActivity(), 8))
                                    .into(img_pic);
                            StringUtils.setTextOrDefault(tv_one, outResponeDTO.getResult().getThemeList().getTheme_name(), "");
                            StringUtils.setTextOrDefault(tv_two, outResponeDTO.getResult().getThemeList().getT_describe(), "");
                        }
                        // A null themeUserList changes neither the list nor the empty-state views.
                        // Only an actual list, empty or not, is acted on.
                        if (outResponeDTO != null && outResponeDTO.getResult() != null && outResponeDTO.getResult().getThemeUserList() != null) {
                            if (!outResponeDTO.getResult().getThemeUserList().isEmpty()) {
                                lv_1.setVisibility(View.VISIBLE);
                                img_default.setVisibility(View.GONE);
                                // Page 1 swaps in the new rows and reattaches the adapter,
                                // dropping any rows from earlier pages.
                                if (pageNo == 1) {
                                    huaTiAdapter.setList(outResponeDTO.getResult().getThemeUserList());
                                    lv_1.setAdapter(huaTiAdapter);
                                } else {
                                    // A later page that arrives while the adapter holds no rows is
                                    // treated like page 1. Otherwise the rows are appended to the
                                    // adapter's list in place; for example, two pages of 10 rows
                                    // give 20 rows after the second response.
                                    if (huaTiAdapter.getList().isEmpty()) {
                                        huaTiAdapter.setList(outResponeDTO.getResult().getThemeUserList());
                                        lv_1.setAdapter(huaTiAdapter);
                                    } else {
                                        huaTiAdapter.getList().addAll(outResponeDTO.getResult().getThemeUserList());
                                        huaTiAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // An empty later page leaves the existing rows visible. Only an
                                // empty page 1 swaps in the empty-state image.
                                if (pageNo == 1) {
                                    lv_1.setVisibility(View.GONE);
                                    img_default.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // The pull indicator is cleared on every parsed response, whether or not
                        // it carried rows; after a parse exception the catch clears it.
                        lv_1.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        lv_1.onRefreshComplete();
                    }
                }
            }, new ErrorListenerCallBack() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // The base ErrorListenerCallBack handling runs before the local steps.
                    super.onErrorResponse(volleyError);
                    // 请求失败:结束刷新,加载更多时页码退回,下次再拉还取这一页
                    lv_1.onRefreshComplete();
                    if (pageNo > 1) {
                        // Inside this callback pageNo names the request's final parameter, so the
                        // field has to be written through HuaTiActivity.this. A failed page 3
                        // request sets the field back to 2, and a failed page 1 leaves it at 1.
                        HuaTiActivity.this.pageNo = pageNo - 1;
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // All values travel in the URL, so no body parameters are supplied.
                    return null;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        // When the activity returns to the foreground, the list is reloaded from page 1 if a topic
        // id is known. The request is queued before super.onRestart runs.
        if (theme_id != 0) {
            pageNo = 1;
            getThemeUserInfoById(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"), theme_id, pageNo);
        }
        super.onRestart();
    }

    private void registReceiver() {
        // 1,注册一个广播接收者
        intentReceiver = new IntentReceiver();
        // 2,定义一个需要接收的广播类型
        IntentFilter filter = new IntentFilter();
        // The receiver listens for this single action string, and onReceive checks the same
        // literal again.
        filter.addAction("EEEEEE");// 接收到进行刷新
        // 3,注册
        getCurActivity().registerReceiver(intentReceiver, filter);
    }

    private IntentReceiver intentReceiver;

    /**
     * An inner non-static class, so it reads and writes theme_id and pageNo of the enclosing
     * activity.
     */
    public class IntentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 如果是我的广播
            if ("EEEEEE".equals(action)) {
                // Same reset and reload as onRestart: pageNo goes back to 1 so the response
                // replaces the rows.
                if (theme_id != 0) {
                    pageNo = 1;
                    getThemeUserInfoById(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"), theme_id, pageNo);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        if (intentReceiver != null) {
            // Unregistered through the same context that registReceiver registered it with.
            getCurActivity().unregisterReceiver(intentReceiver);
        }
        super.onDestroy();
    }
}
