/*
 * Shows UserLikeDTO rows in a list, each inflated from item_user_like. Rows of type 1 get an
 * orange look with a visible icon, and every other row is gray with the icon gone. update marks
 * rows whose id matches an incoming item as type 1 and redraws, and getCheckList gathers the
 * type-1 rows into one reused field list. After isClick(true), rows bound from then on get a tap
 * handler. That handler puts only the tapped row into the list and broadcasts an "update_one"
 * intent carrying the row's position.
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

public class UserLikeOneAdapter extends BasedAdapter<UserLikeDTO> {

    /**
     * getCheckList and the tap handler share this list and both clear it first, so a caller
     * holding the returned list sees it change on the next call or tap.
     */
    private List<UserLikeDTO> userLikeDTOList = new ArrayList<>();
    /**
     * Read when a row is bound, not when it is tapped, so isClick must be called before the rows
     * are drawn to take effect.
     */
    private boolean mIsClick = false;
    /**
     * One intent is reused for every broadcast, and each tap overwrites its "update_one" extra.
     */
    private Intent intent = new Intent("update_one");

    public UserLikeOneAdapter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Only ever sets type to 1, never back to 0, by comparing every incoming item with every row.
     * Example: rows with ids 3, 5 and 7 and input with id 5 leave only the middle row orange. Null
     * or empty input skips the marking but still redraws.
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

    public void isClick(boolean isClick) {
        mIsClick = isClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // A fresh view stores its HoldView as the tag, and a recycled view reuses that holder
        // instead of looking its views up again.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_user_like, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        // Both run on every bind, so a recycled view shows and reacts to the row it now holds.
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

                // The else branch resets the gray look, so a recycled view never keeps the orange
                // look of its previous row.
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
                e.printStackTrace();
            }
        }

        void addListener(final List<UserLikeDTO> userLikeDTOS, final int position) {
            try {
                if (mIsClick) {
                    rel_user_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Leaves only the tapped row in userLikeDTOList.
                            userLikeDTOList.clear();
                            userLikeDTOList.add(userLikeDTOS.get(position));
                            // The extra is the row's position in the list, not its id.
                            intent.putExtra("update_one", position);
                            mActivity.sendBroadcast(intent);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
