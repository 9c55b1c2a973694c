/*
 * A horizontal font list that builds item views, routes their actions to the Bootstrap font
 * manager and keeps one selection. Each item carries an ItemTag, and through TypefaceItemActions
 * it reports download, pause, resume and click back to this list. setup registers the list as a
 * Bootstrap callback and installs a FontListAdapter; onDataChanged then refreshes the adapter, and
 * onDetachedFromWindow removes the registration. A selectedId of 0 means no font is chosen, and
 * updateSelection highlights a visible item only when the chosen font is downloaded.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.utils.Bootstrap;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.FontListCallback;
import com.yy.only.utils.FontStateListener;
import com.yy.only.view.hlistview.widget.AbsHListView;
import com.yy.only.view.hlistview.widget.HListView;

public class TypefaceListView extends HListView implements FontListCallback, TypefaceItemActions {

    int selectedId = 0;
    private FontListAdapter adapter;
    private SelectionListener2 listener;

    public TypefaceListView(Context context) {
        super(context);
    }

    public TypefaceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypefaceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    static Bootstrap getFontManager(TypefaceListView view) {
        return Bootstrap.getInstance(view.getContext());
    }

    // Builds the button that leads to more fonts.
    static View createMoreFontButton(TypefaceListView view) {
        View button = LayoutInflater.from(view.getContext())
                .inflate(com.yy.only.safe1.R.layout.more_font_button_layout, null);
        // Fixed at 75 by 75 dp, the same size as each font item.
        button.setLayoutParams(new AbsHListView.LayoutParams(DimenUtils.dpToPx(75.0F),
                DimenUtils.dpToPx(75.0F)));
        button.setOnClickListener(new MoreFontClickListener(view));
        return button;
    }

    // Builds a font item that reports its actions back to the given list.
    static TypefaceListItemView createItemView(TypefaceListView listView) {
        // This wiring is what lets the item reach the list: the listener receives its actions, and
        // every onItem handler reads the ItemTag back from the tag.
        TypefaceListItemView item = new TypefaceListItemView(listView.getContext());
        item.listener = listView;
        item.setOnClickListener(new TypefaceItemClickListener(item));
        item.setTag(new ItemTag(listView));
        item.setLayoutParams(new AbsHListView.LayoutParams(DimenUtils.dpToPx(75.0F), DimenUtils.dpToPx(75.0F)));
        return item;
    }

    @Override
    public final void onDataChanged() {
        // adapter stays null until setup runs, so callbacks that arrive earlier are ignored.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemDownload(TypefaceListItemView item) {
        ItemTag tag = (ItemTag) item.getTag();
        // Starts the download with a FontDownloadCallback bound to this list, then shows the
        // item's downloading state at once.
        Bootstrap.getInstance(getContext()).download(tag.fontId, new FontDownloadCallback(this));
        item.setDownloading(true);
    }

    @Override
    public final void onItemStarted(TypefaceListItemView item) {
        ItemTag tag = (ItemTag) item.getTag();
        // Pauses this font's download on the manager and shows the pause icon on the item.
        Bootstrap.getInstance(getContext()).pauseDownload(tag.fontId);
        item.setPaused(true);
    }

    @Override
    public final void onItemCancelled(TypefaceListItemView item) {
        ItemTag tag = (ItemTag) item.getTag();
        // Resumes this font's download and removes the pause icon.
        Bootstrap.getInstance(getContext()).resumeDownload(tag.fontId);
        item.setPaused(false);
    }

    @Override
    public final void onItemClick(TypefaceListItemView item) {
        ItemTag tag = (ItemTag) item.getTag();
        // Clicking the chosen font again resets the choice to 0, and any other font becomes the
        // choice; the item is flagged here first, and updateSelection may undo that if the font is
        // not downloaded.
        if (selectedId == tag.fontId) {
            selectedId = 0;
            item.setActivated(false);
        } else {
            selectedId = tag.fontId;
            item.setActivated(true);
        }
        updateSelection(selectedId);
        if (listener != null) {
            listener.a(selectedId);
        }
    }

    /**
     * Only visible children are touched: child index i maps to adapter position w() + i, positions
     * outside 0 to getCount() − 1 are skipped, and a child is activated only if the chosen font is
     * downloaded and its tag id matches.
     */
    public final void updateSelection(int selectedId) {
        this.selectedId = selectedId;
        if (adapter != null) {
            FontListAdapter fontAdapter = adapter;
            int firstPosition = fontAdapter.listView.w();
            boolean selectedReady = Bootstrap.getInstance(fontAdapter.listView.getContext())
                    .isDownloaded(fontAdapter.listView.selectedId);
            for (int i = 0; i < fontAdapter.listView.getChildCount(); i++) {
                int position = firstPosition + i;
                if (position < Bootstrap.getInstance(fontAdapter.listView.getContext()).getCount() && position >= 0) {
                    View child = fontAdapter.listView.getChildAt(i);
                    if (child != null && child instanceof TypefaceListItemView) {
                        ItemTag tag = (ItemTag) child.getTag();
                        if (tag != null) {
                            if (selectedReady && fontAdapter.listView.selectedId == tag.fontId) {
                                child.setActivated(true);
                            } else {
                                child.setActivated(false);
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
        // Removes the registration that setup added with addCallback.
        Bootstrap.getInstance(getContext()).removeCallback(this);
    }

    public final void setup() {
        Bootstrap.getInstance(getContext()).addCallback(this);
        setBackgroundColor(Color.argb(30, 51, 51, 51));
        b(new ColorDrawable(Color.argb(30, 51, 51, 51)));
        n(1);
        setVerticalScrollBarEnabled(false);
        a(new ColorDrawable(Color.TRANSPARENT));
        adapter = new FontListAdapter(this);
        a(adapter);
        // Passes null to clear any font state listener, then refreshes after the adapter is in
        // place.
        Bootstrap.getInstance(getContext()).setFontStateListener((FontStateListener) null);
        Bootstrap.getInstance(getContext()).refresh();
    }

    @Override
    public void onWindowFocusChanged(boolean flag) {
        super.onWindowFocusChanged(flag);
        if (flag)
            Bootstrap.getInstance(getContext()).refresh();
    }

    public final void setSelectionListener(SelectionListener2 listener) {
        this.listener = listener;
    }
}
