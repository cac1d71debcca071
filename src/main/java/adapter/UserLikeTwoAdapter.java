/*
 * Shows UserLikeDTO rows from item_user_like, orange with an icon for type 1 and gray without it
 * for any other type. update marks rows whose id matches an incoming item as type 1 and redraws.
 * getCheckList gathers the type-1 rows into a reused field list. Every bound row gets a tap
 * handler that replaces that list's content with only the tapped row and broadcasts an
 * "update_two" intent with its position.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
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

public class UserLikeTwoAdapter extends BasedAdapter<UserLikeDTO> {
    /**
     * getCheckList and the tap handler both clear and refill this one list, so whichever runs last
     * decides its content.
     */
    private List<UserLikeDTO> userLikeDTOList = new ArrayList<>();
    /**
     * Reused for every broadcast, and each tap overwrites the "update_two" extra.
     */
    private Intent intent = new Intent("update_two");

    public UserLikeTwoAdapter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Marks rows by id with a full nested scan. Example: input id 4 against rows with ids 1, 4 and
     * 6 marks only the row with id 4. Null or empty input still redraws.
     */
    public void update(List<UserLikeDTO> userLikeDTOS) {
        if (userLikeDTOS != null && userLikeDTOS.size() != 0) {
            for (int i = 0; i < userLikeDTOS.size(); i++) {
                for (int o = 0; o < getList().size(); o++) {
                    if (userLikeDTOS.get(i).getId() == getList().get(o).getId()) {
                        getList().get(o).setType(1);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Refills the field list with the chosen rows on every call.
     */
    public List<UserLikeDTO> getCheckList() {
        userLikeDTOList.clear();
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getType() == 1) {
                userLikeDTOList.add(getList().get(i));
            }
        }
        return userLikeDTOList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled view reuses the HoldView kept in its tag instead of looking its views up
        // again.
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_user_like, null);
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
        //用户名
        private TextView tv_user_like_name;
        //背景
        private RelativeLayout rel_user_like;

        private ImageView img_item_user_like;


        public HoldView(View convertView) {
            tv_user_like_name = (TextView) convertView.findViewById(R.id.tv_user_like_name);

            rel_user_like = (RelativeLayout) convertView.findViewById(R.id.rel_user_like);

            img_item_user_like = (ImageView) convertView.findViewById(R.id.img_item_user_like);
        }

        void update(List<UserLikeDTO> userLikeDTOS, int position) {
            try {
                UserLikeDTO userLikeDTO = userLikeDTOS.get(position);
                StringUtils.setTextOrDefault(tv_user_like_name, userLikeDTOS.get(position).getName(), "");
                // The else branch resets the gray look, so a recycled view does not keep the look
                // of its previous row.
                if (userLikeDTO.getType() == 1) {
                    tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.orange));
                    rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_orange));

                    img_item_user_like.setVisibility(View.VISIBLE);
                } else {
                    tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.not_save));
                    rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_gray));

                    img_item_user_like.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }

        void addListener(final List<UserLikeDTO> userLikeDTOS, final int position) {
            try {
                // Set on every bind, replacing the listener of the row this view showed before.
                rel_user_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userLikeDTOList.clear();
                        userLikeDTOList.add(userLikeDTOS.get(position));
                        // The extra carries the position in the list, not the row's id.
                        intent.putExtra("update_two", position);
                        mActivity.sendBroadcast(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
