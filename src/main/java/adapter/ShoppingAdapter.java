/*
 * Binds ShoppingDTO items into product rows, where the type given to the constructor decides which
 * fields fill the name and price and which flag icon is shown. getView takes the row's HoldView
 * from the row tag, then update fills the views and addListener sets a click handler on the
 * product image. A click opens PublicWebActivity with a product-details URL when a user id is
 * stored, or the login screen when that id is empty. One Bundle belongs to the adapter, and every
 * row's click writes into it.
 */
package adapter;

import activity.UserLoginActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import applicatioin.UMApplication;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ShoppingDTO;

import java.util.List;

import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import web.PublicWebActivity;

public class ShoppingAdapter extends BasedAdapter<ShoppingDTO> {

    /**
     * Chooses the binding: 1 and 4 use name and piece with different flag icons, and 3 uses title
     * and acty_pieces and links by pid. Any other value sets only the name and image.
     */
    private int type;
    /**
     * Made once in the constructor and reused by every click, so it holds whatever URL the most
     * recent click put under the PublicWebActivity key.
     */
    private Bundle bundle;

    public ShoppingAdapter(Activity mActivity, int type) {
        super(mActivity);
        this.type = type;
        bundle = new Bundle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // A new row is inflated without a parent, and its HoldView caches the child lookups in the
        // row tag so later reuses skip findViewById.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_main_base_shopping, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);

        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        // Both calls run on every getView, because a reused row still shows the data and carries
        // the click handler of the position it held before.
        mHoldView.update(getList(), position);
        mHoldView.addListener(getList(), position);
        return convertView;
    }

    class HoldView {

        private TextView tv_price;
        private TextView tv_name;
        private ImageView img_product;
        private ImageView img_flag;

        public HoldView(View convertView) {
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            img_product = (ImageView) convertView.findViewById(R.id.img_product);
            img_flag = (ImageView) convertView.findViewById(R.id.img_flag);
        }

        @SuppressLint("ResourceAsColor")
        void update(List<ShoppingDTO> shoppingDTOS, int position) {
            // Any exception, such as a position past the list end, is printed and the row keeps
            // whatever it showed before.
            try {
                StringUtils.setTextOrDefault(tv_name, shoppingDTOS.get(position).getName(), "");
                // Glide loads through the application context, not the activity.
                Glide.with(UMApplication.getContextObject())
                        .load(shoppingDTOS.get(position).getPic())
                        .into(img_product);
                switch (type) {
                    case 1:
                        StringUtils.setTextOrDefault(tv_name, shoppingDTOS.get(position).getName(), "");
                        StringUtils.setTextOrDefault(tv_price, shoppingDTOS.get(position).getPiece(), "");
                        img_flag.setImageResource(R.mipmap.icon_fire_1);
                        break;
                    case 3:
                        StringUtils.setTextOrDefault(tv_name, shoppingDTOS.get(position).getTitle(), "");
                        StringUtils.setTextOrDefault(tv_price, shoppingDTOS.get(position).getActy_pieces(), "");
                        img_flag.setImageResource(R.mipmap.icon_qianging);
                        break;
                    case 4:
                        StringUtils.setTextOrDefault(tv_name, shoppingDTOS.get(position).getName(), "");
                        StringUtils.setTextOrDefault(tv_price, shoppingDTOS.get(position).getPiece(), "");
                        img_flag.setImageResource(R.mipmap.icon_has_down_1);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void addListener(final List<ShoppingDTO> shoppingDTOS, final int position) {
            img_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ShoppingDTO shoppingDTO = shoppingDTOS.get(position);
                        // The stored user id is read at click time, so a login made after the row
                        // was bound is seen here. An empty id sends the user to UserLoginActivity
                        // instead.
                        if (!SharedPreferencesUtils.GetUserDatailsValue(mActivity, "id").equals((""))) {
                            if (type == 1 || type == 4) {
                                // Example: with id 42 and p_type 2 the value is productDetails
                                // followed by "id=42&type=2".
                                bundle.putString("PublicWebActivity", WebPribeVan.productDetails + "id=" + shoppingDTO.getId()+"&type="+shoppingDTO.getP_type());
                            } else if (type == 3) {
                                bundle.putString("PublicWebActivity", WebPribeVan.productDetails + "id=" + shoppingDTO.getPid()+"&type="+shoppingDTO.getP_type());
                            }
                            IntentUtils.skipActivity(mActivity, PublicWebActivity.class, bundle);

                        } else {
                            IntentUtils.skipActivity(mActivity, UserLoginActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }
}
