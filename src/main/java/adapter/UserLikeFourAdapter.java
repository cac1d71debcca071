/*
 * Runs a multi-select list of interest tags in which an entry whose type is 1 counts as selected.
 * update(List) marks the entries whose ids appear in a given list, getCheck collects the selected
 * entries, and each row flips its own entry's type when tapped. Because the selection lives in the
 * entries and not in the views, it survives scrolling and recycling. The mClick flag set in the
 * constructor decides whether a row drawn as selected stays tappable; when it is false such a row
 * is disabled, so the tap listener never runs and the tag cannot be deselected.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.UserLikeDTO;

import java.util.ArrayList;
import java.util.List;

import utils.StringUtils;

public class UserLikeFourAdapter extends BasedAdapter<UserLikeDTO>{

    /**
     * When false, rows that are already selected at bind time are disabled and cannot be turned
     * off by a tap.
     */
    private boolean mClick = false;
    /**
     * Result list owned by the adapter and reused by getCheck.
     */
    private List<UserLikeDTO> userLikeDTOList = new ArrayList<>();

	public UserLikeFourAdapter(Activity mActivity,boolean isClick) {
		super(mActivity);
		mClick = isClick;
	}

    /**
     * Only adds marks: matching entries get type 1 and none is reset to 0, so two calls with
     * different lists keep both selections. Example: entries with ids 1, 2 and 3 and an argument
     * with ids 2 and 5 mark only id 2. A null argument does nothing, not even a redraw.
     */
    public void update(List<UserLikeDTO> userLikeDTOS){
        if(userLikeDTOS != null){
            for(int i = 0;i < userLikeDTOS.size();i++){
                // Each argument entry is checked against every list entry, so an id that occurs
                // twice in the list marks both entries.
                for(int o = 0;o < getList().size();o++){
                    if(userLikeDTOS.get(i).getId() == getList().get(o).getId()){
                        getList().get(o).setType(1);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Refills the field list with the selected items on every call.
     */
    public List<UserLikeDTO> getCheck(){
        // The same list object is returned on every call, so a list kept from an earlier call
        // changes when getCheck runs again.
        userLikeDTOList.clear();
        for(int o = 0;o < getList().size();o++){
            if(getList().get(o).getType() == 1){
                userLikeDTOList.add(getList().get(o));
            }
        }

        return userLikeDTOList;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		HoldView mHoldView;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_user_like, null);
			mHoldView = new HoldView(convertView);
			convertView.setTag(mHoldView);
		} else {
			mHoldView = (HoldView) convertView.getTag();
		}
		mHoldView.update(getList(), position);
		mHoldView.addListener(getList(),position);
		return convertView;
	}

	class HoldView {
	    private TextView tv_user_like_name;
	    private RelativeLayout rel_user_like;
	    private ImageView img_item_user_like;


		public HoldView(View convertView) {
			tv_user_like_name = (TextView) convertView.findViewById(R.id.tv_user_like_name);
			rel_user_like = (RelativeLayout) convertView.findViewById(R.id.rel_user_like);
			img_item_user_like = (ImageView) convertView.findViewById(R.id.img_item_user_like);
		}
		void update(List<UserLikeDTO> userLikeDTOS,int position) {
			try {
				final UserLikeDTO userLikeDTO = userLikeDTOS.get(position);			
				StringUtils.setTextOrDefault(tv_user_like_name, userLikeDTOS.get(position).getName(), "");
				// Both states are styled on bind, so a recycled view never keeps an earlier
				// row's orange styling, disabled state or badge.
				if (userLikeDTO.getType() == 1){
					tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.orange));
					rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_orange));
                    // With mClick false only the selected look disables the row; the else branch
                    // enables it again, so a recycled row never stays disabled.
                    if(!mClick){
                        rel_user_like.setEnabled(false);
                    }
					img_item_user_like.setVisibility(View.VISIBLE);
				} else {
					tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.not_save));
					rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_gray));
					rel_user_like.setEnabled(true);
					img_item_user_like.setVisibility(View.GONE);
				}
			}catch (Exception e){}
        }
		void addListener(List<UserLikeDTO> userLikeDTOS,final int position) {
			try{
                // The entry is captured at bind time, but its type is read at tap time, so each
                // tap flips the current state.
                final UserLikeDTO userLikeDTO = userLikeDTOS.get(position);
                rel_user_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap restyles only this row in place and calls no notifyDataSetChanged,
                        // so the entry's new type and the row's look change together without
                        // redrawing other rows.
                        if (userLikeDTO.getType() == 1){
                            userLikeDTO.setType(0);
                            tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.not_save));
                            rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_gray));
                            img_item_user_like.setVisibility(View.GONE);
                        }else{
                            userLikeDTO.setType(1);
                            tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.not_save));
                            rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_orange));
                            img_item_user_like.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }catch (Exception e){}

        }

	}

}
