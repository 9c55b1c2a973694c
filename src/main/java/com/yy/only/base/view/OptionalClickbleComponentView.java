/*
 * Settings row built from code. The four-argument constructor inflates the row, sets the title and
 * summary, and shows either a direction arrow (SHARP) or a switch image (CHECKBOX). The row
 * registers itself as its own click listener. A click on a CHECKBOX row toggles and stores the
 * state under the title text, while a click on a SHARP row hides the title's red dot. In both
 * cases the optional OptionClickListener is told afterwards.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DebugLog;

public class OptionalClickbleComponentView extends LinearLayout implements View.OnClickListener {
    public enum Type {
        SHARP, CHECKBOX
    }

    private Type type = Type.SHARP;
    private RedDotTextView titleView;
    private TextView summaryView;
    private ImageView checkBox;
    private OptionClickListener stateListener;
    private boolean checked;

    public OptionalClickbleComponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public OptionalClickbleComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Private, so it is reached only through the typed constructor below, which finishes the
     * setup.
     */
    private OptionalClickbleComponentView(Context context) {
        super(context);
        initViews();
    }

    public OptionalClickbleComponentView(Context context, Type type, String title, String summary) {
        this(context);

        this.type = type;
        titleView.setText(title);
        // An empty or null summary hides the summary line completely instead of leaving a blank
        // line.
        if (TextUtils.isEmpty(summary)) {
            summaryView.setVisibility(GONE);
        } else {
            if (summaryView.getVisibility() != VISIBLE) {
                summaryView.setVisibility(VISIBLE);
            }
            summaryView.setText(summary);
        }
        setClickable(true);
        setFocusable(true);
        if (this.type == Type.SHARP) {
            findViewById(R.id.checkbox).setVisibility(GONE);
            findViewById(R.id.direction).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.checkbox).setVisibility(VISIBLE);
            findViewById(R.id.direction).setVisibility(GONE);
        }
        // The row listens to its own clicks, so any other listener set on it afterwards replaces
        // this toggle behaviour.
        setOnClickListener(this);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_permision_setting_layout, this);
        titleView = (RedDotTextView) findViewById(R.id.title_of_item);
        summaryView = (TextView) findViewById(R.id.summary_of_item);
        checkBox = (ImageView) findViewById(R.id.checkbox);
    }

    public final void setStateListener(OptionClickListener clickListener) {
        stateListener = clickListener;
    }

    /**
     * This only updates the field and the switch image; it does not store the value or notify the
     * listener.
     */
    public final void setChecked(boolean check) {
        checked = check;
        if (checked) {
            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
        } else {
            checkBox.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
        }
    }

    @Override
    public void onClick(View v) {
        if (type == Type.CHECKBOX) {
            checked = !checked;
            setChecked(checked);
            // The title text is the preference key, so rows with the same title share one stored
            // value, and renaming a title starts from a new key.
            PreferenceUtils.putBoolean(titleView.getText().toString(), checked);
        } else {
            // Clearing showRedDot shows on screen only after invalidate redraws the title.
            titleView.showRedDot = false;
            DebugLog.debug("isShowRedDot->" + titleView.showRedDot);
            titleView.invalidate();
        }
        if (stateListener != null) {
            stateListener.onOptionClick();
        }
    }

    public final boolean isChecked() {
        return checked;
    }
}
