/*
 * Lists labels, each with a star bar, and keeps each chosen score inside its label entry as a
 * whole-number string. On bind the bar is set from the stored score before the listener is
 * attached. The listener then writes every change back into that same entry and into mRatingCount,
 * so the entries themselves hold the ratings after the user is done.
 */
package adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.LableJsonDTO;

import java.util.List;

import utils.StringUtils;

import widget.RatingBar;

public class TiXieLableJsonAdapter extends BasedAdapter<LableJsonDTO>{

	/**
	 * Last rating reported by any row's bar, kept as the raw float; it stays 0 until some bar
	 * changes.
	 */
	private float mRatingCount = 0;



	public TiXieLableJsonAdapter(Activity mActivity) {
		super(mActivity);
	}

	private float getmRatingCount(){
		return mRatingCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		HoldView mHoldView;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_ti_xie_lable_json, null);
			mHoldView = new HoldView(convertView);
			convertView.setTag(mHoldView);
		} else {
			mHoldView = (HoldView) convertView.getTag();
		}
		mHoldView.update(getList(), position);
		mHoldView.addListener(getList(), position);
		return convertView;
	}

	class HoldView {
		private RatingBar rat_bar;
		private TextView tv_name;

		public HoldView(View convertView) {
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			rat_bar = (RatingBar) convertView.findViewById(R.id.rat_bar);	
		}
		void update(List<LableJsonDTO> lableJsonDTOS,int position) {
			try {
				StringUtils.setTextOrDefault(tv_name, lableJsonDTOS.get(position).getLable_name(), "");
				// A score of "1" is set only when the entry has none yet, and the bar shows the
				// stored score, so a rating chosen earlier survives a redraw or a recycled row.
				lableJsonDTOS.get(position).setLable_name(lableJsonDTOS.get(position).getLable_name());
				if (TextUtils.isEmpty(lableJsonDTOS.get(position).getScore())) {
					lableJsonDTOS.get(position).setScore("1");
				}
				// A score that is not a number makes Float.valueOf throw; the exception is caught
				// and printed, and the bar keeps whatever it showed before.
				rat_bar.setStar(Float.valueOf(lableJsonDTOS.get(position).getScore()));
			}catch (Exception e){
				e.printStackTrace();
			}
        }
		void addListener(final List<LableJsonDTO> lableJsonDTOS,final int position) {
			rat_bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
				@Override
				public void onRatingChange(float ratingCount) {
					// The cast drops the fraction, so a rating of 3.5 is stored as "3" while
					// mRatingCount keeps 3.5.
					lableJsonDTOS.get(position).setScore(""+(int)ratingCount);
					mRatingCount = ratingCount;
				}
			});
        }
	}

}
