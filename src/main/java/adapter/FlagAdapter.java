/*
 * Fills a recycled list row with a FlagDTO's mission name, creation time and pieces count. getView
 * reuses the row's HoldView from the view tag and creates and tags one only when no view is
 * recycled. update then copies the three fields for the given position into the row's text views.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.FlagDTO;

import java.util.List;

import utils.StringUtils;

public class FlagAdapter extends BasedAdapter<FlagDTO> {
    public FlagAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // A layout is inflated only when no recycled view is passed; the holder keeps the three
        // text views so later rows skip findViewById.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_flag_list_detail, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private TextView tv_item_flag_list_detail_name;
        private TextView tv_item_flag_list_detail_time;
        private TextView tv_item_flag_list_detail_price;

        public HoldView(View convertView) {
            tv_item_flag_list_detail_name = (TextView) convertView.findViewById(R.id.tv_item_flag_list_detail_name);
            tv_item_flag_list_detail_time = (TextView) convertView.findViewById(R.id.tv_item_flag_list_detail_time);
            tv_item_flag_list_detail_price = (TextView) convertView.findViewById(R.id.tv_item_flag_list_detail_price);
        }

        void update(List<FlagDTO> flagDTOS, int position) {
            try {
                // Each field is passed with an empty fallback; an exception, such as a position
                // outside the list, stops the remaining fields and is dropped without logging.
                StringUtils.setTextOrDefault(tv_item_flag_list_detail_name, flagDTOS.get(position).getMissionName(), "");
                StringUtils.setTextOrDefault(tv_item_flag_list_detail_time, flagDTOS.get(position).getCreate_time(), "");
                StringUtils.setTextOrDefault(tv_item_flag_list_detail_price, flagDTOS.get(position).getPieces_num(), "");
            } catch (Exception e) {
            }
        }


    }
}
