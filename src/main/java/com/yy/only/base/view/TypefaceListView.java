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

/**
 * Horizontal list of typefaces that drives downloads through TypefaceManager and keeps one
 * selected id, 0 meaning none.
 */
public class TypefaceListView extends HListView implements 
        TypefaceChangeListener, TypefaceItemActionListener {
    private TypefaceListAdapter adapter;
    private ItemIndexListener listener;

    static TypefaceManager getTypefaceManager(TypefaceListView view) {
        return TypefaceManager.getInstance(view.getContext());
    }

    static TypefaceListItemView createItemView(TypefaceListView listView) {
        TypefaceListItemView view = new TypefaceListItemView(listView.getContext());
        // The item reports its actions back to this list through the listener.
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
    public final void onItemSelected(TypefaceListItemView paramTypefaceListItemView) {
        // Starts the download and shows progress; the tag must be a TypefaceViewTag set in
        // createItemView.
        TypefaceManager
                .getInstance(getContext())
                .requestDownload(
                        ((TypefaceViewTag) paramTypefaceListItemView.getTag()).typefaceId,
                        new TypefaceListSelectionListener(this));
        paramTypefaceListItemView.setProgressVisible(true);
    }

    @Override
    public final void onItemUnselected(TypefaceListItemView paramTypefaceListItemView) {
        TypefaceManager
                .getInstance(getContext())
                .pauseDownload(((TypefaceViewTag) paramTypefaceListItemView.getTag()).typefaceId);
        paramTypefaceListItemView.setPlaying(true);
    }

    @Override
    public final void onItemFavorited(TypefaceListItemView paramTypefaceListItemView) {
        TypefaceManager
                .getInstance(getContext())
                .resumeDownload(((TypefaceViewTag) paramTypefaceListItemView.getTag()).typefaceId);
        paramTypefaceListItemView.setPlaying(false);
    }

    @Override
    public final void onItemDeleteRequested(TypefaceListItemView paramTypefaceListItemView) {
        int i = ((TypefaceViewTag) paramTypefaceListItemView.getTag()).typefaceId;
        // Tapping the selected typeface again clears the selection back to 0; any other id takes
        // its place.
        if (this.selectedId == i) {
            this.selectedId = 0;
            paramTypefaceListItemView.setActivated(false);
        } else {
            this.selectedId = i;
            paramTypefaceListItemView.setActivated(true);
        }

        // Reapplies highlights to the visible rows and tells the listener, which receives 0 when
        // the selection is cleared.
        setSelectedId(this.selectedId);
        if (this.listener != null) {
            this.listener.onIndexSelected(this.selectedId);
        }
    }

    public TypefaceListView(Context paramContext) {
        super(paramContext);
    }

    public TypefaceListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public TypefaceListView(Context paramContext,
            AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    int selectedId = 0;

    public final void setSelectedId(int paramInt) {
        this.selectedId = paramInt;
        if (this.adapter != null) {
            TypefaceListAdapter listAdapter = this.adapter;
            int first = listAdapter.listView.getFirstVisiblePosition();
            // A selected typeface is only highlighted once downloaded; until then every row is
            // cleared.
            boolean downloaded = TypefaceManager.getInstance(listAdapter.listView.getContext())
                    .isAvailable(listAdapter.listView.selectedId);
            // Update the highlight of the visible items only
            for (int i = 0; i < listAdapter.listView.getChildCount(); i++) {
                int position = first + i;
                // Recycled child views may be left over past the end of the data, so positions
                // outside the manager count are skipped.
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
        // Pairs with addListener in setup, so the manager does not keep this view after detach.
        TypefaceManager.getInstance(getContext()).removeListener(this);
    }

    /**
     * Must be called once before use: it registers with the manager, creates the adapter and
     * starts the font list fetch.
     */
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

    public final void setListener(ItemIndexListener paramItemIndexListener) {
        this.listener = paramItemIndexListener;
    }
}
