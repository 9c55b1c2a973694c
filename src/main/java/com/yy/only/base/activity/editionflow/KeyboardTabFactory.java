/*
 * Supplies the keyboard tab's content as the flow's shared sentence list. On the first call from
 * either this factory or TextTabFactory, the list is created and styled, given an adapter, and a
 * server request for word_lock sentences is sent.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost.TabContentFactory;

import com.yy.only.base.R;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.ScreenUtils;

final class KeyboardTabFactory implements TabContentFactory {
	final EditionTabFlow owner;

	KeyboardTabFactory(EditionTabFlow owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		// This guard prevents a second list and a second request when both tabs build their
		// content.
		if (owner.sentenceList == null) {
			owner.sentenceList = new ListView(owner.host.getActivity());
			owner.sentenceList.setDivider(new ColorDrawable(owner.host
					.getActivity().getResources()
					.getColor(R.color.line_color)));
			owner.sentenceList.setDividerHeight(1);
			owner.sentenceList.setOverScrollMode(View.OVER_SCROLL_NEVER);
			owner.sentenceList.setPadding(ScreenUtils.dpToPx(11), 0,
					ScreenUtils.dpToPx(11), 0);
			SentenceAdapter sentenceAdapter = new SentenceAdapter(owner,
					owner.host.getActivity());
			owner.sentenceList.setAdapter(sentenceAdapter);
			String category = "word_lock";
			// The result arrives later through SentenceLoadCallback, which fills the adapter; the
			// list stays empty until then.
			ServerApi.getImgTextList(category, new SentenceLoadCallback(owner,
					sentenceAdapter));
		}
		return owner.sentenceList;
	}
}
