/*
 * Builds a BitmapLoader for the activity's theme directory on a background thread. Back on the
 * main thread, it restores the stage from the model and adds the stage view to the container at
 * full size. It then sets up the elements, the password panel and the buttons, in that order.
 */
package com.yy.only.base.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;

import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.StageModel;

final class StageRestoreTask extends AsyncTask {

    final StageModel stageModel;
    final PasswordSettingActivity activity;

    StageRestoreTask(PasswordSettingActivity activity0, StageModel stageModel0) {
        super();
        activity = activity0;
        stageModel = stageModel0;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return new BitmapLoader(StoragePaths.getThemeDirFor(activity.themeId));
    }

    @Override
    protected final void onPostExecute(Object object) {
        BitmapLoader bitmapLoader = (BitmapLoader) object;
        long time1 = System.currentTimeMillis();
        // With no controller, the stage restore is skipped, but the three setup calls below still
        // run.
        if (activity.stageController != null) {
            activity.stageController.restore(stageModel, bitmapLoader);
            long time2 = System.currentTimeMillis();
            // Logs how long the restore took, in milliseconds.
            Log.i("restore stage", "" + (time2 - time1));
            activity.stageContainer.addView(activity.stageController.getStageView(), new ViewGroup.LayoutParams(-1, -1));
        }

        activity.setupElementView();
        activity.setupPasswordPanel();
        activity.updateButtons();
    }
}
