/*
 * Displays the products of an order, one per row, and lets the quantity be raised or lowered in
 * place. Each row shows shop, image, name, quantity, unit and total price in 碎片, and the pickup
 * mode. getView rebinds a recycled row with HoldView.update, then addListner attaches that row's
 * two step buttons. A step is allowed only when the stored orderType is "1"; it writes the new
 * count back into the row's DTO, refreshes the count and total, and broadcasts the new total and
 * count. The num field and the two reused Intents are the state shared between rows.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.OrderProducDTO;

import java.util.List;

import utils.SharedPreferencesUtils;
import utils.StringUtils;
import utils.ToastManagerUtils;

public class OrderAdapter extends BasedAdapter<OrderProducDTO> {
    /**
     * A single counter is shared by all rows. Each click first reloads it from the clicked row's
     * own quantity, so it never acts on another row's value.
     */
    private long num = 1;
    /**
     * Reused for every broadcast, so each putExtra replaces the previous priceAll extra. The value
     * sent is the clicked row's own total, not the whole order's.
     */
    private Intent intent_price_all = new Intent("priceAll");
    /**
     * Also reused; it carries the clicked row's new quantity under num.
     */
    private Intent intent_num = new Intent("num");
    public OrderAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // Inflates and caches the holder only for new rows; recycled rows take their holder from
        // the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_order, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        // Listeners are rebound each time because the holder may now show a different position.
        mHoldView.update(getList(), position);
        mHoldView.addListner(getList(), position);
        return convertView;
    }

    class HoldView {
        private TextView tv_item_order_shop_name;
        private ImageView img_item_order_shop_pic;
        private TextView tv_item_order_product_name;
        private TextView tv_item_order_product_default_num;
        private TextView tv_item_order_single_price;
        private TextView tv_item_order_all_price;
        private TextView tv_item_order_all_num;
        private TextView tv_item_order_product_subtitle;
        private TextView tv_item_order_add;
        private TextView tv_item_order_num;
        private TextView tv_item_order_plus;
        private TextView item_order_express;
        public HoldView(View convertView) {
            tv_item_order_shop_name = convertView.findViewById(R.id.tv_item_order_shop_name);
            img_item_order_shop_pic = convertView.findViewById(R.id.img_item_order_shop_pic);
            tv_item_order_product_name = convertView.findViewById(R.id.tv_item_order_product_name);
            tv_item_order_product_default_num = convertView.findViewById(R.id.tv_item_order_product_default_num);
            tv_item_order_single_price = convertView.findViewById(R.id.tv_item_order_single_price);
            tv_item_order_all_price = convertView.findViewById(R.id.tv_item_order_all_price);
            tv_item_order_all_num = convertView.findViewById(R.id.tv_item_order_all_num);
            tv_item_order_product_subtitle = convertView.findViewById(R.id.tv_item_order_product_subtitle);
            tv_item_order_add = convertView.findViewById(R.id.tv_item_order_add);
            tv_item_order_num = convertView.findViewById(R.id.tv_item_order_num);
            tv_item_order_plus = convertView.findViewById(R.id.tv_item_order_plus);
            item_order_express = convertView.findViewById(R.id.item_order_express);
        }

        /**
         * An exception while binding is printed and leaves the row partly filled.
         */
        void update(List<OrderProducDTO> orderListDTOs, int position) {
            try {
                OrderProducDTO orderProducDTO = orderListDTOs.get(position);
                StringUtils.setTextOrDefault(tv_item_order_shop_name, orderProducDTO.getShopName(), "");
                Glide.with(mActivity).load(orderProducDTO.getOrderImage()).into(img_item_order_shop_pic);
                StringUtils.setTextOrDefault(tv_item_order_product_name, orderProducDTO.getProductName(), "");
                // The quantity appears twice: as ×N beside the name and as the bare number between
                // the step buttons.
                StringUtils.setTextOrDefault(tv_item_order_product_default_num, "×"+orderProducDTO.getNum(), "");
                StringUtils.setTextOrDefault(tv_item_order_single_price, orderProducDTO.getProductPieces() + "碎片", "");
                StringUtils.setTextOrDefault(tv_item_order_all_price, orderProducDTO.getTotalPieces() + "碎片", "");
                StringUtils.setTextOrDefault(tv_item_order_product_subtitle, orderProducDTO.getSubtitle(), "");
                tv_item_order_num.setText(String.valueOf(orderProducDTO.getNum()));
                num = orderProducDTO.getNum();
                // A pickupType of 2 shows offline self pickup; any other value shows free
                // shipping.
                if(orderProducDTO.getPickupType() == 2){
                    item_order_express.setText("线下自提");
                }else {
                    item_order_express.setText("免邮");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void addListner(List<OrderProducDTO> orderListDTOs, int position) {
            try {
                // The DTO is fetched once at bind time and captured by both listeners. setNum
                // therefore changes the list item itself, and the next bind shows the new count.
                final OrderProducDTO orderProducDTO = orderListDTOs.get(position);
                tv_item_order_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click does nothing unless the stored orderType equals "1". A null DTO
                        // or a negative stock value also skips the click without a message.
                        if("1".equals(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "orderType"))){
                            if(orderProducDTO != null && orderProducDTO.getRepertory() >= 0){
                                num = orderProducDTO.getNum();
                                // Incrementing needs the count to be below stock. With repertory
                                // 5, a count of 4 becomes 5, while a count of 5 shows the
                                // over-stock toast.
                                if(num < orderProducDTO.getRepertory()){
                                    if(num >= 1){
                                        num ++;

                                        orderProducDTO.setNum(num);
                                        tv_item_order_num.setText(String.valueOf(num));
                                        // The total is recomputed as count times unit price, so 3
                                        // × 50 gives 150碎片, rather than read back from
                                        // getTotalPieces.
                                        StringUtils.setTextOrDefault(tv_item_order_all_price,(num * orderProducDTO.getProductPieces() + "碎片"),"");
                                        StringUtils.setTextOrDefault(tv_item_order_product_default_num, "×"+num,"");
                                        intent_price_all.putExtra("priceAll",num * orderProducDTO.getProductPieces());
                                        intent_num.putExtra("num",num);
                                        // Both broadcasts go out after the row's views are
                                        // updated, price first and then count.
                                        mActivity.sendBroadcast(intent_price_all);
                                        mActivity.sendBroadcast(intent_num);

                                    }else {
                                        ToastManagerUtils.show("商品数量至少为1",mActivity);
                                    }
                                }  else {
                                    ToastManagerUtils.show("商品数量已超过库存",mActivity);
                                }
                            }
                        }
                    };
                });

                tv_item_order_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("1".equals(SharedPreferencesUtils.GetUserDatailsValue(mActivity, "orderType"))){
                            if(orderProducDTO != null && orderProducDTO.getRepertory() >= 0){
                                num = orderProducDTO.getNum();
                                // Decrementing runs only when the count is within stock and above
                                // 1. A count of 3 becomes 2, a count of 1 shows the at-least-one
                                // toast, and a count above stock, such as 6 against 5, shows the
                                // over-stock toast instead.
                                if(num <= orderProducDTO.getRepertory()){
                                    if(num > 1){
                                        num --;
                                        orderProducDTO.setNum(num);
                                        tv_item_order_num.setText(String.valueOf(num));
                                        StringUtils.setTextOrDefault(tv_item_order_all_price,(num * orderProducDTO.getProductPieces() + "碎片"),"");
                                        StringUtils.setTextOrDefault(tv_item_order_product_default_num, "×"+num,"");
                                        intent_price_all.putExtra("priceAll",num * orderProducDTO.getProductPieces());
                                        intent_num.putExtra("num",num);
                                        mActivity.sendBroadcast(intent_price_all);
                                        mActivity.sendBroadcast(intent_num);
                                    }else {
                                        ToastManagerUtils.show("商品数量至少为1",mActivity);
                                    }

                                }  else {
                                    ToastManagerUtils.show("商品数量已超过库存",mActivity);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // If get(position) throws, the exception is printed and the row keeps the handlers
                // it had before.
                e.printStackTrace();
            }
        }
    }

}
