/*
 * Fills the category screen inherited from DiscoveryCategoryActivity with lock screen course
 * entries. It supplies the title, an ad position value and the mapping from each CourseModel to an
 * AdapterModel.
 */
package com.yy.only.activity;

import android.os.Bundle;

import com.yy.only.ad.model.CourseModel;
import com.yy.only.safe1.R;
import com.yy.only.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockscreenCourseActivity extends DiscoveryCategoryActivity {

    @Override
    final protected String getCategoryTitle() {
        return getString(R.string.lock_screen_course_title);
    }

    @Override
    final protected int getAdPosition() {
        return 6;
    }

    @Override
    final protected AdapterModel getAdModel(int position) {
        // Assumes every entry of adModels is a CourseModel. The stored date is passed to Date as
        // milliseconds and formatted with the date_format resource pattern.
        CourseModel courseModel = (CourseModel) adModels.get(position);
        AdapterModel model = new AdapterModel(this);
        model.mTitle = courseModel.getAdName();
        model.mDate = new SimpleDateFormat(getString(R.string.date_format)).format(new Date(courseModel.getDate()));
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
