/*
 * Builds one news item for a notification from the feeds SDK. load() checks that the app's
 * NewsProvider initialises, then asks the SDK for the channel list and, on success, loads the
 * first channel's news list. From that list it picks the first entry that is neither a large-image
 * item nor an ad. It then inflates a layout into this FrameLayout that matches the item's image
 * type and fills in the title, source and pictures. Finally it passes a model carrying the title
 * and one image URL to NNewsNotificationManager. Both requests are asynchronous, so nothing
 * appears until their callbacks run.
 */
package com.yy.only.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFChannels;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.model.NNFThumbnailInfo;
import com.netease.youliao.newsfeeds.model.NNFVideoCell;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;
import com.netease.youliao.newsfeeds.ui.base.utils.ResourcesUtil;
import com.netease.youliao.newsfeeds.ui.utils.LayoutParamsHelper;
import com.netease.youliao.newsfeeds.ui.utils.NosGlideUtil;
import com.netease.youliao.newsfeeds.ui.utils.StringUtil;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.manager.NewsProvider;
import com.yy.only.base.notification.NNewsModel;
import com.yy.only.base.notification.PushModel;
import com.yy.only.safe1.R;

public class NotificationNewsView extends FrameLayout {

    /**
     * Codes compared with info.imgType; TYPE_LARGER items are skipped in loadNews, and
     * setupToView's default branch leaves the view empty for them or any unknown code.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_ONE = 1;
    private static final int TYPE_LARGER = 2;
    private static final int TYPE_TRI = 3;
    
    /**
     * Rebound by setupCommonView from whichever layout was inflated last; null until one layout
     * has been set up.
     */
    protected TextView mTvTitle;
    protected TextView mTvSource;
    protected TextView mTvTopTag;
    protected TextView mTvAdTag;

    public NotificationNewsView(Context context) {
        super(context);
        // Full parent width and content height, set here because the view is created in code
        // rather than inflated.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
    }

   
    /**
     * Called from the news-list callback. The view is rendered first, then the notification model
     * is built. Its image URL comes from the first thumbnail, or else from the first video's
     * cover. For example, an item with no thumbnails and one video with a cover uses that cover.
     * When neither gives a non-empty URL, setImgUrl is not called.
     */
    final void loadSucceed(NNFNewsInfo info) {
        setupToView(info);
        String url = null;
        NNewsModel model = new NNewsModel(this);
        model.title = info.title;
        if (info.thumbnails != null && info.thumbnails.length > 0) {
            url = info.thumbnails[0].url;
        } else if (info.videos != null && info.videos.length > 0) {
            url = info.videos[0].cover;
        }
        if (!TextUtils.isEmpty(url)) {
        	model.setImgUrl(url);
        }

        addToLockScreen(model, info);
    }

    private void setupToView(NNFNewsInfo info) {
        // Each inflate below attaches to this view, so earlier children are removed first to stop
        // repeated loads from stacking layouts.
        removeAllViews();
        switch (info.imgType) {
            case TYPE_NONE:
                setupNonePicView(info);
                break;
            case TYPE_ONE:
                // Single-image items whose infoType is "video" get the video layout with cover and
                // duration instead of the picture layout.
                if("video".equals(info.infoType)){
                    setupVideoView(info);
                }else{
                    setupOnePicView(info);
                }
                break;
            case TYPE_TRI:
                setupTriPicView(info);
                break;
            default:
                break;
        }
    }

