/*
 * Shows a list of clock-in images; tapping an image opens ADWebActivity with that entry's skip
 * URL. getView rebinds the new or recycled HoldView on every call. It first loads the image with
 * Glide, then replaces the click listener so a tap refers to the entry now at that position.
 */
package adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.ClockInDTO;

import java.util.List;

import utils.IntentUtils;

import web.ADWebActivity;

public class ClockInAdapter extends BasedAdapter<ClockInDTO> {
    public ClockInAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_clock_in, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        // The listener is replaced on every bind; without this, a recycled view would open the URL
        // of the entry it showed before.
        mHoldView.addListner(getList(), position);
        return convertView;
    }

    class HoldView {
        private ImageView img_default;

        public HoldView(View convertView) {
            img_default = convertView.findViewById(R.id.img_default);
        }

        void update(List<ClockInDTO> clockInDTOS, int position) {
            try {
                Glide.with(mActivity).load(clockInDTOS.get(position).getImage()).into(img_default);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void addListner(List<ClockInDTO> clockInDTOS, int position) {
            try {
                // The entry is captured as final for the anonymous listener, which fixes it at
                // bind time.
                final ClockInDTO clockInDTO = clockInDTOS.get(position);
                img_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null entry, a null skip-url object, a null URL or an empty URL makes
                        // the tap do nothing.
                        if (clockInDTO != null && clockInDTO.getSkip_url() != null && clockInDTO.getSkip_url().getUrl() != null && !clockInDTO.getSkip_url().getUrl().equals("")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("ADWebActivity", clockInDTO.getSkip_url().getUrl());
                            IntentUtils.skipActivity(mActivity, ADWebActivity.class, bundle);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
