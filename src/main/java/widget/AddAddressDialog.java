/*
 * Confirmation dialog built on the view_sure_order layout, showing the address_txt prompt with an
 * exit button and a confirm button. Views are found, the text set and click handlers attached in
 * onCreate, which runs when the dialog is first shown. Exit just dismisses the dialog; confirm
 * passes control to an OnCloseListener and leaves dismissing to it.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.OrderProducDTO;

import utils.StringUtils;

public class AddAddressDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private ImageView img_view_sure_order;
    private TextView tv_view_sure_order;
    private Button btn_view_sure_order_exit;
    private Button btn_view_sure_order_sure;
    private OnCloseListener listener;
    private OrderProducDTO orderProducDTO;

    /**
     * Only the two constructors that take an OnCloseListener keep the activity and the listener.
     */
    public AddAddressDialog(Activity mActivity, @StyleRes int themeResId, String content) {
        super(mActivity, themeResId);
    }

    protected AddAddressDialog(@NonNull Activity mActivity, boolean cancelable, @Nullable OnCloseListener onCloseListener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.listener = onCloseListener;

    }

    /**
     * Returns this so the call can be chained, e.g. new AddAddressDialog(...).setDate(dto).show().
     */
    public AddAddressDialog setDate(OrderProducDTO orderProducDTO) {
        this.orderProducDTO = orderProducDTO;
        return this;
    }

    public AddAddressDialog(Activity mActivity, String content) {
        super(mActivity, R.style.dialog);

    }

    public AddAddressDialog(Activity context, int dialog, OnCloseListener listener) {
        super(context, R.style.dialog);

        this.mActivity = context;
        this.listener = listener;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_sure_order);
        // Tapping outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        addListener();
    }

    private void initView() {
        img_view_sure_order = (ImageView) findViewById(R.id.img_view_sure_order);
        tv_view_sure_order = (TextView) findViewById(R.id.tv_view_sure_order);
        btn_view_sure_order_exit = (Button) findViewById(R.id.btn_view_sure_order_exit);
        btn_view_sure_order_sure = (Button) findViewById(R.id.btn_view_sure_order_sure);
    }

    private void initData() {
        try {
            // Sets the address prompt, passing "" as the fallback to StringUtils. Any exception
            // here is printed and the dialog still shows.
            StringUtils.setTextOrDefault(tv_view_sure_order, mActivity.getResources().getString(R.string.address_txt), "");

        } catch (Exception e) {

            e.printStackTrace();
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

                dismiss();
                break;
            case R.id.btn_view_sure_order_sure:
                // With a null listener, confirm does nothing. Otherwise the listener receives this
                // dialog, empty content and confirm=false, and must dismiss the dialog itself.
                if (listener == null) return;
                listener.onClick(this, "", false);
                break;
        }
    }

    /**
     * Callback for the confirm button; it receives the dialog so the caller can dismiss it.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, String content, boolean confirm);
    }

}
