/*
 * Binds the owner fragment's sentence list to a RecyclerView: each row shows a sentence's surname
 * and content, and the list size is the item count. Rows are inflated from item_list_sentence
 * without a parent and wrapped in a SentenceViewHolder, which sets up the row click.
 */
package com.yy.only.base.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.diy.model.SentenceModel;

final class SentenceAdapter extends RecyclerView.Adapter {
    final HollowTextEditFragment owner;

    SentenceAdapter(HollowTextEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SentenceViewHolder svh = (SentenceViewHolder) viewHolder;
        // The owner's list is read directly, so changing it requires notifying the adapter.
        SentenceModel sentenceModel = owner.sentences.get(position);
        svh.surnameView.setText(sentenceModel.getSurname());
        svh.contentView.setText(sentenceModel.getContent());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent, the row root's layout parameters from XML are not applied.
        return new SentenceViewHolder(owner, View.inflate(owner.context, R.layout.item_list_sentence, null));
    }

    @Override
    public final int getItemCount() {
        return owner.sentences.size();
    }
}
