/*
 * RecyclerView adapter that lists attribute name and value pairs, each in a row inflated from
 * item_attribute. setList only stores the list reference and does not notify, so whoever changes
 * the list has to refresh the adapter before new rows appear. getItemCount and onBindViewHolder
 * both read that same field.
 */
package adapter;

import android.annotation.SuppressLint;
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

public class AttributeAdapter extends RecyclerView.Adapter<AttributeAdapter.AttreViewHolder> {
    private Context context;

    public void setList(List<AttributeDTO> list) {
        this.list = list;
    }

    public List<AttributeDTO> getList() {
        return list;
    }

    private List<AttributeDTO> list;

    public AttributeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AttreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, so it gets the parent's layout
        // params while RecyclerView adds it itself.
        AttreViewHolder holder = new AttreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attribute, parent, false));
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(AttreViewHolder holder, int position) {
        // An empty or absent list leaves the holder unbound; getItemCount already reports 0 for
        // both cases.
        if (list == null || list.size() == 0) {
            return;
        }
        try {
            StringUtils.setTextOrDefault(holder.tv_item_attre_name, list.get(position).getName(), "");
            StringUtils.setTextOrDefault(holder.tv_item_attre_content, list.get(position).getValue(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, so the adapter can be used before setList is called.
        return list == null ? 0 : list.size();
    }

    class AttreViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_attre_name;
        public TextView tv_item_attre_content;

        public AttreViewHolder(View itemView) {
            super(itemView);
            tv_item_attre_name = itemView.findViewById(R.id.tv_item_attre_name);
            tv_item_attre_content = itemView.findViewById(R.id.tv_item_attre_content);
        }

    }

}
