/*
 * Declares no methods, so implementing it adds nothing but the type.
 */
package com.yy.only.base.view;

public interface CheckableSettingCallback
{
}
