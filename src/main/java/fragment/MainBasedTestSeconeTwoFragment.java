/*
 * Fetches one per-user JSON payload with a Volley GET and fills a scrolling screen from it: a
 * horizontal RecyclerView, three ViewPagers with dot indicators, and list views that follow the
 * selected page. initView binds the views, initData creates the reusable adapters, fires the first
 * request and registers a broadcast receiver, and addListener wires the page-change listeners. The
 * response handler stores the parsed payload in outResponeDTO and the lists in mPics_1..3; the
 * page listeners and the auto-scroll runnable read that shared state later. A "TNT" broadcast
 * repeats the request, and isFrist limits dot building and runnable posting to the first handled
 * response.
 */
package fragment;

import adapter.FutureApplyAdapter;
import adapter.ReasonListAdapter;
import adapter.ReportArrayAdapter;
import adapter.ReportListAdapter;
import adapter.TestFreeUseAdapter;
import adapter.ThemeAdapter;
import adapter.ThemeUserAdapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import based.BasedFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import entiy.ApplyProsDTO;
import entiy.OutResponeDTO;
import entiy.ReasonListDTO;
import entiy.ReportListDTO;
import entiy.ThemeListDTO;

import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;

import utils.GetBasedChildScrollHeightUtils;
import utils.LogUtils;
import utils.SharedPreferencesUtils;

import viewHolder.ReasonArrayAdapter;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

public class MainBasedTestSeconeTwoFragment extends BasedFragment {
    private View rootView;

    private RecyclerView recy_1;
    private RelativeLayout rel_1;
    private ViewPager recy_2;
    private LinearLayout lin_2;

    private LinearLayout lin_3;
    private ViewPager recy_3;

    private LinearLayout lin_4;
    private ViewPager recy_4;

    private LinearLayout lin_5;
    private ViewPager recy_7;

    private ListView lv_4;
    private ListView lv_6;
    private ListView lv_5;

    private TestFreeUseAdapter testFreeUseAdapter;
    private FutureApplyAdapter futureApplyAdapter;
    private ReasonListAdapter reasonListAdapter;
    private ReportListAdapter reportListAdapter;
    private ThemeAdapter themeAdapter;

    private ReasonArrayAdapter reasonArrayAdapter;
    private ReportArrayAdapter reportArrayAdapter;
    private ThemeUserAdapter themeUserAdapter;

    private TextView tv_more_1;
    private TextView tv_more_2;


    private Gson gson;
    /**
     * Latest parsed response, replaced on every request; the page listeners and the runnable read
     * whichever payload arrived last.
     */
    private OutResponeDTO<ApplyProsDTO> outResponeDTO;

    //广播接收
    private IntentReceiver intentReceiver;

    private LinearLayout main_linear_1;
    private LinearLayout main_linear_2;
    private LinearLayout main_linear_3;


    /**
     * Reason-array size of the reason page last selected in recy_3; it bounds the runnable's
     * scroll index and stays 0 until onPageSelected first runs for recy_3.
     */
    private int length = 0;
    /**
     * Stays true until a response gets through the handler, so dots and the runnable are set up
     * only once while later broadcasts just refresh the data.
     */
    private boolean isFrist = true;

    /**
     * Last selected raw page position of each pager; it is taken modulo the list size when used,
     * so the previous dot can be disabled before the new one is enabled.
     */
    private int num_1 = 0;
    private int num_2 = 0;
    private int num_3 = 0;

    /**
     * The same list objects as the response's reason, report and theme lists; their sizes are the
     * modulus that maps a pager position to an entry and a dot.
     */
    private List<ReasonListDTO> mPics_1;
    private List<ReportListDTO> mPics_2;
    private List<ThemeListDTO> mPics_3;

