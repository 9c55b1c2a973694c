/*
 * Plain holder pairing a package name with its display label.
 */
package com.yy.only.base.manager;

public final class AppInfo {
    public String packageName;
    public String label;
}
