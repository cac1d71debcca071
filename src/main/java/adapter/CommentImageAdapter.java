/*
 * Fills the cells of a comment's image grid from a list of image entries; the comment adapters
 * create one per comment row and hand it that comment's pictures. Each cell loads the image URL
 * through Glide, shows kong_img when loading fails, and toggles a play overlay by the entry's
 * type.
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

import entiy.CommentImageDTO;

import java.util.List;

import widget.CusImageView;

/**
 * 评论图片展示
 */
public class CommentImageAdapter extends BasedAdapter<CommentImageDTO> {
    public CommentImageAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        if (convertView == null) {
            // The layout is inflated only when no recycled cell is offered; the holder then lives
            // in the view's tag.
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
            rel_item_commect_image = convertView.findViewById(R.id.rel_item_commect_image);
            img_item_comment_image = convertView.findViewById(R.id.img_item_comment_image);
            img_item_comment_play = convertView.findViewById(R.id.img_item_comment_play);
        }

        void update(List<CommentImageDTO> commentImageDTOList, int position) {
            try {
                CommentImageDTO commentImageDTO = commentImageDTOList.get(position);
                // Glide is bound to the application context here, so these requests are not paused
                // or cleared with the Activity's lifecycle.
                Glide.with(UMApplication.getContextObject())
                        .load(commentImageDTOList.get(position).getImgUrl())
                        .error(R.mipmap.kong_img)
                        .into(img_item_comment_image);
                // The overlay shows on videos only and is hidden again when a cell is recycled
                // for a plain image.
                if (commentImageDTO.getType() == 1) {
                    img_item_comment_play.setVisibility(View.VISIBLE);
                } else {
                    img_item_comment_play.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A failure is only printed, and the overlay then keeps the visibility that a
                // recycled cell had.
                e.printStackTrace();
            }
        }
    }
}
