/*
 * WeChat share sheet with a chat option and a Moments option that sends the ShareDTO given through
 * setShare via ShareUtils.shareWX. setShare has to be called before a tap, since the click handler
 * reads the DTO at that moment. Every option, including cancel, dismisses the dialog afterwards.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.aldaza.bbs.R;

import entiy.ShareDTO;

import utils.ShareUtils;

public class RenWuFenXiangDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private ImageView img_weixin;
    private ImageView img_friend;
    private TextView tv_cancle;
    /**
     * The share buttons take their link from mShareDTO, not from this field.
     */
    private String mUlr;
    private ShareDTO mShareDTO;


    public RenWuFenXiangDialog(Activity context) {
        super(context, R.style.dialog);
        this.mActivity = context;
    }

    public void setUrl(String url) {
        this.mUlr = url;
    }

    public void setShare(ShareDTO shareDTO) {
        this.mShareDTO = shareDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_zhong_ce_share);
        // Tapping outside the sheet closes it without sharing.
        this.setCanceledOnTouchOutside(true);
        initView();
        initData();
        addListener();
    }

    private void initView() {
        img_weixin = (ImageView) findViewById(R.id.img_weixin);
        img_friend = (ImageView) findViewById(R.id.img_friend);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
    }

    private void initData() {

    }

    private void addListener() {
        img_weixin.setOnClickListener(this);
        img_friend.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle://取消
                dismiss();
                break;
            case R.id.img_weixin://微信
                // With no ShareDTO set, the tap only closes the dialog.
                if (mShareDTO != null) {
                    // Both share buttons send the same payload. Only the SHARE_MEDIA target
                    // differs: WEIXIN for chat, WEIXIN_CIRCLE for Moments.
                    ShareUtils.shareWX(mActivity, mShareDTO.getLink(), mShareDTO.getTitle(), mShareDTO.getDesc(), mShareDTO.getImgUrl(), R.mipmap.icon_logo, SHARE_MEDIA.WEIXIN);
                }
                dismiss();
                break;
            case R.id.img_friend://朋友圈
                if (mShareDTO != null) {
                    ShareUtils.shareWX(mActivity, mShareDTO.getLink(), mShareDTO.getTitle(), mShareDTO.getDesc(), mShareDTO.getImgUrl(), R.mipmap.icon_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                dismiss();
                break;
        }
    }
}
