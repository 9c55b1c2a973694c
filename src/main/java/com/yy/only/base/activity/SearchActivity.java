/*
 * Runs a search screen with a text field, a clear button, a search button and a back button above
 * a fragment container. On first start the container shows a default tag fragment. Picking a tag
 * fills the field and clicks the search button; search() then replaces the container with a result
 * fragment that carries the keyword and tag id. onAttachFragment records result and no-result
 * fragments so getThemeListFragment can return them to the base activity. The field's listeners
 * are separate classes built with this activity.
 */
package com.yy.only.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.fragment.BaseThemeListFragment;
import com.yy.only.base.fragment.BaseWallpaperListFragment;
import com.yy.only.base.fragment.SearchWithDefaultTagFragment;
import com.yy.only.base.fragment.SearchWithNoResultFragment;
import com.yy.only.base.fragment.SearchWithResultFragment;
import com.yy.only.base.fragment.TagSelectListener;
import com.yy.only.diy.model.ThemeTagModel;

public class SearchActivity extends BaseThemeActivity implements View.OnClickListener,
        TagSelectListener {

    private ImageView backButton;
    EditText searchInput;
    ImageView clearButton;
    private TextView searchButton;
    private View loadView;
    private Fragment resultFragment;
    /**
     * Tag id sent with the next search. It starts at the int default 0, so a typed search before
     * any tag is chosen sends 0.
     */
    private int tagId;
    /**
     * Null at start, so the first non-empty keyword always runs a search.
     */
    private String lastKeyword;

    @Override
    protected final BaseThemeListFragment getThemeListFragment() {
        // Null until a result fragment has been attached; the default tag fragment is not tracked.
        return resultFragment instanceof BaseThemeListFragment ? (BaseThemeListFragment) resultFragment : null;
    }

    @Override
    protected final BaseWallpaperListFragment getWallpaperListFragment() {
        // This screen never supplies a wallpaper list.
        return null;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Any other fragment, such as the default tag fragment, leaves resultFragment unchanged,
        // so it keeps the most recently attached result or no-result fragment.
        if (fragment instanceof SearchWithResultFragment
                || fragment instanceof SearchWithNoResultFragment) {
            resultFragment = fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        // Passes the root container id to the base activity.
        setContainerId(R.id.root_container);

        this.backButton = (ImageView) findViewById(R.id.image_button_of_back);
        searchInput = (EditText) findViewById(R.id.search_content_view);
        clearButton = (ImageView) findViewById(R.id.iv_search_content_clear);
        searchButton = (TextView) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loadView = findViewById(R.id.load_view);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.setOnClickListener(new SearchClickListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first start.
        if (savedInstanceState == null) {
            Fragment fragment = new SearchWithDefaultTagFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }

    }

    @Override
    public final void onTagSelected(ThemeTagModel model) {
        if (model != null) {
            // setText also fires the SearchTextWatcher added in onCreate.
            searchInput.setText(model.getTagName());
            // Puts the cursor after the tag name, then runs the search at once through the button
            // click.
            searchInput.setSelection(model.getTagName().length());
            // tagId must be set before the click, because search() reads it. If the tag name
            // equals lastKeyword, no search runs and this id waits for the next search.
            tagId = model.getTagId();
            // performClick calls onClick, which calls search() on the same call.
            searchButton.performClick();
            // Moves focus from the field to the button.
            searchButton.requestFocus();
            searchInput.setCursorVisible(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            this.finish();
        } else if (v == searchButton) {
            search();
        }
    }

    final void search() {
        String keyword = searchInput.getText().toString();
        // Empty input and a repeat of the last keyword do nothing.
        if (!TextUtils.isEmpty(keyword) && !keyword.equals(lastKeyword)) {
            lastKeyword = keyword;
            // Hides the keyboard before the results are shown.
            hideKeyboard();
            Fragment fragment = new SearchWithResultFragment();
            Bundle args = new Bundle();
            // The new fragment gets the keyword and tag id as arguments.
            args.putString("EXTRA_KEY_KEYWORD", keyword);
            args.putInt("EXTRA_KEY_TAG_ID", tagId);
            fragment.setArguments(args);
            // The tag id is used only once. For example, after a tag search with id 5, a typed
            // search sends -100.
            tagId = -100;
            showFragment(fragment);
        }
    }

    public final void setLoadingVisible(boolean visible) {
        // GONE also removes the view from layout.
        loadView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace, not add, so only one result fragment is in the container.
        transaction.replace(R.id.container, fragment);
        // commit is not run at once. The fragment attaches later, and onAttachFragment then
        // updates resultFragment.
        transaction.commit();
    }

    public final void hideKeyboard() {
        // Hides the soft keyboard for the search field through the base class.
        super.hidSoftInputMethod(searchInput);
    }

}
