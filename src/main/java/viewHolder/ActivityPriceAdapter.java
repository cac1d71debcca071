/*
 * Shows a RecyclerView list of strings, each with a fixed suffix, and marks one selected row.
 * setPosition stores the selection and redraws every row, and a tap on a row's lin_price reports
 * its position to the listener. setList does not redraw by itself, so the caller must notify
 * afterwards.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.bbs.R;

import java.util.List;

import utils.StringUtils;

public class ActivityPriceAdapter extends RecyclerView.Adapter<ActivityPriceAdapter.ActivityTimeHolder> {

    private List<String> list;
    private mItemClickListener myItemClickListener;
    private Context context;
    /**
     * Selected row; -1 means none, and then binding leaves img_100_line at its layout default.
     */
    private int mPosition = -1;

    public ActivityPriceAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }

    public void setPosition(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }

    // 为RecyclerView设置Item的点击事件
    public void setOnItemClickListener(mItemClickListener listener) {
        // Holders copy the listener when they are created, so set it before rows are laid out;
        // existing holders keep the old one.
        this.myItemClickListener = listener;
    }

    @Override
    public ActivityPriceAdapter.ActivityTimeHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {
        ActivityPriceAdapter.ActivityTimeHolder holder = new ActivityPriceAdapter.ActivityTimeHolder(
                LayoutInflater.from(context).inflate(R.layout.item_activity_price,
                        parent, false), myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ActivityPriceAdapter.ActivityTimeHolder holder,
                                 final int position) {
        if (list != null && list.size() != 0) {
            try {
                // e.g. "10" shows as "10碎片", and a null entry shows as "null碎片".
                StringUtils.setTextOrDefault(holder.tv_activity_app_one,list.get(position)+"碎片","");

                // Only the selected row shows the line and every other row hides it, so a recycled
                // holder drops an earlier mark.
                if (mPosition != -1){
                    if (position == mPosition){
                        holder.img_100_line.setVisibility(View.VISIBLE);
                    }else {
                        holder.img_100_line.setVisibility(View.INVISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds one row's views and forwards lin_price taps with the adapter position at tap time.
     */
    class ActivityTimeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout lin_price, lin_price_0;
        private TextView tv_activity_app_one;
        private mItemClickListener mListener;
        private ImageView img_100_line;

        public ActivityTimeHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            tv_activity_app_one = (TextView) itemView.findViewById(R.id.tv_activity_app_one);
            img_100_line = (ImageView) itemView.findViewById(R.id.img_100_line);
            lin_price = (LinearLayout) itemView.findViewById(R.id.lin_price);
            lin_price_0 = (LinearLayout) itemView.findViewById(R.id.lin_price_0);
            mListener = listener;
            lin_price.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Callback receiving the tapped view and its row position.
     */
    public interface mItemClickListener {
        public void onItemClick(View view, int position);
    }
}
