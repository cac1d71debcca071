/*
 * Shows the picked images for a report, where an entry whose URL is empty stands for the add-image
 * tile and every other entry is loaded from its URL with Glide. getView reuses the HoldView kept
 * in the row's tag, binds the image first and then attaches the remove listener for the same
 * position. Removing deletes the entry from the adapter's list and redraws, so every later row
 * moves up by one index.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ImagesDTO;

import java.util.List;

public class TiJiaoBaoGaoAdapter extends BasedAdapter<ImagesDTO>{

	public TiJiaoBaoGaoAdapter(Activity mActivity) {
		super(mActivity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		HoldView mHoldView;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_ti_xie_img, null);
			mHoldView = new HoldView(convertView);
			convertView.setTag(mHoldView);
		} else {
			mHoldView = (HoldView) convertView.getTag();
		}
		mHoldView.update(getList(),position);
		mHoldView.addListener(getList(),position);
		return convertView;
	}

	class HoldView {
	    private ImageView img_pic;
	    private ImageView img_remove;

		public HoldView(View convertView) {
			img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
			img_remove = (ImageView) convertView.findViewById(R.id.img_remove);
		}
		void update(List<ImagesDTO> imagesDTOS,int position) {
			try {
                if (imagesDTOS.get(position).getImgUrl().equals("")){
                    Glide.with(mActivity).load(R.mipmap.icon_add_img).into(img_pic);
                    // The remove icon is hidden on the add tile and shown on each picture, so a
                    // recycled row always gets the right state.
                    img_remove.setVisibility(View.GONE);
                }else{
                    Glide.with(mActivity).load(imagesDTOS.get(position).getImgUrl()).into(img_pic);
                    img_remove.setVisibility(View.VISIBLE);
                }
			}catch (Exception e){
				e.printStackTrace();
			}
        }
		void addListener(final List<ImagesDTO> imagesDTOS,final int position) {
			img_remove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    try {
                        // The listener is attached again on each bind, so the captured position is
                        // the row's current index; an index past the end throws and is only
                        // printed.
                        getList().remove(position);
                        notifyDataSetChanged();
                    }catch (Exception e){
				        e.printStackTrace();
                    }
				}
			});
        }
	}

}
