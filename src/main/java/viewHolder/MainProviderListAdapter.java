/*
 * Lists providers, each row with a round portrait and three text lines for name, share title and
 * product name taken from PrivateUserDTO. Rows are built in onCreateViewHolder, filled in
 * onBindViewHolder, and report taps on the whole row through MyItemClickListener. The listener is
 * copied into each holder at creation time, so setOnItemClickListener has to run before the
 * RecyclerView creates its first holders. setList only stores the list, and redrawing is left to
 * the caller.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.aldaza.bbs.R;

import entiy.PrivateUserDTO;

import java.util.List;

import utils.StringUtils;

import widget.GlideCircleTransform;

public class MainProviderListAdapter extends RecyclerView.Adapter<MainProviderListAdapter.MainProviderListHolder>{
    private List<PrivateUserDTO> list;
    private Context context;
    private Gson gson;
    public MainProviderListAdapter(Context context){
        this.context=context;
        gson=new Gson();
    }

    public void setList(List<PrivateUserDTO> list) {
        this.list = list;
    }
    public List<PrivateUserDTO> getList() {
        return list;
    }

    //自定义监听接口
    public interface MyItemClickListener{
        /**
         * Receives the tapped view and the row's position at tap time.
         */
        public void onItemClick(View view,int position);
    }

    //声明自定义的监听接口
    private MyItemClickListener mItemClickListener;

    @Override
    public MainProviderListHolder onCreateViewHolder(ViewGroup parent,int viewType){
        // Passes the listener as it is at this moment; a later setOnItemClickListener does not
        // reach this holder.
        MainProviderListHolder viewHolder= new MainProviderListHolder(LayoutInflater.from( context ).inflate(R.layout.item_main_provider_list,parent,false),mItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MainProviderListHolder holder,int position){
        // With no data nothing is bound, although getItemCount already returns 0 in that case.
        if (list==null||list.size()==0){return;}
        try {
            //圆形头像，加载失败时显示默认图标
            Glide.with(context).load(list.get(position).getShare_pic())
                                  .transform(new GlideCircleTransform(context))
                                  .error(R.mipmap.icon_logo)
                                  .into(holder.img_item_main_provide);
            // Each text goes through StringUtils.setTextOrDefault with an empty default.
            StringUtils.setTextOrDefault(holder.tv_item_main_provide_name,list.get(position).getName(),"");
            StringUtils.setTextOrDefault(holder.tv_item_main_provide_nick,list.get(position).getShare_title(),"");
            StringUtils.setTextOrDefault(holder.tv_item_main_provide_product,list.get(position).getPname(),"");

        }catch (Exception e){
            // A failure in any step skips the rest of the row's binding, and the error is only
            // printed.
            e.printStackTrace();
        }
    }

    class MainProviderListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img_item_main_provide;
        private TextView tv_item_main_provide_name,tv_item_main_provide_nick,tv_item_main_provide_product;
        //声明自定义的监听接口
        private MyItemClickListener mListener;

        /**
         * The whole item view is the click target, rather than a single child view.
         */
        public  MainProviderListHolder(View itemView,MyItemClickListener listener){
                super(itemView);
                img_item_main_provide=(ImageView)itemView.findViewById(R.id.img_item_main_provide);
                tv_item_main_provide_name=(TextView)itemView.findViewById(R.id.tv_item_main_provide_name);
                tv_item_main_provide_nick=(TextView)itemView.findViewById(R.id.tv_item_main_provide_nick);
                tv_item_main_provide_product=(TextView)itemView.findViewById(R.id.tv_item_main_provide_product);

                //将监听接口赋值给类变量
                mListener = listener;
                //为item设置监听
                itemView.setOnClickListener(MainProviderListHolder.this);
        }

        @Override
        public void onClick(View view) {
            //getPosition():获取当前的position
            if (mListener != null)
                mListener.onItemClick(view, getPosition());
        }

    }


    //为接口回调设置set方法
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Affects only holders created after this call.
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount(){return list==null?0:list.size();}
}
