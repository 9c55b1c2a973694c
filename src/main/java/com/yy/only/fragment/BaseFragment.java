/*
 * Reports each fragment's page start and end to Umeng analytics under its simple class name. By
 * default the back press is not handled. Activity requests from nested fragments are sent through
 * the parent fragment.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        String className = getClass().getName();
        // The part after the last dot is the simple name, so
        // "com.yy.only.fragment.DiscoveryFragment" gives "DiscoveryFragment". A name with no dot
        // gives index -1+1 = 0 and is kept whole.
        MobclickAgent.onPageStart(className.substring(className.lastIndexOf('.') + 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        String className = getClass().getName();
        MobclickAgent.onPageEnd(className.substring(className.lastIndexOf('.') + 1));
    }

    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A nested fragment starts the request through its parent, so the request and its result
        // go through the parent fragment.
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

}
