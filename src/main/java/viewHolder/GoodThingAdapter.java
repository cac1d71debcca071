/*
 * Shows a RecyclerView card per GoodThingDTO with a product image, product name and a round header
 * image with a caption. The header comes from share_pic with the provider name, else from
 * shop_logo with the shop name, else a default icon with no caption. Glide loads images
 * asynchronously into each holder's views, and a card tap reports its position to the listener the
 * holder captured when created.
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

import entiy.GoodThingDTO;

import java.util.List;

import utils.StringUtils;

import widget.GlideCircleTransform;

public class GoodThingAdapter extends RecyclerView.Adapter<GoodThingAdapter.GoodThingHolder> {

    private List<GoodThingDTO> list;
    private mItemClickListener myItemClickListener;
    private Context context;

    public GoodThingAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GoodThingDTO> list) {
        this.list = list;
    }

    public List<GoodThingDTO> getList() {
        return list;
    }

    /**
     * The position argument is ignored; this only redraws every row.
     */
    public void setPosition(int position) {
        notifyDataSetChanged();
    }

    // 为RecyclerView设置Item的点击事件
    public void setOnItemClickListener(mItemClickListener listener) {
        // Holders take the listener at creation, so set it before cards are created.
        this.myItemClickListener = listener;
    }

    @Override
    public GoodThingAdapter.GoodThingHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        GoodThingAdapter.GoodThingHolder holder = new GoodThingAdapter.GoodThingHolder(
                LayoutInflater.from(context).inflate(R.layout.item_good_thing,
                        parent, false), myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodThingAdapter.GoodThingHolder holder,
                                 final int position) {
        // Binding is skipped for a null or empty list, and any exception is printed and leaves the
        // rest of that card unbound.
        if (list != null && list.size() != 0) {
            try {
                // Glide ties the load to the view, so a recycled holder's earlier request for it
                // is replaced.
                Glide.with(context).load(list.get(position).getOrder_image()).into(holder.img_item_good_thing_pic);
                StringUtils.setTextOrDefault(holder.tv_item_good_thing_product_name,list.get(position).getName(),"");
                // A null picture or logo counts as empty. When both are empty, the header is
                // cleared so a recycled holder does not keep the previous item's.
                if (list.get(position).getShare_pic() != null && !list.get(position).getShare_pic().equals("")) {

                    // The caption gets a fixed prefix before the provider name; a null name shows
                    // as "null" after it.
                    Glide.with(context).load(list.get(position).getShare_pic()).transform(new GlideCircleTransform(context)).into(holder.img_item_good_thing_head);
                    StringUtils.setTextOrDefault(holder.tv_item_good_thing_name,"赞助人:"+list.get(position).getProvider_name(),"");

                } else if (list.get(position).getShop_logo() != null && !list.get(position).getShop_logo().equals("")) {

                    // Used only when share_pic is empty; the caption is then the shop name alone.
                    Glide.with(context).load(list.get(position).getShop_logo()).transform(new GlideCircleTransform(context)).into(holder.img_item_good_thing_head);
                    StringUtils.setTextOrDefault(holder.tv_item_good_thing_name,list.get(position).getShop_name(),"");
                } else {
                    Glide.clear(holder.img_item_good_thing_head);
                    holder.img_item_good_thing_head.setImageResource(R.mipmap.icon_logo);
                    StringUtils.setTextOrDefault(holder.tv_item_good_thing_name, "", "");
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
     * Keeps a card's views and forwards taps on lin_item_good_thing with the adapter position at
     * tap time.
     */
    class GoodThingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView img_item_good_thing_pic,img_item_good_thing_head;
        private TextView tv_item_good_thing_product_name,tv_item_good_thing_name;
        private CardView lin_item_good_thing;
        private mItemClickListener mListener;

        public GoodThingHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            img_item_good_thing_pic = (ImageView) itemView.findViewById(R.id.img_item_good_thing_pic);
            tv_item_good_thing_product_name = (TextView) itemView.findViewById(R.id.tv_item_good_thing_product_name);
            img_item_good_thing_head = (ImageView) itemView.findViewById(R.id.img_item_good_thing_head);
            tv_item_good_thing_name = (TextView) itemView.findViewById(R.id.tv_item_good_thing_name);
            lin_item_good_thing = (CardView) itemView.findViewById(R.id.lin_item_good_thing);
            mListener = listener;
            lin_item_good_thing.setOnClickListener(this);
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
