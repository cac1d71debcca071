/*
 * Shows a RecyclerView row per InviteCardDTO, loading its card image with Glide through
 * GlideRoundTransform with an argument of 5. Rows have no click handling, and setList does not
 * redraw, so the caller must notify.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.InviteCardDTO;

import java.util.List;

import widget.GlideRoundTransform;

public class InviteCardAdapter extends RecyclerView.Adapter<InviteCardAdapter.AttreViewHolder> {

    private List<InviteCardDTO> list;
    private Context context;

    public InviteCardAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<InviteCardDTO> list) {
        this.list = list;
    }

    public List<InviteCardDTO> getList() {
        return list;
    }

    @Override
    public AttreViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        AttreViewHolder holder = new AttreViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_invite_card,
                        parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(AttreViewHolder holder,
                                 final int position) {
        if (list != null && list.size() != 0) {
            try {
                // Glide loads asynchronously and does not throw load failures here, so the catch
                // covers errors raised while starting the load, such as a null list entry.
                Glide.with(context).load(list.get(position).getCard()).transform(new GlideRoundTransform(context,5)).into(holder.img_card);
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
     * Holds the card ImageView found once per inflated row.
     */
    class AttreViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_card;
        public AttreViewHolder(View itemView) {
            super(itemView);
            img_card = (ImageView) itemView
                    .findViewById(R.id.img_card);
        }
    }
}