    private EditText ed_input;
    private TextView tv_focus;
    private ScrollView pull_scroll_view;


    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_main_based_test_second_two, null);


        recy_1 = (RecyclerView) rootView.findViewById(R.id.recy_1);
        // Horizontal layout so the now-apply items in recy_1 scroll sideways.
        LinearLayoutManager linearLayoutManager_1 = new LinearLayoutManager(getCurActivity());
        linearLayoutManager_1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_1.setLayoutManager(linearLayoutManager_1);

        rel_1 = (RelativeLayout) rootView.findViewById(R.id.rel_1);


        recy_2 = (ViewPager) rootView.findViewById(R.id.recy_2);
        lin_2 = (LinearLayout) rootView.findViewById(R.id.lin_2);


        recy_3 = (ViewPager) rootView.findViewById(R.id.recy_3);
        lin_3 = (LinearLayout) rootView.findViewById(R.id.lin_3);
        recy_4 = (ViewPager) rootView.findViewById(R.id.recy_4);
        lin_4 = (LinearLayout) rootView.findViewById(R.id.lin_4);
        recy_7 = (ViewPager) rootView.findViewById(R.id.recy_7);
        lin_5 = (LinearLayout) rootView.findViewById(R.id.lin_5);
        lv_4 = (ListView) rootView.findViewById(R.id.lv_4);
        lv_6 = (ListView) rootView.findViewById(R.id.lv_6);
        lv_5 = (ListView) rootView.findViewById(R.id.lv_5);

        tv_more_1 = (TextView) rootView.findViewById(R.id.tv_more_1);
        tv_more_2 = (TextView) rootView.findViewById(R.id.tv_more_2);
        tv_focus = (TextView) rootView.findViewById(R.id.tv_focus);
        tv_focus.requestFocus();
        pull_scroll_view = (ScrollView) rootView.findViewById(R.id.pull_scroll_view);


        main_linear_1 = (LinearLayout) rootView.findViewById(R.id.main_linear_1);
        main_linear_2 = (LinearLayout) rootView.findViewById(R.id.main_linear_2);
        main_linear_3 = (LinearLayout) rootView.findViewById(R.id.main_linear_3);
        return rootView;
    }

    @Override
    public void initData() {
        gson = new Gson();
        // These four adapters are built once and refilled through setList on each response, while
        // the pager adapters are rebuilt per response.
        testFreeUseAdapter = new TestFreeUseAdapter(getCurActivity());
        reasonArrayAdapter = new ReasonArrayAdapter(getCurActivity());
        reportArrayAdapter = new ReportArrayAdapter(getCurActivity());
        themeUserAdapter = new ThemeUserAdapter(getCurActivity());
        // The user id is read from shared preferences under the key "id" and appended to the
        // request URL.
        getApplyPros(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
        // Paired with the unregister call in onDestroy, which runs only if this created the
        // receiver.
        registReceiver();
    }

    @Override
    public void addListener() {
        // Both taps go to onEffcetiveClick, which reads the view id and takes no further action.
        tv_more_1.setOnClickListener(this);
        tv_more_2.setOnClickListener(this);

        recy_3.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection shows the chosen reason entry's array in lv_5 and moves the
                // enabled dot; with 3 reasons, num_1 = 2 and position = 4, dot 2 is disabled, dot
                // 1 (4 % 3) enabled, and num_1 becomes 4.
                try {
                    if (outResponeDTO != null && outResponeDTO.getResult() != null && outResponeDTO.getResult().getReasonList() != null) {
                        if (outResponeDTO.getResult().getReasonList().get(position % mPics_1.size()).getReasonArray().size() != 0) {
                            lv_5.setVisibility(View.VISIBLE);
                            // Setting length here is what resizes the runnable's scroll range to
                            // the newly shown array.
                            length = outResponeDTO.getResult().getReasonList().get(position % mPics_1.size()).getReasonArray().size() ;
                            reasonArrayAdapter.setList(outResponeDTO.getResult().getReasonList().get(position % mPics_1.size()).getReasonArray());
                            lv_5.setAdapter(reasonArrayAdapter);

                            main_linear_1.getChildAt(num_1 % mPics_1.size()).setEnabled(false);
                            main_linear_1.getChildAt(position % mPics_1.size()).setEnabled(true);
                            num_1 = position;
                        } else {
                            lv_5.setVisibility(View.GONE);
                        }
                    } else {
                        lv_5.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        recy_4.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // As in the recy_3 listener, a missing result or report list, or a refresh whose list
                // outgrew the dots built on the first response, throws into the catch below.
                try {
                    if (outResponeDTO.getResult().getReportList().get(position % mPics_2.size()).getReportArray() != null
                            && outResponeDTO.getResult().getReportList().get(position % mPics_2.size()).getReportArray().size() != 0) {
                        lv_4.setVisibility(View.VISIBLE);

                        reportArrayAdapter.setList(outResponeDTO.getResult().getReportList().get(position % mPics_2.size()).getReportArray());
                        lv_4.setAdapter(reportArrayAdapter);
                        // Called after setAdapter, the same order as at the other two call sites,
                        // so the helper works on the rows just set.
                        GetBasedChildScrollHeightUtils.setListViewHeightBasedOnChildren(lv_4);

                        main_linear_2.getChildAt(num_2 % mPics_2.size()).setEnabled(false);
                        main_linear_2.getChildAt(position % mPics_2.size()).setEnabled(true);
                        // Report dots only move when the selected entry has a non-empty array, as
                        // with the reason pager.
                        num_2 = position;

                    } else {
                        lv_4.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        recy_7.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Theme pages have no linked list, so selection only moves the dot; before the
                // first theme response mPics_3 is null and the exception is caught here.
                try {
                    main_linear_3.getChildAt(num_3 % mPics_3.size()).setEnabled(false);
                    main_linear_3.getChildAt(position % mPics_3.size()).setEnabled(true);
                    num_3 = position;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onEffcetiveClick(View v) {
        v.getId();

    }

    private void getApplyPros(final String user_id) {
        try {
            // The URL is the base string with the id appended; a null id would be appended as the
            // text "null" by string concatenation.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.getApplyPros + user_id, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        LogUtils.e("获取人人众测界面信息", s);
                        // The TypeToken keeps the generic ApplyProsDTO type, which a plain class
                        // literal would lose to erasure.
                        outResponeDTO = gson.fromJson(s, new TypeToken<OutResponeDTO<ApplyProsDTO>>() {
                        }.getType());

                        try {
                            //查看最新可申顶
                            if (outResponeDTO != null && outResponeDTO.getResult() != null) {
                                // Each section is filled only when its list is present and
                                // non-empty; otherwise its container is hidden, and no branch here
                                // sets a hidden container back to visible on a later response.
                                if (outResponeDTO.getResult().getNowApplyList() != null && outResponeDTO.getResult().getNowApplyList().size() != 0) {
                                    testFreeUseAdapter.setList(outResponeDTO.getResult().getNowApplyList());
                                    recy_1.setAdapter(testFreeUseAdapter);
                                } else {
                                    rel_1.setVisibility(View.GONE);
                                }

                                if (outResponeDTO.getResult().getFutureApplyList() != null && outResponeDTO.getResult().getFutureApplyList().size() != 0) {
                                    futureApplyAdapter = new FutureApplyAdapter(getCurActivity(), outResponeDTO.getResult().getFutureApplyList());
                                    recy_2.setAdapter(futureApplyAdapter);
                                } else {
                                    lin_2.setVisibility(View.GONE);
                                }

                                // Each pager section has its own try, so an exception in one still
                                // lets the sections after it be filled.
                                try {
                                    if (outResponeDTO.getResult().getReasonList() != null && outResponeDTO.getResult().getReasonList().size() != 0) {
                                        reasonListAdapter = new ReasonListAdapter(getCurActivity(), outResponeDTO.getResult().getReasonList());
                                        recy_3.setAdapter(reasonListAdapter);
                                        // The first entry's array is shown directly, but length is
                                        // not set here; it comes from the page change forced
                                        // below.
                                        reasonArrayAdapter.setList(outResponeDTO.getResult().getReasonList().get(0).getReasonArray());
                                        lv_5.setAdapter(reasonArrayAdapter);
                                        if (isFrist) {
                                            // The runnable is posted once; it re-posts itself, so
                                            // posting again on each refresh would start a second
                                            // chain.
                                            lv_5.postDelayed(runnable, 3000);
                                        }

                                        // mPics_1 and the dots are set before the page changes
                                        // below, since onPageSelected reads both.
                                        mPics_1 = outResponeDTO.getResult().getReasonList();
                                        if (isFrist) {
                                            getData_1();
                                        }

                                        // ViewPager fires onPageSelected only when the current
                                        // item changes, so stepping to 1 and back to 0 forces the
                                        // listener to run for page 0, setting length and the dots;
                                        // with 3 reasons, num_1 goes to 1, then dot 1 is disabled,
                                        // dot 0 enabled and num_1 is 0.
                                        if (outResponeDTO.getResult().getReasonList().size() > 1) {
                                            recy_3.setCurrentItem(1);
                                            recy_3.setCurrentItem(0);
                                        }
                                    } else {
                                        lin_3.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                try {
                                    if (outResponeDTO.getResult().getReportList() != null && outResponeDTO.getResult().getReportList().size() != 0) {
                                        // No forced page change here, so num_2 keeps its previous
                                        // value after a refresh.
                                        reportListAdapter = new ReportListAdapter(getCurActivity(), outResponeDTO.getResult().getReportList());
                                        recy_4.setAdapter(reportListAdapter);

                                        reportArrayAdapter.setList(outResponeDTO.getResult().getReportList().get(0).getReportArray());
                                        lv_4.setAdapter(reportArrayAdapter);
                                        GetBasedChildScrollHeightUtils.setListViewHeightBasedOnChildren(lv_4);
                                        mPics_2 = outResponeDTO.getResult().getReportList();
                                        if (isFrist) {
                                            getData_2();
                                        }
                                    } else {
                                        lin_4.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                //首页精选题库
                                try {
                                    // Theme pages fill recy_7 through a fresh ThemeAdapter, and
                                    // their dots are built only on the first response.
                                    if (outResponeDTO.getResult().getThemeList() != null && outResponeDTO.getResult().getThemeList().size() != 0) {
                                        themeAdapter = new ThemeAdapter(getCurActivity(), outResponeDTO.getResult().getThemeList());
                                        recy_7.setAdapter(themeAdapter);
                                        mPics_3 = outResponeDTO.getResult().getThemeList();
                                        if (isFrist) {
                                            getData_3();
                                        }

                                    } else {
                                        lin_5.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // There is no else branch, so an empty or missing theme-user list
                                // leaves lv_6 showing whatever it had before.
                                if (outResponeDTO.getResult().getThemeUserList() != null && outResponeDTO.getResult().getThemeUserList().size() != 0) {
                                    themeUserAdapter.setList(outResponeDTO.getResult().getThemeUserList());
                                    lv_6.setAdapter(themeUserAdapter);
                                    GetBasedChildScrollHeightUtils.setListViewHeightBasedOnChildren(lv_6);
                                }
                            }

                            // Reached even when the result is null, so a first response without a
                            // result still ends the first-time setup.
                            isFrist = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, new ErrorListenerCallBack()) {
                // Volley sends no body for a GET, and returning null means no form parameters.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            // The request goes onto the queue held by VolleyController, and its response is
            // handled asynchronously.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * lv_5 列表每 3 秒自动滚动一项
     */
    private int TimePicker = 0;
    /**
     * The index advances before scrolling and wraps once it reaches length: with length 3 and
     * TimePicker 0, the runs scroll to 1, 2, 0, 1; with length 0 it resets every time and scrolls
     * to 0.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The runnable checks the reason list, whose entries lv_5 shows. With exactly one reason
            // entry it stops and does not re-post, as there is no second page to take length from.
            if (outResponeDTO != null && outResponeDTO.getResult() != null && outResponeDTO.getResult().getReasonList() != null) {
                if (outResponeDTO.getResult().getReasonList().size() != 1) {
                    TimePicker = TimePicker + 1;
                    // TimePicker is not reset on a page change, so if length shrinks from 5 to 2
                    // while it is 4, the next step gives 5, which wraps to 0.
                    if (TimePicker >= length) {
                        TimePicker = 0;
                    }
                    lv_5.smoothScrollToPosition(TimePicker);
                    // Re-posting only inside this branch means a later response with a missing or
                    // single-entry reason list ends the chain.
                    lv_5.postDelayed(this, 3000);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // The receiver was registered on the activity, so it is unregistered on that same activity
        // before the fragment is torn down.
        if (intentReceiver != null) {
            getCurActivity().unregisterReceiver(intentReceiver);
        }
        super.onDestroy();
    }

    private void registReceiver() {
        intentReceiver = new IntentReceiver();
        // Only broadcasts with the action "TNT", sent where this activity receives them, reach the
        // receiver below.
        IntentFilter filter = new IntentFilter();
        filter.addAction("TNT");
        getCurActivity().registerReceiver(intentReceiver, filter);
    }

    public class IntentReceiver extends BroadcastReceiver {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Rechecks the action before refreshing; the refresh uses the user id stored at that
            // moment, which may differ from the first request's.
            if ("TNT".equals(action)) {
                try {
                    // Repeating the request runs the whole response handler again, but with
                    // isFrist false only the data and adapters are refreshed.
                    getApplyPros(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds one dot per reason entry: 20 by 20 pixels with a 15-pixel left margin, all disabled,
     * then the first enabled; 4 entries give 4 dots with dot 0 on.
     */
    private void getData_1() {
        // Dots are appended without clearing the layout, so calling this more than once would add
        // a second set; isFrist keeps it to one call.
        for (int i = 0; i < mPics_1.size(); i++) {
            ImageView imageView = new ImageView(getCurActivity());
            imageView.setBackgroundResource(R.drawable.dot);
            imageView.setEnabled(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 15;
            main_linear_1.addView(imageView, layoutParams); //将小圆点添加到线性布局
        }
        // getChildAt(0) needs at least one entry, which the caller's non-empty check gives.
        main_linear_1.getChildAt(0).setEnabled(true);
    }

    /**
     * Same dot setup as getData_1, sized from the report list and added to main_linear_2.
     */
    private void getData_2() {
        for (int i = 0; i < mPics_2.size(); i++) {
            ImageView imageView = new ImageView(getCurActivity());
            imageView.setBackgroundResource(R.drawable.dot);
            imageView.setEnabled(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 15;
            main_linear_2.addView(imageView, layoutParams); //将小圆点添加到线性布局
        }
        main_linear_2.getChildAt(0).setEnabled(true);
    }

    /**
     * Same dot setup again, sized from the theme list and added to main_linear_3.
     */
    private void getData_3() {
        for (int i = 0; i < mPics_3.size(); i++) {
            ImageView imageView = new ImageView(getCurActivity());
            imageView.setBackgroundResource(R.drawable.dot);
            imageView.setEnabled(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 15;
            main_linear_3.addView(imageView, layoutParams); //将小圆点添加到线性布局
        }
        main_linear_3.getChildAt(0).setEnabled(true);
    }
}
