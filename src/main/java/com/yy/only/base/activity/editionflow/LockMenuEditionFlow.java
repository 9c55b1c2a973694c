/*
 * Shows a panel of lock-type options and changes the lock by adding a new lock element to the
 * editor. begin inflates the menu and looks up the first lock element to learn the current type,
 * using 1 when there is none. It then marks the matching option as selected. Each option's click
 * handler repeats that lookup at click time and adds its element only when the current type
 * differs, so tapping the active lock adds nothing. The free-lock option also refreshes the host
 * and shows a toast every time. close hides the panel.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.lock.DragLockElement;
import com.yy.only.base.diy.element.lock.FreeLockElement;
import com.yy.only.base.diy.element.lock.ImagePasswordLockElement;
import com.yy.only.base.diy.element.lock.PatternLockElement;
import com.yy.only.base.diy.element.lock.TextPasswordLockElement;
import com.yy.only.base.diy.element.lock.TextSlideLockElement;
import com.yy.only.base.utils.ScreenUtils;

/**
 * 锁菜单流程
 */
public final class LockMenuEditionFlow extends EditionFlow {

    public LockMenuEditionFlow(EditionFlowHost host) {
        super(host);
    }

    @Override
    public final void begin(BaseDiyElement lockElement, boolean first) {
        // A final local that the anonymous click listeners below capture.
        final EditionFlowHost host = this.host;
        View view = LayoutInflater.from(host.getActivity()).inflate(
                R.layout.lock_menu_view_layout, null);

        // 判断当前设置的lock类型
        BaseDiyElement element = host.getEditor().findFirstLockElement();

        // With no lock element the type defaults to 1, which matches none of the option types, so
        // no option starts out selected.
        int lockType;
        if (element == null) {
            lockType = 1;
        } else {
            lockType = element.getElementType();
        }

        //没有密码锁
        View noLock = view.findViewById(R.id.no_password);
        // Selection reflects the type read once in begin; the click handlers below never update
        // it.
        noLock.setSelected(lockType == 4);
        noLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read again on each click, because earlier clicks may have added a
                // lock element after begin ran.
                BaseDiyElement element = host.getEditor().findFirstLockElement();
                int lockType;
                if (element == null) {
                    lockType = 1;
                } else {
                    lockType = element.getElementType();
                }

                // Adds a TextSlideLockElement unless the current type is already 4.
                if (lockType != 4) {
                    // 添加新的元素
                    TextSlideLockElement lockElement = new TextSlideLockElement(host.getActivity());
                    host.getEditor().addElement(lockElement, -1);
                }

            }
        });

        //图案锁
        View patternLock = view.findViewById(R.id.pattern_lock);
        patternLock.setSelected(lockType == 32);
        patternLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDiyElement element = host.getEditor().findFirstLockElement();
                int lockType;
                if (element == null) {
                    lockType = 1;
                } else {
                    lockType = element.getElementType();
                }

                // Only adds a PatternLockElement when the current type is not 32; the same
                // check-then-add pattern repeats for each option below.
                if (lockType != 32) {
                    host.getEditor().addElement(new PatternLockElement(host.getActivity(), -1), -1);
                }
            }
        });

        //图片锁
        View imageLock = view.findViewById(R.id.image_lock);
        imageLock.setSelected(lockType == 37);
        imageLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDiyElement element = host.getEditor().findFirstLockElement();
                int lockType;
                if (element == null) {
                    lockType = 1;
                } else {
                    lockType = element.getElementType();
                }

                if (lockType != 37) {
                    host.getEditor().addElement(new ImagePasswordLockElement(host.getActivity(), -1), -1);
                }
            }
        });

        //文字锁
        View textLock = view.findViewById(R.id.text_lock);
        textLock.setSelected(lockType == 36);
        textLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDiyElement element = host.getEditor().findFirstLockElement();
                int lockType;
                if (element == null) {
                    lockType = 1;
                } else {
                    lockType = element.getElementType();
                }

                if (lockType != 36) {
                    host.getEditor().addElement(new TextPasswordLockElement(host.getActivity(), -1), -1);
                }
            }
        });

        //自由锁
        View freeLock = view.findViewById(R.id.free_lock);
        freeLock.setSelected(lockType == 35);
        freeLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDiyElement element = host.getEditor().findFirstLockElement();
                int lockType;
                if (element == null) {
                    lockType = 1;
                } else {
                    lockType = element.getElementType();
                }

                // Unlike the other options, refresh and the toast run even when type 35 is already
                // the current type.
                if (lockType != 35) {
                    // 添加新的元素
                    FreeLockElement freeLockElement = new FreeLockElement(host.getActivity());
                    host.getEditor().addElement(freeLockElement, -1);

                }
                host.refresh();
                Toast.makeText(host.getActivity(), R.string.free_lock_is_added, Toast.LENGTH_SHORT)
                        .show();
            }
        });

        //拖动解锁
        View dragLock = view.findViewById(R.id.drag_lock);
        dragLock.setSelected(lockType == 38);
        dragLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDiyElement element = host.getEditor().findFirstLockElement();
                int lockType;
                if (element == null) {
                    lockType = 1;
                } else {
                    lockType = element.getElementType();
                }

                if (lockType != 38) {
                    DragLockElement dragLockElement = new DragLockElement(host.getActivity());
                    host.getEditor().addElement(dragLockElement, -1);
                }
            }
        });

        // Every begin inflates and shows a new view with new listeners.
        host.showPanel(view, ScreenUtils.dpToPx(100), 3);
    }

    @Override
    public final void close() {
        // Because each begin builds a new view, close only hides the panel.
        host.hidePanel();
    }

}
