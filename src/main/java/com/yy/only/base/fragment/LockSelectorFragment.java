/*
 * Lock-type picker: a grid of six lock options under a header with fingerprint and background-blur
 * switches. The check marks come from the stored "PREFS_KEY_LOCK_ELEMENT_SELECTOR_TYPE", which
 * defaults to the no-password entry. The static helpers, called with the fragment as an argument,
 * either open LockDiyActivity for a given element type or switch to no password. A receiver for
 * "com.yy.only.ACTION_LOCK_TYPE_CHANGE" is registered on the activity in onCreate and unregistered
 * in onDestroy. applyNoPassword sends that same broadcast after refreshing the grid.
 */
package com.yy.only.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.activity.LockDiyActivity;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.view.HeaderGridView;
import com.yy.only.diy.model.LockTypeModel;

import java.util.ArrayList;
import java.util.List;

public class LockSelectorFragment extends BaseFragment {

    private LockTypeAdapter adapter;
    List<LockTypeModel> lockTypes = new ArrayList<LockTypeModel>();
    private HeaderGridView gridView;
    CheckBox fingerPrintSwitch;
    private CheckBox blurSwitch;
    /**
     * Created with the fragment, so the same instance is the one registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver lockTypeReceiver = new LockTypeChangeReceiver(this);

    // Opens the lock editor for DIY element type 32 with the given content
    static void startElementDiy32(LockSelectorFragment fragment, int content) {
        // The helpers are static and take the fragment as an argument, so they can run from
        // outside the fragment; they need it to be attached, because getActivity is used for the
        // intent.
        Intent intent = new Intent(fragment.getActivity(), LockDiyActivity.class);
        intent.putExtra("EXTRA_ELEMENT_TYPE_TO_DIY", 32);
        intent.putExtra("EXTRA_ELEMENT_TYPE_CONTENT", content);
        fragment.startActivity(intent);
    }

    // Opens the lock editor for DIY element type 36 with the given content
    static void startElementDiy36(LockSelectorFragment fragment, int content) {
        Intent intent = new Intent(fragment.getActivity(), LockDiyActivity.class);
        intent.putExtra("EXTRA_ELEMENT_TYPE_TO_DIY", 36);
        intent.putExtra("EXTRA_ELEMENT_TYPE_CONTENT", content);
        fragment.startActivity(intent);
    }

    // Opens the lock editor for DIY element type 37 with the given content
    static void startElementDiy37(LockSelectorFragment fragment, int content) {
        Intent intent = new Intent(fragment.getActivity(), LockDiyActivity.class);
        intent.putExtra("EXTRA_ELEMENT_TYPE_TO_DIY", 37);
        intent.putExtra("EXTRA_ELEMENT_TYPE_CONTENT", content);
        fragment.startActivity(intent);
    }

    // Switches to the lock type without password and clears the stored password
    static void applyNoPassword(LockSelectorFragment fragment) {
        // Both the current element type and the selector type are set to 4, the type code of the
        // no-password entry built in onCreate, and the stored password is blanked.
        PreferenceUtils.putInt("PREFS_KEY_CURRENT_LOCK_ELEMENT_TYPE", 4);
        PreferenceUtils.putInt("PREFS_KEY_LOCK_ELEMENT_SELECTOR_TYPE", 4);
        PreferenceUtils.putString("PREFS_KEY_PASSWORD", "");
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.password_successfully),
                Toast.LENGTH_SHORT).show();
        // The grid is refreshed before the broadcast goes out, and this fragment's own receiver
        // also gets that broadcast.
        fragment.refreshAdapter();
        fragment.getActivity().sendBroadcast(new Intent("com.yy.only.ACTION_LOCK_TYPE_CHANGE"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is the lock type code compared in refreshCheckedState; the order of
        // the add calls below sets the order of the grid cells.
        LockTypeModel noLock = new LockTypeModel(R.string.no_password, R.drawable.password_none, 4);
        LockTypeModel textLock = new LockTypeModel(R.string.text_lock, R.drawable.password_text_lock, 144);
        LockTypeModel imageShuffle = new LockTypeModel(R.string.image_lock_sticky, R.drawable.password_tags, 148);
        LockTypeModel fullImg = new LockTypeModel(R.string.image_lock, R.drawable.password_image_lock, 74);
        LockTypeModel gridNineShuffle = new LockTypeModel(R.string.pattern_lock_grid_nine_sticky, R.drawable.password_tags_pattern, 128);
        LockTypeModel gridNine = new LockTypeModel(R.string.pattern_lock_grid_nine_pic, R.drawable.password_picture_pattern, 64);
        lockTypes.add(noLock);
        lockTypes.add(textLock);
        lockTypes.add(imageShuffle);
        lockTypes.add(fullImg);
        lockTypes.add(gridNineShuffle);
        lockTypes.add(gridNine);
        // Marks the checked entry before any view exists; the adapter reads these flags once
        // onCreateView has built it.
        refreshCheckedState();
        //注册按键选择模式改变监听广播
        IntentFilter it = new IntentFilter();
        it.addAction("com.yy.only.ACTION_LOCK_TYPE_CHANGE");
        getActivity().registerReceiver(lockTypeReceiver, it);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the DIY preview each time the fragment resumes.
        DiyStage.loadPreview(getContext(), null, true);
        // fingerPrintSwitch is null until onCreateView has run; the check is resynced here because
        // the preference may have changed on another screen.
        if (fingerPrintSwitch != null) {
            fingerPrintSwitch.setChecked(PreferenceUtils.getBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", false));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lock_selector, container, false);
        gridView = (HeaderGridView) root.findViewById(R.id.password_grid_view);
        // The header is inflated against the container but not attached, and is then added to the
        // grid as its header.
        View headerView = inflater.inflate(R.layout.header_lock_selector, container, false);
        fingerPrintSwitch = (CheckBox) headerView.findViewById(R.id.switch_open_finger_print);
        blurSwitch = (CheckBox) headerView.findViewById(R.id.switch_background_flur);
        gridView.addHeaderView(headerView);
        // The stored state is set before the listener is attached, so this first setChecked does
        // not fire it.
        fingerPrintSwitch.setChecked(PreferenceUtils.getBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", false));
        fingerPrintSwitch.setOnCheckedChangeListener(new FingerprintSwitchListener(this));
        // Blur defaults to on when the preference has never been written.
        blurSwitch.setChecked(PreferenceUtils.getBoolean("PREFERENCE_KEY_BKG_BLUR", true));
        blurSwitch.setOnCheckedChangeListener(new BlurSwitchListener(this));
        adapter = new LockTypeAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new LockTypeItemClickListener(this));
        return root;
    }

    /**
     * Checks each entry whose type equals the stored selector type and unchecks the rest; a stored
     * value that matches no entry leaves all six unchecked.
     */
    private void refreshCheckedState() {
        int lockType = PreferenceUtils.getInt("PREFS_KEY_LOCK_ELEMENT_SELECTOR_TYPE", 4);
        for (LockTypeModel lockTypeItme : lockTypes) {
            if (lockTypeItme.getLockType() == lockType) {
                lockTypeItme.setCheck(true);
            } else {
                lockTypeItme.setCheck(false);
            }
        }
    }

    /**
     * Safe to call before onCreateView: the flags are updated and the adapter step is skipped
     * while it is still null.
     */
    final void refreshAdapter() {
        refreshCheckedState();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, while getActivity still returns the activity the
        // receiver was registered on.
        getActivity().unregisterReceiver(lockTypeReceiver);
        super.onDestroy();
    }

}
