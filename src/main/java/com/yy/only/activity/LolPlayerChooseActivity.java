/*
 * Lets the user pick a game player. The intent's request type chooses between an open dialog and a
 * name search dialog, and the list screen loads search results page by page through
 * ActivityDataHelper.searchPlayers. The shared fields loading, hasMore, page and retryCount drive
 * the paging: loadPlayers checks them before each request, and the result and failure handlers
 * update them. Tapping a row stores selectedPlayer, and openWithSelectedPlayer either binds that
 * player or finishes with RESULT_CANCELED.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.only.data.ActivityDataHelper;
import com.yy.only.lol.LolPlayer;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.ConfigUtils;
import com.yy.only.view.RotationImageView;

import java.util.ArrayList;
import java.util.List;

public class LolPlayerChooseActivity extends BasicActivity implements AdapterView.OnItemClickListener {
    View loadingLayout;
    RotationImageView loadingView;
    ListView playerList;

    PlayerAdapter playerAdapter;

    /**
     * True while a search request is outstanding; loadPlayers refuses to start another while it is
     * set.
     */
    boolean loading;

    /**
     * Zero-based page index sent with the next search; it only advances when a page comes back
     * non-empty.
     */
    int page = 0;

    List<LolPlayer> players;
    LolPlayer selectedPlayer;

    View errorLayout;

    boolean hasMore;

    int retryCount;

    /**
     * With the value 5, a failure is retried while retryCount is 0 through 5, so the seventh
     * failure since showPlayerList shows the error layout. A success does not reset the count.
     */
    int maxRetries = 5;

    String searchName;

    void handleSearchResult(String result) {
        // These null checks turn any result that arrives after resetState into a no-op.
        if (errorLayout != null && playerList != null) {
            // Cleared first because loadPlayers below returns early while loading is set.
            loading = false;
            List<LolPlayer> list = ActivityDataHelper.parsePlayers(result);
            if (!list.isEmpty()) {
                hasMore = true;
                page++;
                players.addAll(list);
                playerAdapter.notifyDataSetChanged();
                // Each non-empty page requests the next at once, so pages keep loading until one
                // comes back empty. For example, results on pages 0 and 1 and none on page 2 leave
                // page at 2 and hasMore false. Because loadPlayers sets loading again, hideLoading
                // below leaves the spinner running until that last page.
                loadPlayers(false);
            } else {
                hasMore = false;
                // The not-found text, with the retry click removed, appears only when no player
                // was loaded at all.
                if (players == null || players.isEmpty()) {
                    errorLayout.setVisibility(View.VISIBLE);
                    playerList.setVisibility(View.GONE);
                    TextView retryText = (TextView) errorLayout.findViewById(R.id.retry_text_layout);
                    errorLayout.setOnClickListener(null);
                    retryText.setText(R.string.no_player_info_be_fond);
                    hideLoading();
                    return;
                }
            }
            errorLayout.setVisibility(View.GONE);
            playerList.setVisibility(View.VISIBLE);
            hideLoading();
        }
    }

    void showPlayerList() {
        // Replaces the current content with the list layout and restarts paging from page 0 with
        // an empty list.
        setContentView(R.layout.activity_gamer_info_choose_layout);
        hasMore = true;
        loading = false;
        page = 0;
        retryCount = 0;
        players = new ArrayList<>();
        loadingView = (RotationImageView) findViewById(R.id.loading);
        loadingView.prepare();
        loadingLayout = findViewById(R.id.loading_layout);
        playerList = (ListView) findViewById(R.id.game_players);
        playerList.setOnItemClickListener(this);
        playerAdapter = new PlayerAdapter(this);
        playerList.setAdapter(playerAdapter);
        findViewById(R.id.lol_previos).setOnClickListener(new PlayerListPreviousListener(this));
        findViewById(R.id.lol_ok).setOnClickListener(new PlayerListOkListener(this));
        errorLayout = findViewById(R.id.error_layout);
        errorLayout.setOnClickListener(new PlayerListRetryListener(this));
        String failedText = getString(R.string.lol_player_list_request_failed);
        // Highlight the last two characters of the failure text.
        SpannableStringBuilder builder = new SpannableStringBuilder(failedText);
        // Needs a failure text of at least two characters, or the span range starts below zero.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.highlight)),
                failedText.length() - 2, failedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) errorLayout.findViewById(R.id.retry_text_layout)).setText(builder);
        loadPlayers(true);
    }

    void openWithSelectedPlayer() {
        if (selectedPlayer != null) {
            // showLoading uses loadingLayout without a null check, so this path needs
            // showPlayerList to have run first.
            showLoading();
            ActivityDataHelper.bindPlayer(selectedPlayer.getId(), selectedPlayer.getName(),
                    new PlayerBindCallback(this));
        } else {
            cancelAndFinish();
        }
    }

    void handleSearchFailure() {
        if (errorLayout != null && playerList != null && players != null) {
            hasMore = true;
            loading = false;
            // hasMore was set back to true above so the retry is not blocked. An empty list
            // retries as a first load, which shows the spinner.
            if (retryCount > maxRetries) {
                errorLayout.setVisibility(View.VISIBLE);
                playerList.setVisibility(View.GONE);
                hideLoading();
            } else {
                if (players.isEmpty()) {
                    loadPlayers(true);
                } else {
                    loadPlayers(false);
                }
                retryCount++;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int requestType = getIntent().getIntExtra("KEY_OF_REQUEST_TYPE", 0);
        // Type 1 shows the open dialog and type 2 the name search dialog. Any other value,
        // including a missing extra, leaves the activity with no content view.
        switch (requestType) {
            case 1:
                setContentView(R.layout.dialog_lol_open_layout);
                findViewById(R.id.cancel).setOnClickListener(new LolDialogCancelListener(this));
                findViewById(R.id.ok).setOnClickListener(new LolDialogOkListener(this));
                break;
            case 2:
                showSearchDialog();
                break;
            default:
                break;
        }
    }

    final void showSearchDialog() {
        setContentView(R.layout.dialog_modify_name_layout);
        ((TextView) findViewById(R.id.title)).setText(R.string.lol_title_open_with_name);
        EditText modifyName = (EditText) findViewById(R.id.modify_name);
        // A name kept from an earlier search wins. Otherwise, when auto-fill is on, the player
        // found for the saved KEY_OF_LOL_ACCOUNT value supplies the name, which is kept in
        // searchName.
        if (!TextUtils.isEmpty(searchName)) {
            modifyName.setText(searchName);
        } else if (ConfigUtils.isAutoFillEnabled()) {
            LolPlayer autoCompleteUser = ActivityDataHelper.findPlayer(
                    PreferenceStorage.getString("KEY_OF_LOL_ACCOUNT", ""));
            if (autoCompleteUser != null) {
                searchName = autoCompleteUser.getName();
                modifyName.setText(searchName);
            }
        }
        findViewById(R.id.cancel).setOnClickListener(new SearchCancelListener(this, modifyName));
        findViewById(R.id.modify_name_clear).setOnClickListener(new SearchClearListener(this, modifyName));
        TextView textView = (TextView) findViewById(R.id.ok);
        textView.setText(R.string.lol_search_text);
        textView.setOnClickListener(new SearchOkListener(this, modifyName));
        modifyName.setFocusableInTouchMode(true);
        modifyName.requestFocus();
        showSoftInputMethod(modifyName);
    }

    final void loadPlayers(boolean isFirstLoad) {
        if (loading || !hasMore) {
            return;
        }
        if (isFirstLoad) {
            showLoading();
        }
        loading = true;
        ActivityDataHelper.searchPlayers(searchName, page, new PlayerSearchCallback(this));
    }

    final void showLoading() {
        // The visibility check stops repeated calls from restarting the rotation.
        if (loadingLayout.getVisibility() != View.VISIBLE) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingView.startRotation();
        }
    }

    final void hideLoading() {
        // Does nothing while a request is in flight, which keeps the spinner up across chained
        // page loads.
        if (loadingLayout != null && !loading) {
            loadingLayout.setVisibility(View.GONE);
            loadingView.stopRotation();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (playerAdapter != null) {
            selectedPlayer = playerAdapter.getPlayer(position);
            playerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetState();
    }

    final void cancelAndFinish() {
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    final void resetState() {
        hasMore = true;
        loading = false;
        page = 0;
        retryCount = 0;
        // Releasing and nulling the views and the list lets the handlers' null checks ignore
        // results that arrive after destruction.
        if (loadingView != null) {
            loadingView.stopRotation();
            loadingView.release();
            loadingView = null;
        }
        if (players != null) {
            players.clear();
            players = null;
        }
        if (playerList != null) {
            playerList.setAdapter(null);
            playerList = null;
        }
        if (errorLayout != null) {
            errorLayout.setOnClickListener(null);
            errorLayout = null;
        }
        playerAdapter = null;
        loadingLayout = null;
        selectedPlayer = null;
    }
}
