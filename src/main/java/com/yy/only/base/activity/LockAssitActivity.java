/*
 * Does nothing beyond the base Activity creation: it sets no layout and defines no other behavior.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;

public class LockAssitActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
