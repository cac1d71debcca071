/*
 * Binds each MainHotProductDTO to an item_main_hot_product row: a picture loaded by Glide, price
 * and name texts, and two badges. The fire row shows when is_hot is "1", and the qiang image shows
 * when is_qiang is "1". The qiang check runs second and hides the fire row, so qiang wins when
 * both flags are set. Views are found once per inflated row and cached in a HoldView kept as the
 * row's tag.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applicatioin.UMApplication;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.MainHotProductDTO;

import java.util.List;

import utils.StringUtils;

public class MainHotProductAdapter extends BasedAdapter<MainHotProductDTO> {

    public MainHotProductAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_main_hot_product, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {

        private ImageView
                img_item_main_hot_product_pic,
                img_item_main_hot_product_qiang;
        private TextView
                tv_item_main_hot_product_price,
                tv_item_main_hot_product_name;
        private LinearLayout lin_item_main_hot_product_fire;

        public HoldView(View convertView) {
            img_item_main_hot_product_pic = (ImageView) convertView
                    .findViewById(R.id.img_item_main_hot_product_pic);
            img_item_main_hot_product_qiang = (ImageView) convertView
                    .findViewById(R.id.img_item_main_hot_product_qiang);
            tv_item_main_hot_product_price = (TextView) convertView
                    .findViewById(R.id.tv_item_main_hot_product_price);
            tv_item_main_hot_product_name = (TextView) convertView
                    .findViewById(R.id.tv_item_main_hot_product_name);
            lin_item_main_hot_product_fire = (LinearLayout) convertView
                    .findViewById(R.id.lin_item_main_hot_product_fire);
        }

        void update(List<MainHotProductDTO> mainHotProductDTOS, int position) {
            try {
                MainHotProductDTO mainHotProductDTO = mainHotProductDTOS.get(position);
                // Glide is given the application context from UMApplication rather than the
                // activity, so this load is not tied to the activity's lifecycle.
                Glide.with(UMApplication.getContextObject()).load(mainHotProductDTO.getPic()).into(img_item_main_hot_product_pic);
                StringUtils.setTextOrDefault(tv_item_main_hot_product_price,mainHotProductDTO.getPiece(),"");
                StringUtils.setTextOrDefault(tv_item_main_hot_product_name,mainHotProductDTO.getName(),"");
                // Each badge gets an explicit visibility in both branches because a recycled row
                // still carries the state of the product it showed before. The null check comes
                // first, so any value other than "1", including null, hides the fire row.
                if(mainHotProductDTO.getIs_hot()!=null && mainHotProductDTO.getIs_hot().equals("1")){
                    lin_item_main_hot_product_fire.setVisibility(View.VISIBLE);
                }else{
                    lin_item_main_hot_product_fire.setVisibility(View.GONE);
                }
                // Example: is_hot "1" with is_qiang "1" shows the fire row at the step above, then
                // this branch hides it and shows the qiang image. Is_hot "1" with is_qiang "0"
                // leaves the fire row visible and hides the qiang image.
                if(mainHotProductDTO.getIs_qiang()!=null && mainHotProductDTO.getIs_qiang().equals("1")){
                    lin_item_main_hot_product_fire.setVisibility(View.GONE);
                    img_item_main_hot_product_qiang.setVisibility(View.VISIBLE);
                }else{
                    img_item_main_hot_product_qiang.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // If binding fails partway, for example on a bad position, the error is printed
                // and the views keep their earlier state.
                e.printStackTrace();
            }
        }
    }
}
