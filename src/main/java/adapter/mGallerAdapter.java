/*
 * Feeds a home-screen banner ViewPager from a list of MainTurnDTO items, repeating them so the
 * pager can be swiped without end. Each page is inflated from banner_item, its image loaded
 * through Glide with GlideRoundTransform and its height set to 120dp. A tap opens the login screen
 * when the stored user "id" value is the empty string. Otherwise, if the item has a skip_url, the
 * item's type picks the target: a web page in ADWebActivity built from skip_url fields, a video
 * screen, the registration screen or an "intent_rofit" broadcast. Each page maps back to an item
 * by its position modulo the list size.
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
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

import entiy.MainTurnDTO;

import java.util.List;

import pribeVan.WebPribeVan;

import utils.DPUtils;
import utils.IntentUtils;
import utils.SharedPreferencesUtils;

import web.ADWebActivity;

import widget.GlideRoundTransform;

/**
 * 首页轮播图
 */
public class mGallerAdapter extends PagerAdapter {
    /**
     * Must be an Activity, since every navigation casts it; a failed cast ends in the catch, which
     * only prints the stack trace.
     */
    private Context context;
    private List<MainTurnDTO> mainTurnDTOList;
    /**
     * One Bundle is shared by all pages and taps, so keys put by an earlier tap stay in it, and
     * each web tap overwrites the "ADWebActivity" entry.
     */
    private Bundle bundle;
    /**
     * Holds only the most recently inflated page; each instantiateItem call replaces it before
     * returning it.
     */
    private View itemView;
    /**
     * The list reference is stored as given, so later changes the caller makes to it show on the
     * next page built or the next tap.
     */
    public mGallerAdapter(Context context, List<MainTurnDTO> mainTurnDTOS) {
        super();
        this.context=context;
        this.mainTurnDTOList=mainTurnDTOS;
        bundle=new Bundle();
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages and a single item gives 1 page that cannot wrap. More items
        // give Integer.MAX_VALUE pages, which instantiateItem folds back with position % size.
        // Example: with 3 items, position 7 shows item 1.
        return mainTurnDTOList.size() > 0 ? (mainTurnDTOList.size() == 1 ? 1 : Integer.MAX_VALUE) : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }

