/*
 * Shows related products in a RecyclerView, each row showing a TestProductDTO's order image and
 * its product name. setList only stores the caller's list, so a refresh must follow it. The click
 * listener must be set before holders are created, because each holder copies it in its
 * constructor. Tapping the image reports the image view and the holder's position.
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
import com.aldaza.bbs.R;

import entiy.TestProductDTO;

import java.util.List;

import utils.StringUtils;

/**
 * 相关产品
 */
public class TestVideoDetailsProductAdapter extends RecyclerView.Adapter<TestVideoDetailsProductAdapter.TestVideoDetailsHolder> {
    private Context context;
    private mItemClickListener myItemClickListener;
    private List<TestProductDTO> list;

    public TestVideoDetailsProductAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<TestProductDTO> list) {
        this.list = list;
    }

    public List<TestProductDTO> getList() {
        return list;
    }

    public void setOnItemClickListener(mItemClickListener listener) {
        myItemClickListener = listener;
    }

    @Override
    public TestVideoDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot set to false, so the RecyclerView can attach
        // the row itself.
        TestVideoDetailsHolder holder = new TestVideoDetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_test_video_details_product, parent, false), myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TestVideoDetailsHolder holder, final int posion) {
        // A null or empty list ends binding early without clearing the holder's image or name.
        if (list == null || list.size() == 0) return;
        try {
            Glide.with(context).load(list.get(posion).getOrder_image()).into(holder.img_pic);
            // The image and the name are read from the same list entry; if the image load throws,
            // the name is not set for this bind.
            StringUtils.setTextOrDefault(holder.tv_name, list.get(posion).getP_name(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class TestVideoDetailsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private mItemClickListener mListener;
        public ImageView img_pic;
        public TextView tv_name;//产品名称

        public TestVideoDetailsHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            img_pic = (ImageView) itemView.findViewById(R.id.img_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mListener = listener;
            img_pic.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Nothing happens on a tap if no listener was set before this holder was created.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public interface mItemClickListener {
        void onItemClick(View view, int pos);
    }
}
