/*
 * Drives the views with synthetic touch events after sizing them exactly, and records what their
 * listeners report in the shared fields picked and pickedView. Each test builds its own view, lays
 * it out, then taps or drags and checks the reported value. The third test starts a stub server
 * and sends HTTP through it with JVM proxy properties, which it clears again in a finally block.
 */
package com.yy.only.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.only.base.fragment.LocalServer;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.base.view.hlistview.widget.AbsHListView;
import com.yy.only.base.view.hlistview.widget.HListItemClickListener;
import com.yy.only.base.view.hlistview.widget.HListView;
import com.yy.only.base.wallpaper.ColorPalettes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.AppServer;

/**
 * The colour row (ColorSelectorBar) and a typeface row (HListView) report the tapped item; a
 * rebound typeface row shows its download as the manager holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectorRowsTest {
    /**
     * The Robolectric application context, used to build the views and to reach the
     * TypefaceManager singleton.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Stays -1 until a listener fires; it holds a colour in the colour test and an adapter
     * position in the typeface test.
     */
    int picked = -1;
    View pickedView;

    /**
     * EXACTLY measure specs force the size to w by h, and the layout at the origin gives children
     * real bounds, so the hit tests below have something to hit.
     */
    static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /**
     * y is fixed at 50, the vertical middle of the 100-pixel-high views these tests lay out; the
     * event is recycled once dispatch returns.
     */
    static void touch(View v, int action, float x) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 50, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * DOWN and UP at the same x with no MOVE between them, so the views see a tap, not a drag.
     */
    static void tap(View v, float x) {
        touch(v, MotionEvent.ACTION_DOWN, x);
        touch(v, MotionEvent.ACTION_UP, x);
    }

    @Test
    public void colorBarReportsTappedColor() {
        ColorSelectorBar bar = new ColorSelectorBar(context);
        bar.setColors(ColorPalettes.neutralColors);
        bar.setSelectedColor(ColorPalettes.neutralColors[2]);
        bar.setColorSelectListener(new ColorSelectListener() {
            @Override
            public void onColorSelect(int color) {
                picked = color;
            }
        });
        // Without this layout the children would have zero bounds and the tap at the centre of
        // child 3 would miss.
        layout(bar, 1080, 100);
        assertEquals(ColorPalettes.neutralColors.length, bar.getChildCount());
        assertTrue(bar.getChildAt(2).isActivated());
        assertFalse(bar.getChildAt(3).isActivated());
        View third = bar.getChildAt(3);
        // The bar sits at x 0, so the child's left and right edges are also bar coordinates.
        tap(bar, (third.getLeft() + third.getRight()) / 2f);
        assertEquals(ColorPalettes.neutralColors[3], picked);
    }

    @Test
    public void typefaceRowReportsTappedPositionAfterScrolling() {
        final String[] names = {"Default", "Serif", "Mono", "Round", "Bold", "Thin", "Hand", "Brush"};
        HListView row = new HListView(context);
        row.setDivider(new ColorDrawable(Color.argb(30, 51, 51, 51)));
        row.setDividerWidth(1);
        row.setSelector(new ColorDrawable(Color.TRANSPARENT));
        row.setAdapter(new BaseAdapter() {
            public int getCount() { return names.length; }
            public Object getItem(int position) { return names[position]; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                v.setText(names[position]);
                // Every item is 200 pixels wide, so on the 500-pixel row x 250 falls in the second
                // item, position 1.
                v.setLayoutParams(new AbsHListView.LayoutParams(200, AbsHListView.LayoutParams.MATCH_PARENT));
                return v;
            }
        });
        row.setOnItemClickListener(new HListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                picked = position;
                pickedView = view;
            }
        });
        layout(row, 500, 100);
        tap(row, 250);
        assertEquals(1, picked);
        // Nothing has scrolled yet, so child index 1 is also adapter position 1.
        assertSame(row.getChildAt(1), pickedView);

        // A drag from x 450 to x 50 moves the content 400 pixels to the left, which is the scroll
        // the next assertion expects.
        touch(row, MotionEvent.ACTION_DOWN, 450);
        touch(row, MotionEvent.ACTION_MOVE, 300);
        touch(row, MotionEvent.ACTION_MOVE, 50);
        touch(row, MotionEvent.ACTION_UP, 50);
        int scrolled = row.getScrollX();
        assertEquals(400, scrolled);
        // With scrollX 400, x 250 hits content x 650, which lies in the fourth 200-pixel item,
        // position 3.
        tap(row, 250);
        assertEquals(3, picked);
    }

    @Test
    public void reboundTypefaceRowShowsARunningDownloadAsRunning() throws Exception {
        AppServer server = AppServer.start(new File("stubs/server/data"), 0);
        // These standard JVM properties send plain HTTP connections through the stub server, and
        // its port is read back from the server rather than fixed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final TypefaceListView row = new TypefaceListView(activity);
            activity.setContentView(row);
            row.setup();
            // Waits until the manager has loaded typefaces and the row has bound at least one
            // child, so there is an item 0 to click.
            LocalServer.await(() -> TypefaceManager.getInstance(context).getCount() > 0 && row.getChildCount() > 0);
            // Clicked in place, so the download's reply can't land before the checks.
            row.getChildAt(0).performClick();
            // Index 0 matches child 0, the item clicked above.
            int id = TypefaceManager.getInstance(context).getTypefaceId(0);
            assertTrue(TypefaceManager.getInstance(context).isDownloading(id));
            assertFalse(TypefaceManager.getInstance(context).isPaused(id));

            // Scrolled away and back: the row is bound again from the manager's state.
            TypefaceListItemView rebound = (TypefaceListItemView) new TypefaceListAdapter(row).getView(0, null, row);
            assertTrue(rebound.progressVisible);
            assertFalse("a running download is shown paused", rebound.playing);
        } finally {
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
