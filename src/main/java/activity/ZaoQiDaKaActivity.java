/*
 * Shows a list of clock-in ad entries loaded once by a GET request when the screen opens. initData
 * attaches an empty ClockInAdapter first and then calls selClockInAdverInfo. Its Volley callback
 * parses the response with Gson and hands the list to the adapter. The back button closes the
 * screen through AppManager.
 */
package activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import adapter.ClockInAdapter;
import based.BasedActivity;
import entiy.ClockInListDTO;
import entiy.OutResponeDTO;
import manager.AppManager;
import pribeVan.PribeVan;
import utils.LogUtils;
import volley.ErrorListenerCallBack;
import volley.VolleyController;

/**
 * 早起打卡:支付成功后进入,列出打卡广告,点击打开其页面
 */
public class ZaoQiDaKaActivity extends BasedActivity {

    private ImageView img_back;
    private ListView lv_clock_in;

    /**
     * Created in initData and kept for the screen's life; the response callback writes the loaded
     * list into it.
     */
    private ClockInAdapter clockInAdapter;

    private Gson gson = new Gson();

    @Override
    public View initView(View view, LayoutInflater inflater) {
        setContentView(R.layout.activity_zao_qi_da_ka);

        img_back = (ImageView) findViewById(R.id.img_back);
        lv_clock_in = (ListView) findViewById(R.id.lv_clock_in);

        return null;
    }

    @Override
    public void initData() {
        clockInAdapter = new ClockInAdapter(getCurActivity());
        // The adapter is set before the request, so the list exists but stays empty until the
        // response arrives and setList fills it.
        lv_clock_in.setAdapter(clockInAdapter);
        selClockInAdverInfo();
    }

    @Override
    public void addListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;

            default:
                break;
        }
    }

    /**
     * 获取打卡广告列表
     */
    private void selClockInAdverInfo() {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.selClockInAdverInfo, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("获取打卡列表", response);
                    try {
                        OutResponeDTO<ClockInListDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<ClockInListDTO>>() {
                        }.getType());
                        // Any null step, a non-"200" status or a parse error leaves the adapter's
                        // current list untouched, so the screen stays empty without a message.
                        if (outResponeDTO != null && "200".equals(outResponeDTO.getStatus()) && outResponeDTO.getResult() != null
                                && outResponeDTO.getResult().getClockInList() != null) {
                            clockInAdapter.setList(outResponeDTO.getResult().getClockInList());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack());
            // Failures of the request itself go to ErrorListenerCallBack, not to the response
            // listener above.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
