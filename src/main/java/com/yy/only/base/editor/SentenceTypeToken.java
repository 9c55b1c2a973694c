/*
 * Subclasses TypeToken so its generic parameter, ArrayList<SentenceModel>, survives erasure and
 * Gson can rebuild the cached sentence list.
 */
package com.yy.only.base.editor;

import com.google.gson.reflect.TypeToken;
import com.yy.only.diy.model.SentenceModel;

import java.util.ArrayList;

final class SentenceTypeToken extends TypeToken<ArrayList<SentenceModel>> {
    final HollowTextEditFragment fragment;

    SentenceTypeToken(HollowTextEditFragment fragment) {
        this.fragment = fragment;
    }
}
