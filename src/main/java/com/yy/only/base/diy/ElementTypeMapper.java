/*
 * Resolves an integer element type code to the Java class of the matching diy element, covering
 * text, background, sticky image, blurred background, plugin and lock elements. It is a plain
 * switch with no caching or instance creation, and each of the sixteen listed codes maps to its
 * own class.
 */
package com.yy.only.base.diy;

import com.yy.only.base.diy.element.plugin.BatteryElement;
import com.yy.only.base.diy.element.plugin.DateElement;
import com.yy.only.base.diy.element.plugin.GeneralPluginElement;
import com.yy.only.base.diy.element.plugin.HollowTextElement;
import com.yy.only.base.diy.element.plugin.NotificationBarElement;
import com.yy.only.base.diy.element.plugin.WeatherElement;
import com.yy.only.base.diy.element.lock.TextSlideLockElement;
import com.yy.only.base.diy.element.lock.PatternLockElement;
import com.yy.only.base.diy.element.lock.FreeLockElement;
import com.yy.only.base.diy.element.lock.TextPasswordLockElement;
import com.yy.only.base.diy.element.lock.ImagePasswordLockElement;
import com.yy.only.base.diy.element.lock.DragLockElement;

public final class ElementTypeMapper {
    /**
     * Returns null for any code not listed, so callers must handle null; a new element type needs
     * its own case here or it will not resolve.
     */
    public static Class<?> getElementClass(int elementType)
    {
        Class<?> clazz;
        switch (elementType)
        {
            case 129:
                clazz = DateElement.class;
                break;
            case 128:
                clazz = WeatherElement.class;
                break;
            case 2:
                clazz = TextElement.class;
                break;
            case 8:
                clazz = BackgroundElement.class;
                break;
            case 130:
                clazz = BatteryElement.class;
                break;
            case 32:
                clazz = PatternLockElement.class;
                break;
            case 16:
                clazz = StickyImageElement.class;
                break;
            // 259 is the only code here whose class comes from the element subpackage; the others
            // are in this package or in the plugin and lock packages.
            case 259:
                clazz = com.yy.only.base.diy.element.BlurBgWithMaskElement.class;
                break;
            case 133:
                clazz = GeneralPluginElement.class;
                break;
            case 131:
                clazz = HollowTextElement.class;
                break;
            case 37:
                clazz = ImagePasswordLockElement.class;
                break;
            case 35:
                clazz = FreeLockElement.class;
                break;
            case 4:
                clazz = TextSlideLockElement.class;
                break;
            case 132:
                clazz = NotificationBarElement.class;
                break;
            case 38:
                clazz = DragLockElement.class;
                break;
            case 36:
                clazz = TextPasswordLockElement.class;
                break;
            default:
                clazz = null;
                break;
        }
        return clazz;
    }
}
