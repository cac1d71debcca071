/*
 * Shows a list of ReasonListDTO entries as ViewPager pages, each with an entry's picture, name,
 * application count and period. getCount reports a huge page count for two or more entries so the
 * pager can keep swiping, and instantiateItem maps each position back onto the list with a modulo.
 * A tap on a page sends users with an empty stored id to the login screen. Otherwise it opens the
 * entry's trial report in PublicWebActivity, guarded by a one-second limit on repeated taps that
 * every page shares.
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

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ReasonListDTO;

import java.util.Calendar;
import java.util.List;

import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import web.PublicWebActivity;

import widget.GlideCircleTransform;

public class ReasonListAdapter extends PagerAdapter {
    /**
     * Holds the page most recently inflated; each instantiateItem call overwrites it, so it is not
     * a handle on any particular page.
     */
    private View itemView;
    private List<ReasonListDTO> mainTurnDTOList;
    private Context context;
    /**
     * One Bundle is reused for every tap, and each launch overwrites its "PublicWebActivity" key
     * with the current entry's address.
     */
    private Bundle bundle;
    // 是否连续点击
    private long lastClickTime = 0;
    //点击一次所需要的时间
    private int MIN_CLICK_DELAY_TIME = 1000;


    public ReasonListAdapter(Context context, List<ReasonListDTO> mainTurnList) {
        this.context = context;
        this.mainTurnDTOList = mainTurnList;
        bundle=new Bundle();
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages and a single entry gives exactly 1, so that lone page cannot
        // be swiped; two or more entries give Integer.MAX_VALUE positions.
        return mainTurnDTOList.size() <= 0 ? 0 : (mainTurnDTOList.size() == 1 ? 1 : Integer.MAX_VALUE) ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        itemView = View.inflate(context, R.layout.item_reason_list, null);
        ImageView img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        LinearLayout lin_item = (LinearLayout) itemView.findViewById(R.id.lin_item);
        TextView tv_has_sign=(TextView)itemView.findViewById(R.id.tv_has_sign);

        if ((mainTurnDTOList != null) && (mainTurnDTOList.size() != 0)) {
            try {
                // Every lookup maps the pager position to an entry by position modulo list size;
                // with 3 entries, position 7 shows entry 1.
                StringUtils.setTextOrDefault(tv_name, mainTurnDTOList.get(position % mainTurnDTOList.size()).getP_name(), "");
                Glide.with(context).load(mainTurnDTOList.get(position % mainTurnDTOList.size()).getP_image()).transform(new GlideCircleTransform(context)).into(img_pic);
                StringUtils.setTextOrDefault(tv_num, "共" + mainTurnDTOList.get(position % mainTurnDTOList.size()).getSign_count() + "条申请", "");
                StringUtils.setTextOrDefault(tv_has_sign,mainTurnDTOList.get(position % mainTurnDTOList.size()).getStart_time()+"期","");

                lin_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                            IntentUtils.skipActivity((Activity) context, UserLoginActivity.class);
                        } else {
                            long currentTime = Calendar.getInstance().getTimeInMillis();
                            // The comparison is strict: with the last launch at 5000 ms, a tap at
                            // 5600 or at exactly 6000 is ignored and one at 6001 goes through.
                            // Only accepted taps move lastClickTime.
                            if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME){
                                bundle.putString("PublicWebActivity", WebPribeVan.trialReport+mainTurnDTOList.get(position % mainTurnDTOList.size()).getId());
                                IntentUtils.skipActivity((Activity) context,PublicWebActivity.class,bundle);
                                lastClickTime = currentTime;
                            }
                        }
                    }
                });

            } catch (Exception e) {
                // A failure while binding is only logged; the page is still added below with
                // whatever was set before the failure.
                e.printStackTrace();
            }
        }
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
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
