/*
 * Shows the signed-in account's head photo, name and sex, and lets the user change the photo, edit
 * the fields or log out. The photo starts as a rounded default image and is replaced by a stored
 * local file if it decodes, or else by a download from the account's photo URL. PhotoPicker
 * receives onActivityResult and reports the picked photo back through onPhotoSelected, which shows
 * it and sends the profile update. Click handling goes through listener classes that get this
 * activity and the view they update.
 */
package com.yy.only.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.account.AccountManager;
import com.yy.only.account.login.LoginManager;
import com.yy.only.account.model.AccountModel;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.DownloadUtils;
import com.yy.only.utils.FileUtils;
import com.yy.only.utils.PhotoCallback;
import com.yy.only.utils.PhotoPicker;
import com.yy.only.view.TitleBar;

import java.io.File;

public class PersonalProfileActivity extends BasicActivity implements PhotoCallback {
    /**
     * Points to the download target (primary.jpg) or to the picked, zoomed photo (zoom.jpg), both
     * in the photo directory.
     */
    File photoFile;
    AccountModel account;
    PhotoPicker photoPicker;
    public final String primaryPhotoName = "primary.jpg";
    public final String zoomPhotoName = "zoom.jpg";

    /**
     * Clears the login, opens MyActivity in a new task and closes this screen.
     */
    static void logout(PersonalProfileActivity activity) {
        Log.v("PersonalProfileActivity", "logout");
        LoginManager.getInstance().logout();
        Intent intent = new Intent();
        intent.setClass(activity, MyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_profile_layout);
        account = AccountManager.getInstance().getAccount();

        photoPicker = new PhotoPicker();
        photoPicker.setCallback(this);
        TitleBar.setTitle(this, getString(R.string.personal_profile));
        TitleBar.showBackButton(this);
        TitleBar.showLogoutButton(this, new TitleBarClickListener(this));

        final ImageView photoImageView = (ImageView) findViewById(R.id.photo_image);
        Bitmap head = BitmapFactory.decodeResource(getResources(),
                R.drawable.account_head_default);
        photoImageView.setImageBitmap(BitmapUtils.toRoundBitmap(head));
        photoImageView.setOnClickListener(new PhotoClickListener(this, photoImageView));

        // Uses the saved head-photo path only if the file exists and decodes; otherwise it
        // downloads the photo URL to primary.jpg, and PhotoDownloadCallback updates the image.
        if (account != null) {
            String filePath = PreferenceStorage.getString("PREFS_KEY_OF_PHOTO_HEAD_PATH", null);
            boolean download = true;
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    if (bitmap != null) {
                        photoImageView.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
                        download = false;
                    }
                }
            }
            if (download) {
                photoFile = new File(FileUtils.getPhotoDir(), primaryPhotoName);
                DownloadUtils.download(photoFile.getAbsolutePath(), account.getPhotoUrl(),
                        new PhotoDownloadCallback(this, photoImageView), false);
            }

        }
        View nameView = findViewById(R.id.name);
        TextView nameTitle = (TextView) nameView.findViewById(R.id.item_title);
        TextView nameSummary = (TextView) nameView.findViewById(R.id.item_summary);
        nameTitle.setText(R.string.personal_name);
        // With no account the summary gets null, so it shows empty.
        nameSummary.setText(account != null ? account.getName() : null);
        nameView.setOnClickListener(new NameClickListener(this, nameSummary));

        String sex;
        // A sex value of 1 shows the male label; any other value, and a missing account, shows the
        // female label.
        if (account != null && account.getSex() == 1) {
            sex = getString(R.string.sex_man);
        } else {
            sex = getString(R.string.sex_woman);
        }
        View sexView = findViewById(R.id.sex);
        TextView sexTitle = (TextView) sexView.findViewById(R.id.item_title);
        TextView sexSummary = (TextView) sexView.findViewById(R.id.item_summary);
        sexTitle.setText(R.string.personal_sex);
        sexSummary.setText(sex);
        sexView.setOnClickListener(new SexClickListener(this, sexSummary));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the picker handle its own request codes before the base class sees the result.
        photoPicker.handleActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public final void onPhotoSelected(String filePath) {
        final ImageView photoImageView = (ImageView) findViewById(R.id.photo_image);
        photoImageView.setImageBitmap(BitmapUtils.toRoundBitmap(BitmapFactory.decodeFile(filePath)));
        photoFile = new File(FileUtils.getPhotoDir(), zoomPhotoName);
        AccountManager.getInstance().updateProfile(account.getName(), account.getSex(),
                photoFile == null ? null : photoFile.getAbsolutePath());

        // Saves the path only if zoom.jpg exists, so a later onCreate loads it instead of
        // downloading.
        if (photoFile.exists()) {
            PreferenceStorage.putString("PREFS_KEY_OF_PHOTO_HEAD_PATH", photoFile.getAbsolutePath());
        }
    }


    /**
     * Draws a fixed icon over the image's content, with the icon's top-left corner 30 dp from the
     * right and bottom edges.
     */
    public static class HeadPhotoImageView extends ImageView {
        private Bitmap headPhoto;

        public HeadPhotoImageView(Context context) {
            super(context);
            loadHeadPhoto();
        }

        public HeadPhotoImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
            loadHeadPhoto();
        }

        public HeadPhotoImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            loadHeadPhoto();
        }

        private void loadHeadPhoto() {
            headPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.icon_head_photo);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            canvas.save();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawBitmap(headPhoto, getWidth() - DimenUtils.dpToPx(30.0F),
                    getHeight() - DimenUtils.dpToPx(30.0F), paint);
            canvas.restore();
        }
    }
}
