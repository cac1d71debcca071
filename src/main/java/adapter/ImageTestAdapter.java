/*
 * Shows image thumbnails in a grid and opens one shared CheckImageDialog with the tapped image's
 * URL. getView recycles cells through the HoldView kept in the view tag. update loads the URL with
 * Glide, and addListener rebinds the click for the current position.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import applicatioin.UMApplication;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ImagesDTO;

import java.util.List;

import widget.CheckImageDialog;

public class ImageTestAdapter extends BasedAdapter<ImagesDTO> {

    /**
     * Made once per adapter in the constructor with the R.style.dialog theme; every cell reuses
     * it, and each click swaps in its own URL.
     */
    private CheckImageDialog checkImageDialog;

    public ImageTestAdapter(Activity mActivity) {
        super(mActivity);
        checkImageDialog = new CheckImageDialog(mActivity, R.style.dialog);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_image, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        // Rebound on every call so that a recycled cell opens its current image, not the one it
        // showed before.
        mHoldView.addListener(getList(), position);
        return convertView;
    }

    class HoldView {
        private ImageView img_pic;

        public HoldView(View convertView) {
            img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
        }

        void update(List<ImagesDTO> imagesDTOS, int position) {

            try {
                // Glide is given the application context, so the load follows the application's
                // lifecycle rather than the activity's.
                Glide.with(UMApplication.getContextObject()).load(imagesDTOS.get(position).getImgUrl()).into(img_pic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void addListener(final List<ImagesDTO> imagesDTOS, final int position) {
            img_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (checkImageDialog != null) {
                            checkImageDialog.setUrl(imagesDTOS.get(position).getImgUrl());
                            // The dialog is not shown while the activity is finishing, because a
                            // window cannot be added to an activity that is going away.
                            if (!mActivity.isFinishing()) {
                                checkImageDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
