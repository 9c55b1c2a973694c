/*
 * A horizontal list of typeface items that runs downloads through the shared TypefaceManager and
 * tracks one selected typeface id. setup must run first: it registers this view as a manager
 * listener, styles the list, installs TypefaceListAdapter and asks for the font list. After that,
 * onListChanged refreshes the adapter. Item views report their actions back here, and each handler
 * reads the typeface id from the item's TypefaceViewTag. Selection changes update the highlight of
 * the visible children and go to the ItemIndexListener, where 0 means nothing is selected.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.TypefaceChangeListener;
import com.yy.only.base.utils.TypefaceFetchCallback;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.base.view.hlistview.widget.AbsHListView;
import com.yy.only.base.view.hlistview.widget.HListView;

public class TypefaceListView extends HListView implements 
        TypefaceChangeListener, TypefaceItemActionListener {
    private TypefaceListAdapter adapter;
    private ItemIndexListener listener;

    static TypefaceManager getTypefaceManager(TypefaceListView view) {
        return TypefaceManager.getInstance(view.getContext());
    }

    /**
     * Sends the item's action callbacks to this list and gives it a TypefaceViewTag, whose
     * typefaceId the handlers below read; each cell is 75dp square.
     */
    static TypefaceListItemView createItemView(TypefaceListView listView) {
        TypefaceListItemView view = new TypefaceListItemView(listView.getContext());
        view.listener = listView;
        view.setOnClickListener(new TypefaceItemClickListener(view));
        view.setTag(new TypefaceViewTag(listView));
        view.setLayoutParams(new AbsHListView.LayoutParams(ScreenUtils.dpToPx(75.0F),
                ScreenUtils.dpToPx(75.0F)));
        return view;
    }

    @Override
    public final void onListChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemSelected(TypefaceListItemView itemView) {
        // Starts the download with a TypefaceListSelectionListener bound to this list, then shows
        // the progress ring; this has no effect on a checked item.
        TypefaceManager
                .getInstance(getContext())
                .requestDownload(
                        ((TypefaceViewTag) itemView.getTag()).typefaceId,
                        new TypefaceListSelectionListener(this));
        itemView.setProgressVisible(true);
    }

    @Override
    public final void onItemUnselected(TypefaceListItemView itemView) {
        TypefaceManager
                .getInstance(getContext())
                .pauseDownload(((TypefaceViewTag) itemView.getTag()).typefaceId);
        // After pausing the download, the playing state turns on, which draws the pause icon; this
        // only takes effect while the progress is visible.
        itemView.setPlaying(true);
    }

    @Override
    public final void onItemFavorited(TypefaceListItemView itemView) {
        TypefaceManager
                .getInstance(getContext())
                .resumeDownload(((TypefaceViewTag) itemView.getTag()).typefaceId);
        // After resuming, the pause icon is turned off again.
        itemView.setPlaying(false);
    }

    @Override
    public final void onItemDeleteRequested(TypefaceListItemView itemView) {
        int typefaceId = ((TypefaceViewTag) itemView.getTag()).typefaceId;
        // Toggles the selection: picking the current id clears it to 0, and any other id becomes
        // selected. For example, with 7 selected, item 7 gives 0 and item 9 gives 9.
        if (this.selectedId == typefaceId) {
            this.selectedId = 0;
            itemView.setActivated(false);
        } else {
            this.selectedId = typefaceId;
            itemView.setActivated(true);
        }

        // Runs over the visible items, so the previous selection also loses its highlight.
        setSelectedId(this.selectedId);
        if (this.listener != null) {
            // Fires on every toggle, including a clear, where the id passed is 0.
            this.listener.onIndexSelected(this.selectedId);
        }
    }

    public TypefaceListView(Context context) {
        super(context);
    }

    public TypefaceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypefaceListView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 0 stands for no selection.
     */
    int selectedId = 0;

    public final void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        if (this.adapter != null) {
            TypefaceListAdapter listAdapter = this.adapter;
            int first = listAdapter.listView.getFirstVisiblePosition();
            // A visible item is highlighted only when its typeface is available, so a selected
            // typeface that is not yet downloaded shows no bar.
            boolean downloaded = TypefaceManager.getInstance(listAdapter.listView.getContext())
                    .isAvailable(listAdapter.listView.selectedId);
            // Update the highlight of the visible items only
            for (int i = 0; i < listAdapter.listView.getChildCount(); i++) {
                // Child index i maps to adapter position first + i; child 2 with first visible
                // position 4 is position 6. Positions at or past the manager's count are skipped.
                int position = first + i;
                if (position < TypefaceManager.getInstance(listAdapter.listView.getContext()).getCount()
                        && position >= 0) {
                    View childAt = listAdapter.listView.getChildAt(i);
                    if (childAt != null && childAt instanceof TypefaceListItemView) {
                        TypefaceViewTag tag = (TypefaceViewTag) childAt.getTag();
                        if (tag != null) {
                            if (downloaded && listAdapter.listView.selectedId == tag.typefaceId) {
                                childAt.setActivated(true);
                            } else {
                                childAt.setActivated(false);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the addListener call made in setup.
        TypefaceManager.getInstance(getContext()).removeListener(this);
    }

    public final void setup() {
        TypefaceManager.getInstance(getContext()).addListener(this);
        setBackgroundColor(getResources().getColor(R.color.tab_menu_color_listview_background));
        setDivider(new ColorDrawable(Color.argb(30, 51, 51, 51)));
        setDividerWidth(1);
        setVerticalScrollBarEnabled(false);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.adapter = new TypefaceListAdapter(this);
        setAdapter(adapter);
        TypefaceManager.getInstance(getContext()).fetchFontList((TypefaceFetchCallback) null);
    }

    public final void setListener(ItemIndexListener listener) {
        this.listener = listener;
    }
}
