/*
 * Draws one star image per item, choosing the picture from each StarDTO's type string. setList
 * only stores the list, so the caller must refresh the adapter afterwards.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldaza.bbs.R;

import entiy.StarDTO;

import java.util.List;

public class StarAdapter  extends RecyclerView.Adapter<StarAdapter.StarViewHolder>{
    private List<StarDTO> list;
    private Context context;

    public StarAdapter(Context context) {
        this.context = context;
    }
    public void setList(List<StarDTO> list) {
        this.list = list;
    }
    public List<StarDTO> getList() {
        return list;
    }

    @Override
    public StarViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        StarViewHolder holder = new StarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_star,parent,false));
        return holder;
    }
    @Override
    public void onBindViewHolder(StarViewHolder holder, int position) {
        if (list==null||list.size()==0){return;}
        try {
            // "0" gives the empty star, "1" the full star and "2" the double star. Any other value
            // leaves the image the view already holds, and a null type throws inside the try,
            // where the error is only printed.
            switch (list.get(position).getType()){
                case "0":
                    holder.img_item_star.setImageResource(R.mipmap.icon_stars_empty);
                    break;
                case "1":
                    holder.img_item_star.setImageResource(R.mipmap.icon_stars);
                    break;
                case "2":
                    holder.img_item_star.setImageResource(R.mipmap.icon_star_double);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    class StarViewHolder extends RecyclerView.ViewHolder {
        public  ImageView img_item_star;

        public StarViewHolder(View itemView) {
            super(itemView);
            // Looked up once here and reused on every bind.
            img_item_star = (ImageView) itemView.findViewById(R.id.img_item_star);

        }
    }
    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
}
