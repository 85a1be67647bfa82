/*
 * Supplies a RecyclerView with the IntegralDetail items held by the base adapter. Every position
 * inflates the same row layout and hands its item and index to an IntegralDetailHolder, and only
 * one view type exists.
 */
package app.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.model.IntegralDetail;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.setting.viewholder.IntegralDetailHolder;

/**
 * 积分明细适配器
 */

public class IntegralDetailAdapter extends BaseRecyclerAdapter<IntegralDetail, RecyclerView.ViewHolder> {
    /**
     * Set once in the constructor and used only to get a LayoutInflater for new rows.
     */
    public Context mContext;

    public IntegralDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_integral_detail, parent, false);
        return new IntegralDetailHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type lets RecyclerView reuse any recycled row for any position, since all
        // rows share one layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position) {
        // The type check guards the cast. items comes from BaseRecyclerAdapter, so position must
        // be within its current size.
        if (rvHolder instanceof IntegralDetailHolder) {
            ((IntegralDetailHolder) rvHolder).bindDetail(items.get(position), position);
        }
    }
}