    private void setupOnePicView(final NNFNewsInfo info) {
        inflate(getContext(), R.layout.nnf_item_news_info_pic_one_s, this);
        
        setupCommonView(info);
        
        ImageView imgPic = (ImageView)findViewById(R.id.img_pic);
        TextView tvPhotosetNum = (TextView) findViewById(R.id.tv_photoset_num);
        RelativeLayout rlImgPic = (RelativeLayout) findViewById(R.id.rl_img_pic);
        LayoutParamsHelper.resetParams3_2(rlImgPic);
        
        // INVISIBLE rather than GONE keeps the badge's space, so the picture layout does not shift
        // for non-picset items.
        tvPhotosetNum.setVisibility(View.INVISIBLE);
        if ("picset".equals(info.infoType)) {
            tvPhotosetNum.setVisibility(View.VISIBLE);
            // The photo count info.num is formatted into the photoset_num_text resource string.
            String text = String.format(ResourcesUtil.getString(getContext(),R.string.photoset_num_text), info.num);
            tvPhotosetNum.setText(text);
        }else {
            tvPhotosetNum.setVisibility(View.INVISIBLE);
        }
        
        NNFThumbnailInfo[] thumbnails = info.thumbnails;

        // Only the first thumbnail is shown; a missing array or an empty URL falls back to the
        // loading placeholder.
        if (thumbnails != null && thumbnails.length > 0){
            String url = thumbnails[0].url;
            if (!TextUtils.isEmpty(url)) {
            	NosGlideUtil.setImageViewTarget(getContext(), imgPic, url, thumbnails[0].width, thumbnails[0].height);
            } else {
            	imgPic.setImageResource(R.drawable.nnf_ic_thumbnail_loading);
            }
        } else {
        	imgPic.setImageResource(R.drawable.nnf_ic_thumbnail_loading);
        }
    }
    
    private void setupTriPicView(NNFNewsInfo info) {
        inflate(getContext(), R.layout.nnf_item_news_info_pic_tri_s, this);
        
        // setup common
        setupCommonView(info);

        ImageView[] imgPic = new ImageView[3];
        imgPic[0] = (ImageView) findViewById(R.id.img_pic_0);
        imgPic[1] = (ImageView) findViewById(R.id.img_pic_1);
        imgPic[2] = (ImageView) findViewById(R.id.img_pic_2);
        TextView tvPhotosetNum = (TextView)findViewById(R.id.tv_photoset_num);
        
        tvPhotosetNum.setVisibility(View.INVISIBLE);
        if ("picset".equals(info.infoType)) {
            tvPhotosetNum.setVisibility(View.VISIBLE);
            String text = String.format(ResourcesUtil.getString(getContext(),R.string.photoset_num_text), info.num);
            tvPhotosetNum.setText(text);
        }else {
            tvPhotosetNum.setVisibility(View.INVISIBLE);
        }
        
        NNFThumbnailInfo[] thumbnails = info.thumbnails;

        // Fills at most three slots. For example, two thumbnails load slots 0 and 1, and slot 2
        // gets the placeholder. A null array leaves all three images as the layout defines them.
        if (thumbnails != null){
            int length = thumbnails.length;
            int size = Math.min(length, imgPic.length);
            for (int i = 0; i < size; ++i) {
                String url = thumbnails[i].url;
                if (!TextUtils.isEmpty(url)) {
                	NosGlideUtil.setImageViewTarget(getContext(), imgPic[i], url, thumbnails[i].width, thumbnails[i].height);
                } else {
                	imgPic[i].setImageResource(R.drawable.nnf_ic_thumbnail_loading);
                }
            }
            for (int i = size, count = imgPic.length; i < count; ++i) {
                imgPic[i].setImageResource(R.drawable.nnf_ic_thumbnail_loading);
            }
        }

    }

    private void setupNonePicView(NNFNewsInfo info) {
        inflate(getContext(), R.layout.nnf_item_news_info_pic_none, this);

        // setup common
        setupCommonView(info);
    }

    private void setupVideoView(final NNFNewsInfo info) {
        inflate(getContext(), R.layout.nnf_item_news_info_video_s, this);
        
        setupCommonView(info);

        ImageView imgCover = (ImageView) findViewById(R.id.img_cover);
        ViewGroup rlVideoContainer = (ViewGroup) findViewById(R.id.rl_video_container);
        TextView tvVideoDuration = (TextView)findViewById(R.id.tv_video_duration);
        LayoutParamsHelper.resetParams3_2(rlVideoContainer);
        
        // Title and source are already set by this point, so an item without videos still shows
        // text, but the cover and duration keep their layout defaults.
        if (null == info || info.videos == null || info.videos.length == 0) {
            return;
        }
        NNFVideoCell video = info.videos[0];

        TextUtils.isEmpty(video.mp4HdUrl);
        
        // The cover is chosen in order: largeCover, then cover, then an empty string, so
        // setCoverTarget is never passed null.
        String cover = video.largeCover;
        if (TextUtils.isEmpty(cover)) {
            cover = video.cover;
        }

        if (cover == null) {
            cover = "";
        }

        NosGlideUtil.setCoverTarget(getContext(), imgCover, cover);

        // 视频播放时间
        tvVideoDuration.setText(StringUtil.getVideoDuration(video.duration));
    }

