/*
 * Shows ReportListDTO entries as endlessly swipeable ViewPager pages, each with an entry's
 * picture, name, period, feedback count and star rating. getCount gives Integer.MAX_VALUE
 * positions for two or more entries, and instantiateItem maps each position back to an entry with
 * a modulo. Tapping a page sends users with an empty stored id to the login screen. Otherwise it
 * opens the entry's trial report in PublicWebActivity, at most once per second across all pages.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import applicatioin.UMApplication;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ReportListDTO;

import java.util.Calendar;
import java.util.List;

import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import web.PublicWebActivity;

import widget.GlideCircleTransform;
import widget.RatingBar;

public class ReportListAdapter extends PagerAdapter {
    /**
     * Overwritten by each instantiateItem call, so it only ever points to the latest page built.
     */
    private View itemView;
    private List<ReportListDTO> mainTurnDTOList;
    private Context context;
    /**
     * Shared across taps; each launch rewrites the same "PublicWebActivity" key before starting
     * the activity.
     */
    private Bundle bundle;
    // 是否连续点击
    private long lastClickTime = 0;
    //点击一次所需要的时间
    private int MIN_CLICK_DELAY_TIME = 1000;


    public ReportListAdapter(Context context, List<ReportListDTO> mainTurnList) {
        this.context = context;
        this.mainTurnDTOList = mainTurnList;
        bundle=new Bundle();
    }

    @Override
    public int getCount() {
        // 0 entries give no pages, 1 entry gives a single page that cannot scroll, and 2 or more
        // give Integer.MAX_VALUE positions.
        return mainTurnDTOList.size() <= 0 ? 0 : (mainTurnDTOList.size() == 1 ? 1 : Integer.MAX_VALUE) ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        itemView = View.inflate(context, R.layout.item_report_list, null);
        ImageView img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        TextView tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        RatingBar rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        LinearLayout lin_item = (LinearLayout) itemView.findViewById(R.id.lin_item);
        TextView rating_num=(TextView)itemView.findViewById(R.id.rating_num);

        if ((mainTurnDTOList != null) && (mainTurnDTOList.size() != 0)) {
            try {
                // position % size picks the entry: with 4 entries, position 10 shows entry 2.
                StringUtils.setTextOrDefault(tv_name, mainTurnDTOList.get(position % mainTurnDTOList.size()).getP_name(), "");
                Glide.with(UMApplication.getContextObject()).load(mainTurnDTOList.get(position % mainTurnDTOList.size()).getP_image()).transform(new GlideCircleTransform(context)).into(img_pic);
                StringUtils.setTextOrDefault(tv_time, mainTurnDTOList.get(position % mainTurnDTOList.size()).getStart_time()+"期", "");
                StringUtils.setTextOrDefault(tv_num, mainTurnDTOList.get(position % mainTurnDTOList.size()).getReport_count()+"条试用反馈", "");
                // The star view gets half the score, so a score of 9 shows 4.5 stars, while
                // rating_num below shows the score unchanged.
                rating_bar.setStar(Float.valueOf(mainTurnDTOList.get(position % mainTurnDTOList.size()).getStart_score())/2);
                StringUtils.setTextOrDefault(rating_num,mainTurnDTOList.get(position % mainTurnDTOList.size()).getStart_score()+"","");

                lin_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                            IntentUtils.skipActivity((Activity) context, UserLoginActivity.class);
                        } else {
                            long currentTime = Calendar.getInstance().getTimeInMillis();
                            // Taps within 1000 ms of the last accepted launch are dropped. With a
                            // launch at 2000 ms, a tap at 2800 does nothing, while one at 3100
                            // opens the page and becomes the new reference.
                            if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME){
                                bundle.putString("PublicWebActivity", WebPribeVan.trialReport+mainTurnDTOList.get(position % mainTurnDTOList.size()).getId());
                                IntentUtils.skipActivity((Activity) context,PublicWebActivity.class,bundle);
                                lastClickTime = currentTime;
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The page joins the container only when the list has entries; with a null or empty
            // list the inflated layout is returned without being added.
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return itemView;
    }

    /**
     * Removes the page that instantiateItem returned, so only the pages the pager keeps stay in
     * the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
