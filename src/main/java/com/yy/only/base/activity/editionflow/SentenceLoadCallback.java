/*
 * Network listener that parses the sentence list response and hands it to the adapter it was
 * created with.
 */
package com.yy.only.base.activity.editionflow;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.download.ServerApi;
import com.yy.only.diy.model.SentenceModel;

import java.util.ArrayList;

import org.json.JSONObject;

final class SentenceLoadCallback extends Listener {
	final EditionTabFlow flow;
	final SentenceAdapter adapter;

	SentenceLoadCallback(EditionTabFlow flow, SentenceAdapter adapter) {
		this.flow = flow;
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object response) {
		// The response is cast to JSONObject; a null or empty parse result leaves the adapter's
		// rows unchanged.
		ArrayList<SentenceModel> sentences = ServerApi
				.parseSentences((JSONObject) response);
		adapter.setSentences(sentences);
	}
}
