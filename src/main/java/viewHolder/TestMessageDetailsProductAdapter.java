/*
 * Fills a RecyclerView with product images taken from a list of TestProductDTO, one image per row
 * and no text. The list is set with setList and stays shared with the caller; setList does not
 * refresh the view, so the caller must notify afterwards. A tap on a row's image goes to the
 * listener that was registered before that row's holder was created, along with the holder's
 * current position.
 */
package viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.TestProductDTO;

import java.util.List;

import widget.CusImageView;

public class TestMessageDetailsProductAdapter extends RecyclerView.Adapter<TestMessageDetailsProductAdapter.TestVideoDetailsHolder> {
    private Context context;
    private mItemClickListener myItemClickListener;
    private List<TestProductDTO> list;

    public TestMessageDetailsProductAdapter(Context context) {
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
        TestVideoDetailsHolder holder = new TestVideoDetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_test_message_details_product, parent, false), myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TestVideoDetailsHolder holder, final int posion) {
        // Returns without binding for a null or empty list, which leaves a recycled holder showing
        // its previous image.
        if (list == null || list.size() == 0) return;
        try {
            Glide.with(context).load(list.get(posion).getImgUrl()).into(holder.img_pic);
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
        public CusImageView img_pic;

        public TestVideoDetailsHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            img_pic = (CusImageView) itemView.findViewById(R.id.img_pic);
            mListener = listener;
            // Only the image is clickable, so taps elsewhere in the row are not reported.
            img_pic.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read when the tap happens, not when the row was bound.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public interface mItemClickListener {
        void onItemClick(View view, int pos);
    }
}
