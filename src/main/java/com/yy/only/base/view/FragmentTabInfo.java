/*
 * Plain holder for a tab's tag, class, argument bundle and fragment.
 */
package com.yy.only.base.view;

import android.support.v4.app.Fragment;
import android.os.Bundle;

final class FragmentTabInfo {
	
	String tag;
    Class<?> clazz;
    Bundle args;
    Fragment fragment;
}
