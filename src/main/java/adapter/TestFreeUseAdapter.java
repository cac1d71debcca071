/*
 * Binds a list of NowApplyListDTO entries to RecyclerView rows, each showing a picture, a name, a
 * top-N count and a sign-up count. The list comes in through setList and is read on every bind,
 * and getItemCount reports zero until it is set. Tapping the picture or the free-get button opens
 * PublicWebActivity with trialApply followed by the entry's apply_pro_id. The button does this
 * only when a user id is stored and otherwise opens the login screen. Taps on the row body go to
 * the mItemClickListener that was set before the holders were created.
 */
package adapter;

import activity.UserLoginActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.NowApplyListDTO;

import java.util.List;

import pribeVan.WebPribeVan;

import utils.DPUtils;
import utils.IntentUtils;
import utils.SceenUtils;
import utils.SharedPreferencesUtils;
import utils.StringUtils;

import web.PublicWebActivity;

public class TestFreeUseAdapter extends RecyclerView.Adapter<TestFreeUseAdapter.AttreViewHolder> {
    private Context context;
    private List<NowApplyListDTO> list;

    private mItemClickListener myItemClickListener;
    /**
     * One Bundle is shared by all rows and reused on every tap, and each tap overwrites its
     * PublicWebActivity key before launching.
     */
    private Bundle bundle;

    public TestFreeUseAdapter(Context context) {
        this.context = context;
        bundle = new Bundle();
    }

    public void setList(List<NowApplyListDTO> list) {
        this.list = list;
    }

    public List<NowApplyListDTO> getList() {
        return list;
    }

    public void setOnItemClickListener(mItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public AttreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AttreViewHolder holder = new AttreViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_test_second_free_use, parent, false), myItemClickListener);
        // The row width is the screen width less the pixels DPUtils.dip2px returns for 30; it is
        // set once when each holder is created, not on each bind.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.item_lin.getLayoutParams();
        lp.width = SceenUtils.getSceenWidth(context) - DPUtils.dip2px(context, 30);
        holder.item_lin.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(AttreViewHolder holder, int position) {
        // With no data nothing is bound, and a null entry also returns early, so a recycled holder
        // keeps the content of the row it showed before.
        if (list == null || list.size() == 0) {
            return;
        }
        try {
            if (list.get(position) == null) {
                return;
            }
            Glide.with(context).load(list.get(position).getP_image()).into(holder.img_pic);
            StringUtils.setTextOrDefault(holder.tv_name, list.get(position).getP_name(), "");
            // For apply_count 5 and sign_count 12 the two labels read 集赞前5名获得 and 12人已经报名.
            StringUtils.setTextOrDefault(holder.tv_num, "集赞前" + list.get(position).getApply_count() + "名获得", "");
            StringUtils.setTextOrDefault(holder.tv_join, list.get(position).getSign_count() + "人已经报名", "");

            // Listeners are set again on every bind and capture the position at bind time. Casting
            // context to Activity throws, and the exception is caught, if the adapter was built
            // with a non-Activity context.
            holder.img_free_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // An empty stored user id counts as not logged in and sends the user to
                        // UserLoginActivity instead.
                        if (!SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                            bundle.putString("PublicWebActivity", WebPribeVan.trialApply + list.get(position).getApply_pro_id());
                            IntentUtils.skipActivity((Activity) context, PublicWebActivity.class, bundle);
                        } else {
                            IntentUtils.skipActivity((Activity) context, UserLoginActivity.class);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The picture opens the same page as the free-get button but skips the login check.
            holder.img_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        bundle.putString("PublicWebActivity", WebPribeVan.trialApply + list.get(position).getApply_pro_id());
                        IntentUtils.skipActivity((Activity) context, PublicWebActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the RecyclerView asks for no rows.
        return list == null ? 0 : list.size();
    }


    class AttreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout item_lin;
        public ImageView img_pic;
        public TextView tv_name;
        public TextView tv_num;
        public TextView tv_join;
        public ImageView img_free_get;

        /**
         * Holders keep the listener they were created with, so a listener set after rows exist
         * only reaches holders created later.
         */
        private mItemClickListener mListener;

        public AttreViewHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            item_lin = (LinearLayout) itemView.findViewById(R.id.item_lin);
            img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_join = (TextView) itemView.findViewById(R.id.tv_join);
            img_free_get = (ImageView) itemView.findViewById(R.id.img_free_get);

            this.mListener = listener;
            item_lin.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Unlike the listeners set in onBindViewHolder, this reports the holder's position
                // at the moment of the click.
                mListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface mItemClickListener {
        public void onItemClick(View v, int position);
    }
}
