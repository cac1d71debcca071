/*
 * Backs a list view of ProductImageDTO thumbnails with a delete button on each entry that has a
 * non-empty image URL. getView reuses row views through a tag-stored HoldView, then binds the
 * image and reattaches the delete listener for the current position. Deleting removes the entry
 * from the list getList returns and redraws the list.
 */
package viewHolder;

import adapter.BasedAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ProductImageDTO;

import java.util.List;

import widget.CusImageView;

public class ImageAdapter extends BasedAdapter<ProductImageDTO> {

    public ImageAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        HoldView mHoldView;
        // A new row is inflated only when no recycled view is given, and its HoldView is kept in
        // the tag for reuse.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_take_photo, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        }else {
            mHoldView = (HoldView) convertView.getTag();
        }

        mHoldView.update(getList(), position);
        // Re-set on every call because a recycled view's old listener holds an earlier position.
        mHoldView.addListener(getList(),position);
        return convertView;
    }

    class HoldView {

        public ImageView img_main;
        private ImageView img_detele;

        public HoldView(View convertView) {

            img_main = (CusImageView) convertView.findViewById(R.id.img_main);
            img_detele = (ImageView) convertView.findViewById(R.id.img_detele);

        }

        void update(final List<ProductImageDTO> productImageDTOS, final int position) {
            try {
                // Both branches load the same URL with the icon_photo error image; only the delete
                // button's visibility differs, hidden for an empty URL.
                if ("".equals(productImageDTOS.get(position).getImgUrl())) {
                    Glide.with(mActivity).load(productImageDTOS.get(position).getImgUrl()).error(R.mipmap.icon_photo).into(img_main);
                    img_detele.setVisibility(View.GONE);
                } else {
                    Glide.with(mActivity).load(productImageDTOS.get(position).getImgUrl()).error(R.mipmap.icon_photo).into(img_main);
                    img_detele.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        void addListener(final List<ProductImageDTO> productImageDTOS, final int position) {

            img_detele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    try{
                        // Entries with an empty URL are never removed; e.g. deleting position 1 of
                        // three entries shifts the last one to position 1 before the redraw.
                        if (!"".equals(productImageDTOS.get(position).getImgUrl())) {
                            productImageDTOS.remove(position);
                            notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }
    }


}
