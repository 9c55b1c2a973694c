/*
 * Lock element whose whole content is a full-size FreeLockView. A long enough swipe on that view
 * reaches FreeLockSwipeCallback, which reports an entry to the element's password callback. Save
 * and restore carry only the element view's placement, scaled against the stage size, plus the
 * base fields. Visibility follows the events passed to onStateChanged.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.manager.ToastManager;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.diy.model.FreeLockElementModel;
import com.yy.only.diy.model.Model;

import java.util.Set;

public class FreeLockElement extends LockBaseElement
{
    private FreeLockView lockView;

    public FreeLockElement(Context context)
    {
        super(context, 35);
        lockView = new FreeLockView(context);
        // The callback keeps this element so it can read passwordCallback at the moment the swipe
        // happens.
        lockView.setSwipeListener(new FreeLockSwipeCallback(this));
        lockView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(lockView);
    }

    @Override
    public Model save(BitmapSaveQueue queue, Set<Integer> fonts)
    {
        FreeLockElementModel model = new FreeLockElementModel();
        ViewModelBinder.saveToModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model model, BitmapLoader loader, DiyStage diyStage)
    {

        FreeLockElementModel freeLockElement = (FreeLockElementModel) model;
        ViewModelBinder.applyToView(getElementView(), freeLockElement, diyStage.getWidth(), diyStage.getHeight());

        baseRestore(freeLockElement);
    }

    @Override
    public void onUse()
    {
        getElementView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateChanged(int event)
    {
        // Event 0 hides the view. Events 1 and 2 show it and advance the state, 1 to 2 and 2 to 0.
        // Other values change nothing.
        switch (event)
        {
            case 0:
                getElementView().setVisibility(View.INVISIBLE);
                break;
            case 1:
                getElementView().setVisibility(View.VISIBLE);
                setState(2);
                break;
            case 2:
                getElementView().setVisibility(View.VISIBLE);
                setState(0);
                break;
        }
    }

    @Override
    public final void showFirstTip()
    {
        ToastManager.getInstance().showToast(getContext(), R.string.setting_password_success);
    }

    @Override
    public final void initLayout()
    {
    }

    /**
     * Left empty, so this element is never clamped to the given rectangle.
     */
    @Override
    public void restrictInBounds(Rect r)
    {
    }

}
