/*
 * Shows the paged message list of one video passed in the launching intent under
 * "OneVedioInfoDTO". Pulling down reloads page 1, pulling up fetches the next page, and a
 * "dialog_refush" broadcast also reloads page 1. All three go through getAssessVedioInfo, which
 * writes into the shared adapter and the pageNo field. Page 1 replaces the list and later pages
 * append to it, while a failed request ends the refresh and steps pageNo back. Without a video in
 * the intent no request is made and pulls just end.
 */
package activity;

import adapter.MessagesTestAdapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldaza.bbs.R;

import entiy.OneVedioInfoDTO;
import entiy.OutMessagesDTO;
import entiy.OutResponeDTO;

import java.util.Map;

import manager.AppManager;

import pribeVan.PribeVan;

import utils.LogUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

public class MoreMessageActivity extends BasedActivity {

	private PullToRefreshListView lv_more_message;
	/**
	 * Created only when the intent carries a video; every request is also made only then, so the
	 * response paths can use it.
	 */
	private MessagesTestAdapter messagesTestAdapter;
	private Gson gson;
	private ImageView img_back, img_1, img_2, img_default;

	private OneVedioInfoDTO oneVedioInfoDTO;

	private IntentReceiver intentReceiver;

	// 页码
	public int pageNo = 1;

