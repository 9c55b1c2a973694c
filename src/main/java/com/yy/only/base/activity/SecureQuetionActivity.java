/*
 * Stores a question and its answer in preferences and checks a typed answer against the stored
 * one. The intent's TYPE extra picks the mode through setType, which rewrites the title, question,
 * arrow, inputs and tips, so the same screen can switch modes in place. onClick rejects an empty
 * answer first and then branches on the type. A correct answer in validation mode calls setType to
 * turn the screen into setting mode. onBackPressed reads the same type and intent extras to decide
 * whether leaving is allowed.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.LockScreenHelper;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.PasswordHelper;
import com.yy.only.base.view.SecureQuestionPopup;
import com.yy.only.base.view.TitleBar;

import java.util.Arrays;

/**
 * Sets the security question after a password ("TYPE_SET_PASSWORD"), checks it before a reset
 * ("TYPE_VALIDATE_PASSWORD"), or clears a forgotten password once it is answered ("TYPE_UNLOCK").
 */
public class SecureQuetionActivity extends BasicActivity implements View.OnClickListener {
    TextView secureQuestionView;
    EditText secureQuestionInput;
    EditText answerInput;
    SecureQuestionPopup questionPicker;
    TextView tipsView;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_quetion);
        TitleBar.setBackButton(this);
        secureQuestionView = (TextView) findViewById(R.id.tv_secure_quetion);
        secureQuestionInput = (EditText) findViewById(R.id.et_secure_quetion);
        answerInput = (EditText) findViewById(R.id.et_answer);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        questionPicker = new SecureQuestionPopup(this);
        questionPicker.showOptions(Arrays.asList(getResources().getStringArray(R.array.secure_questions)));
        questionPicker.setOnDismissListener(new PopupDismissListener(this));
        questionPicker.setOnItemClickListener(new SecureQuestionListener(this));
        secureQuestionView.setOnClickListener(new ShowInputClickListener(this));
        findViewById(R.id.iv_arrow_down).setOnClickListener(new ToggleInputClickListener(this));
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        // Called last because setType uses every view found above. A missing extra gives null,
        // which is handled like validation: the saved question is shown and a correct answer leads
        // on to setting.
        setType(getIntent().getStringExtra("TYPE"));
    }

    /**
     * Setting offers the picker; the other types show the saved question only.
     */
    final void setType(String type) {
        this.type = type;
        boolean set = "TYPE_SET_PASSWORD".equals(type);
        TitleBar.setTitle(this, getString(set ? R.string.set_secure_quetion_psw : R.string.validate_secure_quetion));
        // Empty when no question has been saved yet.
        secureQuestionView.setText(set ? "" : PreferenceUtils.getString("KEY_SECURE_QUETION", ""));
        // Only setting mode lets the question view be tapped to choose a question.
        secureQuestionView.setEnabled(set);
        findViewById(R.id.iv_arrow_down).setVisibility(set ? View.VISIBLE : View.GONE);
        // The free-text question starts hidden on each mode change; onClick reads it only while it
        // is visible.
        secureQuestionInput.setVisibility(View.GONE);
        // Cleared so an answer typed for validation is not carried into setting mode.
        answerInput.setText("");
        tipsView.setText(set ? R.string.secure_quetion_note : R.string.secure_quetion_note2);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so an answer of only spaces counts as empty; answers are also stored trimmed,
        // so the comparison below is between trimmed strings.
        String answer = answerInput.getText().toString().trim();
        if (TextUtils.isEmpty(answer)) {
            tipsView.setText(R.string.answer_empty_tips);
        } else if ("TYPE_SET_PASSWORD".equals(type)) {
            // The typed question wins while its input is visible, otherwise the question chosen in
            // the view above is used.
            String question = (secureQuestionInput.getVisibility() == View.VISIBLE ? secureQuestionInput : secureQuestionView).getText().toString().trim();
            if (TextUtils.isEmpty(question)) {
                tipsView.setText(R.string.secure_quetion_note);
                return;
            }
            PreferenceUtils.putString("KEY_SECURE_QUETION", question);
            PreferenceUtils.putString("KEY_SECURE_QUETION_ANSWER", answer);
            // The flag is written after the question and answer it vouches for.
            PreferenceUtils.putBoolean("KEY_HAS_SET_SECURE_QUETION_PASSWORD", true);
            Toast.makeText(this, R.string.setting_password_success, Toast.LENGTH_SHORT).show();
            // Off unless the caller asks for it.
            if (getIntent().getBooleanExtra("EXTRA_LOCK_SCREEN_AFTER_SET", false)) {
                LockScreenManager.getInstance().invalidate(true);
                LockScreenHelper.startLockService(this);
            }
            finish();
        } else if (!answer.equals(PreferenceUtils.getString("KEY_SECURE_QUETION_ANSWER", ""))) {
            tipsView.setText(R.string.error_answer);
        } else if ("TYPE_UNLOCK".equals(type)) {
            // Same state as choosing "no password" in the lock selector.
            PreferenceUtils.putInt("PREFS_KEY_CURRENT_LOCK_ELEMENT_TYPE", 4);
            PreferenceUtils.putInt("PREFS_KEY_LOCK_ELEMENT_SELECTOR_TYPE", 4);
            PreferenceUtils.putString("PREFS_KEY_PASSWORD", "");
            // Sent after the three values are written, so receivers that read them get the new
            // state.
            sendBroadcast(new Intent("com.yy.only.ACTION_LOCK_TYPE_CHANGE"));
            Toast.makeText(this, R.string.secure_quetion_unlock, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A correct answer in validation mode reopens the screen for setting: the answer is
            // cleared and the picker offered.
            setType("TYPE_SET_PASSWORD");
        }
    }

    /**
     * Leaving an unanswered unlock brings the lock screen back; a required question cannot be
     * skipped.
     */
    @Override
    public void onBackPressed() {
        // Both values in the text fields are dropped; the lock service is restarted before the
        // activity finishes below.
        if ("TYPE_UNLOCK".equals(type) && PasswordHelper.isPasswordSet()) {
            LockScreenManager.getInstance().setProgress(0);
            LockScreenHelper.startLockService(this);
        } else if ("TYPE_SET_PASSWORD".equals(type) && getIntent().getBooleanExtra("EXTRA_MUST_SET", true)) {
            return;
        }
        super.onBackPressed();
    }
}
