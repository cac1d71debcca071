/*
 * Shows a horizontal row of bottom-bar icons that share the screen width equally, drawing the
 * selected item with its active icon and every other item with its default icon. The caller stores
 * the data with setList, marks a selection with selectPosition, and receives taps through
 * mItemClickListener. Each holder copies the listener when it is created, so
 * setOnItemClickListener must run before the RecyclerView first builds its views; holders built
 * earlier keep the old value.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.MainBottomDTO;

import java.util.List;

import utils.SceenUtils;

public class MainButtomAdapter extends RecyclerView.Adapter<MainButtomAdapter.MainButtonHolder> {
    private List<MainBottomDTO> list;
    private Context context;
    /**
     * -1 matches no row, so until selectPosition is called every item shows its default icon.
     */
    private int mPosition = -1;

    public MainButtomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference; the caller must notify the adapter for the rows to redraw.
     */
    public void setList(List<MainBottomDTO> list) {
        this.list = list;
    }

    public List<MainBottomDTO> getList() {
        return list;
    }

    private mItemClickListener myItemClickListener;
    public void setOnItemClickListener(mItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * Redraws every row, so the old selection falls back to its default icon and the new one gets
     * its active icon.
     */
    public void selectPosition(int pos){
        this.mPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public MainButtonHolder onCreateViewHolder(ViewGroup parent,int viewType){
        MainButtonHolder holder = new MainButtonHolder(LayoutInflater.from(context).inflate(R.layout.item_main_bottom,parent,false),myItemClickListener);
        return holder;

    }
    @Override
    public void onBindViewHolder(MainButtonHolder holder,int position){
        if (list==null||list.size()==0){return;}
        try {
            //当前选中
            if (mPosition == position)  {
                Glide.with(context).load(list.get(position).getActivityIcon()).into(holder.img_activity_main_based);
            }else {
                Glide.with(context).load(list.get(position).getDefaultIcon()).into(holder.img_activity_main_based);
            }
            ViewGroup.LayoutParams params= holder.itemView.getLayoutParams();
            // Integer division over the current item count: a width of 1080 with 4 items gives 270
            // each, and any remainder is left unused.
            params.width = SceenUtils.getSceenWidth(context)/list.size();
            holder.itemView.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    class MainButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public  ImageView img_activity_main_based;
        public RelativeLayout lin_activity_main_based;
        //声明自定义的监听接口
        private mItemClickListener mListener;

        /**
         * Only lin_activity_main_based gets the click handler, so taps reach the listener through
         * that layout.
         */
        public MainButtonHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            img_activity_main_based=(ImageView)itemView.findViewById(R.id.img_activity_main_based);
            lin_activity_main_based=(RelativeLayout)itemView.findViewById(R.id.lin_activity_main_based);
            //将监听接口赋值给类变量
            mListener = listener;
            //为item设置监听
            lin_activity_main_based.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition gives the row's position at tap time, and that is what the callback
            // receives.
            if (mListener != null)
                mListener.onItemClick(v, getPosition());
        }
    }
    public interface mItemClickListener {
        void onItemClick(View view, int position);
    }
    @Override
    public int getItemCount(){return list==null?0:list.size();}

}
