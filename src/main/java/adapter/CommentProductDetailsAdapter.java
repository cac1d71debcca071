/*
 * Lists the comments shown on a product's detail page, using the same row fields as the product
 * comment list but inflated from item_comment_product_details. getView reuses or inflates the row
 * and rebinds its holder on every call. The holder loads a circular avatar, sets the name, comment
 * and time, and gives the picture grid a fresh CommentImageAdapter when the comment has pictures.
 * Because the class extends the raw BasedAdapter, items are read as ProductCommentDTO without a
 * compile-time check.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.aldaza.bbs.R;

import entiy.ProductCommentDTO;

import java.util.List;

import utils.StringUtils;

import widget.CustomGridview;
import widget.GlideCircleTransform;

/**
 * 产品详情中的评论列表
 */
public class CommentProductDetailsAdapter extends BasedAdapter {
    private Gson gson = new Gson();

    public CommentProductDetailsAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView mHoldView;
        // A recycled row carries its holder in the tag, so the findViewById lookups run only once
        // per inflated row.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_comment_product_details, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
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
                // The element cast happens here; an item of another type throws
                // ClassCastException, which the catch below prints.
                ProductCommentDTO productCommentDTO = productCommentDTOS.get(position);
                // Loads with the Activity this adapter was built for.
                Glide.with(mActivity).load(productCommentDTO.getHead_image())
                        .transform(new GlideCircleTransform(mActivity)).error(R.mipmap.icon_logo)
                        .into(img_item_comment_product);
                StringUtils.setTextOrDefault(tv_item_comment_name, productCommentDTO.getUser_name(), "");
                StringUtils.setTextOrDefault(tv_item_comment_connect, productCommentDTO.getComment(), "");
                StringUtils.setTextOrDefault(tv_item_comment_time, productCommentDTO.getCreate_time(), "");

                if (productCommentDTO != null && productCommentDTO.getPic_url() != null && productCommentDTO.getPic_url().size() != 0) {
                    // Each bind makes a new nested adapter over this comment's pictures, so
                    // recycled rows never share image lists.
                    CommentImageAdapter commentImageAdapter = new CommentImageAdapter(mActivity);
                    commentImageAdapter.setList(productCommentDTO.getPic_url());
                    gv_item_comment_product.setAdapter(commentImageAdapter);
                } else {
                    // recycled rows must not keep the previous comment's images
                    gv_item_comment_product.setAdapter(null);
                }
                // The grid is set non-clickable, unpressed and disabled on every bind, so its
                // cells don't respond to touches.
                gv_item_comment_product.setClickable(false);
                gv_item_comment_product.setPressed(false);
                gv_item_comment_product.setEnabled(false);
            } catch (Exception e) {
                // A failure is only printed, and views not yet reached keep the previous content
                // of a recycled row.
                e.printStackTrace();
            }
        }

    }
}
