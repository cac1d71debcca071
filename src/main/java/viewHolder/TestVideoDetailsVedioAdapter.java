/*
 * Shows more videos in a RecyclerView, each row showing a TestVideoDTO's cover image and its
 * title. The caller passes the list with setList, which neither copies nor refreshes it, and then
 * notifies the adapter itself. Each holder stores the listener present when it is created. A tap
 * on the cover image reports the image view and the holder's position.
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

import entiy.TestVideoDTO;

import java.util.List;

import utils.StringUtils;

/**
 * 更多视频
 */
public class TestVideoDetailsVedioAdapter extends RecyclerView.Adapter<TestVideoDetailsVedioAdapter.TestVideoDetailsHolder> {
    private Context context;
    private mItemClickListener myItemClickListener;
    /**
     * Both null and an empty list give zero rows through getItemCount.
     */
    private List<TestVideoDTO> list;

    public TestVideoDetailsVedioAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<TestVideoDTO> list) {
        this.list = list;
    }

    public List<TestVideoDTO> getList() {
        return list;
    }

    public void setOnItemClickListener(mItemClickListener listener) {
        myItemClickListener = listener;
    }

    @Override
    public TestVideoDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener passed here stays fixed for the holder's life, even if
        // setOnItemClickListener is called again later.
        TestVideoDetailsHolder holder = new TestVideoDetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_test_video_details_video, parent, false), myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TestVideoDetailsHolder holder, final int posion) {
        if (list == null || list.size() == 0) return;
        try {
            // Uses only the entry's cover image and title. Any exception while binding is printed,
            // and the row keeps its old content.
            Glide.with(context).load(list.get(posion).getVedio_image()).into(holder.img_pic);
            StringUtils.setTextOrDefault(holder.tv_name, list.get(posion).getNew_title(), "");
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
        public TextView tv_name;//视频名称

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
                // The position comes from the holder at tap time and is passed on unchecked; it
                // can be -1 (NO_POSITION) while the row is being removed, so the listener should
                // check it against the list before use.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public interface mItemClickListener {
        void onItemClick(View view, int pos);
    }
}
