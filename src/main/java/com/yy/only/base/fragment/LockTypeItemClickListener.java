package com.yy.only.base.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends a chosen lock type to the fragment method that sets it up.
 */
final class LockTypeItemClickListener implements AdapterView.OnItemClickListener {
    final LockSelectorFragment fragment;

    LockTypeItemClickListener(LockSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int lockType = fragment.lockTypes.get(position).getLockType();
        switch (lockType) {
            case 64:
            case 128:
                fragment.setPasswordLock(lockType);
                break;
            // These two types go through a Play Store request, not straight to setup.
            case 74:
            case 148:
                fragment.requestPlayStore(lockType);
                break;
            case 144:
                fragment.setPatternLock(lockType);
                break;
            // Type 4 sets no password.
            case 4:
                fragment.setWithoutPassword();
                break;
        }
    }
}
