/*
 * Shows a RecyclerView row per AttributeDTO, with its name and value in two TextViews. setList
 * does not redraw, so the caller must notify; rows have no click handling.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.AttributeDTO;

import java.util.List;

import utils.StringUtils;

public class AttreAdapter extends RecyclerView.Adapter<AttreAdapter.AttreViewHolder> {

    private List<AttributeDTO> list;
    private Context context;

    public AttreAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<AttributeDTO> list) {
        this.list = list;
    }

    public List<AttributeDTO> getList() {
        return list;
    }

    @Override
    public AttreViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        AttreViewHolder holder = new AttreViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_attre,
                        parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(AttreViewHolder holder,
                                 final int position) {
        if (list != null && list.size() != 0) {
            try {
                // Null or empty fields show as empty text; an exception is printed and leaves the
                // rest of the row unbound.
                StringUtils.setTextOrDefault(holder.tv_item_attre_name,list.get(position).getName(),"");
                StringUtils.setTextOrDefault(holder.tv_item_attre_content,list.get(position).getValue(),"");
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
     * Caches both TextViews once per inflated row so binding skips the view lookups.
     */
    class AttreViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_attre_name;
        public TextView tv_item_attre_content;
        public AttreViewHolder(View itemView) {
            super(itemView);
            tv_item_attre_name = (TextView) itemView
                    .findViewById(R.id.tv_item_attre_name);
            tv_item_attre_content = (TextView) itemView
                    .findViewById(R.id.tv_item_attre_content);

        }
    }
}
