package com.yy.only.base.manager;

/**
 * The app module's side of a manager, handed in when the application starts.
 */
public interface ManagerDelegate {
}
