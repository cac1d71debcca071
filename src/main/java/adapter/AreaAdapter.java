/*
 * Shows area names in a ListView. getView reuses the tagged HoldView when a recycled row is
 * offered and otherwise inflates item_area, then puts the name of the area at that position into
 * the single label.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.AreaDTO;

import java.util.List;

import utils.StringUtils;

/**
 * 选择地区
 */
public class AreaAdapter extends BasedAdapter<AreaDTO> {
    public AreaAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_area, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private TextView tv_area_name;

        public HoldView(View convertView) {
            tv_area_name = convertView.findViewById(R.id.tv_area_name);
        }

        void update(List<AreaDTO> areaDTOS, int position) {
            // Any failure is swallowed without a log, and the label then keeps whatever a recycled
            // row showed.
            try {
                StringUtils.setTextOrDefault(tv_area_name, areaDTOS.get(position).getArea_name(), "");
            } catch (Exception e) {
            }
        }
    }

}
