/*
 * Fills in thumbnails and a layout type on news items and ad records from three kinds of ad image
 * source: a single image URL, an InMobi content block, or an array of image records. Each method
 * builds NNFThumbnailInfo objects. It then either stores them with a layout type or sets the type
 * to 0 when no image URL comes through. Where a three-image layout (type 3) can't be filled, it is
 * replaced at random by type 1, about one time in four, or type 2 otherwise. copyIcon is the
 * shared step that copies an InMobi icon's URL and size.
 */
package com.netease.youliao.newsfeeds.ads;

import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.model.NNFThumbnailInfo;
import com.netease.youliao.newsfeeds.model.ad.AdImageInfo;
import com.netease.youliao.newsfeeds.model.inmobi.Icon;
import com.netease.youliao.newsfeeds.model.inmobi.PubContent;

public class AdThumbnailHelper {
    /**
     * Types 1 and 2 keep their layout and use the ad's single URL. Type 3 is downgraded to 1 or 2
     * because only one image exists. A null URL, or any other type, leaves thumbnailInfo.url null,
     * so the item ends as type 0 and keeps its old thumbnails.
     */
    public static void applyThumbnailToNews(NNFNewsInfo info, NNFAdInfo adInfo) {
        NNFThumbnailInfo thumbnailInfo = new NNFThumbnailInfo();
        String adImageUrl = adInfo.imgUrl;
        int imgType = info.imgType;
        if ((imgType == 1 || imgType == 2) && adImageUrl != null) {
            thumbnailInfo.url = adImageUrl;
        }
        if (imgType == 3 && adImageUrl != null) {
            thumbnailInfo.url = adImageUrl;
            // Only one image is available, so fall back to a single-image layout at random
            if (Math.random() > 0.75d) {
                info.imgType = 1;
            } else {
                info.imgType = 2;
            }
        }
        if (thumbnailInfo.url == null) {
            info.imgType = 0;
            return;
        }
        NNFThumbnailInfo[] adThumbnailInfos = new NNFThumbnailInfo[]{thumbnailInfo};
        info.thumbnails = adThumbnailInfos;
    }

    /**
     * An ad record has no requested layout here, so any URL picks type 1 or 2 at random, and a
     * null URL gives type 0 with thumbnailInfos untouched.
     */
    public static void applyDefaultThumbnail(NNFAdInfo infos) {
        String adImageUrl = infos.imgUrl;
        if (adImageUrl == null) {
            infos.imageType = 0;
            return;
        }
        NNFThumbnailInfo thumbnailInfo = new NNFThumbnailInfo();
        if (adImageUrl != null) {
            thumbnailInfo.url = adImageUrl;
            if (Math.random() > 0.75d) {
                infos.imageType = 1;
            } else {
                infos.imageType = 2;
            }
        }
        NNFThumbnailInfo[] thumbnailInfos = new NNFThumbnailInfo[]{thumbnailInfo};
        infos.thumbnailInfos = thumbnailInfos;
    }

    /**
     * A null content block sets type 0 and returns before the title is touched; otherwise the
     * title is always replaced. The screenshots icon then follows the same type rules as
     * applyThumbnailToNews, with its size copied as well as its URL.
     */
    public static void applyInMobiToNews(PubContent adInfo, NNFNewsInfo info) {
        int imgType = info.imgType;
        NNFThumbnailInfo thumbnailInfo = new NNFThumbnailInfo();
        if (adInfo == null) {
            info.imgType = 0;
            return;
        }
        info.title = adInfo.getTitle();
        Icon icon = adInfo.getScreenshots();
        if ((imgType == 1 || imgType == 2) && icon != null) {
            copyIcon(thumbnailInfo, icon);
        }
        if (imgType == 3 && icon != null) {
            copyIcon(thumbnailInfo, icon);
            if (Math.random() > 0.75d) {
                info.imgType = 1;
            } else {
                info.imgType = 2;
            }
        }
        if (thumbnailInfo.url == null) {
            info.imgType = 0;
            return;
        }
        NNFThumbnailInfo[] adThumbnailInfos = new NNFThumbnailInfo[]{thumbnailInfo};
        info.thumbnails = adThumbnailInfos;
    }

