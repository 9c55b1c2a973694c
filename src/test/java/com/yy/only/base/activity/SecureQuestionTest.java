/*
 * Drives a text password through PasswordSetupFlow, sets a security question on
 * SecureQuetionActivity, then locks the screen and recovers through that question. The steps share
 * state only through PreferenceUtils and the LockScreenManager singleton, so each lock-screen
 * check depends on what the earlier steps stored. The screenOff helper sends ACTION_SCREEN_OFF to
 * the running LockerService and pulls the lock element out of the lock window by reflection, using
 * read from LockerServiceTest. A second test backs out of FingerPrintActivity and checks that the
 * fingerprint preference stays false.
 */
package com.yy.only.base.activity;

import static com.yy.only.base.service.LockerServiceTest.read;
import static com.yy.only.base.service.LockerServiceTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.base.activity.editionflow.PasswordSetupFlow;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.PagedElement;
import com.yy.only.base.diy.element.lock.TextPasswordLockElement;
import com.yy.only.base.service.LockerService;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.LockScreenWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A text password set through PasswordSetupFlow leads to the security question; "forgot password"
 * on the lock screen asks it, and only the right answer clears the password: the next lock is the
 * slide lock.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureQuestionTest {
    @Test
    public void textPasswordThenSecurityQuestion() throws Exception {
        PreferenceUtils.putString("PREFERENCE_KEY_CURRENT_THEME_ID", "theme-1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The lock service runs, waiting for the screen to go off.
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1);
        // The stage is built at a fixed 720 by 1280 size, so nothing here depends on the test's
        // screen size.
        DiyStage stage = new DiyStage(host, 720, 1280);
        TextPasswordLockElement lock = new TextPasswordLockElement(host, 0);
        stage.addElement(lock, -1);
        PasswordSetupFlow flow = new PasswordSetupFlow(host, lock, 144);
        flow.start();
        // The password is entered twice through the element's callback, and the assert that
        // follows checks what the flow stored after the second entry.
        lock.passwordCallback.onPasswordEntered("1234");
        lock.passwordCallback.onPasswordEntered("1234");
        assertEquals("1234", PreferenceUtils.getString("PREFS_KEY_PASSWORD", ""));

        // Finishing the flow starts the question screen from host in set mode.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SecureQuetionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TYPE_SET_PASSWORD", next.getStringExtra("TYPE"));
        SecureQuetionActivity set = Robolectric.buildActivity(SecureQuetionActivity.class, next).setup().get();
        // The first question in the array is chosen; the unlock screen at the later step must show
        // this same text.
        String question = set.getResources().getStringArray(R.array.secure_questions)[0];
        set.secureQuestionView.setText(question);
        set.answerInput.setText("blue");
        set.findViewById(R.id.btn_confirm).performClick();
        // Confirming a question and answer sets this flag and finishes the screen.
        assertTrue(PreferenceUtils.getBoolean("KEY_HAS_SET_SECURE_QUETION_PASSWORD", false));
        assertTrue(set.isFinishing());

        // Two wrong passwords on the lock screen offer "forgot password".
        PagedElement paged = screenOff();
        // The child of type 36 is cast to TextPasswordLockElement, and its lock view is the keypad
        // that type() presses.
        ViewGroup keypad = ((TextPasswordLockElement) paged.findChildByType(36)).getLayout().getLockView();
        // Two wrong entries come before the forget button is clicked.
        type(keypad, "0000");
        type(keypad, "0000");
        ((View) read(paged, "forgetButton")).performClick();
        Intent unlock = shadowOf(host).getNextStartedActivity();
        assertEquals("TYPE_UNLOCK", unlock.getStringExtra("TYPE"));
        SecureQuetionActivity ask = Robolectric.buildActivity(SecureQuetionActivity.class, unlock).setup().get();
        assertEquals(question, ask.secureQuestionView.getText().toString());
        ask.answerInput.setText("red");
        ask.findViewById(R.id.btn_confirm).performClick();
        // A wrong answer puts error_answer in tipsView, keeps the screen open and leaves the
        // stored password unchanged.
        assertEquals(ask.getString(R.string.error_answer), ask.tipsView.getText().toString());
        assertFalse(ask.isFinishing());
        assertEquals("1234", PreferenceUtils.getString("PREFS_KEY_PASSWORD", ""));

        ask.answerInput.setText("blue");
        ask.findViewById(R.id.btn_confirm).performClick();
        assertTrue(ask.isFinishing());
        // The right answer finishes the screen and the password reads as empty; the empty default
        // means a removed key also passes.
        assertEquals("", PreferenceUtils.getString("PREFS_KEY_PASSWORD", ""));

        // The next lock is the slide lock, which opens without a password.
        paged = screenOff();
        // With the password cleared, the new lock element has no type-36 child.
        assertNull(paged.findChildByType(36));
        ((LockScreenWindow) read(LockScreenManager.getInstance(), "lockScreenView")).onUnlockRequested();
        // onUnlockRequested is called on the window taken from the manager, and with no password
        // it unlocks at once.
        assertFalse(LockScreenManager.getInstance().isLocked());
    }

    /** Giving up the fingerprint setup with back and OK leaves fingerprint unlock off. */
    @Test
    public void givingUpFingerprintSetupLeavesItOff() {
        FingerPrintActivity setup = Robolectric.buildActivity(FingerPrintActivity.class).setup().get();
        setup.onBackPressed();
        // Back opens a dialog, and its negative_text button confirms the exit.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_text).performClick();
        assertTrue(setup.isFinishing());
        // The default false means the key being unset also passes.
        assertFalse(PreferenceUtils.getBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", false));
    }

    /** The lock manager outlives a test: no lock window is left for the next one. */
    @After
    public void dropLockWindow() {
        LockScreenManager.getInstance().dismissLockScreen("NORMAL_UNLOCK");
        LockScreenManager.getInstance().invalidate(false);
    }

    private static PagedElement screenOff() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is handled on the main looper, so the looper is idled before isLocked is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(LockScreenManager.getInstance().isLocked());
        // lockScreenView and its lockElement are private, and read reaches them by reflection.
        return (PagedElement) read(read(LockScreenManager.getInstance(), "lockScreenView"), "lockElement");
    }
}
