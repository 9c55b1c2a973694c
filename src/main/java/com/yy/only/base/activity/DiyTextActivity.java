/*
 * Hosts a single element editor chosen by the KEY_ELEMENT_TYPE extra: 2 gives TextLockEditor, 4
 * gives SlideLockEditor, and 131 gives HollowTextEditFragment. onCreate drives the editor through
 * bindActivity, onShow, onRefresh and onHide in that order. The back button finishes with a result
 * code that depends on the editor being ready. The apply button leaves applying to the editor.
 */
package com.yy.only.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.editor.BaseEditionController;
import com.yy.only.base.editor.HollowTextEditFragment;
import com.yy.only.base.editor.SlideLockEditor;
import com.yy.only.base.editor.TextLockEditor;
import com.yy.only.base.utils.StatusBarUtils;

public class DiyTextActivity extends BasicActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView applyButton;
	private BaseEditionController elementEditor;
	private int elementType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diy_text);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

		Bundle args = this.getIntent().getExtras();
		if (args != null) {
			// The default 4, which picks SlideLockEditor, applies only when extras exist but lack
			// the key.
			this.elementType = args.getInt(DiyActivity.KEY_ELEMENT_TYPE, 4);
		}
		if (this.elementType == 2) {
			this.elementEditor = new TextLockEditor(args);
		}
		else if (this.elementType == 4) {
			this.elementEditor = new SlideLockEditor(args);
		}
		else if (this.elementType == 131) {
			this.elementEditor = new HollowTextEditFragment(args);
		}

		// Binding comes first, so the editor has the activity and its layout when onShow and
		// onRefresh run.
		this.elementEditor.bindActivity(this);
		this.elementEditor.onShow();

		this.backButton = (ImageView) this.findViewById(R.id.back);
		this.applyButton = (TextView) this.findViewById(R.id.apply);
		this.elementEditor.onRefresh();

		this.backButton.setOnClickListener(this);
		this.applyButton.setOnClickListener(this);
		this.elementEditor.onHide();

	}

	@Override
	public void onClick(View view) {
		if (view == this.backButton) {
			// A ready editor finishes with RESULT_CANCELED; one that is not ready finishes with
			// the custom code 259.
			if (this.elementEditor.isReady()) {
				this.setResult(RESULT_CANCELED);
			}
			else {
				this.setResult(259);
			}
			this.finish();
		}
		else if (view == this.applyButton) {
			// Apply does not finish here; the editor's onApply decides what follows.
			this.elementEditor.onApply();
		}
	}

	@Override
	protected final void applyStatusBarColor() {
		StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.diy_text_background_color));
	}
}
