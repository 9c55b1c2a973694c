/*
 * ImageView subclass that adds only its constructors and a thread pool.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PackageIconView extends ImageView {
    /**
     * The pool is static, so every instance shares the same three threads; tasks beyond three wait
     * in its queue.
     */
    static Executor threadPool = Executors.newFixedThreadPool(3);

    public PackageIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PackageIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
