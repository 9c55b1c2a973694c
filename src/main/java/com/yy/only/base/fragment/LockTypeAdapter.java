/*
 * Feeds the fragment's lockTypes list to a list view, one row per lock type, with its image, its
 * label and a check mark when isCheck is true. Rows are recycled through a LockTypeViewHolder
 * stored in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.yy.only.base.fragment;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.view.FitScaleFrameLayout;
import com.yy.only.diy.model.LockTypeModel;

final class LockTypeAdapter extends BaseAdapter {
    final LockSelectorFragment fragment;

    LockTypeAdapter(LockSelectorFragment fragment) {this.fragment = fragment;}

    @Override
    public final Object getItem(int position) {
        return getLockTypeModel(position);
    }

    @Override
    public final int getCount() {
        // Reads the fragment's list on every call, so the count always follows lockTypes as it is
        // now.
        return fragment.lockTypes.size();
    }

    private LockTypeModel getLockTypeModel(int position) {
        return fragment.lockTypes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the model, if lockTypes
        // is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LockTypeViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, so it gets no layout params from the XML; the
            // lines below give it match-parent width and wrap-content height.
            FitScaleFrameLayout layout = (FitScaleFrameLayout) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.password_list_item_layout, null);
            layout.enableFitScale();
            layout.setAspectRatio(9, 16);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(lp);
            holder = new LockTypeViewHolder();
            holder.iconImage = (ImageView) layout.findViewById(R.id.iv_lock_image);
            holder.checkedImage = (ImageView) layout.findViewById(R.id.iv_lock_checked);
            holder.typeText = (TextView) layout.findViewById(R.id.tv_lock_type);
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (LockTypeViewHolder) convertView.getTag();
        }

        LockTypeModel model = getLockTypeModel(position);
        // The test is strictly greater than LOLLIPOP, so API 21 itself takes the older
        // setBackgroundDrawable path; later levels use getDrawable with a null theme.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            holder.iconImage.setBackground(fragment.getResources().getDrawable(model.getLockTypeImageId(), null));
        } else {
            holder.iconImage.setBackgroundDrawable(fragment.getResources().getDrawable(model.getLockTypeImageId()));
        }
        holder.typeText.setText(model.getLockTypeTextId());
        // Visibility is set in both branches so a recycled row never keeps the check mark of the
        // model it showed before.
        if (model.isCheck()) {
            holder.checkedImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkedImage.setVisibility(View.GONE);
        }
        return convertView;
    }
}
