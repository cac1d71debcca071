/*
 * Shows a list of CooperationDTO rows, each with a name and a check icon, and lets the user toggle
 * each row's selection. getView recycles row views through a HoldView kept in the view's tag, then
 * update draws the row from its DTO and addListener binds a click that flips the DTO's isCheck
 * flag between 0 and 1. The selection is stored in the DTOs of the adapter's list, so a caller can
 * read it back from that list.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.CooperationDTO;

import java.util.List;

import utils.StringUtils;

public class CooperationAdapter extends BasedAdapter<CooperationDTO> {
    public CooperationAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // A null convertView means there is no row to recycle, so a layout is inflated and its
        // holder stored as the tag; otherwise the holder from the tag is reused and pointed at
        // this position.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_cooperation, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        // The listener is bound on every call because a recycled holder may have served another
        // position; the new listener captures this position's DTO.
        mHoldView.addListener(getList(), position);
        return convertView;
    }

    class HoldView {
        private TextView tv_cooperation;
        private LinearLayout lin_cooperation;
        private ImageView img_check;

        public HoldView(View convertView) {
            tv_cooperation = (TextView) convertView.findViewById(R.id.tv_cooperation);
            img_check = (ImageView) convertView.findViewById(R.id.img_check);
            lin_cooperation = (LinearLayout) convertView.findViewById(R.id.lin_cooperation);
        }

        void update(List<CooperationDTO> cooperationDTOS, int position) {
            try {
                CooperationDTO cooperationDTO = cooperationDTOS.get(position);
                StringUtils.setTextOrDefault(tv_cooperation, cooperationDTOS.get(position).getType_name(), "");
                // Only 0 and 1 pick an icon; any other isCheck value leaves whatever icon the
                // recycled view already shows.
                if (cooperationDTO.getIsCheck() == 0) {
                    img_check.setImageResource(R.mipmap.sel_nor);
                } else if (cooperationDTO.getIsCheck() == 1) {
                    img_check.setImageResource(R.mipmap.sel_check);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        void addListener(final List<CooperationDTO> cooperationDTOS, final int position) {
            final CooperationDTO cooperationDTO = cooperationDTOS.get(position);
            lin_cooperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cooperationDTO.getIsCheck() == 0) {
                        img_check.setImageResource(R.mipmap.sel_check);
                        cooperationDTO.setIsCheck(1);
                    } else if (cooperationDTO.getIsCheck() == 1) {
                        img_check.setImageResource(R.mipmap.sel_nor);
                        cooperationDTO.setIsCheck(0);
                    }
                    // Redraws the list; getView then runs update again, which draws the icon from
                    // the flag just set.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
