/*
 * Lists guess comments: each row shows a circular avatar, the user name, the comment text and its
 * time. getView inflates item_comment_guess only when no recycled view is offered, keeps the
 * HoldView in the tag, and on every call rebinds it to the comment at the position. All data comes
 * from the list kept by BasedAdapter.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.aldaza.bbs.R;

import entiy.GuessCommentDTO;

import java.util.List;

import utils.StringUtils;

import widget.GlideCircleSolideTransform;

public class CommentGuessAdapter extends BasedAdapter<GuessCommentDTO> {
    public CommentGuessAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_comment_guess, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        // This runs for fresh and recycled rows alike, so every view has to be reassigned here.
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private ImageView img_head;
        private TextView tv_name;
        private TextView tv_item_comment_guess_details;
        private TextView tv_time;

        public HoldView(View convertView) {
            img_head = convertView.findViewById(R.id.img_head);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_item_comment_guess_details = convertView.findViewById(R.id.tv_item_comment_guess_details);
            tv_time = convertView.findViewById(R.id.tv_time);
        }

        void update(List<GuessCommentDTO> guessCommentDTOList, int position) {
            try {
                // The element is fetched once for the text fields; the avatar request reads the
                // same element by index again.
                GuessCommentDTO guessCommentDTO = guessCommentDTOList.get(position);
                // Reloads through this adapter's Activity context with the original image cached on
                // disk, so scrolling back does not refetch.
                Glide.with(mActivity)
                        .load(guessCommentDTOList.get(position).getHeadimgurl())
                        .centerCrop()
                        .transform(new GlideCircleSolideTransform(mActivity, 0, 0))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(img_head);
                StringUtils.setTextOrDefault(tv_name, guessCommentDTO.getUsername(), "");
                StringUtils.setTextOrDefault(tv_item_comment_guess_details, guessCommentDTO.getContent(), "");
                StringUtils.setTextOrDefault(tv_time, guessCommentDTO.getTime(), "");
            } catch (Exception e) {
                // A failure is only printed, and any field not yet reached keeps the old content
                // of a recycled row.
                e.printStackTrace();
            }
        }
    }
}
