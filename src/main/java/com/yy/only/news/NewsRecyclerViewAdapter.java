/*
 * Wraps the news item list with an optional header view at position 0 and an optional footer view
 * after the last item. The position methods convert between adapter positions and item list
 * indexes. Item holders are built by reflection from the view-type map that NewsRecyclerView
 * supplies, while header and footer rows use HeaderOrFooterViewHolder.
 */
package com.yy.only.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TRecyclerViewAdapter;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TRecyclerViewHolder;
import com.yy.only.news.holder.HeaderOrFooterViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewsRecyclerViewAdapter extends TRecyclerViewAdapter {
    private static final String TAG = "NewsRecyclerViewAdapter";

    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder; it is separate from the
     * inherited mItems that removeItem edits, so the owner passes the same list to both.
     */
    private List<TAdapterItem> mTAdapterItems = new ArrayList<>();

    /**
     * Chosen apart from every NewsViewItemType value (0 to 7 and the int extremes), so header and
     * footer types never collide with item types.
     */
    private static int TYPE_HEADER = 1000;
    private static int TYPE_FOOTER = 1001;

    //header的布局
    private View mHeaderView;

    //footer的布局
    private View mFooterView;

    private Context mContext;

    private LayoutInflater mInflater;

    public NewsRecyclerViewAdapter(Context context, SparseArray<Class<? extends TRecyclerViewHolder>> itemViewHolders, List<TAdapterItem> tAdapterItems) {
        super(context, itemViewHolders, tAdapterItems);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

        // Sets the inherited holder map that onCreateViewHolder uses to look up each item view
        // type.
        this.mViewHolders = itemViewHolders;
    }

    public void setTAdapterItems(List<TAdapterItem> tAdapterItems) {
        mTAdapterItems = tAdapterItems;
    }

    @Override
    public void removeItem(int position) {
        int realPos = getRealPosition(position);
        if(realPos >= 0 && realPos < mItems.size()) {
            mItems.remove(realPos);
        }
        notifyItemRemoved(position);
    }

    @Override
    public TRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        TRecyclerViewHolder holder = null;
        try {
            if(itemViewType == TYPE_HEADER) {
                holder = new HeaderOrFooterViewHolder(mHeaderView, mContext, (RecyclerView)parent);
            } else if(itemViewType == TYPE_FOOTER) {
                holder = new HeaderOrFooterViewHolder(mFooterView, mContext, (RecyclerView)parent);
            } else {
                Class<? extends TRecyclerViewHolder> cls = mViewHolders.get(itemViewType);
                Field field = cls.getDeclaredField("resId");
                field.setAccessible(true);
                int resId = field.getInt(cls);
                View view = mInflater.inflate(resId, parent, false);
                Constructor ctor = cls.getConstructor(View.class, Context.class, RecyclerView.class);
                holder = (TRecyclerViewHolder) ctor.newInstance(view, mContext, parent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(TRecyclerViewHolder holder, int position) {
        if(isHeader(position) || isFooter(position)) {
            return;
        }

        int realPos = getRealPosition(position);

        holder.refresh(mTAdapterItems.get(realPos));
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        if(isHeader(position)) {
            viewType = TYPE_HEADER;
        } else if(isFooter(position)) {
            viewType = TYPE_FOOTER;
        } else {
            int realPos = getRealPosition(position);
            viewType = mTAdapterItems.get(realPos).getViewType();
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        int count = mTAdapterItems.size();
        if(mHeaderView != null) {
            count++;
        }
        if(mFooterView != null){
            count++;
        }

        return count;
    }

    /**
     * With a header, adapter position 2 maps to item index 1, and the header itself maps to -1.
     */
    public int getRealPosition(int position) {
        if (mHeaderView == null) {
            return position;
        } else {
            return position - 1;
        }
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
    }

    public void setFooterView(View view){
        mFooterView = view;
    }


    public boolean isHeader(int position){
        return mHeaderView != null && position == 0;
    }

    /**
     * The footer is always the last adapter position, for example 4 when the count is 5.
     */
    public boolean isFooter(int position){
        return mFooterView != null && position == (getFooterPosition());
    }

    private int getFooterPosition(){
        return getItemCount()-1;
    }

    @Override
    public boolean onEventNotify(String eventName, View child, int position, Object... root) {
        if(isHeader(position) || isFooter(position)) {
            return true;
        }
        return super.onEventNotify(eventName, child, position, root);
    }
}
