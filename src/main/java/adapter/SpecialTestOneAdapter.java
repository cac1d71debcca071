/*
 * Shows ProDTO items in a RecyclerView as product images. Tapping one opens PublicWebActivity with
 * a product-details URL for a logged-in user, or the login screen when no user id is stored. The
 * list is supplied through setList after construction and read on each bind. Taps are throttled
 * across the whole adapter through lastClickTime. The view holder can also forward image clicks to
 * an mItemClickListener.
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

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ProDTO;

import java.util.Calendar;
import java.util.List;

import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.SharedPreferencesUtils;

import web.PublicWebActivity;

public class SpecialTestOneAdapter extends RecyclerView.Adapter<SpecialTestOneAdapter.AttreViewHolder> {
    private List<ProDTO> list;
    private Context context;
    private Bundle bundle;
    /**
     * Time of the last accepted tap in milliseconds, shared by all rows. It starts at 0, so the
     * first tap always passes the check.
     */
    private long lastClickTime;
    /**
     * Minimum gap in milliseconds between two accepted taps.
     */
    private int MIN_CLICK_DELAY_TIME = 1000;

    public SpecialTestOneAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only replaces the reference. Rows already on screen change only when the RecyclerView is
     * told the data changed.
     */
    public void setList(List<ProDTO> list) {
        this.list = list;
    }

    public List<ProDTO> getList() {
        return list;
    }

    private mItemClickListener myItemClickListener;

    public void setOnItemClickListener(mItemClickListener listener) {
        myItemClickListener = listener;
    }

    @Override
    public AttreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching applies the parent's layout parameters.
        // The holder keeps the listener set at the time it was created, so a later
        // setOnItemClickListener call does not reach holders that already exist.
        AttreViewHolder holder = new AttreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_test_main_based_special, parent, false), myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(AttreViewHolder holder, final int position) {
        // When the list is null or empty, the holder is left as it was.
        if (list == null || list.size() == 0) {
            return;
        } else {
            try {
                // A null order_image skips the image load.
                if (list.get(position).getOrder_image() != null) {
                    Glide.with(context)
                                    .load(list.get(position).getOrder_image())
                                    .into(holder.img_product);
                }
                // Set on every bind, this listener replaces the one the holder's constructor put
                // on the same image, so a tap on the image runs this code.
                holder.img_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (!SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                                long currentTime = Calendar.getInstance().getTimeInMillis();
                                // Example: a tap at 5000 ms after an accepted tap at 4500 ms gives
                                // 500, which is not above 1000, so the tap is ignored.
                                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                    lastClickTime = currentTime;
                                    if (!SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                                        // A fresh Bundle for each accepted tap carries only this
                                        // product's URL.
                                        bundle = new Bundle();
                                        bundle.putString("PublicWebActivity", WebPribeVan.productDetails + "id=" + list.get(position).getP_id()+"&type="+list.get(position).getP_type());
                                        IntentUtils.skipActivity((Activity) context, PublicWebActivity.class, bundle);

                                    } else {
                                        IntentUtils.skipActivity((Activity) context, UserLoginActivity.class);
                                    }
                                }

                            } else {
                                IntentUtils.skipActivity((Activity) context, UserLoginActivity.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface mItemClickListener {
        void onItemClick(View view, int position);
    }

    class AttreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView img_product;
        private mItemClickListener mListener;


        public AttreViewHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            img_product = (ImageView) itemView.findViewById(R.id.img_product);
            mListener = listener;
            img_product.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the holder's position at the moment of the click, not the position it was
                // bound with.
                mListener.onItemClick(v, getPosition());
            }

        }


    }
}
