/*
 * FragmentPagerAdapter that records which Fragment sits at each page position as pages are created
 * and destroyed, so callers can reach a live page with getFragmentAt.
 */
package com.yy.only.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class FragmentPagerAdapterEx extends FragmentPagerAdapter {

    /**
     * Maps page position to its current Fragment, or to null once that page has been destroyed.
     */
    private final HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    public FragmentPagerAdapterEx(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the existing fragment when the FragmentManager already holds one, so the
        // map always stores the instance in use.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Stores null rather than removing the entry; getFragmentAt gives null either way for a
        // destroyed or never-created page.
        fragments.put(position, null);
    }

    public final Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }
}
