/*
 * Runs a wallpaper search screen: a text box with clear, search and back buttons above a fragment
 * container. The container starts with a default tag fragment and is replaced by a result fragment
 * for each new keyword. Picking a tag fills the box and clicks the search button. performSearch
 * skips empty or repeated keywords. onAttachFragment records the result or no-result fragment so
 * that getWallpaperListFragment can give it to the base class. Events from the text box go to
 * helper listener classes that hold this activity.
 */
package com.yy.only.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.fragment.BaseThemeListFragment;
import com.yy.only.base.fragment.BaseWallpaperListFragment;
import com.yy.only.base.fragment.WallpaperTagSelectListener;
import com.yy.only.base.fragment.WallpaperSearchWithDefaultTagFragment;
import com.yy.only.base.fragment.WallpaperSearchWithNoResultFragment;
import com.yy.only.base.fragment.WallpaperSearchWithResultFragment;
import com.yy.only.diy.model.WallpaperTagModel;

public class WallpaperSearchActivity extends BaseThemeActivity implements View.OnClickListener, WallpaperTagSelectListener {
    private int selectedTagId;
    private ImageView backButton;
    EditText searchEditText;
    ImageView clearButton;
    private TextView searchButton;
    private View loadView;
    /**
     * Only fragment attachment updates this field, so it keeps pointing at the last result or
     * no-result fragment even after that fragment has been replaced.
     */
    private Fragment currentFragment;

    @Override
    protected final BaseThemeListFragment getThemeListFragment() {
        return null;
    }

    @Override
    protected final BaseWallpaperListFragment getWallpaperListFragment() {
        // Returns the fragment only when it is a BaseWallpaperListFragment, and null otherwise.
        return currentFragment instanceof BaseWallpaperListFragment ? (BaseWallpaperListFragment) currentFragment : null;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The default tag fragment is not tracked, so this stays null until the first search
        // result attaches.
        if (fragment instanceof WallpaperSearchWithResultFragment || fragment instanceof WallpaperSearchWithNoResultFragment) {
            currentFragment = fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        setContainerId(R.id.root_container);
        backButton = (ImageView) findViewById(R.id.image_button_of_back);
        clearButton = (ImageView) findViewById(R.id.iv_search_content_clear);
        searchEditText = (EditText) findViewById(R.id.search_content_view);
        searchButton = (TextView) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loadView = findViewById(R.id.load_view);
        searchEditText.setOnEditorActionListener(new WallpaperSearchEditorActionListener(this));
        searchEditText.setOnClickListener(new WallpaperSearchClickListener(this));
        searchEditText.setOnFocusChangeListener(new WallpaperSearchFocusListener(this));
        searchEditText.addTextChangedListener(new WallpaperSearchTextWatcher(this));
        clearButton.setOnClickListener(new WallpaperSearchClearListener(this));
        if (savedInstanceState == null) { // 销毁重建时显示Fragment由系统处理
            WallpaperSearchWithDefaultTagFragment defaultFragment = new WallpaperSearchWithDefaultTagFragment();
            // A fresh start has an empty container, so the fragment is added here; later searches
            // replace it.
            getSupportFragmentManager().beginTransaction().add(R.id.container, defaultFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Starts as null, so the first non-empty keyword always runs a search. It is kept only in
     * memory, so after recreation the same keyword can run again.
     */
    private String lastKeyword;

    @Override
    public final void onTagSelected(WallpaperTagModel model) {
        if (model != null) {
            searchEditText.setText(model.getTagName());
            // Puts the cursor at the end of the tag text.
            searchEditText.setSelection(model.getTagName().length());
            selectedTagId = model.getTagId();
            // performClick goes through onClick to performSearch, so the tag name is searched like
            // a typed keyword. performSearch sets selectedTagId to -100 when it runs, so the tag
            // id stored just above survives only when the tag name equals the previous keyword and
            // the search is skipped.
            searchButton.performClick();
            // Moving focus to the button and hiding the cursor leaves the text box looking
            // inactive after a tag is picked.
            searchButton.requestFocus();
            searchEditText.setCursorVisible(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == searchButton) {
            performSearch();
        }
    }

    final void performSearch() {
        String keyword = searchEditText.getText().toString();
        // For example, "cat" searched twice in a row replaces the fragment once, while "cat",
        // "dog", "cat" replaces it three times. Whitespace-only text is not empty, so it is
        // searched.
        if (!TextUtils.isEmpty(keyword) && !keyword.equals(lastKeyword)) {
            lastKeyword = keyword;
            hideKeyboard();
            WallpaperSearchWithResultFragment fragment = new WallpaperSearchWithResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_KEY_KEYWORD", keyword);
            fragment.setArguments(bundle);
            selectedTagId = -100;
            showResultFragment(fragment);
        }
    }

    public final void setLoadingVisible(boolean visible) {
        // GONE, rather than INVISIBLE, also frees the view's layout space.
        loadView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showResultFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever the container holds, whether that is the default tag fragment
        // or an earlier result.
        ft.replace(R.id.container, fragment);
        ft.commitAllowingStateLoss();
    }

    public final void hideKeyboard() {
        // Hides the keyboard through the base class helper, using the search box.
        super.hidSoftInputMethod(searchEditText);
    }
}
