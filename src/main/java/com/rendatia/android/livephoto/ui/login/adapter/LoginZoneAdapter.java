/*
 * RecyclerView adapter that shows ZoneInfo rows, all of a single view type, each inflated from
 * item_country and bound through ZoneViewHolder.
 */
package com.rendatia.android.livephoto.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.ZoneInfo;

import app.login.adapter.ZoneViewHolder;

public class LoginZoneAdapter extends BaseRecyclerAdapter<ZoneInfo, RecyclerView.ViewHolder> {

    public Context mContext;

    /**
     * Read when each holder is created, so it must be set before rows are first laid out; setting
     * it later does not reach holders already built.
     */
    public IItemListener itemListener;

    public LoginZoneAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        v = LayoutInflater.from(mContext).inflate(R.layout.item_country, parent, false);
        RecyclerView.ViewHolder holder = new ZoneViewHolder(v, mContext, itemListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // Holders of any other type are left unbound; each row binds the ZoneInfo at its position,
        // with an empty string as the third argument.
        if (baseHolder instanceof ZoneViewHolder) {
            ((ZoneViewHolder) baseHolder).bind(items.get(position), position, "");
        }
    }

    public interface IItemListener {
        //代理函数，提供给外界设置内部view监听。
        void onItemClick(int postion, ZoneInfo item);
    }
}
