/*
 * Pages through the bundled raw images from RawImageManager, ten per page in two rows of five,
 * with a dot indicator at the bottom. Each cell is drawn as a grey silhouette on white that turns
 * blue when pressed or activated, and a click hands the mode, the image index and the decoded
 * image to a ShearPageClickListener. In debug mode a chooser dialog can instead load every file in
 * the storage SVG folder and show them in a four-column grid. The pager and indicator are built on
 * attach, and the adapter is unhooked from the pager on detach.
 */
package com.yy.only.base.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.utils.DecodedImage;
import com.yy.only.base.utils.ImageDecoder;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.RawImageManager;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class ShearImageViewPager extends RelativeLayout {
	/**
	 * May be null; showPickDialog checks it before use outside debug mode.
	 */
	ShearPickCallback pickListener;

	/**
	 * Created once per view and reattached to every new pager built on attach.
	 */
	private final PagerAdapter adapter = new ShearPagerAdapter(this);

	private ViewPager pager;
	private ViewPagerIndicator indicator;

	public ShearImageViewPager(Context context) {
		super(context);
	}

	public ShearImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShearImageViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public final void setPickListener(ShearPickCallback pickListener) {
		this.pickListener = pickListener;
	}

	// Each page holds up to two rows of five images
	View createPage(ViewGroup container, int position) {
		LinearLayout page = new LinearLayout(container.getContext());
		page.setOrientation(LinearLayout.VERTICAL);
		page.setWeightSum(2f);
		container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Example with 13 images: page 1 starts at 10 and builds one row holding 10 to 12, because
		// 15 is not below 13; page 0 starts at 0 and also gets a second row holding 5 to 9.
		int offset = position * 10;
		page.addView(createRow(offset), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		// The weight sum of 2 keeps a lone first row at half the page height instead of stretching
		// it.
		if (offset + 5 < RawImageManager.getInstance().getCount()) {
			offset += 5;
			page.addView(createRow(offset),
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		}
		return page;
	}

	/**
	 * The dialog is built in every case, but its listeners only matter when it is shown.
	 */
	void showPickDialog() {
		Context context = getContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View content = View.inflate(context, R.layout.pick_picture_choose_layout, null);
		builder.setView(content);
		builder.setMessage("选择");
		Dialog dialog = builder.create();
		TextView svgText = (TextView) content.findViewById(R.id.svg_text);
		TextView pictureText = (TextView) content.findViewById(R.id.picture_text);
		svgText.setOnClickListener(new ShearConfirmListener(this, dialog));
		pictureText.setOnClickListener(new ShearPickPhotoListener(this, dialog));
		// The chooser dialog is only offered in debug mode
		if (ConfigManager.getInstance().isDebugMode()) {
			dialog.show();
		} else if (pickListener != null) {
			pickListener.onPick("pick_photo_tag");
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		pager = new ViewPager(getContext());
		// The pager height is fixed at 134dp and the indicator sits on top of its lower edge.
		addView(pager, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, ScreenUtils.dpToPx(134)));

		setBackgroundColor(getResources().getColor(R.color.tab_menu_content_background));

		pager.setAdapter(adapter);

		indicator = new ViewPagerIndicator(getContext());
		indicator.setDotResources(R.drawable.grey_dot_normal, R.drawable.grey_dot_highlight);

		// The indicator is centred horizontally, 5dp above the bottom.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_HORIZONTAL);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.bottomMargin = ScreenUtils.dpToPx(5);

		addView(indicator, lp);
		indicator.setViewPager(pager);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		indicator.detachPager();
		pager.setAdapter(null);
	}

	public static int DEFAULT_SIZE = 150;

	/**
	 * Builds one row of up to five images starting at index off and stops early at the image
	 * count. Each image is parsed again from its raw resource, and its bitmaps take the picture's
	 * rounded bounds as their size.
	 */
	private LinearLayout createRow(int off) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// With a weight sum of 5, each cell takes a fifth of the width even when the row is short;
		// three images fill three fifths.
		layout.setWeightSum(5f);

		RawImageManager manager = RawImageManager.getInstance();
		int count = manager.getCount();
		Integer[] rawArray = manager.getIds();
		int mode = manager.getMode();
		for (int i = 0; i < 5; i++) {
			int which = i + off;
			if (which >= count) {
				break;
			}

			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			int padding = ScreenUtils.dpToPx(10);
			imageView.setPadding(padding, padding, padding, padding);
			int color = Color.parseColor("#b9bdc3");

			DecodedImage image = ImageDecoder.parse(getResources().openRawResource(rawArray[which]));
			Drawable drawable;
			Rect size = new Rect();
			image.getBounds().round(size);
			// In mode 1, index 0 gets no picture: a white tile with a grey border and a diagonal
			// line.
			if (mode == 1 && which == 0) {
				Bitmap bitmap = Bitmap.createBitmap(size.width(), size.height(), Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bitmap);
				canvas.drawColor(Color.WHITE);
				Paint p = new Paint();
				p.setAntiAlias(true);
				p.setStyle(Paint.Style.STROKE);

				p.setColor(color);
				Path path = new Path();
				path.addRect(size.left, size.top, size.right, size.bottom, Path.Direction.CW);
				p.setStrokeWidth(8);
				canvas.drawPath(path, p);
				canvas.save();
				// The second stroke redraws the whole path, rectangle and the new diagonal from
				// top-left to bottom-right, at width 4.
				p.setStrokeWidth(4);
				path.moveTo(size.left, size.top);
				path.lineTo(size.right, size.bottom);
				canvas.drawPath(path, p);
				canvas.save();

				drawable = new BitmapDrawable(getResources(), bitmap);
			} else {

				StateListDrawable stateListDefault = new StateListDrawable();

				drawable = stateListDefault;

				Bitmap classify = Bitmap.createBitmap(size.width(), size.height(), Bitmap.Config.ARGB_8888);

				Bitmap bitmapPressed = Bitmap.createBitmap(classify);

				Bitmap temp = Bitmap.createBitmap(size.width(), size.height(), Bitmap.Config.ARGB_8888);

				Bitmap scale = ImageUtil.drawToBitmap(image.getPicture(), size);

				Canvas canvas = new Canvas();
				// Two passes follow the same recipe: fill temp with a solid colour, then apply
				// DST_IN with the rendered picture so the colour remains only where the picture
				// has alpha, giving a silhouette. Each silhouette is then drawn over white.
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				canvas.setBitmap(temp);
				canvas.drawColor(color);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				canvas.drawBitmap(scale, 0, 0, paint);

				canvas.setBitmap(classify);
				canvas.drawColor(Color.WHITE);
				paint.reset();
				canvas.drawBitmap(temp, 0, 0, paint);

				// The second pass produces the blue silhouette used for the pressed and activated
				// states.
				canvas.setBitmap(temp);
				canvas.drawColor(Color.BLUE);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				canvas.drawBitmap(scale, 0, 0, paint);

				canvas.setBitmap(bitmapPressed);
				canvas.drawColor(Color.WHITE);
				paint.reset();
				canvas.drawBitmap(temp, 0, 0, paint);

				// A StateListDrawable uses the first entry that matches, so the pressed and
				// activated entries have to be added before the WILD_CARD default, which matches
				// every state.
				stateListDefault.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(
						getResources(), bitmapPressed));

				stateListDefault.addState(new int[]{android.R.attr.state_activated }, new BitmapDrawable(
						getResources(), bitmapPressed));

				stateListDefault.addState(StateSet.WILD_CARD, new BitmapDrawable(getResources(), classify));

			}
			imageView.setImageDrawable(drawable);
			layout.addView(imageView, new android.widget.LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1));

			imageView.setOnClickListener(new ShearPageClickListener(this, mode, which, image));
		}

		return layout;
	}

	/**
	 * Returns null after a toast if the SVG directory is missing or is not a directory. Otherwise
	 * it parses every entry it lists. If any parse or read throws, it returns the images parsed
	 * before that point. An empty or unreadable listing gives an empty list.
	 */
	final ArrayList<DecodedImage> loadImages() {
		ArrayList<DecodedImage> images = new ArrayList<DecodedImage>();

		File svgBase = new File(StoragePaths.getSvgDir());
		if (!svgBase.exists() || !svgBase.isDirectory()) {
			Toast.makeText(getContext(),
					"目录：" + StoragePaths.getExternalBaseDir() + " 没有ＳＶＧ文件夹，请创建！", Toast.LENGTH_SHORT)
					.show();
			return null;
		}

		try {
			File child = null;
			File[] children = svgBase.listFiles();
			if (children != null && children.length > 0) {
				for (File aChildren : children) {
					child = aChildren;
					FileInputStream fis = new FileInputStream(child);
					DecodedImage image = ImageDecoder.parse(fis);
					fis.close();
					images.add(image);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return images;
	}

	/**
	 * Does nothing for null or an empty list; otherwise it shows the images in a four-column grid
	 * with 10px spacing inside an alert dialog.
	 */
	void showImageGrid(ArrayList<DecodedImage> images) {
		if (images != null && !images.isEmpty()) {
			GridView grid = new GridView(getContext());
			grid.setBackgroundColor(Color.WHITE);
			ShearImageAdapter gridAdapter = new ShearImageAdapter(this, getContext());
			gridAdapter.addItems(images);
			grid.setNumColumns(4);
			grid.setHorizontalSpacing(10);
			grid.setVerticalSpacing(10);
			grid.setAdapter(gridAdapter);
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setView(grid);
			builder.show();
		}
	}

}
