/*
 * Feeds a ViewPager with banner pages built from MainTurnDTO entries and sends a tap on a banner
 * to a screen chosen by the entry's type. With two or more entries the pager reports
 * Integer.MAX_VALUE pages and maps each page position onto the list with position % size, so
 * swiping keeps cycling through the banners. instantiateItem inflates and adds a page, and
 * destroyItem removes it. A tap needs a non-empty stored user id and otherwise opens
 * UserLoginActivity. A logged-in tap reads the entry's skip_url and puts a URL or id into one
 * shared Bundle before launching ADWebActivity, TestVideoDetailsActivity or UserRegistActivity, or
 * it sends a broadcast instead.
 */
package adapter;

import activity.UserRegistActivity;
import activity.TestVideoDetailsActivity;
import activity.UserLoginActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.MainTurnDTO;

import java.util.List;

import pribeVan.WebPribeVan;

import utils.IntentUtils;
import utils.SharedPreferencesUtils;

import web.ADWebActivity;

import widget.GlideRoundTransform;

public class TestGallerAdapter extends PagerAdapter {

    private Context context;
    private List<MainTurnDTO> mainTurnDTOList;
    /**
     * Holds only the most recently inflated page, since each instantiateItem call overwrites it;
     * the pager itself works with the returned view.
     */
    private View itemView;
    /**
     * A single Bundle reused by all pages and taps: each launch overwrites one key, and values
     * that earlier taps put under other keys stay in it.
     */
    private Bundle bundle;

