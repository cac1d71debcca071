/*
 * Shows a list of news images, one per row, loaded by Glide from each item's default icon, and
 * reports taps on the image through mItemClickListener. A holder receives the listener only when
 * it is created, so setOnItemClickListener should be called before the list is first laid out.
 * setList only stores the reference and does not refresh the view.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.MainNewsDTO;

import java.util.List;

public class MainNewsAdapter extends RecyclerView.Adapter<MainNewsAdapter.MainButtonHolder> {
    private List<MainNewsDTO> list;
    private Context context;
    private int mPosition = -1;

    public MainNewsAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MainNewsDTO> list) {
        this.list = list;
    }

    public List<MainNewsDTO> getList() {
        return list;
    }

    private mItemClickListener myItemClickListener;
    public void setOnItemClickListener(mItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * Stores the position and redraws every row.
     */
    public void selectPosition(int pos){
        this.mPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public MainButtonHolder onCreateViewHolder(ViewGroup parent,int viewType){
        MainButtonHolder holder = new MainButtonHolder(LayoutInflater.from(context).inflate(R.layout.item_main_news,parent,false),myItemClickListener);
        return holder;

    }
    @Override
    public void onBindViewHolder(MainButtonHolder holder,int position){
        if (list==null||list.size()==0){return;}
        try {
            // Glide loads getDefaultIcon for every row.
            Glide.with(context).load(list.get(position).getDefaultIcon()).into(holder.img_news);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    class MainButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public  ImageView img_news;
        //声明自定义的监听接口
        private mItemClickListener mListener;

        /**
         * Only the image view is made clickable, so taps elsewhere in the row produce no callback.
         */
        public MainButtonHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            img_news=(ImageView)itemView.findViewById(R.id.img_news);

            //将监听接口赋值给类变量
            mListener = listener;
            //为item设置监听
            img_news.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The callback gets the row's position at the moment of the tap.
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
