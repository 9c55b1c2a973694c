/*
 * Empty FileProvider subclass that gives the manifest a distinct provider class to register.
 */
package com.yy.only.base.share;

import android.support.v4.content.FileProvider;

public class ShareFileProvider extends FileProvider {
}
