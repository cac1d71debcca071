/*
 * Confirmation dialog for exchanging fragments for a product. It shows the product image and a
 * question stating the cost, then reports the exit or confirm tap to a listener. setDate must be
 * called before the dialog is shown, because initData reads orderProducDTO during onCreate. The
 * type given to the constructor decides whether the real fragment total or zero appears, and the
 * dialog does not dismiss itself.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.OrderProducDTO;

import utils.StringUtils;

public class SureOrderDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private ImageView img_view_sure_order;
    private TextView tv_view_sure_order;
    private Button btn_view_sure_order_exit;
    private Button btn_view_sure_order_sure;

    private OnCloseListener listener;
    private int type;
    private OrderProducDTO orderProducDTO;

    /**
     * This constructor and the next set neither mActivity nor the listener, so button taps report
     * nothing.
     */
    public SureOrderDialog(Activity context, String content) {
        super(context, R.style.dialog);
    }

    public SureOrderDialog(Activity context, int theme, String cancelStr) {
        super(context, theme);
    }

    /**
     * The theme argument is not used; R.style.dialog is applied. type 1 shows the product's
     * fragment total.
     */
    public SureOrderDialog(Activity activit, int theme, int type, OnCloseListener listener) {
        super(activit, R.style.dialog);
        this.mActivity = activit;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Uses the platform default theme, and type stays 0, so the text always states a cost of 0
     * fragments.
     */
    protected SureOrderDialog(Activity context, boolean flag, OnCloseListener listener) {
        super(context);
        this.mActivity = context;
        this.listener = listener;
    }

    /**
     * Returns this so the call can be chained, for example new
     * SureOrderDialog(...).setDate(dto).show().
     */
    public SureOrderDialog setDate(OrderProducDTO orderProducDTO) {
        this.orderProducDTO = orderProducDTO;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_sure_order);
        this.setCanceledOnTouchOutside(true);
        initView();
        initData();
        addListener();
    }

    private void initView() {
        img_view_sure_order = (ImageView) findViewById(R.id.img_view_sure_order);
        tv_view_sure_order = (TextView) findViewById(R.id.tv_view_sure_order);
        btn_view_sure_order_exit = (Button) findViewById(R.id.btn_view_sure_order_exit);
        btn_view_sure_order_sure = (Button) findViewById(R.id.btn_view_sure_order_sure);
        btn_view_sure_order_sure.setText("确定");
    }

    private void initData() {
        // A null DTO leaves the image and the text as the layout defines them. Errors from loading
        // or formatting are caught and printed.
        if (orderProducDTO != null) {
            try {
                Glide.with(mActivity).load(orderProducDTO.getOrderImage()).into(img_view_sure_order);
                // Type 1 shows the DTO's fragment total cast to int; any other type states a cost
                // of 0.
                if (type == 1)//碎片
                    StringUtils.setTextOrDefault(tv_view_sure_order, "您确认花费" + (int) orderProducDTO.getTotalPieces() + "个碎片兑换【" + orderProducDTO.getProductName() + "】吗?", "");
                else
                    StringUtils.setTextOrDefault(tv_view_sure_order, "您确认花费0个碎片兑换【" + orderProducDTO.getProductName() + "】吗?", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addListener() {
        btn_view_sure_order_exit.setOnClickListener(this);
        btn_view_sure_order_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_view_sure_order_exit:
                if (listener != null) {
                    // Exit reports cancle as true and confirm reports false; confirm is "" in both
                    // cases.
                    listener.onClick(this, "", true);
                }
                break;
            case R.id.btn_view_sure_order_sure:
                if (listener != null) {
                    listener.onClick(SureOrderDialog.this, "", false);
                }
                break;
        }
    }

    public interface OnCloseListener {
        /**
         * The dialog is passed along so the listener can dismiss it.
         */
        void onClick(Dialog dialog, String confirm, boolean cancle);
    }
}
