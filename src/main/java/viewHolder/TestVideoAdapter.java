/*
 * Lists videos in a RecyclerView, one row per TestVideoDTO, showing the cover image, the creation
 * time, the title and the content text. Data comes in through setList, which only stores the
 * reference, and setPosition then refreshes every row. Each row holder takes the click listener
 * that is current when the holder is created. A tap on the cover image passes the view and the
 * holder's position to that listener.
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

import widget.CusImageView;

/**
 * 视频
 */
public class TestVideoAdapter extends RecyclerView.Adapter<TestVideoAdapter.TestVideoHolder> {
    private Context context;
    private mItemClickListener myItemClickListener;
    /**
     * Shared with the caller rather than copied; null gives an empty list view.
     */
    private List<TestVideoDTO> list;

    public TestVideoAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<TestVideoDTO> list) {
        this.list = list;
    }

    public List<TestVideoDTO> getList() {
        return list;
    }

    // The position is ignored; the whole list is refreshed.
    public void setPosition(int pos) {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(mItemClickListener listener) {
        myItemClickListener = listener;
    }

    @Override
    public TestVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders capture the listener at this point, so it must be registered before the first
        // layout; later calls do not reach holders that already exist.
        TestVideoHolder holder = new TestVideoHolder(LayoutInflater.from(context).inflate(R.layout.item_test_video, parent, false), myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TestVideoHolder holder, final int posion) {
        if(list == null || list.size() == 0)return;
        // Every field reads list.get(posion) again. An index outside the list throws, the
        // exception is caught below and printed, and the holder keeps the content it showed
        // before.
        try {
            Glide.with(context).load(list.get(posion).getVedio_image()).into(holder.img_item_test_video_pic);
            StringUtils.setTextOrDefault(holder.tv_item_test_video_time,list.get(posion).getCreate_time(),"");
            // The title goes into the view with the num id and the content goes into the name
            // view; each falls back to an empty string.
            StringUtils.setTextOrDefault(holder.tv_item_test_video_num,list.get(posion).getNew_title(),"");
            StringUtils.setTextOrDefault(holder.tv_item_test_video_name,list.get(posion).getNew_content(),"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class TestVideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private mItemClickListener mListener;
        private CusImageView img_item_test_video_pic;
        private ImageView img_item_test_video_play;
        private TextView tv_item_test_video_time;
        private TextView tv_item_test_video_num;
        private TextView tv_item_test_video_name;

        public TestVideoHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            img_item_test_video_pic = (CusImageView) itemView.findViewById(R.id.img_item_test_video_pic);
            img_item_test_video_play = (ImageView) itemView.findViewById(R.id.img_item_test_video_play);
            tv_item_test_video_time = (TextView) itemView.findViewById(R.id.tv_item_test_video_time);
            tv_item_test_video_num = (TextView) itemView.findViewById(R.id.tv_item_test_video_num);
            tv_item_test_video_name = (TextView) itemView.findViewById(R.id.tv_item_test_video_name);

            mListener = listener;
            img_item_test_video_pic.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Only the cover image triggers this, and it passes that image view rather than
                // the whole row.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public interface mItemClickListener {
        void onItemClick(View view, int pos);
    }
}
