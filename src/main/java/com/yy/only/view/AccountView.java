/*
 * Shows the logged-in account's name, a sex icon and a round head image, or a login hint and the
 * default head when nobody is logged in. The child views are looked up in onFinishInflate, so
 * refresh must only run after inflation. For the head image, refresh prefers a file already on
 * disk at the path stored in preferences. Otherwise it asks an AppIconCache to fetch the URL into
 * a path derived from it, and the result is delivered to HeadImageCallback.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.account.AccountManager;
import com.yy.only.account.model.AccountModel;
import com.yy.only.account.login.LoginState;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.AppIconCache;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.FileUtils;

import java.io.File;

public class AccountView extends LinearLayout {
    private final String headFileName = "server_head.png";
    private TextView nameView;
    private ImageView sexView;
    private ImageView headView;

    private AppIconCache imageLoader;

    public AccountView(Context context) {
        super(context);
        init();
    }

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        imageLoader = new AppIconCache();
        // The loader reports back through a callback that holds this view.
        imageLoader.setCallback(new HeadImageCallback(this));
    }

    @Override
    public void onFinishInflate() {
        headView = (ImageView) findViewById(R.id.account_head);
        nameView = (TextView) findViewById(R.id.account_name);
        sexView = (ImageView) findViewById(R.id.account_sex);
        // A click anywhere on the view goes to AccountClickListener.
        setOnClickListener(new AccountClickListener(this));
    }

    public final void refresh() {
        AccountModel model = AccountManager.getInstance().getAccountModel();
        if (model != null && LoginState.getInstance().isLoggedIn()) {
            nameView.setText(model.getName());
            sexView.setVisibility(VISIBLE);
            // A sex value of 1 picks the male icon; any other value, including 0, picks the female
            // one.
            sexView.setImageDrawable(getResources().getDrawable(model.getSex() == 1 ? R.drawable.account_sex_male : R.drawable.account_sex_female));
            String headUrl = model.getHeadUrl();
            if (TextUtils.isEmpty(headUrl)) {
                headView.setImageResource(R.drawable.account_head_default);
            } else {
                boolean loadImage = true;
                // This is the path written by an earlier refresh, if there was one.
                String dir = PreferenceStorage.getString("PREFS_KEY_OF_PHOTO_HEAD_PATH", null);
                if (!TextUtils.isEmpty(dir)) {
                    File file = new File(dir);
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(dir);
                        // If the file exists but fails to decode, loadImage stays true and the
                        // image is fetched again.
                        if (bitmap != null) {
                            headView.setImageBitmap(BitmapUtils.roundBitmap(bitmap));
                            loadImage = false;
                        }
                    }
                }
                if (loadImage) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(FileUtils.getHeadDir());
                    // The save path is the head directory followed by the URL's decimal hashCode.
                    // For example, a hash of -1234 gives the head dir followed by "-1234".
                    builder.append(headUrl.hashCode());
                    String savePath = builder.toString();

                    // The path is stored before loading starts, so a later refresh finds the file
                    // once the loader has written it.
                    PreferenceStorage.putString("PREFS_KEY_OF_PHOTO_HEAD_PATH", savePath);
                    imageLoader.load(headView, null, headUrl, savePath, true);
                }
            }
        } else {
            nameView.setText(R.string.account_login_hint);
            sexView.setVisibility(GONE);
            headView.setImageResource(R.drawable.account_head_default);
        }
    }

}
