/*
 * Pages through FutureApplyListDTO items in a ViewPager, with one inflated page per item showing
 * picture, name, follower count, places and start time. instantiateItem builds each page, adds it
 * to the container and returns the page view itself as the page key. isViewFromObject matches that
 * key by identity and destroyItem removes it. Tapping the picture opens a product web page for a
 * logged-in user and the login screen otherwise, passing data through one Bundle shared by all
 * pages.
 */
package adapter;

import activity.UserLoginActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.FutureApplyListDTO;

import java.util.List;

import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import web.PublicWebActivity;


public class FutureApplyAdapter extends PagerAdapter {
    private List<FutureApplyListDTO> mainTurnDTOList;
    // 上下文
    private Context context;
    /**
     * Holds only the most recently built page; each instantiateItem call replaces it.
     */
    private View itemView;
    //传递数据
    private Bundle bundle;

    public FutureApplyAdapter(Context context, List<FutureApplyListDTO> mainTurnDTOList) {
        this.context = context;
        this.mainTurnDTOList = mainTurnDTOList;
        bundle=new Bundle();
    }

    @Override
    public int getCount() {
        // The list must be non-null here, since size() is called without a check.
        return mainTurnDTOList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        itemView = View.inflate(context, R.layout.item_future_apply, null);
        ImageView img_pic = (ImageView) itemView.findViewById(R.id.img_pic);

        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        TextView tv_time_begin = (TextView) itemView.findViewById(R.id.tv_time_begin);
        TextView tv_guan_zhu = (TextView) itemView.findViewById(R.id.tv_guan_zhu);
        // Guards only the fill step; the click listener below is attached even when the list is
        // empty.
        if (mainTurnDTOList != null && mainTurnDTOList.size() != 0) {
            try {
                StringUtils.setTextOrDefault(tv_name, mainTurnDTOList.get(position).getP_name(), "");
                Glide.with(context).load(mainTurnDTOList.get(position).getP_image()).into(img_pic);
                // Counts are joined with their labels: a sign count of 12 shows as "12人已关注" and an
                // apply count of 5 as "名额5名".
                StringUtils.setTextOrDefault(tv_guan_zhu, mainTurnDTOList.get(position).getSign_count() + "人已关注", "");
                StringUtils.setTextOrDefault(tv_num, "名额" + mainTurnDTOList.get(position).getApply_count() + "名", "");
                StringUtils.setTextOrDefault(tv_time_begin, mainTurnDTOList.get(position).getStart_time() + "开始", "");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        img_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty stored user id counts as logged in.
                if (!SharedPreferencesUtils.GetUserDatailsValue(context,"id").equals("")){
                    FutureApplyListDTO futureApplyListDTO= mainTurnDTOList.get(position);
                    // The URL is the product-details base followed by id and type query values;
                    // writing it under the same key replaces any URL an earlier page put in the
                    // shared bundle.
                    bundle.putString("PublicWebActivity", WebPribeVan.productDetails+"id="+futureApplyListDTO.getP_id()+"&type="+futureApplyListDTO.getP_type());
                    // The cast requires the context given to the constructor to be an Activity.
                    IntentUtils.skipActivity((Activity) context,PublicWebActivity.class,bundle);
                }else {
                    IntentUtils.skipActivity((Activity) context,UserLoginActivity.class);
                }

            }
        });
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, final Object object) {
        container.removeView((View) object);
    }
}
