/*
 * Shows LanguageInfo entries as item_set_language rows held by SetLanguageHolder, and tracks one
 * chosen row in mPosition. setPosition stores the choice and rebinds every row, and
 * onBindViewHolder passes each holder both its own position and mPosition. Clicks reach the screen
 * through reportListener, which holders receive when they are created.
 */
package com.rendatia.android.livephoto.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.LanguageInfo;

import app.setting.viewholder.SetLanguageHolder;

public class SetLanguageAdapter extends BaseRecyclerAdapter<LanguageInfo, RecyclerView.ViewHolder> {
    /**
     * The value -1 matches no row, because adapter positions start at 0, so nothing is chosen
     * until setPosition runs.
     */
    public int mPosition = -1;
    public IReportListener reportListener;

    // Marks the selected row and refreshes the whole list
    public void setPosition(int position){
        this.mPosition = position;
        notifyDataSetChanged();
    }

    public SetLanguageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_set_language,parent, false);
        return new SetLanguageHolder(rootView, reportListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SetLanguageHolder){
            SetLanguageHolder realHolder = (SetLanguageHolder) holder;
            LanguageInfo mInfo = items.get(position);
            // After setPosition(2), row 2 binds with (info, 2, 2) and row 0 binds with (info, 0,
            // 2).
            realHolder.bind(mInfo, position, mPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    public interface IReportListener{
        void onItemClick(final int  position);
    }
}
