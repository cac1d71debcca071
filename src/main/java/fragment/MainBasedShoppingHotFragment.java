/*
 * Shows hot-selling products in a vertically looping pager, with one ContentFragment per product.
 * initData sets up Gson, an empty page list and an up-and-down arrow animation, then starts a
 * Volley GET. The response is parsed into nested DTOs, and addProduct builds the pager from the
 * product list. The arrow is visible while its animation runs and is hidden when it ends.
 */
package fragment;

import adapter.VerticalAdapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import based.BasedFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldaza.bbs.R;

import entiy.OutResponeDTO;
import entiy.OutShoppingDTO;
import entiy.ShoppingDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.kaelaela.verticalviewpager.transforms.DefaultTransformer;

import pribeVan.PribeVan;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import widget.VerticalLoopViewPager;

public class MainBasedShoppingHotFragment extends BasedFragment {
    private View MainBaseShoppingFragment;
    private VerticalLoopViewPager vertical_loop_viewpager;
    private VerticalAdapter verticalAdapter;
    /**
     * Pages for the vertical pager. It is filled only by addProduct, with one entry per product.
     */
    private ArrayList<Fragment> fragments;
    private Gson gson;
    private ImageView img_down;
    /**
     * Loaded in initData and attached to img_down. addListener calls a method on it, so initData
     * must have run first.
     */
    private Animation animation;

    @Override
    public View initView(View convertView, LayoutInflater inflater) {
        MainBaseShoppingFragment=inflater.inflate(R.layout.fragment_main_base_shopping_hot,null);
        vertical_loop_viewpager=(VerticalLoopViewPager)MainBaseShoppingFragment.findViewById(R.id.vertical_loop_viewpager);
        img_down =(ImageView) MainBaseShoppingFragment.findViewById(R.id.img_down);
        return MainBaseShoppingFragment;
    }

    @Override
    public void initData() {
        gson = new Gson();
        fragments = new ArrayList<>();
        animation = AnimationUtils.loadAnimation(getCurActivity(),R.anim.anim_up_and_down);
        img_down.setAnimation(animation);
        getProductsForHome();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void addListener() {
        // Visibility follows the animation: the arrow appears when the animation starts and is
        // hidden once it ends.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                img_down.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_down.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void getProductsForHome() {
        // 获取热销产品数据
        try {
            // Appends the query to the base list address: type=2 with a page size of 20.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, PribeVan.get_shangcheng_list+"type=2&pageSize=20", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A TypeToken is needed because the nested generic types are erased at
                        // runtime. Without it, Gson could not build the ShoppingDTO items inside
                        // the wrappers.
                        OutResponeDTO<OutShoppingDTO<ShoppingDTO>> outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO<OutShoppingDTO<ShoppingDTO>>>() {
                        }.getType());
                        // A null result from Gson, such as for an empty response body, or a body that
                        // is not JSON, is skipped and leaves the pager without an adapter.
                        if (outResponeDTO != null) {
                            try {
                                if (outResponeDTO.getResult() != null) {
                                    addProduct(outResponeDTO.getResult().getData());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new ErrorListenerCallBack()) {
                // Volley reads getParams only to build a request body, so for this GET the null
                // adds no parameters.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return null;
                }
            };
            // Queued on the shared queue. Volley delivers the response on the main thread, which
            // lets onResponse update the pager's views.
            VolleyController.getInstance().getRequestQueue(getCurActivity()).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each product with its list index in a ContentFragment, and creates the adapter only
     * after the list is complete. A null list throws inside the try and is only printed, which
     * leaves the pager without an adapter.
     */
    private void addProduct(List<ShoppingDTO> shoppingDTOS) {
        try {
            for (int i = 0; i < shoppingDTOS.size(); i++) {
                fragments.add(new ContentFragment(getCurActivity(), shoppingDTOS.get(i),i));
            }
            verticalAdapter = new VerticalAdapter(getChildFragmentManager(), fragments);
            vertical_loop_viewpager.setAdapter(verticalAdapter);
            // Passing true reverses the drawing order of the pages. The transformer is applied to
            // each page as it scrolls.
            vertical_loop_viewpager.setPageTransformer(true, new DefaultTransformer());
            // Turns off the edge effect when the pager is pulled past an end.
            vertical_loop_viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
