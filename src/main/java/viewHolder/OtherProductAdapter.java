/*
 * Shows other products as cards, each with an image loaded by Glide and a subtitle taken from
 * ProductDetailDTO. Only the image reports taps, through mItemClickListener, with the row's
 * position at tap time. The listener is passed into each holder at creation, so
 * setOnItemClickListener must be called before the RecyclerView creates holders. setList only
 * stores the list and leaves the redraw to the caller.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ProductDetailDTO;

import java.util.List;

import utils.StringUtils;

public class OtherProductAdapter  extends RecyclerView.Adapter<OtherProductAdapter.ProvideViewHolder> {
    private Context context;
    private List<ProductDetailDTO> list;

    public OtherProductAdapter(Context context) {
        this.context = context;
    }
    public void setList(List<ProductDetailDTO> list) {
        this.list = list;
    }
    public List<ProductDetailDTO> getList() {
        return list;
    }

    /**
     * Stays null until set; holders built while it is null ignore taps.
     */
    private mItemClickListener myItemClickListener;
    public void setOnItemClickListener(mItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public ProvideViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        ProvideViewHolder holder = new ProvideViewHolder(LayoutInflater.from(context).inflate(R.layout.item_other_product,parent,false),myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProvideViewHolder holder,int position){
        if (list==null||list.size()==0){return;}
        try {
            // The image comes from getImage, and the text from getSubtitle with an empty default.
            Glide.with(context).load(list.get(position).getImage()).into(holder.img_activity_item_other_product);
            StringUtils.setTextOrDefault(holder.tv_activity_item_other_product_name,list.get(position).getSubtitle(),"");
        }catch (Exception e){
            // A failing image load or index stops the binding, and the error is only printed.
            e.printStackTrace();
        }
    }
    class ProvideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView img_activity_item_other_product;
        public CardView lin_other_product;
        public TextView tv_activity_item_other_product_name;
        //声明自定义的监听接口
        private mItemClickListener mListener;

        /**
         * The card and subtitle are found but only the image gets the click handler, so taps on
         * them produce no callback.
         */
        public ProvideViewHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            img_activity_item_other_product=(ImageView)itemView.findViewById(R.id.img_activity_item_other_product);
            lin_other_product=(CardView)itemView.findViewById(R.id.lin_other_product);
            tv_activity_item_other_product_name=(TextView)itemView.findViewById(R.id.tv_activity_item_other_product_name);

            //将监听接口赋值给类变量
            mListener = listener;
            //为item设置监听
            img_activity_item_other_product.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the position the row holds at tap time.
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
