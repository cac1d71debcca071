/*
 * Pages TestSpecialDTO items in a ViewPager. Each page is an image that opens
 * TestVideoDetailsActivity for a logged-in user, or the login screen otherwise. With two or more
 * items, getCount reports a very large count so the pager keeps scrolling, and instantiateItem
 * maps each pager position back to a list index with a modulo. Pages are inflated fresh for each
 * position and removed again in destroyItem.
 */
package adapter;

import activity.TestVideoDetailsActivity;
import activity.UserLoginActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.TestSpecialDTO;

import java.util.List;

import utils.IntentUtils;
import utils.SharedPreferencesUtils;

public class SpecialTestAdapter extends PagerAdapter {

    private Context context;
    private List<TestSpecialDTO> mainTurnDTOList;
    private Bundle bundle;

    /**
     * Holds only the page inflated most recently; each instantiateItem call replaces it.
     */
    private View itemView;

    public SpecialTestAdapter(Context context, List<TestSpecialDTO> mainTurnDTOList) {
        this.context = context;
        this.mainTurnDTOList = mainTurnDTOList;
        bundle = new Bundle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        itemView = View.inflate(context, R.layout.item_special_test, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.img_test_select);
        // With a null or empty list the page is still added, but with no image and no click
        // handler.
        if (mainTurnDTOList != null && mainTurnDTOList.size() != 0) {
            try {
                // The modulo folds the pager position onto the list: with 3 items, position 7
                // shows index 7 % 3 = 1.
                if (mainTurnDTOList.get(position % mainTurnDTOList.size()).getVedio_image() != null) {
                    Glide.with(context)
                            .load(mainTurnDTOList.get(position % mainTurnDTOList.size()).getVedio_image())
                            .into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                            // The item id is parsed to an int and stored in the shared Bundle
                            // under the TestVideoDetailsActivity key, replacing any earlier value.
                            bundle.putInt("TestVideoDetailsActivity", Integer.valueOf(mainTurnDTOList.get(position % mainTurnDTOList.size()).getId()));
                            IntentUtils.skipActivity((Activity) context, TestVideoDetailsActivity.class, bundle);
                        } else {
                            IntentUtils.skipActivity((Activity) context, UserLoginActivity.class);
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // A page is added to the container here; destroyItem removes it.
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public int getCount() {
        // Returns 0 for an empty list and 1 for a single item, so that one page does not repeat.
        // Otherwise it returns Integer.MAX_VALUE, which the modulo in instantiateItem turns back
        // into list indexes.
        return mainTurnDTOList.size() > 0 ? (mainTurnDTOList.size()==1 ? 1 : Integer.MAX_VALUE) : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check matches a
        // view to its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }


}
