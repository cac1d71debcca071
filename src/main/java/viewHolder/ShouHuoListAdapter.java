/*
 * Lists delivery addresses, each row showing the name with the phone number and the address text
 * from AddressDTO. This adapter exposes no listener interface; onBindViewHolder attaches a click
 * handler to each row's layout on every bind. setList only stores the list, so the caller must
 * refresh the adapter.
 */
package viewHolder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.AddressDTO;

import java.util.List;

import utils.StringUtils;

public class ShouHuoListAdapter  extends RecyclerView.Adapter<ShouHuoListAdapter.ShouHuoListHolder>  {
    private List<AddressDTO> list;
    private Context context;
    private Bundle bundle;

    public ShouHuoListAdapter(Context context) {
        this.context = context;
        bundle=new Bundle();
    }
    public void setList(List<AddressDTO> list) {
        this.list = list;
    }

    public List<AddressDTO> getList() {
        return list;
    }

    @Override
    public ShouHuoListHolder onCreateViewHolder(ViewGroup parent,int viewType){
        ShouHuoListHolder holder = new ShouHuoListHolder(LayoutInflater.from(context).inflate(R.layout.item_address_list,parent,false));
        return holder;
    }
    @Override
    public void onBindViewHolder(final ShouHuoListHolder holder,int position){
        if (list==null||list.size()==0){return;}
        try {

            // Name and phone are joined by three spaces, so "A" and "123" give "A   123"; through
            // string concatenation, a null part appears as "null".
            StringUtils.setTextOrDefault(holder.tv_item_address_list_name,list.get(position).getName()+"   "+list.get(position).getPhone(),"");
            StringUtils.setTextOrDefault(holder.tv_item_address_list,list.get(position).getAddress(),"");

            // A new handler replaces the previous one on every bind, so a recycled row never keeps
            // an old handler.
            holder.rel_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }catch (Exception e){
            // Failures are only printed.
            e.printStackTrace();
        }
    }
    class ShouHuoListHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_address_list_name,tv_item_address_list;
        private RelativeLayout rel_item;

        public ShouHuoListHolder(View itemView) {
            super(itemView);
            tv_item_address_list_name=(TextView)itemView.findViewById(R.id.tv_item_address_list_name);
            tv_item_address_list=(TextView)itemView.findViewById(R.id.tv_item_address_list);

            // rel_item is the layout that onBindViewHolder attaches the click handler to.
            rel_item=(RelativeLayout)itemView.findViewById(R.id.rel_item);

        }
    }
    @Override
    public int getItemCount(){return list==null?0:list.size();}
}
