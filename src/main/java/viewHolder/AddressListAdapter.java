/*
 * Shows a RecyclerView row per address string, stretching each row to the width from
 * SceenUtils.getSceenWidth. Rows have no click handling, and setList does not redraw, so the
 * caller must notify.
 */
package viewHolder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;

import java.util.List;

import utils.SceenUtils;
import utils.StringUtils;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressListHolder> {

    private List<String> list;
    private Context context;
    private Bundle bundle=null;
    public AddressListAdapter(Context context) {
        this.context = context;
        bundle= new Bundle();
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public AddressListHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        AddressListHolder holder = new AddressListHolder(
                LayoutInflater.from(context).inflate(R.layout.item_address_list,
                        parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(AddressListHolder holder,
                                 final int position) {
        if (list != null && list.size() != 0) {
            try {

                // Width is set on every bind so recycled rows also span the screen; inflating with
                // the parent gives the view layout params to change.
                ViewGroup.LayoutParams params= holder.itemView.getLayoutParams();
                params.width= SceenUtils.getSceenWidth(context);
                holder.itemView.setLayoutParams(params);

                // A null or empty address shows as empty text.
                StringUtils.setTextOrDefault(holder.tv_item_address_list,list.get(position),"");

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
     * Holds the address TextView found once per inflated row.
     */
    class AddressListHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_address_list;

        public AddressListHolder(View itemView) {
            super(itemView);
            tv_item_address_list = (TextView) itemView
                    .findViewById(R.id.tv_item_address_list);

        }
    }

}
