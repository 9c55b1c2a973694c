// Stand-in for AndroidSwipeLayout's item manager: remembers which rows are open and, in Single mode, keeps one open at a time.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SwipeItemRecyclerMangerImpl extends SimpleSwipeListener {
    /**
     * Starts in Multiple mode; the library's manager starts in Single.
     */
    private Attributes.Mode mode = Attributes.Mode.Multiple;
    private final Map<SwipeLayout, Integer> positions = new WeakHashMap<SwipeLayout, Integer>();
    private final Set<Integer> openPositions = new HashSet<Integer>();
    private final List<SwipeLayout> openLayouts = new ArrayList<SwipeLayout>();

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
    }

    public void bind(View view, int position) {
        // Casts the row itself; the library finds the SwipeLayout inside the row by the adapter's
        // getSwipeLayoutResourceId.
        SwipeLayout layout = (SwipeLayout) view;
        if (positions.put(layout, position) == null) {
            layout.addSwipeListener(this);
        }
        if (openPositions.contains(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout l : new ArrayList<SwipeLayout>(openLayouts)) {
            if (l != layout) {
                l.close(true);
            }
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        closeAllExcept(null);
    }

    public List<SwipeLayout> getOpenLayouts() {
        return new ArrayList<SwipeLayout>(openLayouts);
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        if (mode == Attributes.Mode.Single) {
            closeAllExcept(layout);
        }
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(positions.get(layout));
        openLayouts.add(layout);
    }

    @Override
    public void onClose(SwipeLayout layout) {
        openPositions.remove(positions.get(layout));
        openLayouts.remove(layout);
    }
}
