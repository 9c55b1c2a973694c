/*
 * Fluent builder for one disclosure-style setting row. It collects a title, an optional
 * description and a click listener, and build() then inflates the row, fills it and returns its
 * views in a DisclosureSettingViews holder. The setters can be called in any order before build(),
 * and each build() call inflates a new row from the same values.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.base.R;

public final class DisclosureSettingItemBuilder {

    String title;
    String description;
    View.OnClickListener clickListener;
    Context context;

    public DisclosureSettingItemBuilder(Context context) {
        this.context = context;
    }

    public final DisclosureSettingItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final DisclosureSettingItemBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public final DisclosureSettingItemBuilder setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    public final DisclosureSettingViews build(ViewGroup container) {
        // The row is inflated with attachToRoot false and added below only when container is
        // non-null. A null container is therefore allowed, and the caller then places the row
        // itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_disclosure_setting_item, container, false);
        DisclosureSettingViews viewHolder = new DisclosureSettingViews();
        viewHolder.itemView = itemView;
        viewHolder.titleText = (TextView) itemView.findViewById(R.id.txt_title);
        viewHolder.descriptionText = (TextView) itemView.findViewById(R.id.txt_description);
        viewHolder.disclosureView = itemView.findViewById(R.id.disclosure);
        viewHolder.itemView.setOnClickListener(clickListener);
        viewHolder.titleText.setText(title);
        // A null or empty description hides the line (GONE), so the row shows only the title.
        viewHolder.descriptionText.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        viewHolder.descriptionText.setText(description);

        if (container != null) {
            container.addView(itemView);
        }
        return viewHolder;
    }
}
