/*
 * Shows UserLikeDTO rows from item_user_like in one of two modes fixed at construction. In
 * clickable mode, tapping a row flips its type between 0 and 1 on the shared row object and
 * repaints that view at once. A row of type 1 is drawn orange with the icon, and a row of type 0
 * gray without it; getCheck later gathers the type-1 rows. In the other mode every row is disabled
 * and drawn orange whatever its type, though the icon still follows the type. update marks rows
 * whose id matches an incoming item as type 1 and redraws.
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

public class UserLikeThreeAdapter extends BasedAdapter<UserLikeDTO> {
    /**
     * Fixed for the adapter's lifetime, so every row gets the same enabled or disabled treatment.
     */
    private boolean mClick;
    /**
     * getCheck clears and refills this list, so callers keep getting the same list object.
     */
    private List<UserLikeDTO> userLikeDTOList=new ArrayList<>();
    public UserLikeThreeAdapter(Activity mActivity,boolean Click) {
        super(mActivity);
        mClick=Click;
    }
    /**
     * Refills the field list with the chosen rows on every call.
     */
    public List<UserLikeDTO> getCheck() {
        userLikeDTOList.clear();
        for (int o = 0; o < getList().size(); o++) {
            if (getList().get(o).getType() == 1) {
                userLikeDTOList.add(getList().get(o));
            }
        }
        return userLikeDTOList;
    }

    /**
     * Null input neither marks nor redraws, while an empty list still redraws. Rows are only ever
     * set to 1 here. Example: input ids 2 and 9 against rows with ids 1, 2 and 3 mark just the row
     * with id 2.
     */
    public void update(List<UserLikeDTO> userLikeDTOS){
        if(userLikeDTOS!=null){
            for (int i = 0; i < userLikeDTOS.size(); i++) {
                for (int o = 0; o < getList().size(); o++) {
                    if (userLikeDTOS.get(i).getId() == getList().get(o).getId()) {
                        getList().get(o).setType(1);
                    }
                }
            }
            notifyDataSetChanged();
        }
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
                tv_user_like_name.setText(userLikeDTOS.get(position).getName());
                StringUtils.setTextOrDefault(tv_user_like_name, userLikeDTOS.get(position).getName(), "");

                // A type-0 row is reset to the gray look, so a recycled view never keeps the
                // orange look of its previous row.
                if (userLikeDTO.getType() == 1) {
                    tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.orange));
                    rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_orange));

                    img_item_user_like.setVisibility(View.VISIBLE);
                } else {
                    tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.not_save));
                    rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_gray));

                    img_item_user_like.setVisibility(View.GONE);
                }
                // Runs after the type branch and overrides its colors with orange.
                // setEnabled(false) keeps taps from reaching the listener that addListener still
                // sets.
                if (!mClick) {
                    rel_user_like.setEnabled(false);
                    tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.orange));
                    rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_orange));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void addListener(final List<UserLikeDTO> userLikeDTOS, final int position) {
            try {
                // The row is captured at bind time and the listener is replaced on each bind, so a
                // recycled view toggles the row it now shows.
                final UserLikeDTO userLikeDTO = userLikeDTOS.get(position);
                rel_user_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Changes the row in place and repaints only this view, without
                        // notifyDataSetChanged, so getCheck sees the new type. Example: a gray row
                        // of type 0 becomes type 1, orange with the icon, and a second tap returns
                        // it to 0.
                        if (userLikeDTO.getType() == 1) {
                            userLikeDTO.setType(0);
                            tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.not_save));
                            rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_gray));

                            img_item_user_like.setVisibility(View.GONE);
                        } else {
                            userLikeDTO.setType(1);
                            tv_user_like_name.setTextColor(mActivity.getResources().getColor(R.color.orange));
                            rel_user_like.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_user_like_orange));

                            img_item_user_like.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
