/*
 * Share dialog with two icons that send the given URL, with fixed title and description text and
 * the app logo, through ShareUtils.shareWX. The two share targets are SHARE_MEDIA.WEIXIN and
 * SHARE_MEDIA.WEIXIN_CIRCLE. onCreate inflates the layout, finds both icons and then registers
 * this dialog as their click listener. Touching outside the dialog cancels it without sharing.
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

import utils.ShareUtils;

public class ZhongCeFenXiangDialog extends Dialog implements View.OnClickListener {
    private TextView tv_cancle;
    private Activity mActivity;
    /**
     * Passed unchanged as the share link for both targets.
     */
    private String mUlr;
    private ImageView img_weixin;
    private ImageView img_friend;

    public ZhongCeFenXiangDialog(Activity activity, String url) {
        super(activity, R.style.dialog);
        mActivity = activity;
        mUlr = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_zhong_ce_share);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        // Runs after initView, because it calls methods on the icon views that initView looks up.
        addListener();
    }

    private void initView() {

        img_weixin = (ImageView) findViewById(R.id.img_weixin);
        img_friend = (ImageView) findViewById(R.id.img_friend);
    }

    private void initData() {

    }

    private void addListener() {
        img_weixin.setOnClickListener(this);
        img_friend.setOnClickListener(this);
    }

    /**
     * The two branches differ only in the SHARE_MEDIA target. Each one starts the share and then
     * dismisses the dialog. Clicks from any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_weixin:
                ShareUtils.shareWX(mActivity, mUlr,
                        "我正在白白送参与新商品测试，为我点个赞，一起拿商品!",
                        "每周发布一款新商品，你也来测试一下呗!",
                        "", R.mipmap.icon_logo,
                        SHARE_MEDIA.WEIXIN);
                dismiss();
                break;
            case R.id.img_friend:
                ShareUtils.shareWX(mActivity, mUlr,
                        "我正在白白送参与新商品测试，为我点个赞，一起拿商品!",
                        "每周发布一款新商品，你也来测试一下呗!",
                        "", R.mipmap.icon_logo,
                        SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
                break;
            default:
                break;
        }
    }
}
