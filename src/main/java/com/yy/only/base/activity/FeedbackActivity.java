/*
 * Feedback screen with a problem-type spinner, two EditTextEx fields and a submit button handled
 * by FeedbackSubmitListener. The intent's spinner index preselects the type, and an index above 2
 * hides the form and opens the keyboard on the content field. The EditTextEx fields call refresh,
 * which fades the form back in when it was hidden. problemType and optionsVisible are shared with
 * the listener classes. The lock-screen help rows get click listeners, and the "disappear" row is
 * shown only when the app language is Chinese.
 */
package com.yy.only.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.view.EditTextEx;
import com.yy.only.base.view.Refreshable;
import com.yy.only.base.view.TitleBar;

public class FeedbackActivity extends BasicActivity implements Refreshable {

    /**
     * The form block that showOptions hides and refresh fades back in.
     */
    private LinearLayout formContainer;
    private View lockScreenOption;

    /**
     * Always returns false; after this, optionsVisible stays false.
     */
    static boolean hideOptions(FeedbackActivity activity) {
        // Clears the flag unconditionally; nothing in this class sets it back to true.
        activity.optionsVisible = false;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feed_back_activity);
        Intent intentData = getIntent();
        if (intentData != null) {
            // A missing extra gives index 0; the index both preselects the spinner and decides
            // whether the form starts hidden.
            spinnerIndex = intentData.getIntExtra("KEY_OF_SPINNER_INDEX", 0);
        }
        DebugLog.debug("position is ->" + spinnerIndex);
        TitleBar.setTitle(this, getString(R.string.feed_back));
        formContainer = (LinearLayout) findViewById(R.id.layout_container);

        // lock screen Settings
        lockScreenOption = findViewById(R.id.remove_mutil_locksreen);
        TextView optionTitle = (TextView) lockScreenOption.findViewById(R.id.option_title);
        optionTitle.setText(R.string.mutil_lock_screen);
        ImageView optionNarrow = (ImageView) lockScreenOption.findViewById(R.id.option_narrow);
        // One listener instance serves both the title text and the arrow image, so either one
        // triggers the same action.
        CloseOtherLockClickListener lockClickListener = new CloseOtherLockClickListener(this);
        optionTitle.setOnClickListener(lockClickListener);
        optionNarrow.setOnClickListener(lockClickListener);

        EditTextEx feedbackContentEdittext = (EditTextEx) findViewById(R.id.problem_edittext);
        EditTextEx phoneNumEdittext = (EditTextEx) findViewById(R.id.qq_edittext);
        feedbackContentEdittext.setRefreshable(this);
        feedbackContentEdittext.setOnClickListener(new ShowOptionsClickListener(this));
        phoneNumEdittext.setRefreshable(this);
        // Both fields share the same focus behavior through separate FeedbackFocusListener
        // instances.
        feedbackContentEdittext.setOnFocusChangeListener(new FeedbackFocusListener(this));
        phoneNumEdittext.setOnFocusChangeListener(new FeedbackFocusListener(this));
        phoneNumEdittext.setOnClickListener(new ShowOptionsClickListener(this));

        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (spinnerIndex > 2) { // other options
            showOptions();
            showSoftInputMethod(feedbackContentEdittext);
        }
        Button submitBtn = (Button) findViewById(R.id.submit);
        submitBtn.setText(R.string.submit_feedback);
        submitBtn.setOnClickListener(new FeedbackSubmitListener(this, submitBtn));

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // 建立Adapter并且绑定数据源
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getResources().getStringArray(
                R.array.option_of_spinner));
        // 绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The second argument animates the selection change. problemType starts as the "others"
        // text whatever index was preselected.
        spinner.setSelection(spinnerIndex, true);
        problemType = this.getString(R.string.others);
        // ProblemTypeSelectedListener gets the adapter so it can read the selected label into
        // problemType.
        spinner.setOnItemSelectedListener(new ProblemTypeSelectedListener(this, adapter));

        View vDisappear = findViewById(R.id.lockscreen_disappear);
        // The "disappear" help row is wired only for a Chinese app language; otherwise it is
        // removed from the layout with GONE.
        if (LanguageUtil.isAppChinese()) {
            TextView textDisappear = (TextView) vDisappear.findViewById(R.id.option_title);
            textDisappear.setText(R.string.diy_only_disappear);
            ImageView imvarrowDisappear = (ImageView) vDisappear.findViewById(R.id.option_narrow);
            StewardClickListener onlyDisappearListener = new StewardClickListener(this);
            textDisappear.setOnClickListener(onlyDisappearListener);
            imvarrowDisappear.setOnClickListener(onlyDisappearListener);
        } else {
            vDisappear.setVisibility(View.GONE);
        }
    }

    final void showOptions() {
        // Only hides the form: a visible form becomes GONE, and any other state is left unchanged.
        if (formContainer.getVisibility() == View.VISIBLE) {
            formContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void refresh() {
        // Only a GONE form is restored, so repeated refresh calls do not replay the fade-in.
        if (formContainer.getVisibility() == View.GONE) {
            formContainer.setVisibility(View.VISIBLE);
            formContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        }
    }

    /**
     * Starts true and is cleared by hideOptions.
     */
    boolean optionsVisible = true;

    private int spinnerIndex;
    /**
     * Holds the label of the chosen problem type, starting as the "others" string.
     */
    String problemType;


}
