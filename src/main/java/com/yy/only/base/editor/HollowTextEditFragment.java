/*
 * Edits the two lines of a hollow-text element, above and below, with tabs that switch between
 * typing on the keyboard and picking a ready-made sentence. onShow looks up the views and wires
 * the sentence list and a keyboard-visibility listener. onRefresh builds the element, restores any
 * saved model, fills the text fields and loads sentences, first from the copy saved in preferences
 * and then from the server. onApply returns both texts to the calling activity only when neither
 * field is blank.
 */
package com.yy.only.base.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.element.plugin.HollowTextElement;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.view.ClearEditTextLayout;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.SentenceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 空心字编辑
 */
public final class HollowTextEditFragment extends BaseEditionController {

    LinearLayout keyboardLayout;
    TextView     keyboardTab;

    LinearLayout sentenceLayout;
    RecyclerView sentenceList;
    TextView     sentenceTab;

    HollowTextElement hollowTextElement;

    ClearEditTextLayout aboveFontEdit;
    ClearEditTextLayout belowFontEdit;

    /**
     * Synchronized and shared with SentenceLoadCallback, which clears and refills it from the
     * network reply.
     */
    List<SentenceModel> sentences = Collections.synchronizedList(new ArrayList<SentenceModel>());
    SentenceAdapter     sentenceAdapter;

    /**
     * HideKeyboardClickListener posts its delayed view switch on this handler.
     */
    Handler handler = new Handler();

    private LinearLayout fontElementLayout;
    private LinearLayout fontTitleLayout;

    public HollowTextEditFragment(Bundle savedState) {
        super(savedState);
    }

    @Override
    public final void onShow() {
        keyboardTab = (TextView) activity.findViewById(R.id.tv_keyboard);
        sentenceTab = (TextView) activity.findViewById(R.id.tv_sentence);
        keyboardTab.setSelected(true);

        fontElementLayout = (LinearLayout) activity.findViewById(R.id.ll_bottom_font_element);
        fontTitleLayout = (LinearLayout) activity.findViewById(R.id.ll_bottom_font_title);

        keyboardLayout = (LinearLayout) activity.findViewById(R.id.layout_keyboard);
        aboveFontEdit = (ClearEditTextLayout) activity.findViewById(R.id.et_above_font);
        belowFontEdit = (ClearEditTextLayout) activity.findViewById(R.id.et_below_font);
        belowFontEdit.setHint(R.string.above_font_hint);
        aboveFontEdit.setHint(R.string.below_font_hint);

        sentenceLayout = (LinearLayout) activity.findViewById(R.id.layout_sentence);
        sentenceAdapter = new SentenceAdapter(this);
        sentenceList = (RecyclerView) activity.findViewById(R.id.rcv_sentence);
        sentenceList.setLayoutManager(new LinearLayoutManager(context));
        sentenceList.setAdapter(sentenceAdapter);

        fontElementLayout.setVisibility(View.VISIBLE);

        KeyboardModeListener keyboardModeListener = new KeyboardModeListener(this);
        // Keyboard visibility reaches KeyboardModeListener through a global layout listener on the
        // activity's root view.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.getViewTreeObserver().addOnGlobalLayoutListener(
            new KeyboardVisibilityListener(this, root, keyboardModeListener));
    }

    @Override
    public final void onRefresh() {
        // Uses aboveFontEdit, belowFontEdit and sentenceAdapter, which only onShow assigns, so
        // onShow must have run first.
        hollowTextElement = new HollowTextElement(context);
        if (savedState != null) {
            Model savedModel = (Model) savedState.getSerializable("KEY_ELEMENT_MODEL");
            if (savedModel != null) {
                // Restores onto a throwaway zero-sized stage; without a saved model the element
                // keeps its initial texts.
                hollowTextElement.restore(savedModel, null, new DiyStage(context, 0, 0));
            }
        }
        container.addView(hollowTextElement.getElementView());

        boolean justFromModel = false;
        // Text equal to the default string counts as untouched, so its field stays empty and shows
        // the hint instead of the placeholder.
        if (hollowTextElement.getTextAbove().equals(activity.getString(R.string.hollow_text_above_default))) {
            justFromModel = true;
        }

        boolean justBelowFromModel = false;
        if (hollowTextElement.getTextBelow().equals(activity.getString(R.string.hollow_text_below_default))) {
            justBelowFromModel = true;
        }

        if (!justFromModel) {
            aboveFontEdit.setText(hollowTextElement.getTextAbove());
        }
        if (!justBelowFromModel) {
            belowFontEdit.setText(hollowTextElement.getTextBelow());
        }

        // The controller is marked ready here only when both lines are still defaults.
        if (justFromModel && justBelowFromModel) {
            ready = true;
        }

        String json = PreferenceUtils.getString("PREFS_KEY_SENTENCE_LIST", "");
        Gson gson = new Gson();
        // The list cached from the last successful download shows at once; the server reply below
        // replaces it.
        ArrayList<SentenceModel> aboveList =
            gson.fromJson(json, new SentenceTypeToken(this).getType());
        if (aboveList != null && !aboveList.isEmpty()) {
            sentences.addAll(aboveList);
            sentenceAdapter.notifyDataSetChanged();
        }

        // The reply arrives later through SentenceLoadCallback, which overwrites both the list and
        // the cache.
        ServerApi.getImgTextList("inner_word", new SentenceLoadCallback(this));
    }

    @Override
    public final void onHide() {
        keyboardTab.setOnClickListener(new ShowKeyboardClickListener(this));
        sentenceTab.setOnClickListener(new HideKeyboardClickListener(this));

        aboveFontEdit.setClearListener(new AboveTextWatcher(this));

        belowFontEdit.setClearListener(new BelowTextWatcher(this));
    }

    @Override
    public final void onApply() {
        // Carries the element's texts back to the caller under two fixed keys.
        Intent intent = new Intent();
        intent.putExtra("KEY_HOLLOW_ABOVE_TEXT",
            hollowTextElement.getTextAbove());
        intent.putExtra("KEY_HOLLOW_BELOW_TEXT",
            hollowTextElement.getTextBelow());
        // Checks the edit fields, not the element, and trims them, so a field holding only spaces
        // counts as empty and shows a toast instead of finishing.
        if (TextUtils.isEmpty(aboveFontEdit.getEditText().getText().toString().trim())
            || TextUtils.isEmpty(belowFontEdit.getEditText().getText().toString().trim())) {
            showApplyToast();
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
