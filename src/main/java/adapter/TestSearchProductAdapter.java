/*
 * Fills list rows with GoodThingDTO products and reuses each row's views through a holder stored
 * as the row's tag. getView inflates item_good_thing only when no recycled view is passed in. It
 * then hands the list from BasedAdapter and the position to the holder, which sets the product
 * picture and name and then picks the head image and caption. Images load through GlideLoadUtils
 * with the application context from UMApplication and icon_logo as the placeholder.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import applicatioin.UMApplication;

import com.aldaza.bbs.R;

import entiy.GoodThingDTO;

import java.util.List;

import utils.GlideLoadUtils;
import utils.StringUtils;

public class TestSearchProductAdapter extends BasedAdapter<GoodThingDTO> {
    public TestSearchProductAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // A recycled convertView already carries its holder in its tag, so the findViewById
        // lookups run only once for each inflated row.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_good_thing, null);
            // The holder is built from the same view it is tagged on, so each holder only ever
            // writes into its own row.
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private ImageView img_item_good_thing_pic;
        private TextView tv_item_good_thing_product_name;
        private ImageView img_item_good_thing_head;
        private TextView tv_item_good_thing_name;

        public HoldView(View convertView) {
            img_item_good_thing_pic = (ImageView) convertView.findViewById(R.id.img_item_good_thing_pic);
            tv_item_good_thing_product_name = (TextView) convertView.findViewById(R.id.tv_item_good_thing_product_name);
            img_item_good_thing_head = (ImageView) convertView.findViewById(R.id.img_item_good_thing_head);
            tv_item_good_thing_name = (TextView) convertView.findViewById(R.id.tv_item_good_thing_name);
        }

        void update(List<GoodThingDTO> list, int position) {
            try {
                // Any exception while filling the row is printed and ends the update early, which
                // can leave a recycled row showing part of its previous product.
                GlideLoadUtils.getInstance().glideLoad(UMApplication.getContextObject(), list.get(position).getP_image(), img_item_good_thing_pic, R.mipmap.icon_logo);
                StringUtils.setTextOrDefault(tv_item_good_thing_product_name, list.get(position).getP_name(), "");

                // The share picture takes priority and shows "sponsor: provider name"; otherwise
                // the shop logo and shop name are shown. If neither is present, the head image
                // falls back to the logo and the name is cleared.
                if (list.get(position).getShare_pic() != null && !list.get(position).getShare_pic().equals("")) {
                    GlideLoadUtils.getInstance().glideLoad_round(UMApplication.getContextObject(), list.get(position).getShare_pic(), img_item_good_thing_head, R.mipmap.icon_logo);
                    // The caption is 赞助人: followed directly by provider_name, so a null provider
                    // name shows as the text null.
                    StringUtils.setTextOrDefault(tv_item_good_thing_name, "赞助人:" + list.get(position).getProvider_name(), "");
                } else if (list.get(position).getShop_logo() != null && !list.get(position).getShop_logo().equals("")) {
                    GlideLoadUtils.getInstance().glideLoad_round(UMApplication.getContextObject(), list.get(position).getShop_logo(), img_item_good_thing_head, R.mipmap.icon_logo);
                    StringUtils.setTextOrDefault(tv_item_good_thing_name, list.get(position).getShop_name(), "");
                } else {
                    GlideLoadUtils.getInstance().glideLoad_round(UMApplication.getContextObject(), null, img_item_good_thing_head, R.mipmap.icon_logo);
                    // Passing an empty string clears any caption left over from the product this
                    // recycled row showed before.
                    StringUtils.setTextOrDefault(tv_item_good_thing_name, "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
