/*
 * Shows a list of product comments, inflating item_comment_product once per new row. A HoldView is
 * kept in each row's tag so recycled rows skip the view lookups.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.bbs.R;

import entiy.ProductCommentDTO;

import java.util.List;

public class ProductCommentAdapter extends BasedAdapter<ProductCommentDTO> {


    public ProductCommentAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        // With a null parent the inflater returns the row without a container's layout params
        // applied. Reused rows take their holder from the tag instead.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_comment_product, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private TextView img_item_comment_image;
        public HoldView(View convertView) {
            img_item_comment_image = convertView.findViewById(R.id.img_item_comment_image);
        }

        void update(List<ProductCommentDTO> productCommentDTO, int position) {

        }
    }

}
