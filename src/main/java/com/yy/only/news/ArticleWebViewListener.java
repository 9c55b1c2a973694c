/*
 * Relays events from the article web view back to NNFArticleWebFragment by reading the fragment's
 * package-private fields directly. Page-finished and failure events hide the progress dialog and
 * update the error view. Related-news, image-click, issue-report and load events are forwarded to
 * the fragment's article callback along with its extra data, and each forward is skipped when that
 * callback is null. Share clicks go to the fragment's own share handling instead.
 */
package com.yy.only.news;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.model.NNFImageInfo;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.ui.listener.NNFWebViewListener;
import com.netease.youliao.newsfeeds.ui.utils.DialogUtil;
import com.netease.youliao.newsfeeds.ui.utils.NNFUILog;

class ArticleWebViewListener
  extends NNFWebViewListener
{
  final NNFArticleWebFragment fragment;
  
  ArticleWebViewListener(NNFArticleWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onRelatedNewsClick(NNFNewsInfo newsInfo)
  {
    if (fragment.mOnArticleCallback != null) {
      fragment.mOnArticleCallback.onRelatedNewsClick(fragment.getContext(), newsInfo, fragment.mExtraData);
    }
  }
  
  public void onWebViewPageFinished()
  {
    // The dialog is tied to the activity, so dismissal is skipped when there is no activity or it
    // is finishing.
    if ((fragment.mActivity != null) && (!fragment.mActivity.isFinishing())) {
      DialogUtil.hideProgressDialog(fragment.mActivity);
    }
    if (fragment.mOnArticleCallback != null) {
      fragment.mOnArticleCallback.onArticleLoaded(fragment.mNewsInfo, fragment.mExtraData);
    }
  }
  
  public void onWebViewPageFinished(NNFNewsDetails newsDetails)
  {
    // Writes read status 1 for the article's infoId through the SDK before the callback runs. A
    // null newsDetails throws here.
    NNewsFeedsSDK.getInstance().writeReadStatus(newsDetails.infoId, 1);
    if (fragment.mOnArticleCallback != null) {
      fragment.mOnArticleCallback.onArticleLoaded(newsDetails, fragment.mExtraData);
    }
  }
  
  public void onWebViewPageFailure(int errorCode, String message)
  {
    if ((fragment.mActivity != null) && (!fragment.mActivity.isFinishing())) {
      DialogUtil.hideProgressDialog(fragment.mActivity);
    }
    // Shows the error view, whose reload control (ArticleReloadClickListener) hides it again and
    // retries the load.
    fragment.showErrorView(true);
  }
  
  public void onWebImageClick(int index, String url, NNFImageInfo[] imageInfos)
  {
    // A null or empty image array and an out-of-range index are only logged. For example, index 3
    // with 3 images is rejected, because the valid indexes are 0 to 2. The callback also needs the
    // fragment's news info with a non-null infoId.
    if ((imageInfos != null) && (imageInfos.length != 0))
    {
      if ((index >= 0) && (index < imageInfos.length))
      {
        if ((fragment.mNewsInfo != null) && (fragment.mNewsInfo.infoId != null) && (fragment.mOnArticleCallback != null)) {
          fragment.mOnArticleCallback.onWebImageClick(fragment.getContext(), fragment.mNewsInfo.infoId, index, url, imageInfos, fragment.mExtraData);
        }
      }
      else
      {
        NNFUILog.e("NNFArticleWebFragment", "@index = " + index + "不在图片数组索引范围内");
      }
    }
    else
    {
      NNFUILog.e("NNFArticleWebFragment", "新闻详情图片数组长度为0");
    }
  }
  
  public void onIssueReporting(String issue)
  {
    if ((issue != null) && (fragment.mOnArticleCallback != null)) {
      fragment.mOnArticleCallback.onIssueReporting(issue, fragment.mExtraData);
    }
  }
  
  public void onIssueReportFinished()
  {
    if (fragment.mOnArticleCallback != null) {
      fragment.mOnArticleCallback.onIssueReportFinished(fragment.mExtraData);
    }
  }
  
  public void onWebShareClick(NNFNewsDetails newsDetails, int platform)
  {
    // Passes false, so this path does not record the share with the tracker. The public
    // two-argument onShareClick passes true.
    fragment.onShareClick(newsDetails, platform, false);
  }
}
