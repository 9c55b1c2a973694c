/*
 * Posts DummyActivityFinisher to the main-thread handler to run 500 ms after creation; this
 * activity sets no layout.
 */
package com.yy.only.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class DummyActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Handler handler = new Handler();
		handler.postDelayed(new DummyActivityFinisher(this), 500);
	}
}
