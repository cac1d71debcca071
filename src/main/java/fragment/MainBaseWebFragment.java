/*
 * Shows a list of feed ads inside a fragment. initView inflates the layout and finds the list and
 * its container, and initData asks NativeManager for ads. The listener hands a non-empty result to
 * showAD, which wraps it in MyAdapter and reveals the container. MyAdapter draws each row by its
 * ad type: it either binds SDK content data (an ad or an information item) into a ViewHolder
 * layout, or hosts a prepared view from LyContentAdData inside a FrameLayout. It also records the
 * data bound at each position, so getPosition can map SDK data back to a row. initView must run
 * before initData and addListener, since both use the views it finds.
 */
package fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import based.BasedFragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.manager.NativeManager;
import com.ly.adpoymer.model.LyContentAdData;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;
import com.qq.e.ads.contentad.ContentType;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.aldaza.bbs.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainBaseWebFragment extends BasedFragment {



    /**
     * Root view built by initView and returned to the base fragment.
     */
    private View mainFragmentNativeContent;
    private ListView listView;
    private MyAdapter myAdapter = null;
    /**
     * Set only from a non-empty ad callback; showAD reads it, so it stays null until then.
     */
    private List<LyContentAdData> contentAdDataList;
    private View contentADContainer;
    /**
     * Last scroll state the list reported; onScroll compares it on every scroll event.
     */
    private int mScrollState;

    @Override
    public View initView(View view, LayoutInflater inflater) {
        // 加载布局
        mainFragmentNativeContent = inflater.inflate(R.layout.fragment_native_content, null);
        // 找控件
        contentADContainer = mainFragmentNativeContent.findViewById(R.id.contentADContainer);
        listView = (ListView) mainFragmentNativeContent.findViewById(R.id.list);
        return mainFragmentNativeContent;
    }

    @Override
    public void initData() {
        // Requests ads with fixed arguments; results arrive later through the listener, so
        // listView and contentADContainer must already exist from initView. Only onAdReceived
        // acts; the other callbacks ignore their events.
        NativeManager.getInstance(getCurActivity()).requestAd(getCurActivity(), "9634", 2, 98, new NativeListener() {
            @Override
            public void onAdReceived(List list) {

                // An empty result changes nothing: no adapter is set and the container's
                // visibility is left unchanged.
                if (list.size() > 0) {
                    // The raw List is stored without a check, so every element must be an
                    // LyContentAdData, or getView throws a ClassCastException when it reads that
                    // item.
                    contentAdDataList = list;

                    showAD();

                }
            }

            @Override
            public void onAdDisplay() {

            }

            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void OnAdViewReceived(List<? extends View> list) {

            }

            @Override
            public void onADClosed(View view) {

            }
        });
    }

    @Override
    public void addListener() {
        // Keeps mScrollState current so onScroll can test it against SCROLL_STATE_IDLE.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                }
            }
        });
    }

    /**
     * Builds a new adapter over the whole current list on each call instead of updating the old
     * one, so a later ad result replaces the rows shown before.
     */
    public void showAD() {

        myAdapter = new MyAdapter(getCurActivity(), contentAdDataList);
        listView.setAdapter(myAdapter);
        contentADContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Picks the label for an ad's action button. Null data gives an ellipsis, and non-app ads and
     * unlisted app status codes give the details label, while each listed status code has its own
     * label. Only the downloading branch adds progress, and only above zero: progress 35 yields
     * 下载中35%, while progress 0 yields plain 下载中.
     */
    private String getADButtonText(NativeMediaADData nativeMediaADData) {
        return nativeMediaADData != null ? (nativeMediaADData.isAPP() ? (nativeMediaADData.getAPPStatus() == 8 ? "下载完成" : nativeMediaADData.getAPPStatus() == 4 ?
                (nativeMediaADData.getProgress() > 0 ? "下载中" + nativeMediaADData.getProgress() + "%" : "下载中") : nativeMediaADData.getAPPStatus() == 1 ? "点击启动" :
                        nativeMediaADData.getAPPStatus() == 16 ? "下载失败,点击重试" : nativeMediaADData.getAPPStatus() == 0 ? "点击下载" : nativeMediaADData.getAPPStatus() == 2 ? "点击更新" : "查看详情") : "查看详情") : "……";
    }


    /**
     * Views for type 0 rows. The AD layout fills every field; the INFORMATION layout sets only
     * imgPoster, textName, textDesc and btnDownload, leaving mediaView, imgLogo and play null.
     */
    public final class ViewHolder {
        ImageView imgPoster;
        ImageView imgLogo;
        MediaView mediaView;
        TextView textDesc;
        TextView textName;
        Button btnDownload, play;
    }

    /**
     * Holds the container that receives an item's prepared view for rows whose ad type is not 0.
     */
    public final class LyADViewHolder {
        FrameLayout frameLayout;
    }

    /**
     * Adapter over the fetched ads; each item's getLyAdType value is its row view type, which
     * picks both the layout and the binding path in getView.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater = null;
        private List<LyContentAdData> mData = null;
        /**
         * Position-to-data entries for every row drawn so far; getView overwrites an entry each
         * time a position is drawn, and getPosition searches it.
         */
        private Map<Integer, LyContentAdData> contentAdDataMap = new HashMap<>();
        /**
         * AQuery on the adapter's context, used to load images and set texts through chained id
         * calls.
         */
        protected AQuery $;

        public MyAdapter(Context context, List<LyContentAdData> list) {

            this.mInflater = LayoutInflater.from(context);
            $ = new AQuery(context);
            this.mData = list;
        }

        @Override
        public int getItemViewType(int position) {
            // ListView requires this to lie in 0 to getViewTypeCount() minus 1, so getLyAdType
            // must return 0, 1 or 2 for every item.
            return mData.get(position).getLyAdType();
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, giving zero rows.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Ids are plain positions, so they do not follow an item when the list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            final LyContentAdData contentAdData = mData.get(position);
            ViewHolder holder = null;
            LyADViewHolder lyADViewHolder = null;
            int adType = getItemViewType(position);
            // Recorded before any binding, so a row whose binding later fails can still be found
            // by getPosition.
            contentAdDataMap.put(position, contentAdData);
            // A recycled view is reused only within its own view type, so the tag's holder class
            // matches adType. A tagless view is inflated afresh, and so is a type 0 row whose
            // layout (AD or INFORMATION) is not the one this item needs.
            if (convertView == null || convertView.getTag() == null || (adType == 0 && convertView.findViewById(
                    contentAdData.getContentAdData().getType() == ContentAdType.AD ? R.id.ad_info : R.id.contentContainer) == null)) {

                // Type 0 rows choose their layout by content type: AD items get item_ad,
                // INFORMATION items get contentlistitem.
                holder = new ViewHolder();
                if (adType == 0) {
                    if (contentAdData.getContentAdData().getType() == ContentAdType.AD) {
                        // 广告条目
                        convertView = mInflater.inflate(R.layout.item_ad, null, false);
                        holder.mediaView = (MediaView) convertView.findViewById(R.id.gdt_media_view);
                        holder.imgLogo = (ImageView) convertView.findViewById(R.id.img_logo);
                        holder.imgPoster = (ImageView) convertView.findViewById(R.id.img_poster);
                        holder.textName = (TextView) convertView.findViewById(R.id.text_title);
                        holder.textDesc = (TextView) convertView.findViewById(R.id.text_desc);
                        holder.btnDownload = (Button) convertView.findViewById(R.id.btn_download);
                        holder.play = (Button) convertView.findViewById(R.id.btn_play);

                    } else if (contentAdData.getContentAdData().getType() == ContentAdType.INFORMATION) {
                        convertView = mInflater.inflate(R.layout.contentlistitem, null, false);
                        holder.imgPoster = (ImageView) convertView.findViewById(R.id.img);
                        holder.textName = (TextView) convertView.findViewById(com.android.slip.R.id.title);
                        holder.textDesc = (TextView) convertView.findViewById(R.id.from);
                        holder.btnDownload = (Button) convertView.findViewById(R.id.clickme);
                    }
                    convertView.setTag(holder);
                } else {
                    lyADViewHolder = new LyADViewHolder();
                    // Every non-zero type shares this layout; its FrameLayout later receives the
                    // item's own prepared view.
                    convertView = mInflater.inflate(R.layout.item_express_ad, null, false);
                    lyADViewHolder.frameLayout = (FrameLayout) convertView.findViewById(R.id.express_ad_container);
                    convertView.setTag(lyADViewHolder);
                }

            } else {
                if (adType == 0) {

                    // A reused view keeps its holder in the tag, so recycling needs no
                    // findViewById calls.
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    lyADViewHolder = (LyADViewHolder) convertView.getTag();
                }
            }

            if (adType == 0) {
                // 广点通
                if (contentAdData.getContentAdData().getType() == ContentAdType.AD) {

                    // 信息流广告与viewHolder数据绑定
                    final NativeMediaADData nativeADDataRef = (NativeMediaADData) contentAdData.getContentAdData();
                    $.id(holder.imgLogo).image(nativeADDataRef.getIconUrl(), false, true);
                    // The poster loads through a callback that sets the bitmap only while the
                    // ImageView is visible, so a hidden poster keeps its current image.
                    $.id(holder.imgPoster).image(nativeADDataRef.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                        @Override
                        protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                            if (iv.getVisibility() == View.VISIBLE) {
                                iv.setImageBitmap(bm);
                            }
                        }
                    });
                    $.id(holder.textName).text(nativeADDataRef.getTitle());
                    $.id(holder.textDesc).text(nativeADDataRef.getDesc());
                    $.id(holder.btnDownload).text(getADButtonText(nativeADDataRef));

                    holder.imgPoster.setVisibility(View.VISIBLE);
					/* 广点通 */
                    // 绑定流广告
                    nativeADDataRef.onExposured(convertView.findViewById(R.id.ad_info));
                    // Poster taps are forwarded to the ad data with the tapped view. The listener
                    // is replaced on every bind, so a recycled row reports the item it now shows.
                    holder.imgPoster.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            nativeADDataRef.onClicked(v);
                        }
                    });

                } else if (contentAdData.getContentAdData().getType() == ContentAdType.INFORMATION) {
                    // INFORMATION items reuse the same holder fields: first image, title, and a
                    // description whose suffix depends on ARTICLE or VIDEO. Other content types
                    // leave the description from the row's previous binding.
                    final ContentData contentData = (ContentData) contentAdData.getContentAdData();
                    // An empty image list makes get(0) throw before the title is set. The catch
                    // only prints it, the row keeps its earlier text, and the exposure and click
                    // wiring below still run.
                    try {
						/*
                         * AQuery图片加载开源组件
						 */
                        $.id(holder.imgPoster).image(contentData.getImages().get(0), false, true);
                        $.id(holder.textName).text(contentData.getTitle());
                        if (contentData.getContentType() == ContentType.ARTICLE) {
                            $.id(holder.textDesc).text(contentData.getFrom() + "    文章发表时间：" + contentData.getElapseTime());
                        } else if (contentData.getContentType() == ContentType.VIDEO) {
                            $.id(holder.textDesc).text(contentData.getFrom() + "    标签：" + contentData.getLabel());
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
					/** 曝光统计 */
                    contentData.onExpouse(convertView.findViewById(R.id.contentContainer));
                    // As for AD rows, the click listener is rebound each time so it targets the
                    // current content item.
                    holder.imgPoster.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            contentData.onClick(v);
                        }
                    });
                }
            } else {
                // 联运
                if (lyADViewHolder.frameLayout.getChildCount() > 0) {
                    // When the frame already shows this item's view, the row is left alone and no
                    // second render happens; otherwise the view is swapped in.
                    if (lyADViewHolder.frameLayout.getChildAt(0) != contentAdData.getLyView()) {
                        lyADViewHolder.frameLayout.removeAllViews();
                        // A View can have only one parent, and addView throws
                        // IllegalStateException otherwise. So the view is first detached from
                        // whatever frame held it, such as a recycled row that now shows another
                        // item.
                        if (contentAdData.getLyView().getParent() != null) {

                            ((ViewGroup) contentAdData.getLyView().getParent()).removeView(contentAdData.getLyView());
                        }
                        lyADViewHolder.frameLayout.addView(contentAdData.getLyView());

                        // Rendering is requested only after the view is attached to this row's
                        // frame.
                        NativeManager.getInstance(convertView.getContext()).NativeRender(contentAdData.getLyView());
                    }
                } else {

                    // An empty frame, as in a freshly inflated row, always gets the item's view
                    // and a render.
                    lyADViewHolder.frameLayout.removeAllViews();
                    if (contentAdData.getLyView().getParent() != null) {

                        ((ViewGroup) contentAdData.getLyView().getParent()).removeView(contentAdData.getLyView());
                    }
                    lyADViewHolder.frameLayout.addView(contentAdData.getLyView());
                    NativeManager.getInstance(convertView.getContext()).NativeRender(contentAdData.getLyView());
                }
            }


            return convertView;
        }

        /**
         * Linear scan over the recorded positions, comparing each row's SDK content data using
         * equals. Returns the first matching key, with no defined order among duplicates, or -1
         * when the item was never bound.
         */
        public int getPosition(ContentAdData contentAdData) {
            Set<Integer> kset = contentAdDataMap.keySet();
            for (Integer ks : kset) {
                if (contentAdData.equals(contentAdDataMap.get(ks).getContentAdData())) {
                    return ks;
                }
            }
            return -1;
        }
        
    }




    /**
     * These lifecycle callbacks only pass through to BasedFragment.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

}
