/*
 * Binds each trace node's remark and time into an item_trace row, with a marker image beside them.
 * Only update runs on bind and no listeners are attached, so rows are display only. The list order
 * decides the styling: whatever node sits at index 0 gets its own icon and black text, and every
 * later node gets the not_save color and a system presence drawable.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.TranceNodeDTO;

import java.util.List;

import utils.StringUtils;

public class TraceAdapter extends BasedAdapter<TranceNodeDTO>{

	public TraceAdapter(Activity mActivity) {
		super(mActivity);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		HoldView mHoldView;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_trace, null);
			mHoldView = new HoldView(convertView);
			convertView.setTag(mHoldView);
		} else {
			mHoldView = (HoldView) convertView.getTag();
		}
		mHoldView.update(getList(), position);
		return convertView;
	}

	class HoldView {
		private TextView title;
		private TextView time;
		private ImageView image;

		public HoldView(View convertView) {
			// These ids come from com.android.slip.R rather than the app's own R, so item_trace
			// has to use those same ids or these lookups return null.
			title = (TextView) convertView.findViewById(com.android.slip.R.id.title);
			time = (TextView) convertView.findViewById(com.android.slip.R.id.time);
			image = (ImageView) convertView.findViewById(com.android.slip.R.id.image);		
		}
		@SuppressLint("ResourceAsColor")
		void update(List<TranceNodeDTO> tranceNodeDTOS,int position) {
		    try{
                // The third argument is the fallback handed to setTextOrDefault, here the words
                // "title" and "time".
                StringUtils.setTextOrDefault(title, tranceNodeDTOS.get(position).getRemark(), "title");
                StringUtils.setTextOrDefault(time, tranceNodeDTOS.get(position).getDatetime(), "time");
                // Row 0 is highlighted on every bind and the other rows get the plain look back,
                // so a recycled view never carries the first node's styling.
                if (position == 0){
                    title.setTextColor(mActivity.getResources().getColor(R.color.black));
                    time.setTextColor(mActivity.getResources().getColor(R.color.black));
                    image.setImageResource(R.mipmap.icon_node_one);
                } else {
                    title.setTextColor(mActivity.getResources().getColor(R.color.not_save));
                    time.setTextColor(mActivity.getResources().getColor(R.color.not_save));
                    image.setImageResource(android.R.drawable.presence_invisible);
                }
            }catch (Exception e){}
        }

	}
}