	// 下拉刷新
	private OnRefreshListener<ListView> onRefreshListener = new OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (oneVedioInfoDTO == null) {// 没带视频时无可加载,结束刷新
				lv_more_message.onRefreshComplete();
			} else if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				// Pulling down restarts at page 1, and that response replaces the list.
				pageNo = 1;
				getAssessVedioInfo(oneVedioInfoDTO.getVedio_id(), 1, pageNo);
			} else if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
				// Pulling up asks for the following page; getAssessVedioInfo steps the number back
				// if the request fails.
				pageNo = pageNo + 1;
				getAssessVedioInfo(oneVedioInfoDTO.getVedio_id(), 1, pageNo);
			}
		}
	};

	@Override
	public View initView(View convertView, LayoutInflater inflater) {
		setContentView(R.layout.activity_more_message);
		lv_more_message = (PullToRefreshListView) findViewById(R.id.lv_more_message);
		img_default = (ImageView) findViewById(R.id.img_default);
		// BOTH enables pull-down refresh and pull-up loading through the one listener.
		lv_more_message.setMode(Mode.BOTH);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_1 = (ImageView) findViewById(R.id.img_1);
		img_2 = (ImageView) findViewById(R.id.img_2);
		return null;
	}

	@Override
	public void initData() {
		gson = new Gson();

		// The receiver is registered before the video is read, so it exists even when the intent
		// has no video; onDestroy unregisters it.
		registReceiver();

		try {
			// Missing extras throw here and are caught, which leaves oneVedioInfoDTO null and
			// loads no list.
			oneVedioInfoDTO = (OneVedioInfoDTO) getIntent().getExtras().getSerializable("OneVedioInfoDTO");
			if (oneVedioInfoDTO != null) {
				// The adapter gets the video id narrowed to int and message type 1, the same type
				// every request in this class uses.
				messagesTestAdapter = new MessagesTestAdapter(getCurActivity(), (int) oneVedioInfoDTO.getVedio_id(), 1);

				// 获取消息
				getAssessVedioInfo(oneVedioInfoDTO.getVedio_id(), 1, pageNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addListener() {
		lv_more_message.setOnRefreshListener(onRefreshListener);
		img_back.setOnClickListener(this);
	}

	@Override
	public void onEffcetiveClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:// 返回
				AppManager.getAppManager().finishActivity(getCurActivity());
				break;
			default:
				break;
		}
	}

	/**
	 * 获取消息列表
	 *
	 * @param id 视频id
	 * @param mess_type 消息类型
	 * @param pageNo 页码
	 */
	private void getAssessVedioInfo(long id, int mess_type, final int pageNo) {

		try {

			// Example: video id 42 and page 3 append "id=42&mess_type=1&pageNo=3" to getMessInfo.
			StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.getMessInfo + "id=" + id + "&mess_type=" +
					mess_type + "&pageNo=" + pageNo, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					LogUtils.e("获取测评视频详情", response);
					try {
						OutResponeDTO<OutMessagesDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<OutMessagesDTO>>() {
						}.getType());
						if (outResponeDTO != null && outResponeDTO.getResult() != null && outResponeDTO.getResult()
								.getMessages() != null) {
							// A status other than "200" with a non-null list changes nothing on
							// screen, though the refresh still ends below.
							if ("200".equals(outResponeDTO.getStatus())) {
								if (!outResponeDTO.getResult().getMessages().isEmpty()) {
									lv_more_message.setVisibility(View.VISIBLE);
									img_default.setVisibility(View.GONE);
									img_1.setVisibility(View.VISIBLE);
									img_2.setVisibility(View.VISIBLE);

									// The page number captured for this request, not the current
									// field, decides whether to replace or append.
									if (pageNo == 1) {
										messagesTestAdapter.setList(outResponeDTO.getResult().getMessages());
										lv_more_message.setAdapter(messagesTestAdapter);
									} else {
										// If a later page arrives while the adapter is still
										// empty, it is shown as the start of the list.
										if (messagesTestAdapter.getList().isEmpty()) {
											messagesTestAdapter.setList(outResponeDTO.getResult().getMessages());
											lv_more_message.setAdapter(messagesTestAdapter);
										} else {
											messagesTestAdapter.getList().addAll(outResponeDTO.getResult().getMessages());
											messagesTestAdapter.notifyDataSetChanged();
										}
									}
								} else {
									// An empty later page leaves the shown list as it is, and
									// pageNo keeps its raised value.
									if (pageNo == 1) {// 第一页显示 无消息
										lv_more_message.setVisibility(View.GONE);
										img_default.setVisibility(View.VISIBLE);
										img_1.setVisibility(View.GONE);
										img_2.setVisibility(View.GONE);
									}
								}
							}
						} else {
							// This branch runs when the result or its message list is null. If
							// outResponeDTO itself is null it throws, and the catch below ends the
							// refresh.
							ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
						}
						// Ending the refresh on every path stops the pull indicator from staying
						// active.
						lv_more_message.onRefreshComplete();
					} catch (Exception e) {
						e.printStackTrace();
						lv_more_message.onRefreshComplete();
					}
				}
			}, new ErrorListenerCallBack() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					super.onErrorResponse(volleyError);
					// 请求失败:结束刷新,加载更多时页码退回,下次再拉还取这一页
					lv_more_message.onRefreshComplete();
					if (pageNo > 1) {
						// The parameter shadows the field, so the field is written through the
						// outer instance. Example: page 4 fails, pageNo returns to 3, and the next
						// pull-up asks for page 4 again.
						MoreMessageActivity.this.pageNo = pageNo - 1;
					}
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

	// 注册广播
	private void registReceiver() {
		intentReceiver = new IntentReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("dialog_refush");
		// The receiver reacts only to the "dialog_refush" action.
		registerReceiver(intentReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// The null check covers an activity destroyed before initData registered the receiver.
		if (intentReceiver != null) {
			getCurActivity().unregisterReceiver(intentReceiver);
		}
		super.onDestroy();
	}

	// 广播处理类
	public class IntentReceiver extends BroadcastReceiver {
		@SuppressLint("ResourceAsColor")
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("dialog_refush".equals(action)) {
				if (oneVedioInfoDTO != null) {
					// Reloading from page 1 replaces the shown list with fresh data.
					pageNo = 1;
					getAssessVedioInfo(oneVedioInfoDTO.getVedio_id(), 1, pageNo);
				}
			}
		}
	}
}
