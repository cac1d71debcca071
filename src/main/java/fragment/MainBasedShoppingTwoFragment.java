/*
 * Loads a product list from a remote endpoint into a pull-to-refresh grid, filtered by an optional
 * search term and paged by number. Setup inflates the layout and finds the grid, search box,
 * search icon and placeholder image. Data setup builds the Gson parser and the adapter, then
 * fetches page 1 with an empty term. Pull-down refresh, the search icon and clearing the search
 * box each call getProductsForHome, which queues a Volley GET. On reply it replaces the adapter's
 * list, appends to it, or swaps the grid for the placeholder. The fields searchText and pageNo are
 * shared state that every trigger reads and updates.
 */
package fragment;

import adapter.ShoppingAdapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import based.BasedFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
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
 * 商城首页
 */
public class MainBasedShoppingTwoFragment extends BasedFragment
{

    private View rootView;
    private PullToRefreshGridView gv_fragment_main_base_shopping;
    private ShoppingAdapter shoppingAdapter;
    private Gson gson;
    private EditText ed_input;
    private ImageView img_search;
    /**
     * Holds the last non-empty text typed in the box; refresh and the search icon both send it, so
     * a pull after typing keeps the filter.
     */
    private String searchText = "";
    private ImageView img_default;
    /** 起始页 */
    private int pageNo = 1;
    
    @Override
    public View initView(View convertView, LayoutInflater inflater)
    {
        rootView = inflater.inflate(R.layout.fragment_main_based_shopping_one, null);
        gv_fragment_main_base_shopping = (PullToRefreshGridView)rootView.findViewById(R.id.gv_fragment_main_base_shopping);
        // Only pulling down from the top is enabled here, and that gesture reloads from page 1.
        gv_fragment_main_base_shopping.setMode(Mode.PULL_FROM_START);
        ed_input = (EditText)rootView.findViewById(R.id.ed_input);
        img_search = (ImageView)rootView.findViewById(R.id.img_search);
        img_default = (ImageView)rootView.findViewById(R.id.img_default);
        return rootView;
    }
    
    @Override
    public void initData()
    {
        gson = new Gson();
        shoppingAdapter = new ShoppingAdapter(getCurActivity(), 3);
        // The first load sends no search term, so the request carries a "name" parameter with an
        // empty value.
        getProductsForHome("", pageNo);
    }
    
    @Override
    public void addListener()
    {
        gv_fragment_main_base_shopping.setOnRefreshListener(new OnRefreshListener<GridView>()
        {
            
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView)
            {
                // Pull-down resets to page 1 so the response replaces the adapter's list instead
                // of appending to it.
                if (refreshView.getCurrentMode() == Mode.PULL_FROM_START)
                {
                    /** 下拉刷新 */
                    pageNo = 1;
                    getProductsForHome(searchText, pageNo);
                }
                else if (refreshView.getCurrentMode() == Mode.PULL_FROM_END)
                {
                    /** 上拉加载 */
                    pageNo = pageNo + 1;
                    getProductsForHome(searchText, pageNo);
                }
                
            }
        });
        
