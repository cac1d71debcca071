/*
 * Collects a merchant-cooperation application and posts it to the server. On start, initData
 * creates the Gson parser and adapter, then fetches the list of cooperation types into the grid.
 * Each item's isCheck flag in the adapter's list is the selection state. Pressing submit checks
 * that at least one type is selected and that name and phone pass their input checks, then builds
 * the form. The form sends the selected type ids joined by commas, the typed fields, and an MD5
 * signature over those values plus the stored token.
 */
package activity;

import adapter.CooperationAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import based.BasedActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import entiy.BussitionTypeDTO;
import entiy.CooperationDTO;
import entiy.OutResponeDTO;
import entiy.OutTokenDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.AppManager;

import pribeVan.PribeVan;

import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.CustomGridview;

/**合作商户
 */

public class CooperationActivity extends  BasedActivity{
    private ImageView img_back;//返回
    /**
     * Gets an adapter only after the type list request returns and parses, so it stays empty until
     * then.
     */
    private CustomGridview gv_activity_cooperation;//标签选择
    private EditText ed_activity_cooperation_name;//申请人姓名
    private EditText ed_activity_cooperation_phone;//申请人手机号
    private EditText ed_activity_cooperation_other_phone;//其他联系方式
    private EditText ed_activity_cooperation_campary_name;//公司名称
    private EditText ed_activity_cooperation_compary_address;//公司地址
    private TextView tv_submit;//提交
    private Gson gson;//Gson解析器
    /**
     * Its list is the single source of the selected types: hasCheckType and listToString both read
     * the isCheck flags of the same items.
     */
    private CooperationAdapter cooperationAdapter;//分类适配器

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // Every view field is looked up here; the click handler and both response callbacks assume
        // these fields are already assigned.
        setContentView(R.layout.activity_cooperation);
        img_back = (ImageView)findViewById(R.id.img_back);
        gv_activity_cooperation = (CustomGridview)findViewById(R.id.gv_activity_cooperation);
        ed_activity_cooperation_name = (EditText) findViewById(R.id.ed_activity_cooperation_name);
        ed_activity_cooperation_phone = (EditText) findViewById(R.id.ed_activity_cooperation_phone);
        ed_activity_cooperation_other_phone = (EditText)findViewById(R.id.ed_activity_cooperation_other_phone);
        ed_activity_cooperation_campary_name = (EditText)findViewById(R.id.ed_activity_cooperation_campary_name);
        ed_activity_cooperation_compary_address = (EditText)findViewById(R.id.ed_activity_cooperation_compary_address);
        tv_submit  = (TextView)findViewById(R.id.tv_submit);
        return null;
    }

    @Override
    public void initData() {
        // Created before getBusinessType because both response callbacks parse with this instance.
        gson = new Gson();
        cooperationAdapter = new CooperationAdapter(getCurActivity());
        // Starts the request at once; the grid gets its adapter later, inside the response
        // callback.
        getBusinessType();
    }

    @Override
    public void addListener() {
        tv_submit.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onEffcetiveClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                AppManager.getAppManager().finishActivity(getCurActivity());
                break;
            case R.id.tv_submit:
                // The type selection is checked first, so the name and phone checks only run once
                // a type is chosen; submit runs only when both input checks return true.
                if(hasCheckType()){
                    if(StringUtils.InputIsEmpty(getCurActivity(),ed_activity_cooperation_name,"姓名")
                            &&StringUtils.InputIsEmpty(getCurActivity(),ed_activity_cooperation_phone,"手机号")){
                        submit();
                    }
                }else{
                    ToastManagerUtils.show("请选择合作类型",getCurActivity());
                }

                break;
        }
    }

    /**
     * 判断是否有选择的合作类型
     * @return
     */
    private boolean hasCheckType(){
        // The loop does not stop early; the result is true if any item has isCheck equal to 1. An
        // empty list gives false, so submitting is blocked until types have loaded.
        boolean hasCheck = false;
        for(int i = 0;i<cooperationAdapter.getList().size();i++){
            if(cooperationAdapter.getList().get(i).getIsCheck()==1){
                hasCheck = true;
            }
        }
        return hasCheck;
    }

    /**
     * 获取商户类型列表
     */
    private void getBusinessType() {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.get_business_type, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("碎片明细列表", response);
                    try {
                        // The type list sits two levels deep: the outer DTO's result object holds
                        // the actual list in its own result.
                        OutResponeDTO<BussitionTypeDTO> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<BussitionTypeDTO>>() {
                        }.getType());
                        if (outResponeDTO != null) {
                            cooperationAdapter.setList(outResponeDTO.getResult().getResult());
                            // The adapter is attached only after its list is set, so the grid
                            // first draws with data.
                            gv_activity_cooperation.setAdapter(cooperationAdapter);

                        }
                    } catch (Exception e) {
                        // A parse failure is only printed, which leaves the grid without an
                        // adapter and hasCheckType returning false.
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // A GET request sends no body parameters, so nothing is returned here.
                    return null;
                }


            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 提交
     */
    private void submit() {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, PribeVan.add_business_info, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("添加商户合作",response);
                    try {
                        OutResponeDTO<OutTokenDTO> outResponeDTO = gson.fromJson(response,new TypeToken<OutResponeDTO<OutTokenDTO>>(){}.getType());
                        if(outResponeDTO!=null){

                            // Three cases: status "200" shows a success toast; any status other
                            // than "302" shows the server message; "302" also clears stored user
                            // details before showing the message.
                            if("200".equals(outResponeDTO.getStatus())){
                                ToastManagerUtils.show("提交成功",getCurActivity());
                            }else if(!outResponeDTO.getStatus().equals("302")){
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }else{
                                // Removes the stored user details, then records isFirstOpen as
                                // "1", in that order.
                                SharedPreferencesUtils.RemoveUserDatails(getCurActivity());
                                SharedPreferencesUtils.RecordUserDatails(getCurActivity(), "isFirstOpen", "1");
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
                    Map<String, String> maps = new HashMap<String, String>();
                    // Uses the same comma-joined id string that goes into the signature list
                    // below, so both must come from the same selection.
                    maps.put("b_type_id",listToString(cooperationAdapter.getList()));
                    maps.put("name",ed_activity_cooperation_name.getText().toString().trim());
                    maps.put("phone",ed_activity_cooperation_phone.getText().toString().trim());
                    maps.put("other_phone",ed_activity_cooperation_other_phone.getText().toString().trim());
                    maps.put("company_name",ed_activity_cooperation_campary_name.getText().toString().trim());
                    maps.put("company_addr",ed_activity_cooperation_compary_address.getText().toString().trim());
                    // The signature input is the stored token plus the six form values, each
                    // trimmed exactly as in the map above, so the server can recompute it from the
                    // same values.
                    List<String> lists = new ArrayList<>();
                    lists.add(SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(), "token"));
                    lists.add(listToString(cooperationAdapter.getList()));
                    lists.add(ed_activity_cooperation_name.getText().toString().trim());
                    lists.add(ed_activity_cooperation_phone.getText().toString().trim());
                    lists.add(ed_activity_cooperation_other_phone.getText().toString().trim());
                    lists.add(ed_activity_cooperation_campary_name.getText().toString().trim());
                    lists.add(ed_activity_cooperation_compary_address.getText().toString().trim());
                    // Sorting makes the signature independent of insertion order; String order
                    // compares characters, so for example "13" sorts before "2,5" and digits sort
                    // before letters.
                    Collections.sort(lists);
                    // The sorted list is serialized as a JSON array such as ["13","2,5","x"] and
                    // that text is hashed.
                    maps.put("user_token", MD5Utils.md5(gson.toJson(lists)));
                    return maps;
                }

                /**
                 *
                 *重写获取头信息
                 */
                @Override
                public Map<String,String> getHeaders() throws AuthFailureError {
                    Map<String,String> sendHeader = new HashMap<String,String>(1);
                    // The header named token carries the value stored under "cookies", not the one
                    // stored under "token".
                    sendHeader.put("token", SharedPreferencesUtils.GetUserDatailsValue(getCurActivity(),"cookies"));
                    return sendHeader;
                }
            };
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把选中项的id转成逗号分隔的字符串
     */
    public  String listToString(List<CooperationDTO> list) {
        // An empty or null list yields an empty string.
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Only checked items are joined: with ids 4, 7, 9 and isCheck flags 1, 0, 1, the
                // result is "4,9".
                if(list.get(i).getIsCheck()==1){
                    // Adds the comma before every id except the first, so there is never a leading
                    // or trailing comma.
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(list.get(i).getId());
                }

            }
        }
        return sb.toString();
    }
}
