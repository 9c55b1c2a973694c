/*
 * Names the vertical swipe states. Each constant's label matches its name, and toString returns
 * that label.
 */
package com.yy.only.base.view;

enum SwipeAction
{
    ACTION_SWIPING_UP("ACTION_SWIPING_UP"),
    ACTION_SWIPING_DOWN("ACTION_SWIPING_DOWN"),
    ACTION_NONE("ACTION_NONE");

    private String label = null;

    SwipeAction(String label)
    {
        this.label = label;
    }

    @Override
    public final String toString()
    {
        return this.label;
    }
}
