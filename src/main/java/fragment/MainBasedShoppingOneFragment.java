/*
 * Shows a paged, searchable grid of shop items of type 1, loaded with Volley GET requests and
 * parsed with Gson. initView finds the views, initData builds the parser and adapter and requests
 * page 1, and addListener wires the search box, search button, pull-to-refresh and bottom-of-list
 * scrolling to the same fetch. Every trigger goes through getProductsForHome, whose reply either
 * replaces the adapter's data for page 1 or appends later pages. The fields searchText and pageNo
 * are the shared state: the listeners update them before each fetch, so a refresh or scroll reuses
 * whatever text is in the box, even if the search button was never tapped.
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
 * 名称：主模块——商品列表（type=1）
 * 功能：分页显示商品列表，支持搜索、下拉刷新和滚动加载
 */
public class MainBasedShoppingOneFragment extends BasedFragment {
    //宿主容器View对象
    private View rootView;
    /**
     * Created in initData and used by the response handler to parse every reply.
     */
    private Gson gson;
    //刷新控件对象
    private PullToRefreshGridView gv_fragment_main_base_shopping;
    /**
     * Built with type 1 in initData; holds every item shown so far, replaced on page 1 and
     * extended on later pages.
     */
    private ShoppingAdapter shoppingAdapter;
    //第一页没有数据时显示的默认图片
    private ImageView img_default;
    /**
     * Visible only while the search box holds text; tapping it runs the search.
     */
    private ImageView img_search;
    private EditText ed_input;
    //搜索文字
    private String searchText = "";
    //当前页码
    private int pageNo = 1;

