/*
 * Input field with a clear button. The inflated layout supplies an EditTextEx and an ImageView,
 * which are added to this FrameLayout. They are wired to editor-action, text-change and click
 * listeners that each receive this layout. inflateView() must run before bindListeners(), since
 * the listeners attach to the views it finds.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yy.only.base.R;

public class ClearEditTextLayout extends FrameLayout {
    EditTextEx editText;
    private ImageView clearButton;

    /**
     * Package-private, so same-package classes such as those listeners can read the callback set
     * by setClearListener().
     */
    SimpleTextWatcher clearListener;

    public ClearEditTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView();
        bindListeners();
    }

    public ClearEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
        bindListeners();
    }

    public ClearEditTextLayout(Context context) {
        super(context);
        inflateView();
        bindListeners();
    }

    private void inflateView() {
        // Inflating with a null parent and then calling addView() gives the child default
        // FrameLayout parameters instead of those on the layout's root.
        View view = View.inflate(getContext(), R.layout.layout_clear_edittext, null);
        editText = (EditTextEx) view.findViewById(R.id.et_font);
        clearButton = (ImageView) view.findViewById(R.id.iv_clear);
        addView(view);
    }

    private void bindListeners() {
        editText.setOnEditorActionListener(new ClearEditTextEditorListener(this));
        editText.addTextChangedListener(new ClearEditTextTextWatcher(this));
        clearButton.setOnClickListener(new ClearEditTextClearClickListener(this));
    }

    public final EditText getEditText() {
        return editText;
    }

    public final void setHint(int resid) {
        editText.setHint(resid);
    }

    public final void setText(CharSequence text) {
        editText.setText(text);
    }

    public final void clearText() {
        editText.selectAll();
    }

    public final void setClearListener(SimpleTextWatcher clearListener) {
        this.clearListener = clearListener;
    }
}
