/*
 * Lists ProDTO items in a RecyclerView, binding each item's order_image into the row image through
 * Glide. A click on a row's lin_item passes the clicked view and the holder's position to the
 * listener registered with setOnItemClickListener.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ProDTO;

import java.util.List;

public class TestSelectOneAdapter extends RecyclerView.Adapter<TestSelectOneAdapter.AttreViewHolder> {
    private Context context;
    private List<ProDTO> list;
    /**
     * Read only in onCreateViewHolder, so a listener set after holders exist reaches only the
     * holders created afterwards.
     */
    private TestSelectOneAdapter.mItemClickListener myItemClickListener;

    public TestSelectOneAdapter(Context context) {
        this.context=context;
    }


    /**
     * Replaces the list reference without notifying observers; callers refresh the adapter
     * themselves.
     */
    public void setList(List<ProDTO> list) {
        this.list = list;
    }
    public List<ProDTO> getList(){return list;}

    @Override
    public AttreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AttreViewHolder holder = new AttreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_test_main_based_select, parent, false), myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AttreViewHolder holder, final int position) {
        if (list != null&&list.size()!=0) {
            try{
                // A null image URL skips the Glide load, so a recycled row keeps whatever image it
                // showed before.
                if(list.get(position).getOrder_image()!=null){
                    Glide.with(context).load(list.get(position).getOrder_image()).into(holder.img_product);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AttreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public LinearLayout lin_item;
        public ImageView img_product;
        public TextView tv_name;
        private mItemClickListener mListener;

        public AttreViewHolder(View itemView,mItemClickListener myItemClickListener) {
            super(itemView);
            lin_item=(LinearLayout) itemView.findViewById(R.id.lin_item);
            img_product=(ImageView) itemView.findViewById(R.id.img_product);
            tv_name=(TextView) itemView.findViewById(R.id.tv_name);
            mListener=myItemClickListener;
            lin_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener, clicks are ignored; getPosition gives the holder's position at the
            // moment of the click.
            if (mListener != null) {
                mListener.onItemClick(view,getPosition());
            }
        }
    }

    public void setOnItemClickListener(mItemClickListener listener) {
        this.myItemClickListener=listener;
    }

    /**
     * 接口
     */
    public interface mItemClickListener{
        public void onItemClick(View view, int postion);
    }

}
