/*
 * Shows a feedback form with a category spinner, a problem field, a contact field and rows that
 * open explanation screens. The option container above the form is hidden while the user types in
 * the problem field and fades back in through onKeyboardHide. The spinner starts at the
 * KEY_OF_SPINNER_INDEX extra, and indexes above 2 open straight into typing. Submission, focus,
 * selection and row clicks are handled by separate listener classes that receive this activity.
 */
package com.yy.only.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.yy.only.safe1.R;
import com.yy.only.utils.DebugLog;
import com.yy.only.view.EditTextEx;
import com.yy.only.view.OnKeyboardHideListener;
import com.yy.only.view.TitleBar;

public class FeedbackActivity extends BasicActivity implements OnKeyboardHideListener {
    boolean softInputShown = true;

    private int spinnerIndex;

    private LinearLayout container;

    private View mutilLockScreenItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feed_back_activity);

        Intent intent = getIntent();

        if (intent != null) {
            // Defaults to 0 when the extra is absent. The lock screen failure page passes 1 or 3.
            spinnerIndex = intent.getIntExtra("KEY_OF_SPINNER_INDEX", 0);
        }

        DebugLog.d("position is ->" + spinnerIndex);

        TitleBar.setTitle(this, getString(R.string.feed_back));

        container = (LinearLayout) findViewById(R.id.layout_container);

        mutilLockScreenItem = findViewById(R.id.remove_mutil_locksreen);
        TextView childTv = (TextView) mutilLockScreenItem.findViewById(R.id.option_title);
        childTv.setText(R.string.mutil_lock_screen);

        ImageView narrowImageView = (ImageView) mutilLockScreenItem.findViewById(R.id.option_narrow);
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity.this, MutilLockScreenExplainActivity.class);
                FeedbackActivity.this.startActivity(intent);

            }
        };
        childTv.setOnClickListener(onClickListener);
        narrowImageView.setOnClickListener(onClickListener);

        TextView wechatLog = (TextView) findViewById(R.id.wechat);
        if (wechatLog != null) {
            wechatLog.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FeedbackActivity.this, WechatLogActivity.class);
                    FeedbackActivity.this.startActivity(intent);
                }
            });
        }

        final EditTextEx problemEt = (EditTextEx) findViewById(R.id.problem_edittext);
        final EditTextEx qqEt = (EditTextEx) findViewById(R.id.qq_edittext);
        problemEt.setOnKeyboardHideListener(this);

        problemEt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideContainer();
            }
        });
        qqEt.setOnKeyboardHideListener(this);

        problemEt.setOnFocusChangeListener(new MyOnFocusChangeListener(this));
        qqEt.setOnFocusChangeListener(new MyOnFocusChangeListener(this));
        qqEt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showSoftInputMethod(qqEt);
            }
        });
        getSystemService(Context.INPUT_METHOD_SERVICE);

        // For categories beyond index 2, the option rows are hidden at once and the keyboard is
        // requested for the problem field. For example, index 3 is passed by the lock screen
        // feedback button.
        if (spinnerIndex > 2) {
            hideContainer();
            showSoftInputMethod(problemEt);
        }

        Button btn = (Button) findViewById(R.id.submit);
        btn.setText(R.string.submit_feedback);
        btn.setOnClickListener(new FeedbackSubmitListener(this));

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getResources().getStringArray(
                        R.array.option_of_spinner));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(spinnerIndex, true);

        othersText = getString(R.string.others);
        spinner.setOnItemSelectedListener(new FeedbackTypeSelectedListener(this, adapter));

        View mDisappearItem = findViewById(R.id.lockscreen_disappear);
        TextView mTvTitle = (TextView) mDisappearItem.findViewById(R.id.option_title);
        mTvTitle.setText(R.string.diy_only_disappear);
        ImageView mIVDisappear = (ImageView) mDisappearItem.findViewById(R.id.option_narrow);
        OnClickListener onClickListenerIt = new DisappearItemClickListener(this);
        mTvTitle.setOnClickListener(onClickListenerIt);
        mIVDisappear.setOnClickListener(onClickListenerIt);
    }

    /**
     * Only collapses a visible container; onKeyboardHide brings it back.
     */
    final void hideContainer() {
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }

    String othersText;

    @Override
    public final void onKeyboardHide() {
        // Only a container that hideContainer collapsed is shown again. Repeated keyboard-hide
        // events therefore do not restart the fade-in.
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            container.startAnimation(anim);
        }

    }

}
