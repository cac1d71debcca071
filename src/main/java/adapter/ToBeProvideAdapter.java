/*
 * Shows cooperation types as a single-choice list in which only the row at mPosition carries the
 * checked icon. Tapping another row does not select it directly: it sends a broadcast with action
 * "provide_check" carrying that row's index. Whatever handles the broadcast can then call
 * Selected, which stores the index and redraws every row, so the check moves only through that
 * round trip.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.CooperationDTO;

import java.util.List;

import utils.StringUtils;

public class ToBeProvideAdapter extends BasedAdapter<CooperationDTO>{

    /**
     * Index of the checked row; it starts at 0, so the first row is checked until Selected is
     * called.
     */
    private int mPosition = 0;

	public ToBeProvideAdapter(Activity mActivity) {
		super(mActivity);
	}

    /**
     * One Intent is reused for every tap; putExtra replaces the "provide_check" extra each time,
     * so each broadcast carries only the latest index.
     */
    private Intent intent = new Intent("provide_check");

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		HoldView mHoldView;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_cooperation, null);
			mHoldView = new HoldView(convertView);
			convertView.setTag(mHoldView);
		} else {
			mHoldView = (HoldView) convertView.getTag();
		}
		mHoldView.update(getList(), position);
		mHoldView.addListener(getList(), position);
		return convertView;
	}

    /**
     * Any index is accepted; one outside the list leaves every row unchecked.
     */
    public void Selected(int position){
        mPosition = position;
        this.notifyDataSetChanged();
    }

	class HoldView {
		private TextView tv_cooperation;
        private ImageView img_check;
        private LinearLayout lin_cooperation;


		public HoldView(View convertView) {
			tv_cooperation = (TextView) convertView.findViewById(R.id.tv_cooperation);
			img_check = (ImageView) convertView.findViewById(R.id.img_check);
			lin_cooperation = (LinearLayout) convertView.findViewById(R.id.lin_cooperation);
		}
		void update(final List<CooperationDTO> cooperationDTOS, int position) {
			try {				
				final CooperationDTO cooperationDTO = cooperationDTOS.get(position);
				StringUtils.setTextOrDefault(tv_cooperation, cooperationDTO.getType_name(), "");
                // Both icons are set on every bind, so a recycled row never keeps a stale check.
                if (mPosition == position){
                    img_check.setImageResource(R.mipmap.sel_check);
                }else{
                    img_check.setImageResource(R.mipmap.sel_nor);
                }
			}catch (Exception e){
				e.printStackTrace();
			}
        }
		void addListener(final List<CooperationDTO> cooperationDTOS,final int position) {
			lin_cooperation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    // Tapping the row that is already checked sends nothing.
				    if (mPosition != position){
                        intent.putExtra("provide_check",position);
                        mActivity.sendBroadcast(intent);
                    }
				}
			});
        }
	}

}
