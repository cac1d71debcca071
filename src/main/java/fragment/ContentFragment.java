/*
 * Shows one product as a lazily loaded page. The product arrives as a ShoppingDTO along with the
 * page position, is stored as JSON in the fragment arguments, and is read back in onCreate when
 * the fragment was built without it. When the base class calls lazyLoad, a HoldView looks up the
 * item_main views and update binds images and text. update also asks the server whether to animate
 * the browse-reward flag and, on some positions, requests an interstitial ad. addListener then
 * wires the details button, and the inner HoldView reads the fragment's fields directly.
 */
package fragment;

import activity.UserLoginActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applicatioin.UMApplication;

import based.LazyLoadFragment;

import com.android.volley.AuthFailureError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ly.adpoymer.interfaces.InsertListener;
import com.ly.adpoymer.manager.InsertManager;
import com.aldaza.bbs.R;

import entiy.OutResponeDTO;
import entiy.ShoppingDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pribeVan.PribeVan;
import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.LogUtils;
import utils.MD5Utils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import volley.ErrorListenerCallBack;
import volley.VolleyController;

import web.PublicWebActivity;

import widget.GlideCircleTransform;

/**
 * The lint check is suppressed because the constructor takes arguments. If the system recreates
 * this fragment, it uses the no-arg constructor; shoppingDTO and mPosition come back from the
 * arguments in onCreate, and context becomes the new activity.
 */
@SuppressLint("ValidFragment")
public class ContentFragment extends LazyLoadFragment {
    /**
     * Set by the main constructor; after the no-arg one it is null until onCreate puts the hosting
     * activity here. addListener casts it to Activity.
     */
    private Context context;
    /**
     * Stays null until lazyLoad runs, which is why onDestroyView checks it before touching any
     * view.
     */
    private HoldView mHoldView;
    private ShoppingDTO shoppingDTO;
    /**
     * Page index; update requests an ad for 5 or 10 but not for 0 or 7.
     */
    private int mPosition;
    /**
     * Scratch list reused for the token hash; getBoxFlag clears it and refills it on each call.
     */
    private List<String> lists;

    private Gson gson;

    /**
     * Shared across clicks; each click overwrites its single PublicWebActivity key before the
     * bundle goes to the next screen.
     */
    private Bundle bundle;


    /**
     * Stores shoppingDTO as JSON, and mPosition, in the arguments so that onCreate can rebuild
     * them. A null shoppingDTO is written as the JSON text null.
     */
    public ContentFragment(Context context, ShoppingDTO shoppingDTO, int mPosition) {
        this.context = context;
        this.shoppingDTO = shoppingDTO;
        this.mPosition = mPosition;
        lists = new ArrayList<>();
        gson = new Gson();
        bundle = new Bundle();
        Bundle args = new Bundle();
        args.putString("shoppingDTO", gson.toJson(shoppingDTO));
        args.putInt("mPosition", mPosition);
        setArguments(args);
    }

