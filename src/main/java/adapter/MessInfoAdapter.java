/*
 * Binds each MessInfosDTO to an item_zui_xin_ping_lun row, showing the commenter's user name
 * followed by a colon and then the comment text read from getComtent. As in the other adapters,
 * the HoldView is built once per inflated row and fetched from the row's tag when the row is
 * reused.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.MessInfosDTO;

import java.util.List;

import utils.StringUtils;

public class MessInfoAdapter extends BasedAdapter<MessInfosDTO> {

    public MessInfoAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_zui_xin_ping_lun, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private TextView
                tv_name,
                tv_passname,
                tv_content;

        public HoldView(View convertView) {
            tv_name = (TextView) convertView
                    .findViewById(R.id.tv_name);
            tv_passname = (TextView) convertView
                    .findViewById(R.id.tv_passname);
            tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);
        }

        /**
         * The ResourceAsColor suppression only silences that lint check for this method and has no
         * effect at runtime.
         */
        @SuppressLint("ResourceAsColor")
        void update(List<MessInfosDTO> messInfosDTOS, int position) {
            try {
                // The colon is added before the call, so a null user name is shown as "null:"
                // rather than as the empty default.
                StringUtils.setTextOrDefault(tv_name, messInfosDTOS.get(position).getUser_name() + ":", "");
                StringUtils.setTextOrDefault(tv_content, messInfosDTOS.get(position).getComtent(), "");


            } catch (Exception e) {
                // An exception, for instance from a position past the end of the list, is printed,
                // and the row keeps its previous texts.
                e.printStackTrace();
            }
        }
    }
}
