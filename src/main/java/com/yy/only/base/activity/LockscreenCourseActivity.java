/*
 * Course-list page built on DiscoveryCategoryActivity. It supplies the page title, ad position 6,
 * and a conversion from each CourseModel item to the AdapterModel the base class displays.
 */
package com.yy.only.base.activity;

import android.os.Bundle;

import com.yy.only.base.R;
import com.yy.only.base.ad.model.CourseModel;
import com.yy.only.base.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockscreenCourseActivity extends DiscoveryCategoryActivity {

    @Override
    protected final String getPageTitle() {
        return this.getString(R.string.lock_screen_course_title);
    }

    @Override
    protected final int getAdPosition() {
        return 6;
    }

    @Override
    protected final AdapterModel getAdapterModel(int index) {
        // Assumes every item at this ad position is a CourseModel; any other type would throw
        // ClassCastException.
        CourseModel courseModel = (CourseModel) adModels.get(index);

        AdapterModel model = new AdapterModel();
        model.mTitle = courseModel.getAdName();
        // The course date is read as epoch milliseconds and formatted with the localized pattern
        // from resources.
        model.mDate = new SimpleDateFormat(this.getString(R.string.date_format)).format(new Date(courseModel.getDate()));
        model.mImgUrl = courseModel.getAdImageUrl();
        model.mDetailUrl = courseModel.getUrl();

        return model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleBar.setTitle(this, getString(R.string.lock_screen_course_title));
    }

}
