/*
 * Holds the surname and content views of one sentence row and attaches a click listener to the row
 * container, so tapping anywhere in the row applies that sentence.
 */
package com.yy.only.base.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;

final class SentenceViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout container;
    TextView surnameView;
    TextView contentView;
    final HollowTextEditFragment owner;

    public SentenceViewHolder(HollowTextEditFragment owner, View view) {
        super(view);

        this.owner = owner;
        container = (LinearLayout) view.findViewById(R.id.ll_item_container);
        surnameView = (TextView) view.findViewById(R.id.tv_surname);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        // The listener reads the holder's adapter position at click time, so one listener per
        // holder stays correct after rebinding.
        container.setOnClickListener(new SentenceClickListener(this, owner));
    }
}
