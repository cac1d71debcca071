/*
 * Shows product comments in a list: each row has a circular avatar, the user name, the time, the
 * comment text and a grid of attached pictures. getView reuses or inflates item_comment_product,
 * then rebinds the holder, which builds a fresh CommentImageAdapter for that comment's pictures.
 * The class extends the raw BasedAdapter, so nothing checks element types at compile time, and
 * update reads the items as ProductCommentDTO.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import applicatioin.UMApplication;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ProductCommentDTO;

import java.util.List;

import utils.StringUtils;

import widget.CustomGridview;
import widget.GlideCircleTransform;

/**
 * 显示商品评论内容
 */
public class CommentProductAdapter extends BasedAdapter {
    public CommentProductAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_comment_product, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        // getList() is a raw List here and is passed unchecked to a List<ProductCommentDTO>
        // parameter; an item of another type fails with ClassCastException inside update's try
        // block.
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private TextView tv_item_comment_name;
        private TextView tv_item_comment_time;
        private TextView tv_item_comment_connect;
        private ImageView img_item_comment_product;
        private CustomGridview gv_item_comment_product;

        public HoldView(View convertView) {
            tv_item_comment_name = convertView.findViewById(R.id.tv_item_comment_name);
            tv_item_comment_time = convertView.findViewById(R.id.tv_item_comment_time);
            tv_item_comment_connect = convertView.findViewById(R.id.tv_item_comment_connect);
            img_item_comment_product = convertView.findViewById(R.id.img_item_comment_product);
            gv_item_comment_product = convertView.findViewById(R.id.gv_item_comment_product);
        }

        void update(List<ProductCommentDTO> productCommentDTOS, int position) {
            try {
                ProductCommentDTO productCommentDTO = productCommentDTOS.get(position);
                // The image request uses the application context, while the circle transform gets
                // the Activity.
                Glide.with(UMApplication.getContextObject()).load(productCommentDTO.getHead_image())
                        .transform(new GlideCircleTransform(mActivity)).error(R.mipmap.icon_logo).into(img_item_comment_product);
                StringUtils.setTextOrDefault(tv_item_comment_name, productCommentDTO.getUser_name(), "");
                StringUtils.setTextOrDefault(tv_item_comment_time, productCommentDTO.getCreate_time(), "");
                StringUtils.setTextOrDefault(tv_item_comment_connect, productCommentDTO.getComment(), "");
                if (productCommentDTO != null && productCommentDTO.getPic_url() != null && productCommentDTO.getPic_url().size() != 0) {
                    // A new adapter holding this comment's picture list is made on each bind, so
                    // the grids of recycled rows never share one.
                    CommentImageAdapter commentImageAdapter = new CommentImageAdapter(mActivity);
                    commentImageAdapter.setList(productCommentDTO.getPic_url());
                    gv_item_comment_product.setAdapter(commentImageAdapter);
                } else {
                    // recycled rows must not keep the previous comment's images
                    gv_item_comment_product.setAdapter(null);
                }
                // These are set on every bind: the grid stays non-clickable, unpressed and
                // disabled, so its cells don't react to touches.
                gv_item_comment_product.setClickable(false);
                gv_item_comment_product.setPressed(false);
                gv_item_comment_product.setEnabled(false);
            } catch (Exception e) {
                // Failures are only printed, and views not yet reached keep the old content of a
                // recycled row.
                e.printStackTrace();
            }
        }
    }
}
