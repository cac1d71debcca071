/*
 * Shows a list of evaluation entries in a RecyclerView, one row per EvaluateTestDTO, with a
 * product picture, a round user head image, the user name, the browse count and the product name.
 * The caller hands in the list with setList and then triggers a refresh, because setList alone
 * does not notify the RecyclerView. Each row holder keeps the click listener that was set when the
 * holder was created. Only a tap on the product picture is passed on, together with the holder's
 * current position.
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

import entiy.EvaluateTestDTO;

import java.util.List;

import utils.StringUtils;

import widget.GlideCircleTransform;

public class TestEvaluateAdapter extends RecyclerView.Adapter<TestEvaluateAdapter.TestEvaluateHolder> {
    private Context context;
    private mItemClickListener myItemClickListener;
    /**
     * Held by reference, not copied, so changes the caller makes to it appear on the next bind;
     * null means zero rows.
     */
    private List<EvaluateTestDTO> list;

    public TestEvaluateAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<EvaluateTestDTO> list) {
        this.list = list;
    }

    public List<EvaluateTestDTO> getList() {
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
    public TestEvaluateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read here, when the holder is created, so setOnItemClickListener must be
        // called before rows are first created; holders made earlier keep a null listener and
        // ignore taps.
        TestEvaluateHolder holder = new TestEvaluateHolder(LayoutInflater.from(context).inflate(R.layout.item_test_evaluate, parent, false), myItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TestEvaluateHolder holder, final int posion) {
        if(list == null || list.size() == 0)return;
        try {
            Glide.with(context).load(list.get(posion).getProduct_pic()).into(holder.img_item_test_evaluate_pic);
            // The head image is cropped to a circle and falls back to the app logo if loading
            // fails; the product picture above has no such fallback.
            Glide.with(context).load(list.get(posion).getHead_image()).transform(new GlideCircleTransform(context)).error(R.mipmap.icon_logo).into(holder.img_item_test_evaluate_head);
            StringUtils.setTextOrDefault(holder.tv_item_test_evaluate_name,list.get(posion).getUser_name(),"");
            // The browse count is turned into text by appending an empty string, so a count of 0
            // shows as "0" rather than as the empty fallback.
            StringUtils.setTextOrDefault(holder.tv_show,list.get(posion).getBrowse()+"","");
            StringUtils.setTextOrDefault(holder.tv_item_test_evaluate_product_name,list.get(posion).getProduct_name(),"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class TestEvaluateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private mItemClickListener mListener;
        private ImageView img_item_test_evaluate_pic;
        private ImageView img_item_test_evaluate_head;
        private TextView tv_item_test_evaluate_product_name;
        private TextView tv_item_test_evaluate_name;
        private TextView tv_show;

        public TestEvaluateHolder(View itemView, mItemClickListener listener) {
            super(itemView);
            img_item_test_evaluate_pic = (ImageView) itemView.findViewById(R.id.img_item_test_evaluate_pic);
            img_item_test_evaluate_head = (ImageView) itemView.findViewById(R.id.img_item_test_evaluate_head);
            tv_item_test_evaluate_product_name = (TextView) itemView.findViewById(R.id.tv_item_test_evaluate_product_name);
            tv_item_test_evaluate_name = (TextView) itemView.findViewById(R.id.tv_item_test_evaluate_name);
            tv_show = (TextView) itemView.findViewById(R.id.tv_show);

            mListener = listener;
            img_item_test_evaluate_pic.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    public interface mItemClickListener {
        void onItemClick(View view, int pos);
    }
}
