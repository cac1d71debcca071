/*
 * Shows comment lines made of the author's name, an optional replied-to name and the text after a
 * colon. When pass_username is not null a row reads as "name回复", then the other name, then
 * ":content"; otherwise the reply name is hidden and the row reads as "name" and ":content".
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.TwoMessDTO;

import java.util.List;

import utils.StringUtils;

public class TwoMessAdapter extends BasedAdapter<TwoMessDTO>{

	public TwoMessAdapter(Activity mActivity) {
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
	    private TextView tv_name;
	    private TextView tv_passname;
        private TextView tv_content;

		public HoldView(View convertView) {
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			tv_passname = (TextView) convertView.findViewById(R.id.tv_passname);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
		}
		@SuppressLint("ResourceAsColor")
		void update(List<TwoMessDTO> twoMessDTOS,int position) {
			try {
				StringUtils.setTextOrDefault(tv_name, twoMessDTOS.get(position).getUser_name(), "");
				// Only null counts as no reply target; an empty pass_username still shows the view
				// and adds 回复 to the author.
				if (twoMessDTOS.get(position).getPass_username() != null){
				    tv_passname.setVisibility(View.VISIBLE);
					StringUtils.setTextOrDefault(tv_passname, twoMessDTOS.get(position).getPass_username(), "");
					// Rewrites the name set just above with 回复 appended, so user "A" replying to
					// "B" shows "A回复", "B" and ":text".
					StringUtils.setTextOrDefault(tv_name, twoMessDTOS.get(position).getUser_name()+"回复", "");
				}else{
					tv_passname.setVisibility(View.GONE);
				}
				// The ":" prefix means the text is never empty, and a null content shows as
				// ":null" through string concatenation.
				StringUtils.setTextOrDefault(tv_content, ":"+twoMessDTOS.get(position).getComtent(),"");
			}catch (Exception e){
				e.printStackTrace();
			}
        }
	}

}
