/*
 * Shows a horizontal category strip sized so that three items fit across the screen. Each item has
 * a name, a pair of highlight images shown only on the selected item, and a divider that is hidden
 * after the last item. setPosition changes the selected index and redraws every row, and taps on
 * an item's layout reach the listener with the tapped position. Each holder receives the listener
 * when it is created, so the listener must be set before the strip is first laid out.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.MainDTO;

import java.util.List;

import utils.DPUtils;
import utils.SceenUtils;
import utils.StringUtils;

public class MainQuAdapter extends RecyclerView.Adapter<MainQuAdapter.AttreViewHolder> {
    private List<MainDTO> list;
    /**
     * An int defaults to 0, so the first item is highlighted until setPosition is called.
     */
    private int mPoision;
    private Context context;

    public MainQuAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MainDTO> list) {
        this.list = list;
    }
    public List<MainDTO> getList() {
        return list;
    }

    /**
     * Redraws all rows, so the previous highlight is cleared and the new one is drawn.
     */
    public void setPosition(int poision){
        mPoision=poision;
        notifyDataSetChanged();
    }

    private mItemClickListener myItemClickListener;

    public void setOnItemClickListener(mItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public AttreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AttreViewHolder holder = new AttreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_qu, parent, false), myItemClickListener);
        // The cast needs rel_item to carry RecyclerView layout params, which holds when it is the
        // inflated root. The width is then changed in place on that params object; for example, a
        // width of 1080 with dip2px returning 90 gives (1080 - 90) / 3 = 330.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rel_item.getLayoutParams();
        //每屏三个item，平分宽度
        params.width = (SceenUtils.getSceenWidth(context) -  DPUtils.dip2px(context,30)) / 3;
        return holder;
    }

    @Override
    public void onBindViewHolder(AttreViewHolder holder, int position) {
        if (list==null||list.size()==0){return;}
        try {
            StringUtils.setTextOrDefault(holder.tv_item_main_name,list.get(position).getName(),"");
            // Both highlight images are set on every bind, so a recycled holder never keeps an old
            // highlight.
            if (mPoision==position){
                holder.img_item_main_guang.setVisibility(View.VISIBLE);
                holder.img_item_main_position.setVisibility(View.VISIBLE);
            }else {
                holder.img_item_main_guang.setVisibility(View.INVISIBLE);
                holder.img_item_main_position.setVisibility(View.INVISIBLE);
            }
            // Hides the divider only after the last item, so no line trails the strip.
            if (position==list.size()-1){
                holder.img_line.setVisibility(View.GONE);
            }else {
                holder.img_line.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            // Failures are only printed, and the row keeps its earlier state.
            e.printStackTrace();
        }
    }

    class AttreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout rel_item;
        public TextView tv_item_main_name;
        public ImageView img_item_main_guang,img_item_main_position,img_line;
        //声明自定义的监听接口
        private mItemClickListener mListener;

        public AttreViewHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            // rel_item is also the view that receives the click handler.
            rel_item=(RelativeLayout)itemView.findViewById(R.id.rel_item);
            tv_item_main_name=(TextView)itemView.findViewById(R.id.tv_item_main_name);
            img_item_main_guang=(ImageView)itemView.findViewById(R.id.img_item_main_guang);
            img_item_main_position=(ImageView)itemView.findViewById(R.id.img_item_main_position);
            img_line=(ImageView)itemView.findViewById(R.id.img_line);

            //将监听接口赋值给类变量
            mListener = listener;
            //为item设置监听
            rel_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null)
                mListener.onItemClick(v, getPosition());
        }
    }

    public interface mItemClickListener {
        void onItemClick(View view, int position);
    }



    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

}