    /**
     * Removes the page view that instantiateItem added.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new view is inflated for every page and destroyItem removes it again, so no page view
        // is recycled.
        itemView = View.inflate(context, R.layout.banner_item, null);
        ImageView imageView=(ImageView)itemView.findViewById(R.id.group);
        // Glide loads the item's image into the view in the background, rounded by
        // GlideRoundTransform.
        Glide.with(context).load(mainTurnDTOList.get(position % mainTurnDTOList.size()).getImage()).transform(new GlideRoundTransform(context)).into(imageView);
        // The cast requires the banner_item image to sit in a RelativeLayout; its height is fixed
        // to 120dp, converted to pixels by DPUtils.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.height= DPUtils.dip2px(context,120);
        imageView.setLayoutParams(lp);
        // The listener captures this page's position, so every tap recomputes the item with
        // position % size and reads the list as it is at that moment.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // An empty stored "id" sends the user to UserLoginActivity instead of handling
                    // the item.
                    if(!SharedPreferencesUtils.GetUserDatailsValue(context,"id").equals("")){
                        // A tap on an item with no skip_url does nothing.
                        if(mainTurnDTOList!=null&&mainTurnDTOList.size()!=0&&mainTurnDTOList.get(position % mainTurnDTOList.size()).getSkip_url()!=null&&!mainTurnDTOList.get(position % mainTurnDTOList.size()).getSkip_url().equals("")){

                                        try {
                                            //判断类型
                                            if(mainTurnDTOList!=null&&mainTurnDTOList.size()!=0&&mainTurnDTOList.get(position % mainTurnDTOList.size()).getSkip_url()!=null&&!mainTurnDTOList.get(position % mainTurnDTOList.size()).getSkip_url().equals("")){
                                                final MainTurnDTO mainTurnDTO=mainTurnDTOList.get(position % mainTurnDTOList.size());
                                                // Types 1 and 2 open the skip_url url, 3 opens the
                                                // video screen, and 4, 5 and 8 build a web address
                                                // from WebPribeVan bases and skip_url fields. Types
                                                // 6 and 7 broadcast "intent_rofit", 9 and 10 open
                                                // fixed WebPribeVan pages, and 11 and 12 open
                                                // registration; any other type does nothing.
                                                switch (mainTurnDTOList.get(position % mainTurnDTOList.size()).getType()) {
                                                    case 1:
                                                        try {
                                                            // Only a non-empty url is opened; otherwise the tap
                                                            // is ignored.
                                                            if(mainTurnDTO!=null&&mainTurnDTO.getSkip_url()!=null&&mainTurnDTO.getSkip_url().getUrl()!=null&&!mainTurnDTO.getSkip_url().getUrl().equals("")){
                                                                bundle.putString("ADWebActivity",mainTurnDTO.getSkip_url().getUrl());
                                                                IntentUtils.skipActivity((Activity) context,ADWebActivity.class,bundle);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 2:
                                                        try {
                                                            if(mainTurnDTO!=null&&mainTurnDTO.getSkip_url()!=null&&mainTurnDTO.getSkip_url().getUrl()!=null&&!mainTurnDTO.getSkip_url().getUrl().equals("")){
                                                                bundle.putString("ADWebActivity",mainTurnDTO.getSkip_url().getUrl());
                                                                IntentUtils.skipActivity((Activity) context,ADWebActivity.class,bundle);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 3://视频
                                                        try {
                                                            if(mainTurnDTO!=null&&mainTurnDTO.getSkip_url()!=null&&mainTurnDTO.getSkip_url().getId()!=null){
                                                                // The id is parsed with Integer.valueOf; a value
                                                                // that is not a number throws, the catch only prints
                                                                // it, and no screen opens.
                                                                bundle.putInt("TestVideoDetailsActivity",Integer.valueOf(mainTurnDTO.getSkip_url().getId()));
                                                                IntentUtils.skipActivity((Activity) context, TestVideoDetailsActivity.class,bundle);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 4:
                                                        try {
                                                            if(mainTurnDTO!=null&&mainTurnDTO.getSkip_url()!=null&&mainTurnDTO.getSkip_url().getId()!=null){
                                                                // The id is appended straight to the
                                                                // evaluatingArticle base.
                                                                bundle.putString("ADWebActivity", WebPribeVan.evaluatingArticle + mainTurnDTO.getSkip_url().getId());
                                                                IntentUtils.skipActivity((Activity) context,ADWebActivity.class,bundle);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 5://产品
                                                        try {
                                                            if(mainTurnDTO!=null&&mainTurnDTO.getSkip_url()!=null&&mainTurnDTO.getSkip_url().getId()!=null){
                                                                // Builds the query from the skip_url id and pType.
                                                                // Example: id 12 and pType 2 give productDetails
                                                                // followed by "id=12&type=2".
                                                                bundle.putString("ADWebActivity", WebPribeVan.productDetails + "id=" + mainTurnDTO.getSkip_url().getId() + "&type=" + mainTurnDTO.getSkip_url().getpType());
                                                                IntentUtils.skipActivity((Activity) context,ADWebActivity.class,bundle);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 6:
                                                        try {
                                                            // Goes out as a broadcast to whatever receiver
                                                            // listens for this action; no screen is opened here.
                                                            Intent mIntentTypeSix = new Intent("intent_rofit");
                                                            context.sendBroadcast(mIntentTypeSix);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 7:
                                                        try {
                                                            Intent mIntentTypeSeven = new Intent("intent_rofit");
                                                            context.sendBroadcast(mIntentTypeSeven);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 8:
                                                        try {
                                                            if(mainTurnDTO!=null&&mainTurnDTO.getSkip_url()!=null&&mainTurnDTO.getSkip_url().getProvider_id()!=null){
                                                                // Only provider_id is checked before providerId, pid
                                                                // and pType are built into the query.
                                                                bundle.putString("ADWebActivity", WebPribeVan.publicity + "providerId=" + mainTurnDTO.getSkip_url().getProvider_id() + "&pid=" + mainTurnDTO.getSkip_url().getPid() + "&pType=" + mainTurnDTO.getSkip_url().getpType());
                                                                IntentUtils.skipActivity((Activity) context,ADWebActivity.class,bundle);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 9://接任务
                                                        try {
                                                            // Re-reads the stored "id", so these pages open only
                                                            // when it is not the empty string at tap time.
                                                            if(!SharedPreferencesUtils.GetUserDatailsValue(context,"id").equals("")){
                                                                bundle.putString("ADWebActivity", WebPribeVan.newTask );
                                                                IntentUtils.skipActivity((Activity) context,ADWebActivity.class,bundle);
                                                            }

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 10:
                                                        try {
                                                            if(!SharedPreferencesUtils.GetUserDatailsValue(context,"id").equals("")){
                                                                bundle.putString("ADWebActivity", WebPribeVan.invitation );
                                                                IntentUtils.skipActivity((Activity) context,ADWebActivity.class,bundle);
                                                            }

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case 11:
                                                        // These types use no skip_url field, but the
                                                        // skip_url check above still applies to them.
                                                        IntentUtils.skipActivity((Activity) context,UserRegistActivity.class);
                                                        break;
                                                    case 12:
                                                        IntentUtils.skipActivity((Activity) context,UserRegistActivity.class);
                                                        break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                        }

                    }else{
                        IntentUtils.skipActivity((Activity) context,UserLoginActivity.class);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // The page fills the container and is returned as the key that isViewFromObject and
        // destroyItem receive.
        container.addView(itemView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }
}
