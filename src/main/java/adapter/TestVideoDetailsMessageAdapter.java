/*
 * Shows message entries in recycled rows, each with an avatar, user name, floor number, time and
 * content. The single-line flag given to the constructor is applied to the content view when each
 * HoldView is created, so it holds for every row of the adapter.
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

import entiy.TestMessagesDTO;

import java.util.List;

import utils.StringUtils;

import widget.GlideCircleTransform;

/**
 * 测评视频详情
 */
public class TestVideoDetailsMessageAdapter extends BasedAdapter {

    private boolean isSingleLine = false;

    public TestVideoDetailsMessageAdapter(Activity mActivity, boolean misSingleLine) {
        super(mActivity);
        isSingleLine = misSingleLine;
    }

    /**
     * Holder reuse as in the other list adapters. getList is handed to update as a List of
     * TestMessagesDTO, so the adapter's list must hold that type; otherwise the element access in
     * update throws, and the exception is caught and printed there.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HoldView mHoldView = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_test_video_details_message, null);
            mHoldView = new HoldView(convertView);
            convertView.setTag(mHoldView);
        } else {
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.update(getList(), position);
        return convertView;
    }

    class HoldView {
        private TextView tv_name, tv_num, tv_time, tv_content;

        private ImageView img_head;

        public HoldView(View convertView) {
            img_head = (ImageView) convertView.findViewById(R.id.img_head);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_content.setSingleLine(isSingleLine);
        }

        void update(List<TestMessagesDTO> testMessagesDTOS, int position) {
            try {
                // The avatar is passed through GlideCircleTransform, and icon_logo is shown when
                // loading fails.
                Glide.with(UMApplication.getContextObject()).load(testMessagesDTOS.get(position).getUser_image()).transform(new GlideCircleTransform(mActivity)).error(R.mipmap.icon_logo).into(img_head);
                StringUtils.setTextOrDefault(tv_name, testMessagesDTOS.get(position).getUser_name(), "");
                // The level gets the suffix 楼, so level 3 shows as 3楼. A failure in any field is
                // printed, and the fields after it in that row are left unbound.
                StringUtils.setTextOrDefault(tv_num, testMessagesDTOS.get(position).getLevel() + "楼", "");
                StringUtils.setTextOrDefault(tv_time, testMessagesDTOS.get(position).getCreate_time(), "");
                StringUtils.setTextOrDefault(tv_content, testMessagesDTOS.get(position).getComtent(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
