/*
 * Feeds a ViewPager banner from a list of MainTurnDTO items, drawing each page's image with Glide
 * and sending a tap to one of several screens chosen by the item's type. getCount reports a huge
 * page count once there are two or more items, and instantiateItem folds any page position back
 * into the list with a modulo, so the pager can keep scrolling in one direction. Each inflated
 * page view is also the pager's key object, which isViewFromObject and destroyItem depend on. One
 * Bundle, built in the constructor, carries the extras for every navigation this adapter starts.
 */
package widget;

import activity.TestVideoDetailsActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ADDTO;
import entiy.MainTurnDTO;

import java.util.List;

import pribeVan.WebPribeVan;

import utils.IntentUtils;

import web.ADWebActivity;
import web.H5WebActivity;

public class CustomViewHolder extends PagerAdapter {
    /**
     * Public and read on every call, so changing its size changes both the page count and the
     * position-to-item mapping.
     */
    public List<MainTurnDTO> mainTurnDTOList;
    private Context context;
    private View itemView;
    private Bundle bundle;

    public CustomViewHolder(Context context, List<MainTurnDTO> mainTurnDTOList) {
        this.context = context;
        this.mainTurnDTOList = mainTurnDTOList;
        bundle = new Bundle();
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages and one item gives exactly 1, so a lone banner does not
        // wrap. Two or more give Integer.MAX_VALUE, which the pager treats as practically endless.
        int viewPagerSize = 0;
        if (mainTurnDTOList.size() > 0) {
            viewPagerSize = mainTurnDTOList.size() != 1 ? Integer.MAX_VALUE : 1;
        }
        return viewPagerSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated view itself as
        // the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The field is overwritten on every call, so it only holds the most recently built page;
        // the returned value is what ties a page to its view.
        itemView = View.inflate(context, R.layout.banner_item, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.group);
        // A page position maps to a list index by remainder. With 3 items, page 7 shows item 7 % 3
        // = 1, the same item as pages 1 and 4.
        Glide.with(context).load(mainTurnDTOList.get(position % mainTurnDTOList.size()).getImage()).into(imageView);
        // The listener keeps this page's position and looks the item up again at click time, so it
        // follows whatever the list holds then.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Null entries are skipped. Any exception from the lookup or from navigation,
                    // including a failed cast of context to Activity, is caught and printed, so it
                    // does not crash the tap.
                    if (mainTurnDTOList.get(position % mainTurnDTOList.size()) != null && !mainTurnDTOList.get(position % mainTurnDTOList.size()).equals("")) {//判断页面跳转数据是否为空
                        MainTurnDTO mainTurnDTO = mainTurnDTOList.get(position % mainTurnDTOList.size());
                        // Each of types 1 to 5 needs a different set of non-null skip_url fields,
                        // and any other type does nothing. The shared bundle is reused across
                        // clicks, so extras put by earlier clicks remain in it.
                        switch (mainTurnDTO.getType()) {
                            case 1:
                                try {
                                    if (mainTurnDTO != null && mainTurnDTO.getSkip_url() != null && mainTurnDTO.getSkip_url().getUrl() != null) {
                                        // Type 1 opens the skip URL directly in ADWebActivity,
                                        // under the key "ADWebActivity".
                                        bundle.putString("ADWebActivity", mainTurnDTO.getSkip_url().getUrl());
                                        IntentUtils.skipActivity((Activity) context, ADWebActivity.class, bundle);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 2:
                                try {
                                    if (mainTurnDTO != null && mainTurnDTO.getSkip_url() != null && mainTurnDTO.getSkip_url().getUrl() != null) {
                                        ADDTO addto = new ADDTO();
                                        // Type 2 pairs the banner's own id with the skip URL. Type
                                        // 4 differs by taking the id from skip_url instead.
                                        addto.setId(String.valueOf(mainTurnDTO.getId()));
                                        addto.setAd_url(mainTurnDTO.getSkip_url().getUrl());
                                        bundle.putSerializable("addto", addto);
                                        IntentUtils.skipActivity((Activity) context, H5WebActivity.class, bundle);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 3:
                                try {
                                    if (mainTurnDTO != null && mainTurnDTO.getSkip_url() != null && mainTurnDTO.getSkip_url().getId() != null) {
                                        // Type 3 converts skip_url's id to an Integer for the
                                        // video details screen. If that conversion throws, the
                                        // inner catch prints the error and no screen opens.
                                        bundle.putInt("TestVideoDetailsActivity", Integer.valueOf(mainTurnDTO.getSkip_url().getId()));
                                        IntentUtils.skipActivity((Activity) context, TestVideoDetailsActivity.class, bundle);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 4:
                                try {
                                    if (mainTurnDTO != null && mainTurnDTO.getSkip_url() != null && mainTurnDTO.getSkip_url().getId() != null && mainTurnDTO.getSkip_url().getUrl() != null) {
                                        ADDTO addto = new ADDTO();
                                        // Type 4 sends the same ADDTO shape as type 2, but both
                                        // the id and the URL come from skip_url.
                                        addto.setId(String.valueOf(mainTurnDTO.getSkip_url().getId()));
                                        addto.setAd_url(mainTurnDTO.getSkip_url().getUrl());
                                        bundle.putSerializable("addto", addto);
                                        IntentUtils.skipActivity((Activity) context, H5WebActivity.class, bundle);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 5:
                                try {
                                    if (mainTurnDTO != null && mainTurnDTO.getSkip_url() != null && mainTurnDTO.getSkip_url().getId() != null && mainTurnDTO.getSkip_url().getType() != null) {
                                        // Type 5 builds a product-detail address from the
                                        // WebPribeVan.productDetails prefix. With id 12 and type
                                        // 3, it appends "id=12&type=3".
                                        bundle.putString("ADWebActivity", WebPribeVan.productDetails + "id=" + mainTurnDTO.getSkip_url().getId() + "&type=" + mainTurnDTO.getSkip_url().getType());
                                        IntentUtils.skipActivity((Activity) context, ADWebActivity.class, bundle);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The page fills the pager in both directions before being handed back as the key.
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

}
