/*
 * Drives PasswordSetupFlow's two-entry password setup through TipLock, which records the tip the
 * flow asks it to show. A different second entry must give the fail tip. A first entry after that
 * must ask for confirmation again. A matching pair must end with the first tip shown.
 */
package com.yy.only.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;

import com.yy.only.base.activity.editionflow.PasswordSetupFlow;
import com.yy.only.base.diy.element.lock.LockBaseElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockPasswordTest {
    /** A text password lock that remembers which tip the password code asked it to show. */
    static final class TipLock extends LockBaseElement {
        /**
         * Null until the flow calls one of the show methods below.
         */
        String tip;

        TipLock(Context context) {
            super(context, 36);
        }

        @Override
        public void initLayout() {
        }

        @Override
        public void showFirstTip() {
            tip = "first";
        }

        @Override
        public void showConfirmTip() {
            tip = "confirm";
        }

        @Override
        public void showFailTip() {
            tip = "fail";
        }
    }

    @Test
    public void onlyTheSamePasswordIsAccepted() {
        // Guards the start state: with a password already stored, the flow might not begin at a
        // first entry.
        assertFalse(PasswordHelper.isPasswordSet());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        TipLock lock = new TipLock(activity);
        PasswordSetupFlow flow = new PasswordSetupFlow(activity, lock, 144);

        flow.onPasswordEntered("1234");
        assertEquals("confirm", lock.tip);
        // A second entry that differs fails; the next 1234 is then taken as a fresh first entry,
        // as the confirm tip shows.
        flow.onPasswordEntered("4321");
        assertEquals("fail", lock.tip);

        flow.onPasswordEntered("1234");
        assertEquals("confirm", lock.tip);
        flow.onPasswordEntered("1234");
        // A confirmation that matches brings the first tip back.
        assertEquals("first", lock.tip);
    }
}
