/*
 * Shows a RecyclerView row per QiangTimeDTO with its time as hours and minutes and a status label,
 * highlighting rows whose getIs() is 1. update() redraws all rows after the caller changes the
 * list, since setList does not. A tap on lin_time reports the row position to the listener, which
 * holders capture when they are created.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.QiangTimeDTO;

import java.util.List;

import utils.StringUtils;

public class ActivityTimeAdapter extends RecyclerView.Adapter<ActivityTimeAdapter.ActivityTimeHolder> {

    private List<QiangTimeDTO> list;
    private mItemClickListener myItemClickListener;
    private Context context;

    public ActivityTimeAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<QiangTimeDTO> list) {
        this.list = list;
    }

    public List<QiangTimeDTO> getList() {
        return list;
    }

    public void update(){
        notifyDataSetChanged();
    }

    // 为RecyclerView设置Item的点击事件
    public void setOnItemClickListener(mItemClickListener listener) {
        // Must be set before rows are created; holders keep the listener they were built with.
        this.myItemClickListener = listener;
    }

    @Override
    public ActivityTimeHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        ActivityTimeHolder holder = new ActivityTimeHolder(
                LayoutInflater.from(context).inflate(R.layout.item_activity_time,
                        parent, false), myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ActivityTimeHolder holder,
                                 final int position) {
        if (list != null && list.size() != 0) {
            try {

                // 只保留时间点的小时和分钟
                String[] strs = list.get(position).getTimepoint().split(":");
                // Only strs[0] and strs[1] are used, so "10:30:00" shows as "10:30"; a timepoint
                // without a colon makes strs[1] throw, and the catch then skips this row's colours
                // and status.
                String time = "";
                for (int i = 0, n = strs.length; i < n; i++) {
                    time = strs[0] + ":" + strs[1];
                }

                StringUtils.setTextOrDefault(holder.tv_time_two, time, "");
                // getIs() 1 gets an FFCD07 background with C91B20 text, any other value a C91B20
                // background with white text; both branches set all three views so recycled rows
                // are repainted.
                if (list.get(position).getIs() == 1) {
                    holder.lin_time.setBackgroundColor(context.getResources().getColor(R.color.FFCD07));
                    holder.tv_time_two.setTextColor(context.getResources().getColor(R.color.C91B20));
                    holder.tv_time_two_status.setTextColor(context.getResources().getColor(R.color.C91B20));
                } else {
                    holder.lin_time.setBackgroundColor(context.getResources().getColor(R.color.C91B20));
                    holder.tv_time_two.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_time_two_status.setTextColor(context.getResources().getColor(R.color.white));
                }
                // statu: 1.即将开始 2.正在抢 3.已结束

                if (list.get(position).getStatu().equals("1")) {
                    StringUtils.setTextOrDefault(holder.tv_time_two_status, "即将开始", "");
                } else if (list.get(position).getStatu().equals("2")) {
                    StringUtils.setTextOrDefault(holder.tv_time_two_status, "正在抢", "");
                } else if (list.get(position).getStatu().equals("3")) {
                    StringUtils.setTextOrDefault(holder.tv_time_two_status, "已结束", "");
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
     * Keeps the row's views and forwards lin_time taps with the adapter position at tap time.
     */
    class ActivityTimeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_time_two;
        public TextView tv_time_two_status;
        public LinearLayout lin_time;
        private mItemClickListener mListener;

        public ActivityTimeHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            tv_time_two = (TextView) itemView.findViewById(R.id.tv_time_two);
            tv_time_two_status = (TextView) itemView.findViewById(R.id.tv_time_two_status);
            lin_time = (LinearLayout) itemView.findViewById(R.id.lin_time);
            mListener = listener;
            lin_time.setOnClickListener(this);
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
