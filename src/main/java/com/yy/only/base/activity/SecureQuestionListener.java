package com.yy.only.base.activity;

import com.yy.only.base.view.DateSelectionCallback;

/**
 * Date selection callback bound to the secure question screen.
 */
final class SecureQuestionListener implements DateSelectionCallback {

    final SecureQuetionActivity activity;

    SecureQuestionListener(SecureQuetionActivity activity0) {
        super();
        activity = activity0;
    }


}