    /**
     * Inflates the grid layout without a parent and enables only pull-from-top, so a pull starts
     * the reload branch of onRefresh and further pages come from the scroll listener.
     */
    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_main_based_shopping_one, null);
        gv_fragment_main_base_shopping = (PullToRefreshGridView) rootView.findViewById(R.id.gv_fragment_main_base_shopping);
        gv_fragment_main_base_shopping.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ed_input = (EditText)rootView.findViewById(R.id.ed_input);
        img_search = (ImageView)rootView.findViewById(R.id.img_search);
        img_default = (ImageView)rootView.findViewById(R.id.img_default);
        return rootView;
    }

    /**
     * Creates gson and shoppingAdapter before issuing the first request, since its response
     * handler uses both; that request asks for page 1 with the initial empty search text.
     */
    @Override
    public void initData() {
        //获取Gson解析对象
        gson = new Gson();
        //获取适配器
        shoppingAdapter = new ShoppingAdapter(getCurActivity(),1);
        //初始化商品列表数据
        getProductsForHome(searchText,pageNo);
    }

    @Override
    public void addListener() {
        //搜索框监听文字变化事件
        ed_input.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does work; TextWatcher requires these two callbacks, so they
            // stay empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clearing the box reloads the unfiltered first page at once, while typing only
            // records the text and waits for the search button. Example: typing "tea" sets
            // searchText to "tea" with no request; deleting back to nothing requests page 1 with
            // name "".
            @Override
            public void afterTextChanged(Editable s) {
                //查询搜索框中是否填写文字
                if(s.length() == 0){
                    searchText = "";
                    // Resets paging so the next bottom-of-list stop asks for page 2 of the
                    // unfiltered list.
                    pageNo = 1;
                    getProductsForHome("",pageNo);
                    img_search.setVisibility(View.GONE);
                }else{
                    searchText = s.toString();
                    img_search.setVisibility(View.VISIBLE);
                }
            }
        });
        //搜索框搜索按钮监听事件
        img_search.setOnClickListener(new View.OnClickListener() {
            // Ignores taps while searchText is empty; otherwise restarts from page 1 so the reply
            // replaces, rather than extends, the grid.
            @Override
            public void onClick(View v) {
                //判断搜索文字是否为空
                if (searchText.length() != 0) {
                    //点击搜索获取第一页的数据
                    pageNo = 1;
                    getProductsForHome(searchText, pageNo);
                }
            }
        });
        //刷新事件监听
        gv_fragment_main_base_shopping.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            // Pull-down sets pageNo back to 1 and reloads with the current searchText, so the
            // reply replaces the list; the PULL_FROM_END branch raises pageNo by one and the reply
            // is appended.
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                //向下滑动
                if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
                    //刷新数据获取第一页的数据
                    pageNo = 1;
                    getProductsForHome(searchText,pageNo);
                }else if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
                    //加载更多，页数+1
                    pageNo++;
                    getProductsForHome(searchText,pageNo);
                }
            }
        });
        //GridView滚动事件监听
        gv_fragment_main_base_shopping.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Acts only when a scroll comes to rest at the last item, so one fling to the bottom
            // raises pageNo once; an empty grid (count 0, last position -1) asks for nothing.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //判断GridView滚动到了底部,自动加载更多
                if(scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition()  == view.getCount() - 1){
                    pageNo++;
                    getProductsForHome(searchText, pageNo);
                }
            }

            // Left empty; paging is decided only when scrolling stops.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }
    /**
     * 名称：获取商品列表数据接口
     */
    private void getProductsForHome( final String name , final int pageNo) {
        // Builds a GET URL whose tail for name "a b" and page 2 is
        // "type=1&name=a+b&pageNo=2&pageSize=10"; URLEncoder with UTF-8 turns spaces into '+' and
        // escapes '&' so the search text cannot split the query.
        try {
            //拼装链接
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.get_shangcheng_list +"type=1"+"&name="+ URLEncoder.encode(name,"UTF-8")+"&pageNo="+pageNo+"&pageSize=10", new Response.Listener<String>() {
                // Volley delivers this on the main thread, so it updates views directly. The
                // pageNo used here is the parameter captured with the request, not the field, so
                // each reply is placed by the page it asked for.
                @Override
                public void onResponse(String response) {
                    //解析返回的json
                    try {
                        // The TypeToken keeps the nested generic types so Gson fills ShoppingDTO
                        // items inside the wrapper; a body Gson cannot parse throws into the catch
                        // below.
                        OutResponeDTO<OutShoppingDTO<ShoppingDTO>> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<OutShoppingDTO<ShoppingDTO>>>() {}.getType());
                        if(outResponeDTO != null){
                            // The constant comes first, so a missing status falls to the else
                            // branch and shows the server message.
                            if("200".equals(outResponeDTO.getStatus())){
                                //查询数据是否为空
                                if(outResponeDTO.getResult() != null && outResponeDTO.getResult().getData() != null ){
                                    //判断集合中是否有数据
                                    if(!outResponeDTO.getResult().getData().isEmpty()){
                                        // A non-empty page always brings the grid back, undoing
                                        // the placeholder left by an earlier empty first page.
                                        gv_fragment_main_base_shopping.setVisibility(View.VISIBLE);
                                        img_default.setVisibility(View.GONE);
                                        //如果是第一页，就替换Adapter中的数据
                                        if(pageNo == 1){
                                            shoppingAdapter.setList(outResponeDTO.getResult().getData());
                                            // Reattaching the adapter after replacing its list
                                            // makes the grid rebuild from the new data, dropping
                                            // results of a previous search.
                                            gv_fragment_main_base_shopping.setAdapter(shoppingAdapter);
                                        }else{
                                            //如果List中为空，则再初始化GridView的数据
                                            if(shoppingAdapter.getList().isEmpty()){
                                                // Covers a later page arriving while the adapter has
                                                // no items, e.g. page 2 after page 1 came back
                                                // empty, by treating it as a fresh list.
                                                shoppingAdapter.setList(outResponeDTO.getResult().getData());
                                                gv_fragment_main_base_shopping.setAdapter(shoppingAdapter);
                                                //否则，就在原本的基础上增加数据
                                            }else{
                                                // Appends the page after the items already shown,
                                                // then notifies the adapter so the grid redraws with
                                                // the longer list.
                                                shoppingAdapter.getList().addAll(outResponeDTO.getResult().getData());
                                                shoppingAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }else{
                                        // An empty first page hides the grid and shows the
                                        // placeholder; an empty later page changes nothing, but
                                        // pageNo has already advanced, so the next scroll asks for
                                        // the page after it.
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
                        // Parse or view errors are only logged; the finally block still ends the
                        // refresh.
                        e.printStackTrace();
                    } finally {
                        //刷新完成
                        gv_fragment_main_base_shopping.onRefreshComplete();
                    }
                }
                //传入错误监听对象
            },new ErrorListenerCallBack(){
                // A network or server failure, after the base callback runs, only stops the
                // refresh; the grid keeps its current items.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    super.onErrorResponse(volleyError);
                    //请求失败也结束刷新
                    gv_fragment_main_base_shopping.onRefreshComplete();
                }
            }){
                // No form parameters: this is a GET and every input travels in the URL query.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            //添加到请求队列，等待执行
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            // Failures while encoding or queuing are only logged, and no request is sent.
            e.printStackTrace();
        }
    }
}
