/*
 * Shows the images attached to a user's question, loading each entry's URL with Glide into a
 * CusImageView and showing kong_img when the load fails. getView only binds the image and attaches
 * no listeners. The container and play icon are looked up but left unchanged, so their look comes
 * from item_commect_image.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import applicatioin.UMApplication;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.UserAskImageDTO;

import java.util.List;

import widget.CusImageView;

public class UserAskImageAdapter extends BasedAdapter<UserAskImageDTO>{

	public UserAskImageAdapter(Activity mActivity) {
		super(mActivity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		HoldView mHoldView;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_commect_image, null);
			mHoldView = new HoldView(convertView);
			convertView.setTag(mHoldView);
		} else {
			mHoldView = (HoldView) convertView.getTag();
		}
		mHoldView.update(getList(), position);
		return convertView;
	}

	class HoldView {
        public RelativeLayout rel_item_commect_image;
        public CusImageView img_item_comment_image;
        public ImageView img_item_comment_play;


		public HoldView(View convertView) {
			rel_item_commect_image = (RelativeLayout) convertView.findViewById(R.id.rel_item_commect_image);
			img_item_comment_image = (CusImageView) convertView.findViewById(R.id.img_item_comment_image);
			img_item_comment_play = (ImageView) convertView.findViewById(R.id.img_item_comment_play);
		}
		void update(List<UserAskImageDTO> userAskImageDTOS, int position) {
			try {
				UserAskImageDTO userAskImageDTO = userAskImageDTOS.get(position);
                // Glide is tied to the application context from UMApplication rather than to the
                // activity, so these loads are not bound to the activity's lifecycle.
                Glide.with(UMApplication.getContextObject()).load(userAskImageDTO.getImgUrl())
                        .error(R.mipmap.kong_img).into(img_item_comment_image);
			}catch (Exception e){
				e.printStackTrace();
			}
        }
	}

}
