/*
 * Shows each MainDTO as an item_main_one row that holds one image loaded by Glide from the item's
 * URL. Each newly inflated row sizes its image once, so two images fit side by side across the
 * screen at a fixed height.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import applicatioin.UMApplication;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.MainDTO;

import java.util.List;

import utils.DPUtils;
import utils.SceenUtils;

public class MainOneAdapter extends BasedAdapter<MainDTO> {

    public MainOneAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_main_one, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private LinearLayout
                lin_1;
        private ImageView
                img_main_one;

        public HoldView(View convertView) {
            lin_1 = (LinearLayout) convertView
                    .findViewById(R.id.lin_1);
            img_main_one = (ImageView) convertView
                    .findViewById(R.id.img_main_one);
            // The cast requires the image's layout params to be LinearLayout.LayoutParams. If they
            // are of another type, the exception is printed and the image keeps the size given by
            // the layout.
            try {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_main_one.getLayoutParams();
                // Width is half of the screen width left after 35dp is taken off. If dip2px gives
                // 105 px for 35dp, a 1080 px wide screen yields (1080 - 105) / 2 = 487 px, since
                // the division is on integers.
                params.width = (SceenUtils.getSceenWidth(mActivity) - DPUtils.dip2px(mActivity, 35)) / 2;
                params.height = DPUtils.dip2px(mActivity, 108);
                img_main_one.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void update(List<MainDTO> mainDTOS, int position) {
            try {
                // Only the image changes per item. The sizing done in the constructor carries over
                // when the row is recycled.
                Glide.with(UMApplication.getContextObject()).load(mainDTOS.get(position).getUrl()).into(img_main_one);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
