/*
 * Modal dialog that shows a captcha image for a phone number and hands the user's typed answer to
 * a listener supplied by the caller. The image is loaded with Glide from PribeVan.getKaptchaImage,
 * with the phone and the current time appended, both when the view is built and each time the
 * image is tapped. The dialog never dismisses itself; the listener receives it and decides whether
 * to close it after checking the answer.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import pribeVan.PribeVan;

import utils.ToastManagerUtils;

public class InputCodeDialog extends Dialog implements View.OnClickListener {
    private ImageView img_code;
    private EditText ed_input_code;
    private TextView tv_sure;
    private Activity mActivity;
    private OnCloseListener listener;
    private String code;
    private String phone;

    public InputCodeDialog(Activity activity, String phone, OnCloseListener listener) {
        super(activity, R.style.dialog);
        this.mActivity = activity;
        this.listener = listener;
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_code_check);
        // Touches outside are ignored, so the dialog stays up until the listener acts.
        this.setCanceledOnTouchOutside(false);
        initView();
        addListener();
    }

    private void initView() {
        img_code = (ImageView) findViewById(R.id.img_code);
        ed_input_code = (EditText) findViewById(R.id.ed_input_code);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        //显示验证码图片
        Glide.with(mActivity).load(PribeVan.getKaptchaImage + "?time=" + System.currentTimeMillis() + "&phone=" + phone).into(img_code);
    }

    private void addListener() {
        tv_sure.setOnClickListener(this);
        img_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure://输入完毕
                if (listener != null) {
                    // Only empty text is refused here. Whitespace-only input passes this length
                    // check and reaches the listener as an empty string after trim.
                    if (ed_input_code.getText() != null && ed_input_code.getText().length() != 0) {
                        listener.onClick(this, ed_input_code.getText().toString().trim(), false);

                    } else {
                        ToastManagerUtils.show("请输入图片中的验证码", mActivity);
                    }
                }
                break;
            case R.id.img_code://重新显示验证码
                // The time parameter differs on every tap, so each reload requests a new URL and
                // Glide fetches a fresh image instead of reusing the earlier one.
                Glide.with(mActivity).load(PribeVan.getKaptchaImage + "?time=" + System.currentTimeMillis() + "&phone=" + phone).into(img_code);
                break;
        }
    }

    public interface OnCloseListener {
        /**
         * confirm is the trimmed input, and cancle is false on every call from this class.
         */
        void onClick(Dialog dialog, String confirm, boolean cancle);
    }
}
