/*
 * Collects labels in add order. Each call to create builds a new dialog of centred 280 dp rows.
 * Listeners read the builder's fields when they fire, so they can be set after create.
 */
package com.yy.only.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * Builds a dialog listing the added items; a tapped item goes to itemListener, a cancel to
 * cancelListener with position -1.
 */
public final class MenuDialogBuilder {
	final Context context;
	final ArrayList<String> items = new ArrayList<String>();
	public OnMenuItemSelectedListener itemListener;
	public OnMenuItemSelectedListener cancelListener;
	/**
	 * Read only in create, so it must be set before create is called.
	 */
	public boolean canceledOnTouchOutside;

	public MenuDialogBuilder(Context context) {
		this.context = context;
	}

	public final MenuDialogBuilder addItem(String item) {
		items.add(item);
		return this;
	}

	public final Dialog create() {
		Dialog dialog = new Dialog(context, R.style.appDialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xffffffff);
		for (int i = 0; i < items.size(); i++) {
			TextView item = new TextView(context);
			item.setText(items.get(i));
			item.setTextColor(0xff333333);
			item.setGravity(Gravity.CENTER);
			item.setMinHeight(ScreenUtils.dpToPx(48.0F));
			// The index i is the position later passed to itemListener. For example, the second
			// added item reports 1.
			item.setOnClickListener(new MenuItemClickListener(this, dialog, i));
			layout.addView(item, new LinearLayout.LayoutParams(ScreenUtils.dpToPx(280.0F), LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		// Cancel covers the back key and, if canceledOnTouchOutside is on, a touch outside.
		dialog.setOnCancelListener(new MenuCancelListener(this));
		return dialog;
	}
}
