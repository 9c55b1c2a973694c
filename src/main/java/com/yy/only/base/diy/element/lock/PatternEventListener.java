/*
 * Marker interface that declares no methods.
 */
package com.yy.only.base.diy.element.lock;

public interface PatternEventListener {
}
