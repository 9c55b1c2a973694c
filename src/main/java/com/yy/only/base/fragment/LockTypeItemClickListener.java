/*
 * Routes a tapped lock type by its type value. The value picks one of three LockSelectorFragment
 * start methods, each given the fragment and the type, or applyNoPassword, which is given only the
 * fragment.
 */
package com.yy.only.base.fragment;

import android.view.View;
import android.widget.AdapterView;

final class LockTypeItemClickListener implements AdapterView.OnItemClickListener {
    final LockSelectorFragment fragment;

    LockTypeItemClickListener(LockSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int lockType = fragment.lockTypes.get(position).getLockType();
        // A type value without a case is ignored, and the tap does nothing.
        switch (lockType) {
            case 64:
            case 128:
                LockSelectorFragment.startElementDiy32(fragment, lockType);
                break;
            // These two types open the image password editor.
            case 74:
            case 148:
                LockSelectorFragment.startElementDiy37(fragment, lockType);
                break;
            case 144:
                LockSelectorFragment.startElementDiy36(fragment, lockType);
                break;
            case 4:
                LockSelectorFragment.applyNoPassword(fragment);
                break;
        }
    }
}
