/*
 * Declares no methods, so no call can pass through an instance of it.
 */
package com.yy.only.base.view;

public interface ImagePickCallback {
}
