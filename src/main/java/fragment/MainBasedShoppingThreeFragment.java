/*
 * Shows a paged, searchable grid of shop items of type 4, loaded with Volley GET requests and
 * parsed with Gson, using the same layout and fetch steps as the type 1 list. initView finds the
 * views, initData creates the parser and an adapter built with 4 and requests page 1 with an empty
 * search, and addListener connects pull-to-refresh, the search box, the search button and
 * bottom-of-list scrolling. All of them call getProductsForHome with the shared searchText and
 * pageNo fields, and the reply either replaces the grid's data for page 1 or appends to it. The
 * query carries no pageSize, unlike the type 1 list.
 */
package fragment;

import adapter.ShoppingAdapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import based.BasedFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.aldaza.bbs.R;

import entiy.OutResponeDTO;
import entiy.OutShoppingDTO;
import entiy.ShoppingDTO;

import java.net.URLEncoder;
import java.util.Map;

import pribeVan.PribeVan;

import utils.ToastManagerUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

/**
 * 名称：主模块——商品列表（type=4）
 * 功能：分页显示商品列表，支持搜索、下拉刷新和滚动加载
 */
public class MainBasedShoppingThreeFragment extends BasedFragment {
    private View rootView;
    private Gson gson;
    private PullToRefreshGridView gv_fragment_main_base_shopping;
    private ShoppingAdapter shoppingAdapter;
    private ImageView img_default;
    private ImageView img_search;
    private EditText ed_input;
    /**
     * Public, unlike pageNo, so code outside the class can read or set it; refresh and scrolling
     * use whatever it holds, even typed text not yet searched.
     */
    public String searchText = "";
    /**
     * Page last requested: starts at 1, is reset to 1 by refresh, clearing and searching, and
     * rises by one at each bottom-of-list stop; it is not lowered when a page comes back empty.
     */
    private int pageNo = 1;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        // Inflates the same layout as the type 1 list, so the view IDs looked up below must exist
        // in fragment_main_based_shopping_one.
        rootView = inflater.inflate(R.layout.fragment_main_based_shopping_one, null);
        gv_fragment_main_base_shopping = (PullToRefreshGridView) rootView.findViewById(R.id.gv_fragment_main_base_shopping);
        // Only pull-from-top is enabled; further pages are fetched by the scroll listener.
        gv_fragment_main_base_shopping.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //搜索栏
        ed_input = (EditText)rootView.findViewById(R.id.ed_input);
        //搜索按钮
        img_search = (ImageView)rootView.findViewById(R.id.img_search);
        img_default = (ImageView)rootView.findViewById(R.id.img_default);
        return rootView;
    }

    /**
     * gson and shoppingAdapter are created before the first request because its response handler
     * uses both.
     */
    @Override
    public void initData() {
        gson = new Gson();
        shoppingAdapter = new ShoppingAdapter(getCurActivity(),4);
        // Passes an empty name directly rather than searchText; both are "" at this point.
        getProductsForHome("",pageNo);

    }

    @Override
    public void addListener() {
        //刷新监听
        gv_fragment_main_base_shopping.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            // Pull-down restarts at page 1 with the current searchText so the reply replaces the
            // list; the PULL_FROM_END branch instead raises pageNo and the reply is appended.
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                //向下滑动
                if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
                    pageNo = 1;
                    getProductsForHome(searchText,pageNo);
                }else if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
                    pageNo++;
                    getProductsForHome(searchText,pageNo);
                }
            }
        });
        //搜索框
        ed_input.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does work; the other two TextWatcher callbacks are required
            // and left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Emptying the box at once reloads the unfiltered first page and hides the search
            // button; non-empty text is only stored and waits for a tap. Example: typing "cup"
            // stores "cup" with no request.
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() == 0){
                    searchText = "";
                    pageNo = 1;
                    getProductsForHome("",pageNo);
                    img_search.setVisibility(View.GONE);
                }else{
                    searchText = s.toString();
                    img_search.setVisibility(View.VISIBLE);
                }
            }
        });
        //搜索按钮
        img_search.setOnClickListener(new View.OnClickListener() {
            // A tap with empty searchText does nothing; otherwise page 1 is requested so the
            // results replace the current grid.
            @Override
            public void onClick(View v) {
                if (searchText.length() != 0) {
                    pageNo = 1;
                    getProductsForHome(searchText,pageNo);
                }
            }
        });
        //GridView滚动监听
        gv_fragment_main_base_shopping.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only when a scroll comes to rest at the last item of a non-empty list, so pageNo
                // goes up once per scroll.
                if(scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1){
                    pageNo++;
                    getProductsForHome(searchText,pageNo);
                }
            }

            // Left empty; loading more is decided only when scrolling stops.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }
    /**
     * 名称：获取商品列表数据接口
     */
    private void getProductsForHome(final String name , final int pageNo) {
        // Builds the list URL plus "type=4&name=…&pageNo=…"; for name "a b" and page 3 the tail is
        // "type=4&name=a+b&pageNo=3". URLEncoder with UTF-8 escapes the search text so spaces and
        // '&' cannot split the query.
        try {
            //拼装链接
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.get_shangcheng_list +"type=4"+"&name="+ URLEncoder.encode(name,"UTF-8")+"&pageNo="+pageNo, new Response.Listener<String>() {
                // Runs on the main thread, where Volley delivers responses. pageNo here is the
                // captured parameter, so a reply is placed by the page it requested even if the
                // field has moved on.
                @Override
                public void onResponse(String response) {
                    //解析返回的json
                    try {
                        // The TypeToken keeps the nested generic types so Gson builds ShoppingDTO
                        // items inside the wrapper; malformed JSON throws into the catch below.
                        OutResponeDTO<OutShoppingDTO<ShoppingDTO>> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<OutShoppingDTO<ShoppingDTO>>>() {}.getType());
                        if(outResponeDTO != null){
                            // Any status other than the string "200", including a missing one,
                            // shows the server's message instead of touching the grid.
                            if("200".equals(outResponeDTO.getStatus())){
                                //查询数据是否为空
                                if(outResponeDTO.getResult() != null && outResponeDTO.getResult().getData() != null ){
                                    //判断集合中是否有数据
                                    if(!outResponeDTO.getResult().getData().isEmpty()){
                                        // A non-empty page reveals the grid again in case an
                                        // earlier empty first page swapped in the placeholder.
                                        gv_fragment_main_base_shopping.setVisibility(View.VISIBLE);
                                        img_default.setVisibility(View.GONE);
                                        //如果是第一页，就替换Adapter中的数据
                                        if(pageNo == 1){
                                            // Page 1 replaces all items and reattaches the
                                            // adapter, dropping results from a previous search or
                                            // scroll.
                                            shoppingAdapter.setList(outResponeDTO.getResult().getData());
                                            gv_fragment_main_base_shopping.setAdapter(shoppingAdapter);
                                        }else{
                                            // A later page landing on an empty adapter becomes the
                                            // new list, e.g. page 2 after page 1 returned nothing.
                                            if(shoppingAdapter.getList().isEmpty()){
                                                shoppingAdapter.setList(outResponeDTO.getResult().getData());
                                                gv_fragment_main_base_shopping.setAdapter(shoppingAdapter);
                                            }else{
                                                // Otherwise the page is appended after the items
                                                // shown and the adapter is notified so the grid
                                                // redraws.
                                                shoppingAdapter.getList().addAll(outResponeDTO.getResult().getData());
                                                shoppingAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }else{
                                        // Only an empty first page switches to the placeholder
                                        // image; empty later pages leave the grid as it is.
                                        if(pageNo == 1){
                                            gv_fragment_main_base_shopping.setVisibility(View.GONE);
                                            img_default.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }else{
                                //status不是200，就讲服务器返回的Message显示给用户
                                ToastManagerUtils.show(outResponeDTO.getMessage(),getCurActivity());
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures are only logged; the finally block still ends the refresh
                        // so the pull indicator is released.
                        e.printStackTrace();
                    } finally {
                        //刷新完成
                        gv_fragment_main_base_shopping.onRefreshComplete();
                    }
                }
                //传入错误监听对象
            },new ErrorListenerCallBack(){
                // On a network or server failure, after the base callback runs, only the refresh
                // is ended; existing items stay.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    super.onErrorResponse(volleyError);
                    //请求失败也结束刷新
                    gv_fragment_main_base_shopping.onRefreshComplete();
                }
            }){
                // No body parameters: this GET carries all its inputs in the URL.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            //添加到请求队列，等待执行
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            // Failures while encoding or queuing the request are only logged, and nothing is sent.
            e.printStackTrace();
        }
    }
}
