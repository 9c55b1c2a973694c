/*
 * Lists server-provided sentences as tappable text rows. Tapping a row splits its text into single
 * characters and sets them as the lock element's password texts. The adapter keeps its own copy of
 * the list, refreshed by setSentences.
 */
package com.yy.only.base.activity.editionflow;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.diy.model.SentenceModel;

import java.util.ArrayList;

final class SentenceAdapter extends BaseAdapter implements OnClickListener {
	final EditionTabFlow flow;
	/**
	 * An internal copy that is never reassigned; setSentences only clears it and refills it.
	 */
	private ArrayList<SentenceModel> sentences = new ArrayList<SentenceModel>();
	private Context context;

	public SentenceAdapter(EditionTabFlow flow, Context context) {
		this.flow = flow;
		this.context = context;
	}

	public void setSentences(ArrayList<SentenceModel> sentences) {
		// Null or empty results leave the current rows in place, but the view is still notified.
		if (sentences != null && sentences.size() > 0) {
			this.sentences.clear();
			this.sentences.addAll(sentences);
		}
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			// Each character of the row text becomes one entry, and slots past the text length
			// stay null; for example, "ABC" gives A, B, C and seven nulls.
			char[] chars = ((TextView) v).getText().toString().toCharArray();
			String[] passwords = new String[10];
			for (int i = 0; i < chars.length; i++) {
				passwords[i] = String.valueOf(chars[i]);
			}
			flow.element.setPasswordTexts(passwords);
		}
	}

	@Override
	public int getCount() {
		return sentences == null ? 0 : sentences.size();
	}

	@Override
	public Object getItem(int position) {
		return getSentence(position);
	}

	private SentenceModel getSentence(int position) {
		SentenceModel model = null;
		// Positions out of range give null instead of throwing.
		if (sentences != null && sentences.size() != 0 && position < sentences.size()
				&& position >= 0) {
			model = sentences.get(position);
		}
		return model;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (convertView == null) {
			view = (TextView) View.inflate(context,
					R.layout.password_text_sentence, null);
			// The click listener is set only on fresh inflation; recycled rows come from this
			// adapter and already carry it.
			view.setOnClickListener(this);
		}
		SentenceModel sentence = this.getSentence(position);
		// The text is rebound on every call, so a recycled row shows the sentence for its new
		// position.
		view.setText(sentence.getContent());
		return view;
	}

}