    /**
     * Binds the four shared views from the current layout. A null info leaves their text
     * untouched. A readStatus of 1 switches both title and source to the "read" colour; any other
     * value uses the normal title and source colours. The top and ad tags are always hidden.
     */
    private void setupCommonView(final NNFNewsInfo info) {
        mTvTitle = (TextView)findViewById(R.id.tv_title);
        mTvSource = (TextView)findViewById(R.id.tv_source);
        mTvTopTag = (TextView) findViewById(R.id.tv_top_tag);
        mTvAdTag = (TextView) findViewById(R.id.tv_ad_tag);

        if (info != null) {
            mTvTitle.setText(info.title);
            mTvSource.setText(info.source);
            if (info.readStatus == 1) {
                mTvTitle.setTextColor(ResourcesUtil.getColor(getContext(), R.color.nnf_news_list_read));
                mTvSource.setTextColor(ResourcesUtil.getColor(getContext(), R.color.nnf_news_list_read));
            } else {
                mTvTitle.setTextColor(ResourcesUtil.getColor(getContext(), R.color.nnf_news_list_title));
                mTvSource.setTextColor(ResourcesUtil.getColor(getContext(), R.color.nnf_news_list_source));
            }
            mTvTopTag.setVisibility(View.GONE);
            mTvAdTag.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at once; rendering and the notification happen later in the SDK callbacks, if at
     * all.
     */
    public void load() {
        loadChannelInfo();
    }

    private void loadChannelInfo() {
        NewsProvider irrelevent =  BaseApplication.getInstance().getNewsProvider();
        // The provider's init must succeed first; for YouliaoNewsManager that means the news
        // config has an appid and a secret, and the SDK is built if needed.
        if(irrelevent != null && irrelevent.init(getContext())) {
        	NNewsFeedsSDK.getInstance().loadChannelList(
            		new NNFHttpRequestListener<NNFChannels>() {
                    @Override
                    public void onHttpSuccessResponse(NNFChannels channels) {
                        // 加载成功
                        if (channels == null || channels.channels == null || channels.channels.length == 0) {
                            return;
                        }
                        // Only the first channel is used.
                        NNFChannelInfo info = channels.channels[0];
                        loadNews(info);
                    }

                    @Override
                    public void onHttpErrorResponse(int errorCode, String errorMessage) {

                    }
            });
        }
    }

     final void loadNews(NNFChannelInfo info) {
        // load news infos
        NNewsFeedsSDK.getInstance().loadNewsList(info, new NNFHttpRequestListener<NNFNews>() {

            @Override
            public void onHttpSuccessResponse(NNFNews response) {

                // Assumes response and response.infos are non-null; an empty array stops here
                // without a notification.
                if (response.infos.length <= 0) {
                    return;
                }

                NNFNewsInfo target = null;
                for (NNFNewsInfo info : response.infos) {
                    // The first item that is neither a large-image type nor an ad wins; if every
                    // item is filtered out, nothing is rendered or sent.
                    if (info.imgType != TYPE_LARGER && !"ad".equals(info.infoType)) {
                        target = info;
                        break;
                    }
                }

                if (target != null) {
                    loadSucceed(target);
                }

            }

            @Override
            public void onHttpErrorResponse(int errorCode, String errorMessage) {
                return;
            }
        });
    }
     
    /**
     * Hands the model and the raw info to the singleton NNewsNotificationManager.
     */
    public void addToLockScreen(PushModel model, NNFNewsInfo info) {
        NNewsNotificationManager.getInstance().sendNotification(model, info);
    }
}
