package com.yy.only.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.yy.only.base.R;
import com.yy.only.base.activity.editionflow.PasswordSetupFlow;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.element.lock.TextPasswordLockElement;
import com.yy.only.base.storage.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A text password set through PasswordSetupFlow leads to the security question; the question
 * then clears the password only for the right answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureQuestionTest {
    @Test
    public void textPasswordThenSecurityQuestion() {
        PreferenceUtils.putString("PREFERENCE_KEY_CURRENT_THEME_ID", "theme-1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiyStage stage = new DiyStage(host, 720, 1280);
        TextPasswordLockElement lock = new TextPasswordLockElement(host, 0);
        stage.addElement(lock, -1);
        PasswordSetupFlow flow = new PasswordSetupFlow(host, lock, 144);
        flow.start();
        lock.passwordCallback.onPasswordEntered("1234");
        lock.passwordCallback.onPasswordEntered("1234");
        assertEquals("1234", PreferenceUtils.getString2("PREFS_KEY_PASSWORD", ""));

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SecureQuetionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TYPE_SET_PASSWORD", next.getStringExtra("TYPE"));
        SecureQuetionActivity set = Robolectric.buildActivity(SecureQuetionActivity.class, next).setup().get();
        String question = set.getResources().getStringArray(R.array.secure_questions)[0];
        set.secureQuestionView.setText(question);
        set.answerInput.setText("blue");
        set.findViewById(R.id.btn_confirm).performClick();
        assertTrue(PreferenceUtils.getBoolean2("KEY_HAS_SET_SECURE_QUETION_PASSWORD", false));
        assertTrue(set.isFinishing());

        Intent unlock = new Intent(host, SecureQuetionActivity.class).putExtra("TYPE", "TYPE_UNLOCK");
        SecureQuetionActivity ask = Robolectric.buildActivity(SecureQuetionActivity.class, unlock).setup().get();
        assertEquals(question, ask.secureQuestionView.getText().toString());
        ask.answerInput.setText("red");
        ask.findViewById(R.id.btn_confirm).performClick();
        assertEquals(ask.getString(R.string.error_answer), ask.tipsView.getText().toString());
        assertFalse(ask.isFinishing());
        assertEquals("1234", PreferenceUtils.getString2("PREFS_KEY_PASSWORD", ""));

        ask.answerInput.setText("blue");
        ask.findViewById(R.id.btn_confirm).performClick();
        assertTrue(ask.isFinishing());
        assertEquals("", PreferenceUtils.getString2("PREFS_KEY_PASSWORD", ""));
    }
}
