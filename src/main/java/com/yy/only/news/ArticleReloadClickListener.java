/*
 * Handles a tap on the article error view's reload control. It hides the error view, then asks the
 * fragment to load the article again.
 */
package com.yy.only.news;

import android.view.View;

class ArticleReloadClickListener
  implements View.OnClickListener
{
  final NNFArticleWebFragment fragment;
  
  ArticleReloadClickListener(NNFArticleWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(View view)
  {
    fragment.showErrorView(false);
    fragment.loadDetails();
  }
}
