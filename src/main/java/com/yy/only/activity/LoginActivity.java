/*
 * Shows two rounded login buttons plus a back button; each login button gets start and end colors,
 * an icon, a label and its own click listener. On resume it hides and forgets any pendingLayout,
 * and on destroy it recycles both button layouts.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.safe1.R;
import com.yy.only.view.RoundCornerLayout;

public class LoginActivity extends BasicActivity {
    /**
     * Both button fields are recycled and nulled in onDestroy, so nothing may use them after that.
     */
    RoundCornerLayout wxLoginLayout;
    RoundCornerLayout qqLoginLayout;
    RoundCornerLayout pendingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_of_login);
        wxLoginLayout = (RoundCornerLayout) findViewById(R.id.wx_login);
        qqLoginLayout = (RoundCornerLayout) findViewById(R.id.qq_login);

        wxLoginLayout.setStartColor("#53cc50");
        wxLoginLayout.setEndColor("#64d660");
        qqLoginLayout.setStartColor("#48adf5");
        qqLoginLayout.setEndColor("#56bdf7");
        setupLoginButton(wxLoginLayout, R.drawable.icon_login_wx, R.string.text_of_wx_login, new WxLoginClickListener(this));
        setupLoginButton(qqLoginLayout, R.drawable.icon_login_qq, R.string.text_of_qq_login, new QqLoginClickListener(this));
        findViewById(R.id.back).setOnClickListener(new LoginBackClickListener(this));
    }

    @Override
    protected void onResume() {
        // The layout is hidden and the field cleared before super.onResume, so a later resume does
        // not hide it again.
        if (pendingLayout != null) {
            pendingLayout.hide();
            pendingLayout = null;
        }
        super.onResume();
    }

    @SuppressWarnings("deprecation")
    private void setupLoginButton(RoundCornerLayout buttonLayout, int drawableId, int stringId, View.OnClickListener listener) {
        buttonLayout.setOnClickListener(listener);
        ImageView imageView = (ImageView) buttonLayout.findViewById(R.id.login_image);
        TextView textView = (TextView) buttonLayout.findViewById(R.id.login_text);
        textView.setText(stringId);
        // Resources.getDrawable(int) is deprecated, which is why this method suppresses
        // deprecation warnings.
        imageView.setImageDrawable(getResources().getDrawable(drawableId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qqLoginLayout != null) {
            qqLoginLayout.recycle();
            qqLoginLayout = null;
        }
        if (wxLoginLayout != null) {
            wxLoginLayout.recycle();
            wxLoginLayout = null;
        }
    }
}