    public TestGallerAdapter(Context context, List<MainTurnDTO> mainTurnDTOList) {
        this.context = context;
        this.mainTurnDTOList = mainTurnDTOList;
        bundle = new Bundle();
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages and a single entry gives 1, so a lone banner does not wrap.
        // With 3 entries the count is Integer.MAX_VALUE, and page 7 shows entry 7 % 3 = 1.
        return mainTurnDTOList.size() > 0 ? (mainTurnDTOList.size() == 1 ? 1 : Integer.MAX_VALUE) : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new view is inflated for every page; destroyItem below removes it from the container
        // once it scrolls out.
        itemView = View.inflate(context, R.layout.banner_item_test, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.group);
        // Each newly created page loads its image again through GlideRoundTransform, because pages
        // are not reused.
        Glide.with(context)
                .load(mainTurnDTOList.get(position % mainTurnDTOList.size()).getImage())
                .transform(new GlideRoundTransform(context))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Routing only happens for a logged-in user, judged by a non-empty stored id;
                    // anyone else is sent to UserLoginActivity.
                    if (!SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                        // An entry without a skip target is ignored, and the tap does nothing.
                        if (mainTurnDTOList == null || mainTurnDTOList.size() == 0 || mainTurnDTOList.get(position % mainTurnDTOList.size()).getSkip_url() == null || mainTurnDTOList.get(position % mainTurnDTOList.size()).getSkip_url().equals("")) {
                            return;
                        }
                        try {
                            if (mainTurnDTOList == null || mainTurnDTOList.size() == 0 || mainTurnDTOList.get(position % mainTurnDTOList.size()).getSkip_url() == null || mainTurnDTOList.get(position % mainTurnDTOList.size()).getSkip_url().equals("")) {
                                return;
                            }
                            MainTurnDTO dto = mainTurnDTOList.get(position % mainTurnDTOList.size());
                            // A type outside 1 to 12 matches no case and the tap does nothing.
                            // Each branch catches its own exceptions, so a failure is only
                            // printed.
                            switch (mainTurnDTOList.get(position % mainTurnDTOList.size()).getType()) {
                                case 1://网页链接，用ADWebActivity打开
                                    try {
                                        // Types 1 and 2 behave the same way: they need a non-empty
                                        // url on skip_url, or nothing is launched.
                                        if (dto != null && dto.getSkip_url() != null &&
                                                dto.getSkip_url().getUrl() != null && !dto.getSkip_url().getUrl().equals("")) {
                                            bundle.putString("ADWebActivity", dto.getSkip_url().getUrl());
                                            IntentUtils.skipActivity((Activity) context, ADWebActivity.class, bundle);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 2://网页链接，用ADWebActivity打开
                                    try {
                                        if (dto != null && dto.getSkip_url() != null &&
                                                dto.getSkip_url().getUrl() != null && !dto.getSkip_url().getUrl().equals("")) {
                                            bundle.putString("ADWebActivity", dto.getSkip_url().getUrl());
                                            IntentUtils.skipActivity((Activity) context, ADWebActivity.class, bundle);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                case 3://视频详情页
                                    try {
                                        if (dto != null && dto.getSkip_url() != null && dto.getSkip_url().getId() != null) {
                                            // The id is parsed with Integer.valueOf and stored as
                                            // an int under the TestVideoDetailsActivity key. A
                                            // non-numeric id throws NumberFormatException, which
                                            // the catch below handles, and nothing opens.
                                            bundle.putInt("TestVideoDetailsActivity", Integer.valueOf(dto.getSkip_url().getId()));
                                            IntentUtils.skipActivity((Activity) context, TestVideoDetailsActivity.class, bundle);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                case 4://测评文章页面
                                    try {
                                        if (dto != null && dto.getSkip_url() != null && dto.getSkip_url().getId() != null) {
                                            // The page URL is evaluatingArticle with the id
                                            // appended directly after it.
                                            bundle.putString("ADWebActivity", WebPribeVan.evaluatingArticle + dto.getSkip_url().getId());
                                            IntentUtils.skipActivity((Activity) context, ADWebActivity.class, bundle);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                case 5://产品详情，参数为id与type
                                    try {
                                        if (dto != null && dto.getSkip_url() != null && dto.getSkip_url().getId() != null) {
                                            // For id 42 and pType 3 the URL is productDetails
                                            // followed by id=42&type=3.
                                            bundle.putString("ADWebActivity", WebPribeVan.productDetails + "id=" + dto.getSkip_url().getId() + "&type=" + dto.getSkip_url().getpType());
                                            IntentUtils.skipActivity((Activity) context, ADWebActivity.class, bundle);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                case 6://发送intent_rofit广播
                                    try {
                                        // Types 6 and 7 open no screen; they only send a broadcast
                                        // with the action intent_rofit to any receiver registered
                                        // for it.
                                        Intent intent=new Intent("intent_rofit");
                                        context.sendBroadcast(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                case 7://发送intent_rofit广播
                                    try {
                                        Intent intent=new Intent("intent_rofit");
                                        context.sendBroadcast(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                case 8://产品宣传页面，参数为providerId、pid与pType
                                    try {
                                        if (dto != null && dto.getSkip_url() != null && dto.getSkip_url().getProvider_id() != null) {
                                            // Only provider_id is checked. pid and pType are
                                            // concatenated as they are, so a null value appears in
                                            // the URL as the text null.
                                            bundle.putString("ADWebActivity", WebPribeVan.publicity + "providerId=" + dto.getSkip_url().getProvider_id() + "&pid=" + dto.getSkip_url().getPid() + "&pType=" + dto.getSkip_url().getpType());
                                            IntentUtils.skipActivity((Activity) context, ADWebActivity.class, bundle);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                case 9://新手任务页面
                                    try {
                                        // Types 9 and 10 repeat the login check and open a fixed
                                        // page, newTask or invitation, that uses no data from the
                                        // entry.
                                        if (!SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                                            bundle.putString("ADWebActivity", WebPribeVan.newTask);
                                            IntentUtils.skipActivity((Activity) context, ADWebActivity.class, bundle);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                case 10://邀请有礼页面
                                    try {
                                        if (!SharedPreferencesUtils.GetUserDatailsValue(context, "id").equals("")) {
                                            bundle.putString("ADWebActivity", WebPribeVan.invitation);
                                            IntentUtils.skipActivity((Activity) context, ADWebActivity.class, bundle);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 11:
                                    // Types 11 and 12 both open UserRegistActivity without passing
                                    // the bundle.
                                    IntentUtils.skipActivity((Activity) context, UserRegistActivity.class);
                                    break;
                                case 12:
                                    IntentUtils.skipActivity((Activity) context, UserRegistActivity.class);
                                    break;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        IntentUtils.skipActivity((Activity) context, UserLoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The page fills the container and is returned as the key object that destroyItem later
        // removes.
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so removing it drops exactly that
        // page from the container.
        container.removeView((View) object);
    }
}