        ed_input.addTextChangedListener(new TextWatcher()
        {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                // Clearing the box drops the filter, reloads at once with the current pageNo, and
                // hides the search icon since there is nothing to search for.
                if (s.length() == 0)
                {
                    searchText = "";
                    getProductsForHome("", pageNo);
                    img_search.setVisibility(View.GONE);
                }
                else
                {
                    // Typing only stores the text and shows the icon; no request is sent until the
                    // icon is clicked.
                    searchText = s.toString();
                    img_search.setVisibility(View.VISIBLE);
                }
                
            }
        });
        
        img_search.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                //后台搜索
                if (searchText.length() != 0)
                {
                    pageNo = 1;
                    getProductsForHome(searchText, pageNo);
                }
            }
        });
    }
    
    /**
     * 请求数据
     * @param pageNo 当前页码
     */
    private void getProductsForHome(String name, final int pageNo)
    {
        // The pageNo parameter shadows the field and is final, so the response callback sees the
        // page this request was made for, even if the field changes before the reply arrives.
        try
        {
            // The name is URL-encoded as UTF-8, so a term like "red shoe" is sent as "red+shoe".
            // With page 2 the query ends "&name=red+shoe&pageNo=2&pageSize=500". The checked
            // exception from URLEncoder is handled by the outer catch.
            StringRequest stringRequest = new StringRequest(Method.GET, PribeVan.get_shangcheng_list + "type=3&name="
                + URLEncoder.encode(name, "UTF-8") + "&pageNo=" + pageNo + "&pageSize=500", new Response.Listener<String>()
            {
                
                @Override
                public void onResponse(String response)
                {
                    try
                    {
                        // A body Gson cannot parse throws here and is caught by the handler below.
                        OutResponeDTO<OutShoppingDTO<ShoppingDTO>> outResponeDTO =
                            gson.fromJson(response, new TypeToken<OutResponeDTO<OutShoppingDTO<ShoppingDTO>>>()
                            {
                            }.getType());
                        if (outResponeDTO != null)
                        {
                            // Status is compared as a string; any other value shows the server's
                            // message as a toast and leaves the grid as it was.
                            if ("200".equals(outResponeDTO.getStatus()))
                            {
                                // A 200 reply without a result or data changes nothing except
                                // stopping the refresh indicator in the finally block.
                                if(outResponeDTO.getResult()!=null&&outResponeDTO.getResult().getData()!=null)
                                {
                                    if(!outResponeDTO.getResult().getData().isEmpty())
                                    {
                                        gv_fragment_main_base_shopping.setVisibility(View.VISIBLE);
                                        img_default.setVisibility(View.GONE);
                                        // Page 1 replaces the list and reattaches the adapter,
                                        // which also covers the first load when the grid has no
                                        // adapter yet.
                                        if (pageNo == 1)
                                        {
                                            shoppingAdapter.setList(outResponeDTO.getResult().getData());
                                            gv_fragment_main_base_shopping.setAdapter(shoppingAdapter);
                                        }
                                        else
                                        {
                                            // A later page that arrives while the list is empty is
                                            // treated like a first page; otherwise its items are
                                            // appended and the grid is redrawn.
                                            if(shoppingAdapter.getList().isEmpty())
                                            {
                                                shoppingAdapter.setList(outResponeDTO.getResult().getData());
                                                gv_fragment_main_base_shopping.setAdapter(shoppingAdapter);
                                            }
                                            else
                                            {
                                                shoppingAdapter.getList().addAll(outResponeDTO.getResult().getData());
                                                shoppingAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        
                                    }
                                    else
                                    {
                                        // An empty later page leaves the shown list untouched;
                                        // only an empty first page hides the grid and shows the
                                        // placeholder image.
                                        if(pageNo==1)
                                        {
                                            gv_fragment_main_base_shopping.setVisibility(View.GONE);
                                            img_default.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    
                                }
                                
                            }
                            else
                            {
                                ToastManagerUtils.show(outResponeDTO.getMessage(), getCurActivity());
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        // The refresh indicator stops for every response, parsed or not.
                        gv_fragment_main_base_shopping.onRefreshComplete();
                    }
                    
                }
                
            }, new ErrorListenerCallBack()
            {
                
                @Override
                public void onErrorResponse(VolleyError volleyError)
                {
                    super.onErrorResponse(volleyError);
                    // A failed request stops the refresh indicator too.
                    gv_fragment_main_base_shopping.onRefreshComplete();
                }
            })
            {
                
                @Override
                protected Map<String, String> getParams()
                    throws AuthFailureError
                {
                    // The request is a GET with its parameters in the URL, so no form parameters
                    // are supplied.
                    return null;
                }
            };
            // The request joins the queue obtained from the shared controller for the current
            // activity; the reply comes back later through the listeners above.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        
    }
    
}
