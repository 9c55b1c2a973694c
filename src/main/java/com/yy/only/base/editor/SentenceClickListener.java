/*
 * Copies the tapped sentence into both edit fields and into the hollow text element, with the
 * surname going below and the content above.
 */
package com.yy.only.base.editor;

import android.view.View;

final class SentenceClickListener implements View.OnClickListener {
    final SentenceViewHolder holder;
    final HollowTextEditFragment owner;

    SentenceClickListener(SentenceViewHolder holder, HollowTextEditFragment owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView's NO_POSITION, returned while the row has no current adapter
        // position; the click is ignored then.
        if (position == -1) {
            return;
        }
        String surname = holder.owner.sentences.get(position).getSurname();
        String content = holder.owner.sentences.get(position).getContent();
        holder.owner.belowFontEdit.setText(surname);
        holder.owner.aboveFontEdit.setText(content);
        holder.owner.hollowTextElement.setTextBelow(surname);
        holder.owner.hollowTextElement.setTextAbove(content);
    }
}