    /**
     * Sets type 0 for null content or a missing screenshots icon. An icon gives a single thumbnail
     * and a random type 1 or 2.
     */
    public static void applyInMobiToAd(PubContent adInfo, NNFAdInfo info) {
        NNFThumbnailInfo thumbnailInfo = new NNFThumbnailInfo();
        if (adInfo == null) {
            info.imageType = 0;
            return;
        }
        info.title = adInfo.getTitle();
        Icon icon = adInfo.getScreenshots();
        if (icon != null) {
            copyIcon(thumbnailInfo, icon);
            if (Math.random() > 0.75d) {
                info.imageType = 1;
            } else {
                info.imageType = 2;
            }
            info.thumbnailInfos = new NNFThumbnailInfo[]{thumbnailInfo};
            return;
        }
        info.imageType = 0;
    }

    private static void copyIcon(NNFThumbnailInfo thumbnailInfo, Icon icon) {
        thumbnailInfo.url = icon.getUrl();
        thumbnailInfo.height = icon.getHeight();
        thumbnailInfo.width = icon.getWidth();
    }

    /**
     * Type 1 or 2 takes the first image. Type 3 takes the first three, but with fewer than three
     * it drops to 1 or 2 and takes the first only. For example, type 3 with two images ends as
     * type 1 or 2 with one thumbnail, and type 3 with four images keeps three. Any other type
     * leaves the URL null and ends as 0.
     */
    public static void applyImageArrayToNews(AdImageInfo[] adImageInfos, NNFNewsInfo info) {
        NNFThumbnailInfo thumbnailInfo = new NNFThumbnailInfo();
        NNFThumbnailInfo thumbnailInfo1 = new NNFThumbnailInfo();
        NNFThumbnailInfo thumbnailInfo2 = new NNFThumbnailInfo();
        int imgType = info.imgType;
        if (adImageInfos == null || adImageInfos.length == 0) {
            info.imgType = 0;
            return;
        }
        switch (imgType) {
            case 1:
            case 2:
                thumbnailInfo.url = adImageInfos[0].getUrl();
                break;
            case 3:
                if (adImageInfos.length < 3) {
                    if (Math.random() > 0.75d) {
                        info.imgType = 1;
                    } else {
                        info.imgType = 2;
                    }
                    thumbnailInfo.url = adImageInfos[0].getUrl();
                    break;
                }
                thumbnailInfo.url = adImageInfos[0].getUrl();
                thumbnailInfo1.url = adImageInfos[1].getUrl();
                thumbnailInfo2.url = adImageInfos[2].getUrl();
                break;
        }
        // thumbnailInfo1 and thumbnailInfo2 are filled only on the three-image path, so only type
        // 3 stores all three.
        if (thumbnailInfo.url == null) {
            info.imgType = 0;
        } else if (info.imgType == 3) {
            info.thumbnails = new NNFThumbnailInfo[]{thumbnailInfo, thumbnailInfo1, thumbnailInfo2};
        } else {
            info.thumbnails = new NNFThumbnailInfo[]{thumbnailInfo};
        }
    }

    /**
     * Unlike the news variant, the layout follows the image count and not a requested type:
     * exactly three images give type 3, and one or two give a random type 1 or 2 showing the
     * first.
     */
    public static void applyImageArrayToAd(AdImageInfo[] adImageInfos, NNFAdInfo info) {
        NNFThumbnailInfo thumbnailInfo = new NNFThumbnailInfo();
        NNFThumbnailInfo thumbnailInfo1 = new NNFThumbnailInfo();
        NNFThumbnailInfo thumbnailInfo2 = new NNFThumbnailInfo();
        if (adImageInfos == null || adImageInfos.length == 0) {
            info.imageType = 0;
            return;
        }
        if (adImageInfos.length == 3) {
            thumbnailInfo.url = adImageInfos[0].getUrl();
            thumbnailInfo1.url = adImageInfos[1].getUrl();
            thumbnailInfo2.url = adImageInfos[2].getUrl();
            info.imageType = 3;
        } else if (adImageInfos.length < 3) {
            thumbnailInfo.url = adImageInfos[0].getUrl();
            if (Math.random() > 0.75d) {
                info.imageType = 1;
            } else {
                info.imageType = 2;
            }
        }
        if (info.imageType == 3) {
            info.thumbnailInfos = new NNFThumbnailInfo[]{thumbnailInfo, thumbnailInfo1, thumbnailInfo2};
        } else {
            info.thumbnailInfos = new NNFThumbnailInfo[]{thumbnailInfo};
        }
    }
}
