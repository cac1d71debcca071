/*
 * Binds each LableScoreDTO to a row of the item_lable_score layout, with the label in tv_name and
 * the score in tv_num. Views are looked up once per inflated row, and a HoldView cached in the
 * row's tag is reused whenever the list recycles that row.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.LableScoreDTO;

import java.util.List;

import utils.StringUtils;

public class LableScoreAdapter extends BasedAdapter<LableScoreDTO> {

    public LableScoreAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_lable_score, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private TextView
                tv_name,
                tv_num;

        public HoldView(View convertView) {
            tv_name = (TextView) convertView
                    .findViewById(R.id.tv_name);
            tv_num = (TextView) convertView
                    .findViewById(R.id.tv_num);
        }

        void update(List<LableScoreDTO> lableScoreDTOS, int position) {
            try {
                StringUtils.setTextOrDefault(tv_name, lableScoreDTOS.get(position).getLable(), "");
                // Appending "" turns the score into a String whatever its type, so a score of 85
                // shows as "85". Unlike the label-JSON rows, no colon is added and the text color
                // is left as the layout sets it.
                StringUtils.setTextOrDefault(tv_num, lableScoreDTOS.get(position).getScore() + "", "");
            } catch (Exception e) {
                // A failure while binding is only printed, so the row keeps the texts of the item
                // it showed before.
                e.printStackTrace();
            }
        }
    }
}
