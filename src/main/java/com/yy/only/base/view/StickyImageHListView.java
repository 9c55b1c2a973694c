/*
 * Horizontal strip of square cells for the sticky models of one group from StickyManager.
 * setupList stores the group id and installs styling, click and scroll listeners. Each attach
 * copies that group's current models into stickyModels and builds a new StickyListAdapter over
 * this list. As a StickyManager listener, it replaces the copy and refreshes the adapter when its
 * group changes. groupId has to be set through setupList before attach, because onAttachedToWindow
 * reads it.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StickyListener;
import com.yy.only.base.utils.StickyManager;
import com.yy.only.base.view.hlistview.widget.AbsHListView;
import com.yy.only.base.view.hlistview.widget.HListView;
import com.yy.only.diy.model.StickyModel;

import java.util.ArrayList;

public class StickyImageHListView extends HListView implements StickyListener {
	BaseAdapter mAdapter;

	public StickyImageHListView(Context context) {
		super(context);
	}

	public StickyImageHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyImageHListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	int[] positions;
	int groupId;
	boolean initialized = false;
	/**
	 * Local copy of the group's models, replaced in place rather than reassigned, so holders of
	 * this list see each update.
	 */
	ArrayList<StickyModel> stickyModels = new ArrayList<StickyModel>();

	/**
	 * Each call returns a new cell view with a 1:1 aspect ratio, fitting enabled, 5dp padding, a
	 * wrapped width and a height that fills the list.
	 */
	ImageView createItemView() {
		FitScaleImageView view = new FitScaleImageView(getContext());
		view.setFitEnabled(true);
		view.setAspectRatio(1, 1);
		int padding = ScreenUtils.dpToPx(5.0F);
		view.setPadding(padding, padding, padding, padding);
		view.updateScale();
		view.setLayoutParams(new AbsHListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return view;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregistering here stops model updates from reaching a view that is no longer shown.
		StickyManager.getInstance().removeListener(this);

		setAdapter((ListAdapter) null);
		mAdapter = null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		StickyManager.getInstance().addListener(this);

		// The copy is cleared first so a second attach does not append the same models twice; a
		// null list from the manager leaves it empty.
		stickyModels.clear();
		ArrayList<StickyModel> list = StickyManager.getInstance().getModels(groupId);
		if (list != null) {
			stickyModels.addAll(list);
		}

		mAdapter = new StickyListAdapter(this);
		setAdapter(mAdapter);
	}

	BitmapCallback stickyHelper;

	public final void setupList(int groupId) {
		StickyManager.getInstance().addListener(this);
		setSelector(new ColorDrawable(0));
		setBackgroundColor(getResources().getColor(R.color.tab_menu_content_background));
		setDivider(new ColorDrawable(getResources().getColor(R.color.tab_menu_line_color)));
		setDividerWidth(1);
		// Only model changes for this id are applied; both onAttachedToWindow and onModelsChanged
		// compare against it.
		this.groupId = groupId;

		setOnItemClickListener(new StickyItemClickListener(this));
		setOnScrollListener(new StickyScrollListener(this));
	}

	@Override
	public final void onModelsChanged(int gid, ArrayList<StickyModel> list) {
		// Updates for other groups are ignored.
		if (groupId == gid) {
			stickyModels.clear();
			if (list != null) {
				stickyModels.addAll(list);
			}

			// While detached the adapter is null, so the copy is updated but nothing is refreshed.
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
