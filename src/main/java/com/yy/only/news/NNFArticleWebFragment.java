/*
 * Shows one news article in the SDK's details web view inside a fragment. newInstance puts the
 * news info in the arguments and attaches callbacks, extra data and optional per-instance option
 * maps; those options replace the globally configured article options. onCreate reads the news
 * info back. The first onCreateView inflates the layout, wires the web view, error view and reload
 * listener, and starts loading. Web view events arrive through ArticleWebViewListener. Share
 * clicks go to this fragment's share callback, or else to the SDK-wide one.
 */
package com.yy.only.news;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.report.NNFTracker;
import com.netease.youliao.newsfeeds.ui.base.activity.BaseBlankFragment;
import com.netease.youliao.newsfeeds.ui.base.presenter.BaseFragmentPresenter;
import com.netease.youliao.newsfeeds.ui.core.NNewsFeedsUI;
import com.netease.youliao.newsfeeds.ui.core.callbacks.DefaultArticleCallback;
import com.netease.youliao.newsfeeds.ui.core.callbacks.NNFOnArticleCallback;
import com.netease.youliao.newsfeeds.ui.core.callbacks.NNFOnShareCallback;
import com.netease.youliao.newsfeeds.ui.core.details.view.NNFNewsDetailsWebView;
import com.netease.youliao.newsfeeds.ui.custom.CustomOption;
import com.netease.youliao.newsfeeds.ui.custom.NNFCustomConfigure;
import com.netease.youliao.newsfeeds.ui.custom.func.NNFArticleFuncOption;
import com.netease.youliao.newsfeeds.ui.custom.ui.NNFArticleUIOption;
import com.netease.youliao.newsfeeds.ui.listener.NNFWebViewListener;
import com.netease.youliao.newsfeeds.ui.utils.DialogUtil;
import com.netease.youliao.newsfeeds.ui.utils.NNFShareUtil;
import com.netease.youliao.newsfeeds.ui.utils.NNFUILog;
import com.yy.only.safe1.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NNFArticleWebFragment
  extends BaseBlankFragment<BaseFragmentPresenter>
{
  public static final String KEY_NEWS_INFO = "newsInfo";
  private static final String TAG = "NNFArticleWebFragment";
  /**
   * Package-private, like mNewsInfo, mExtraData and mActivity, because ArticleWebViewListener
   * reads these fields directly.
   */
  NNFOnArticleCallback mOnArticleCallback;
  private NNFOnShareCallback mOnShareCallback;
  NNFNewsInfo mNewsInfo;
  Object mExtraData;
  Activity mActivity;
  private NNFNewsDetailsWebView mNewsDetailsWebView;
  /**
   * Holds parsed option objects under the keys articleFuncOption and articleUIOption. It stays
   * empty unless setCustomOptionHashMap finds those keys.
   */
  private HashMap<String, CustomOption> mCustomOptionHashMap = new HashMap();
  /**
   * Both start from the global configuration when the fragment is constructed.
   * initCustomOptionConfigure overwrites them with any per-instance options.
   */
  private NNFArticleFuncOption articleFuncOption = NNFCustomConfigure.getInstance().articleFuncOption;
  private NNFArticleUIOption articleUIOption = NNFCustomConfigure.getInstance().articleUIOption;
  /**
   * Created once per fragment and passed to the web view on every loadDetails call.
   */
  private NNFWebViewListener mNFWebViewListener = new ArticleWebViewListener(this);
  
  public static NNFArticleWebFragment newInstance(NNFNewsInfo newsInfo, NNFOnArticleCallback articleCallback, NNFOnShareCallback shareCallback, Object extraData)
  {
    return newInstanceInner(newsInfo, articleCallback, shareCallback, extraData, null);
  }
  
  public static NNFArticleWebFragment newInstance(NNFNewsInfo newsInfo, NNFOnArticleCallback articleCallback, NNFOnShareCallback shareCallback, Object extraData, HashMap<String, Map<String, Object>> customOptions)
  {
    return newInstanceInner(newsInfo, articleCallback, shareCallback, extraData, customOptions);
  }
  
  /**
   * Only the news info goes into the arguments bundle. The callbacks, extra data and options are
   * held in fields only.
   */
  private static NNFArticleWebFragment newInstanceInner(NNFNewsInfo newsInfo, NNFOnArticleCallback articleCallback, NNFOnShareCallback shareCallback, Object extraData, HashMap<String, Map<String, Object>> customOptions)
  {
    NNFArticleWebFragment fragment = new NNFArticleWebFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable("newsInfo", newsInfo);
    fragment.setArguments(arguments);
    // A null article callback is replaced with the SDK default, so fragments built here always
    // have one. The share callback may stay null.
    if (articleCallback == null) {
      articleCallback = new DefaultArticleCallback();
    }
    fragment.setOnArticleCallback(articleCallback);
    fragment.setOnShareCallback(shareCallback);
    fragment.setExtraData(extraData);
    // Called even with null options, so initCustomOptionConfigure still runs; it returns early
    // when nothing was parsed.
    fragment.setCustomOptionHashMap(customOptions);
    return fragment;
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Without arguments, mNewsInfo keeps whatever value it already had.
      mNewsInfo = ((NNFNewsInfo)arguments.getSerializable("newsInfo"));
    }
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The root view is cached through a weak reference. While it is still alive, it is reused
    // instead of inflated again, so initContentView and the first loadDetails run only when a new
    // view is built.
    if ((mRootViewRef == null) || (mRootViewRef.get() == null))
    {
      View rootView = super.onCreateView(inflater, container, savedInstanceState);
      setRealContentView(R.layout.nnf_activity_news_details);
      initContentView(rootView);
      mRootViewRef = new WeakReference(mRootView);
    }
    else
    {
      // Reusing the cached root view: detach it from its old parent first
      ViewGroup parent = (ViewGroup)((View)mRootViewRef.get()).getParent();
      if (parent != null) {
        parent.removeView((View)mRootViewRef.get());
      }
    }
    return (View)mRootViewRef.get();
  }
  
  public void setOnShareCallback(NNFOnShareCallback shareCallback)
  {
    mOnShareCallback = shareCallback;
  }
  
  public void setOnArticleCallback(NNFOnArticleCallback articleCallback)
  {
    mOnArticleCallback = articleCallback;
  }
  
  public void setExtraData(Object extraData)
  {
    mExtraData = extraData;
  }
  
  /**
   * Each option map is turned into JSON text and parsed into its option class with fastjson. For
   * example, {platforms:[1,2]} under articleFuncOption becomes an NNFArticleFuncOption whose
   * platforms is [1,2]. Keys other than the two option names are ignored.
   */
  public void setCustomOptionHashMap(HashMap<String, Map<String, Object>> customOptions)
  {
    if (customOptions != null)
    {
      Map<String, Object> funcOptionMap = customOptions.get("articleFuncOption");
      if (funcOptionMap != null)
      {
        NNFArticleFuncOption funcOption = JSON.parseObject(jsonStr(funcOptionMap), NNFArticleFuncOption.class);
        mCustomOptionHashMap.put("articleFuncOption", funcOption);
      }
      Map<String, Object> uiOptionMap = customOptions.get("articleUIOption");
      if (uiOptionMap != null)
      {
        NNFArticleUIOption uiOption = JSON.parseObject(jsonStr(uiOptionMap), NNFArticleUIOption.class);
        mCustomOptionHashMap.put("articleUIOption", uiOption);
      }
    }
    initCustomOptionConfigure();
  }
  
  private String jsonStr(Map<String, Object> map)
  {
    return new JSONObject(map).toString();
  }
  
  /**
   * Only keys present in the map override the globals, so passing just a UI option keeps the
   * global function option.
   */
  private void initCustomOptionConfigure()
  {
    if ((mCustomOptionHashMap == null) || (mCustomOptionHashMap.isEmpty())) {
      return;
    }
    if (mCustomOptionHashMap.containsKey("articleFuncOption")) {
      articleFuncOption = ((NNFArticleFuncOption)mCustomOptionHashMap.get("articleFuncOption"));
    }
    if (mCustomOptionHashMap.containsKey("articleUIOption")) {
      articleUIOption = ((NNFArticleUIOption)mCustomOptionHashMap.get("articleUIOption"));
    }
  }
  
  /**
   * articleUIOption must be non-null here, or reading feedsUIOption throws.
   */
  private void initCustomView()
  {
    mNewsDetailsWebView.setArticleUIOption(articleUIOption);
    mNewsDetailsWebView.setArticleFuncOption(articleFuncOption);
    mNewsDetailsWebView.setRelatedUiOption(articleUIOption.feedsUIOption);
  }
  
  /**
   * mActivity is captured first because the web view listener uses it to hide the progress dialog.
   * The options are applied to the web view before loadDetails starts the first load.
   */
  protected void initContentView(View view)
  {
    mActivity = getActivity();
    mNewsDetailsWebView = ((NNFNewsDetailsWebView)view.findViewById(R.id.webview));
    initCustomView();
    initErrorViewContainer(mNewsDetailsWebView);
    initErrorView(R.drawable.nnf_ic_failed, R.string.news_details_load_error);
    setReloadClickListener(new ArticleReloadClickListener(this));
    // Debugging of web contents is turned on only on API 19 or later, and only when the app is
    // built debuggable.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && ((view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
    loadDetails();
  }
  
  private void scrollToTop()
  {
    if (mNewsDetailsWebView != null) {
      mNewsDetailsWebView.scrollTo(0, mNewsDetailsWebView.getTop());
    }
  }
  
  /**
   * Does nothing without news info. It needs the web view set by initContentView, so calling it
   * earlier with news info set throws. Sharing is enabled when either this fragment or the SDK UI
   * has a share callback. The progress dialog is shown only when the web view accepts the request,
   * and ArticleWebViewListener hides it on finish or failure.
   */
  final void loadDetails()
  {
    if (mNewsInfo != null)
    {
      boolean shareEnabled = false;
      if ((mOnShareCallback != null) || (NNewsFeedsUI.getShareCallback() != null)) {
        shareEnabled = true;
      }
      if (mNewsDetailsWebView.loadNewsDetails(mNewsInfo, true, shareEnabled, mNFWebViewListener)) {
        DialogUtil.showProgressDialog(getActivity(), true);
      } else {
        NNFUILog.e("NNFArticleWebFragment", "请求详情失败，请检查参数传递是否正确。");
      }
    }
  }
  
  protected void initPresenter() {}
  
  /**
   * The web view is detached from its parent, stopped, has JavaScript disabled and is cleared
   * before destroy. Any Throwable from destroy is swallowed, so super.onDestroy still runs.
   */
  public void onDestroy()
  {
    if (mNewsDetailsWebView != null)
    {
      ViewParent parent = mNewsDetailsWebView.getParent();
      if (parent != null) {
        ((ViewGroup)parent).removeView(mNewsDetailsWebView);
      }
      mNewsDetailsWebView.stopLoading();
      mNewsDetailsWebView.getSettings().setJavaScriptEnabled(false);
      mNewsDetailsWebView.clearHistory();
      mNewsDetailsWebView.removeAllViews();
      try
      {
        mNewsDetailsWebView.destroy();
      }
      catch (Throwable throwable) {}
    }
    super.onDestroy();
  }
  
  /**
   * True only for a non-empty platforms array; null and length 0 both give false.
   */
  public boolean showShare()
  {
    return (articleFuncOption.platforms != null) && (articleFuncOption.platforms.length != 0);
  }
  
  public int[] getSharePlatform()
  {
    return articleFuncOption.platforms;
  }
  
  public void onShareClick(NNFNewsDetails newsDetails, int platform)
  {
    onShareClick(newsDetails, platform, true);
  }
  
  /**
   * This fragment's share callback takes precedence over the SDK-wide one. With neither set, the
   * share info is built but not delivered, and tracking still happens when trackShare is true.
   */
  final void onShareClick(NNFNewsDetails newsDetails, int platform, boolean trackShare)
  {
    Map shareInfo = NNFShareUtil.buildShareInfo(mNewsInfo, newsDetails);
    if (mOnShareCallback != null) {
      mOnShareCallback.onWebShareClick(shareInfo, platform);
    } else if (NNewsFeedsUI.getShareCallback() != null) {
      NNewsFeedsUI.getShareCallback().onWebShareClick(shareInfo, platform);
    }
    if (trackShare) {
      NNFTracker.getInstance().trackNewsShare(mNewsInfo);
    }
  }
  
  /**
   * Switches to another article by clearing the error view, reloading and scrolling to the top.
   * The view must already exist, because loadDetails uses the web view.
   */
  public void setNewsInfo(NNFNewsInfo newsInfo)
  {
    mNewsInfo = newsInfo;
    showErrorView(false);
    loadDetails();
    scrollToTop();
  }
}
