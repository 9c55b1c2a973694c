/*
 * Supplies the text tab's content as the flow's shared sentence list. If KeyboardTabFactory has
 * not already done so, it creates and styles the list, attaches a SentenceAdapter and requests
 * word_lock sentences from the server.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost.TabContentFactory;

import com.yy.only.base.R;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.ScreenUtils;

final class TextTabFactory implements TabContentFactory {
	final EditionTabFlow owner;

	TextTabFactory(EditionTabFlow owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		// Both factories check the same field, so only the first one creates the list and sends
		// the request.
		if (owner.sentenceList == null) {
			owner.sentenceList = new ListView(owner.host.getActivity());
			owner.sentenceList
					.setDivider(new ColorDrawable(owner.host.getActivity()
							.getResources()
							.getColor(R.color.line_color)));
			owner.sentenceList.setDividerHeight(1);
			owner.sentenceList.setOverScrollMode(View.OVER_SCROLL_NEVER);
			owner.sentenceList.setPadding(ScreenUtils.dpToPx(11), 0,
					ScreenUtils.dpToPx(11), 0);
			SentenceAdapter sentenceAdapter = new SentenceAdapter(owner,
					owner.host.getActivity());
			owner.sentenceList.setAdapter(sentenceAdapter);
			String category = "word_lock";
			// Rows appear once SentenceLoadCallback receives the response; tapping one sets the
			// password texts.
			ServerApi.getImgTextList(category, new SentenceLoadCallback(owner, sentenceAdapter));
		}
		return owner.sentenceList;
	}
}
