/*
 * Shows one centred white line with the 24-hour time and the battery level, built at construction
 * and rebuilt on each screenOn. The element is fixed, neither selectable nor removable, and drawn
 * at the top z-order. It is placed near the top when attached to a stage. save and restore carry
 * only the base fields, because the text always comes from the clock and the battery.
 */
package com.yy.only.base.diy.element.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.NotificationBarElementModel;

import java.util.Set;

/**
 * Fixed bar along the top of the stage showing the time and the battery level.
 */
public class NotificationBarElement extends BaseDiyElement {
    private TextView mTextView;

    public NotificationBarElement(Context context) {
        super(context, 132);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(0xFFFFFFFF);
        mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mTextView);
        setSelectable(false);
        setRemovable(false);
        update();
    }

    @Override
    public int getZOrder() {
        return TOP_ZORDER;
    }

    private void update() {
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Prints EXTRA_LEVEL as is, without dividing by EXTRA_SCALE; a missing intent gives 0.
        int level = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // Produces text such as "09:05  80%", with two spaces between time and level.
        mTextView.setText(DateFormat.format("HH:mm", System.currentTimeMillis()) + "  " + level + "%");
    }

    @Override
    public void screenOn() {
        update();
    }

    @Override
    protected void onAttachStage(DiyStage stage) {
        // Offsets by half the stage height minus one text line: for example, height 1920 and line
        // height 50 give -910.
        getElementView().setPositionY(-stage.getHeight() / 2 + mTextView.getLineHeight());
    }

    @Override
    public Model save(BitmapSaveQueue saveQueue, Set<Integer> typefaceIds) {
        NotificationBarElementModel model = new NotificationBarElementModel();
        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model model, BitmapLoader bitmapLoader, DiyStage stage) {
        baseRestore(model);
    }
}
