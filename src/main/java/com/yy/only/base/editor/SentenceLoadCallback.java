/*
 * Handles the sentence-list reply: it parses the reply, replaces the fragment's list wholesale,
 * refreshes the adapter and saves the new list as JSON in preferences, so the next onRefresh can
 * show it before the network answers.
 */
package com.yy.only.base.editor;

import com.google.gson.Gson;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.download.ServerApi;
import com.yy.only.diy.model.SentenceModel;

import java.util.ArrayList;

import org.json.JSONObject;

final class SentenceLoadCallback extends com.duowan.mobile.netroid.Listener {
    final HollowTextEditFragment fragment;

    SentenceLoadCallback(HollowTextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) response;
        ArrayList<SentenceModel> sentenceList = ServerApi.parseSentences(jsonObject);

        fragment.sentences.clear();
        fragment.sentences.addAll(sentenceList);
        fragment.sentenceAdapter.notifyDataSetChanged();
        PreferenceUtils.putString("PREFS_KEY_SENTENCE_LIST",
            new Gson().toJson(fragment.sentences));
    }
}
