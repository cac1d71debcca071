/*
 * Binds each friend-help record to a row of a ListView. getView inflates item_all_friend_help only
 * when no recycled view is offered, keeps a HoldView in the view's tag, and on every call rebinds
 * that holder to the record at the position. The holder loads a circular avatar through Glide,
 * with icon_logo as the error image, then sets the name, a status, a reason and the elapsed time.
 * The records and the Activity come from BasedAdapter and are filled through its setList or append
 * methods.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.AllFriendHelpDTO;

import java.util.List;

import utils.StringUtils;

import widget.GlideCircleTransform;

public class AllFriendHelpAdapter extends BasedAdapter<AllFriendHelpDTO> {
    public AllFriendHelpAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // Without a recycled view the layout is inflated and its holder is built once; a recycled
        // view already carries its holder in the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_all_friend_help, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        // This runs for new and recycled rows alike, so update has to set every field each time.
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private ImageView img_head;
        private TextView tv_name;
        private TextView tv_statue;
        private TextView tv_time;
        private TextView tv_yuanying;

        public HoldView(View convertView) {
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_statue = convertView.findViewById(R.id.tv_statue);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_yuanying = convertView.findViewById(R.id.tv_yuanying);
            img_head = convertView.findViewById(R.id.img_head);
        }

        void update(List<AllFriendHelpDTO> friendHelpDTOS, int position) {
            try {
                AllFriendHelpDTO allFriendHelpDTO = friendHelpDTOS.get(position);
                Glide.with(mActivity).load(allFriendHelpDTO.getF_headimgurl()).transform(new GlideCircleTransform(mActivity)).
                        error(R.mipmap.icon_logo).into(img_head);
                StringUtils.setTextOrDefault(tv_name, allFriendHelpDTO.getF_nickname(), "");
                // Type 100 marks a failed help and shows its reason; a successful help clears
                // tv_yuanying, so a recycled row never keeps that text.
                if (allFriendHelpDTO.getType() == 100) {
                    StringUtils.setTextOrDefault(tv_statue, "助力失败", "");
                    StringUtils.setTextOrDefault(tv_yuanying, "该用户已是白白送用户", "");
                } else {
                    StringUtils.setTextOrDefault(tv_statue, "助力成功", "");
                    StringUtils.setTextOrDefault(tv_yuanying, "", "");
                }
                StringUtils.setTextOrDefault(tv_time, allFriendHelpDTO.getTimeDefference(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