    public ContentFragment() {
        // Delegates with null and 0. If these arguments reach onCreate, the JSON null reads back
        // as a null shoppingDTO and update binds nothing.
        this(null, null, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建时经无参构造而来,商品与位置从参数取回
        if (shoppingDTO == null && getArguments() != null) {
            // The activity takes the place of the null context that the no-arg constructor left.
            context = getActivity();
            shoppingDTO = gson.fromJson(getArguments().getString("shoppingDTO"), ShoppingDTO.class);
            mPosition = getArguments().getInt("mPosition");
        }
    }

    @Override
    protected int setContentView() {
        // HoldView looks up item_main's ids in the content view, so the layout and those lookups
        // have to match.
        return R.layout.item_main;
    }

    @Override
    protected void lazyLoad() {
        // The order matters: views are found before update fills them and before addListener wires
        // the button. Any exception is printed and swallowed, which can leave the page only partly
        // bound.
        try {
            mHoldView = new HoldView(getContentView());
            mHoldView.update();
            mHoldView.addListener();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // If the page was destroyed before lazyLoad ran, mHoldView is null and this check skips
        // the cleanup.
        if (mHoldView != null && mHoldView.img_product != null) {
            unbindDrawables(mHoldView.img_product);
        }
        super.onDestroyView();
    }

    /**
     * 释放所有imageview
     */
    private void unbindDrawables(View view) {
        // Detaches the background drawable's callback from the view, then recurses into ViewGroup
        // children and removes them. For a plain ImageView such as img_product, only the
        // background is touched, not the image Glide loaded.
        try {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            // AdapterView is excluded because its removeAllViews throws
            // UnsupportedOperationException.
            if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取浏览奖励
     */
    private void getBoxFlag(String user_id, String product_id, final LinearLayout linearLayout) {
        // Builds user_token from the stored user id, stored token and product id: it sorts them as
        // Strings, JSON-encodes the list and hashes it with MD5, so the order in which they are
        // added does not change the hash.
        try {
            if (lists == null) {
                lists = new ArrayList<>();
            }
            lists.clear();
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(context, "id"));
            lists.add(SharedPreferencesUtils.GetUserDatailsValue(context, "token"));
            lists.add(product_id);
            // The sort is lexicographic: id "42", token "abc" and product "7" become
            // ["42","7","abc"], and that JSON text is what gets hashed.
            Collections.sort(lists);

            // user_id comes from the caller while the hash uses the stored id; update passes that
            // same stored id, so the two agree there.
            com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, PribeVan.get_box_flag + "user_id=" + user_id + "&product_id=" + product_id + "&user_token=" + MD5Utils.md5(new Gson().toJson(lists)),
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.e("获取浏览奖励", response);
                            try {
                                // If the reply is malformed, Gson throws and the catch prints it,
                                // leaving the flag row untouched.
                                OutResponeDTO outResponeDTO = gson.fromJson(response, new TypeToken<OutResponeDTO>() {
                                }.getType());
                                // Status is compared as the string "200"; a null status throws here
                                // and is caught below.
                                if (outResponeDTO != null && outResponeDTO.getStatus().equals("200")) {
                                    // On success the flag row becomes visible when the animation
                                    // starts and GONE when it ends, so it shows only while the
                                    // animation runs.
                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_flag_top);
                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            linearLayout.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            linearLayout.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    linearLayout.setAnimation(animation);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new ErrorListenerCallBack()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // A GET carries its parameters in the URL, and returning null adds no body
                    // parameters.
                    return null;
                }
            };
            // Volley's default delivery calls onResponse on the main thread, which the view
            // changes in that callback rely on.
            VolleyController.getInstance().getRequestQueue(context).add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A non-static inner class, so it reads the shoppingDTO, context, mPosition and bundle that
     * are current at call time, including values that onCreate restored.
     */
    class HoldView {
        private LinearLayout lin_provide;
        private ImageView img_product;
        private ImageView img_head;
        private TextView tv_provide_name;
        private ImageView img_product_title;
        private TextView tv_provide_product_name;
        private TextView tv_provide_product_price;
        private ImageView img_into_details;

        private LinearLayout lin_flag;
        private TextView tv_flag;


        /**
         * A missing id leaves its field null; the exception this later causes in update or
         * addListener is caught and printed.
         */
        public HoldView(View convertView) {
            lin_provide = (LinearLayout) convertView.findViewById(R.id.lin_provide);
            img_product = (ImageView) convertView.findViewById(R.id.img_product);
            img_head = (ImageView) convertView.findViewById(R.id.img_head);
            tv_provide_name = (TextView) convertView.findViewById(R.id.tv_provide_name);


            img_product_title = (ImageView) convertView.findViewById(R.id.img_product_title);
            tv_provide_product_name = (TextView) convertView.findViewById(R.id.tv_provide_product_name);
            tv_provide_product_price = (TextView) convertView.findViewById(R.id.tv_provide_product_price);

            img_into_details = (ImageView) convertView.findViewById(R.id.img_into_details);

            lin_flag = (LinearLayout) convertView.findViewById(R.id.lin_flag);
            tv_flag = (TextView) convertView.findViewById(R.id.tv_flag);
        }

        void update() {
            if (shoppingDTO == null) {
                return;
            }
            try {
                // Glide gets the application context, so these loads follow the application's
                // lifecycle rather than this fragment's.
                Glide.with(UMApplication.getContextObject()).load(shoppingDTO.getPic()).into(img_product);
                // Both flags must equal the String "1", otherwise lin_provide keeps its layout
                // visibility. A null flag throws here, and the catch then skips the title image,
                // texts, reward request and ad.
                if (shoppingDTO.getIs_associated().equals("1") && shoppingDTO.getIs_provide().equals("1")) {
                    lin_provide.setVisibility(View.VISIBLE);
                    Glide.with(UMApplication.getContextObject()).load(shoppingDTO.getProvider_logo()).transform(new GlideCircleTransform(context)).into(img_head);
                    // Concatenation turns a null provider name into the text "null", so the String
                    // passed here is never null.
                    StringUtils.setTextOrDefault(tv_provide_name, "赞助人: " + shoppingDTO.getProvider_name(), "");
                }
                Glide.with(UMApplication.getContextObject()).load(shoppingDTO.getOrder_image()).placeholder(R.mipmap.kong_img).into(img_product_title);
                StringUtils.setTextOrDefault(tv_provide_product_name, shoppingDTO.getName(), "");
                StringUtils.setTextOrDefault(tv_provide_product_price, "碎片: " + shoppingDTO.getPiece(), "");
                // Sends the reward request each time the page is bound, handing over lin_flag for
                // the animation.
                getBoxFlag(SharedPreferencesUtils.GetUserDatailsValue(context, "id"), shoppingDTO.getId(), lin_flag);

                // every fifth page (except the first) requests an interstitial ad
                if (mPosition % 5 == 0 && mPosition != 0) {
                    InsertManager.getInstance(context).requestAd(context, "YOUR_AD_SPACE_ID", new InsertListener() {
                        @Override
                        public void onAdClick(String s) {

                        }

                        @Override
                        public void onAdDisplay(String s) {

                        }

                        @Override
                        public void onAdFailed(String s) {

                        }

                        @Override
                        public void onAdDismiss(String s) {

                        }

                        @Override
                        public void onAdReceived(String s) {
                            // The ad is shown only when the manager reports it ready; the other
                            // callbacks do nothing.
                            if (InsertManager.getInstance(context).isReady()) {
                                InsertManager.getInstance(context).showAd();
                            }
                        }
                    }, 3);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Login state is read at click time, not at bind time: a non-empty stored id opens the
         * product page and an empty one opens the login screen.
         */
        void addListener() {

            img_into_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A null stored id, a null shoppingDTO or a context that is not an
                        // Activity throws and is caught, so the click then does nothing.
                        if (!SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                            if (shoppingDTO.getIs_associated().equals("1") && shoppingDTO.getIs_provide().equals("1")) {
                                // Both branches build the same URL: id 12 and type 2 give
                                // productDetails followed by id=12&type=2.
                                bundle.putString("PublicWebActivity", WebPribeVan.productDetails + "id=" + shoppingDTO.getId() + "&type=" + shoppingDTO.getP_type());
                            } else {
                                bundle.putString("PublicWebActivity", WebPribeVan.productDetails + "id=" + shoppingDTO.getId() + "&type=" + shoppingDTO.getP_type());
                            }
                            IntentUtils.skipActivity((Activity) context, PublicWebActivity.class, bundle);
                        } else {
                            IntentUtils.skipActivity((Activity) context, UserLoginActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }
}
