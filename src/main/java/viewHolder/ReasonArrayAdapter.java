/*
 * Shows reason entries in a plain list view, each with a round avatar, user name, time and reason
 * text, building on BasedAdapter for the list, inflater and activity. getView reuses convertView
 * when one is given, keeping its HoldView in the view's tag, and HoldView.update fills the fields
 * for the current position. The lin_1 section is hidden in every row.
 */
package viewHolder;

import adapter.BasedAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applicatioin.UMApplication;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ReasonArrayDTO;

import java.util.List;

import utils.StringUtils;

import widget.GlideCircleTransform;

public class ReasonArrayAdapter  extends BasedAdapter<ReasonArrayDTO> {
    public ReasonArrayAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // A view is inflated and tagged only when none is recycled; otherwise the tag gives back
        // the holder built for that view.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_reason_array, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        }else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(),position);


        return convertView;
    }
    class HoldView {
        public ImageView img_head,img_zan;
        public TextView tv_name,tv_time,tv_content,tv_msg;
        private LinearLayout lin_1;

        public HoldView(View convertView) {
            img_head=(ImageView)convertView.findViewById(R.id.img_head);
            tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            tv_content=(TextView)convertView.findViewById(R.id.tv_content);
            img_zan=(ImageView)convertView.findViewById(R.id.img_zan);
            tv_msg=(TextView)convertView. findViewById(R.id.tv_msg);
            lin_1=(LinearLayout)convertView. findViewById(R.id.lin_1);
            // Hidden once when the holder is built; update never shows it again.
            lin_1.setVisibility(View.GONE);

        }
        void update(List<ReasonArrayDTO> reasonArrayDTOS, int position){
            if (reasonArrayDTOS==null||reasonArrayDTOS.size()==0){return;}
            try {
                // Glide uses the application context from UMApplication, while the circle
                // transform uses the adapter's activity.
                Glide.with(UMApplication.getContextObject()).load(reasonArrayDTOS.get(position).getHeadimg()).transform(new GlideCircleTransform(mActivity)).into(img_head);
                StringUtils.setTextOrDefault(tv_name,reasonArrayDTOS.get(position).getUsername(),"");
                StringUtils.setTextOrDefault(tv_time,reasonArrayDTOS.get(position).getCreate_time(),"");
                StringUtils.setTextOrDefault(tv_content,reasonArrayDTOS.get(position).getReason(),"");

                // If the view allows more than two lines, it is capped at two and the reason is
                // set again with "..." appended. Once capped, later binds on the same recycled
                // view skip this branch.
                if (tv_content.getMaxLines()>2){
                    tv_content.setMaxLines(2);
                    StringUtils.setTextOrDefault(tv_content,reasonArrayDTOS.get(position).getReason()+"...","");
                }

            }catch (Exception e){
                // Failures are only printed, and the remaining fields keep their earlier values.
                e.printStackTrace();
            }

        }
    }

}
