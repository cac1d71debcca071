/*
 * Pages an endlessly scrolling carousel of theme images in a ViewPager. getCount reports
 * Integer.MAX_VALUE when there are two or more themes, and instantiateItem maps every page
 * position onto the list with position modulo the list size. Tapping an image opens the theme's
 * page if a user id is stored, or the login screen otherwise.
 */
package adapter;

import activity.HuaTiActivity;
import activity.UserLoginActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ThemeListDTO;

import java.util.List;

import utils.IntentUtils;
import utils.SharedPreferencesUtils;

import widget.CusImageView;

/**
 * 焦点图
 */
public class ThemeAdapter extends PagerAdapter {
    private Context context;
    private OnSelectPageLitener mOnSelectPageLitener;
    /**
     * Points to the page inflated most recently; each call to instantiateItem overwrites it.
     */
    private View itemView;
    private List<ThemeListDTO> mainTurnDTOList;
    /**
     * One bundle reused for every click, so each tap overwrites the same key before the bundle is
     * passed on.
     */
    private Bundle bundle;

    public ThemeAdapter(Context context, List<ThemeListDTO> mainTurnDTOList) {
        this.context = context;
        this.mainTurnDTOList = mainTurnDTOList;
        bundle=new Bundle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new page is inflated for every position; destroyItem removes old pages.
        itemView = View.inflate(context, R.layout.item_theme, null);
        CusImageView img_theme = (CusImageView) itemView.findViewById(R.id.img_theme);
        // With no themes the page is returned without being added to the container; getCount is 0
        // for an empty list.
        if (mainTurnDTOList == null || mainTurnDTOList.size() == 0) {
            return itemView;
        }
        try {
            // Example: with 3 themes, page 7 shows theme 7 % 3 = 1.
            Glide.with(context)
                    .load(mainTurnDTOList.get(position % mainTurnDTOList.size()).getImage())
                    .into(img_theme);
            img_theme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SharedPreferencesUtils.GetUserDatailsValue((Activity) context, "id").equals("")) {
                        bundle.putInt("HuaTiActivity",mainTurnDTOList.get(position%mainTurnDTOList.size()).getId());
                        IntentUtils.skipActivity((Activity) context, HuaTiActivity.class,bundle);
                    }else {
                        IntentUtils.skipActivity((Activity) context, UserLoginActivity.class,bundle);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public int getCount() {
        int num = 0;// 有页面才让继续滑动
        if (mainTurnDTOList.size() > 0)
            num = mainTurnDTOList.size() == 1 ? 1 : Integer.MAX_VALUE;
        return num;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are identified by their own root view, because instantiateItem returns the view it
        // added.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    /**
     * 设置页面选中监听
     *
     * @param mOnItemClickLitener void
     */
    public void setSelectPageLitener(OnSelectPageLitener mOnItemClickLitener) {
        this.mOnSelectPageLitener = mOnItemClickLitener;

    }

    /**
     * 页面选中监听
     */
    public interface OnSelectPageLitener {

        void onSelectPage(int position);
    }

}
