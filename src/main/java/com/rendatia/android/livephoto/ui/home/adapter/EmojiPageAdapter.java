/*
 * Splits a flat emoji list into fixed-size pages for a ViewPager, each page holding a GridView
 * filled by EmojiGridAdapter. The constructor computes pageCount and inflates one view per page up
 * front. instantiateItem reuses the prebuilt view at that position, fills its grid with the
 * matching sublist and attaches it. destroyItem only detaches the view, so it is kept for reuse.
 * itemClickListener is copied into each grid adapter when a page is filled.
 */
package com.rendatia.android.livephoto.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.module.model.EmojiChat;

import app.ui.home.handlers.adapter.EmojiGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojiPageAdapter extends PagerAdapter {
    public ArrayList<EmojiChat> emojiList;
    public int emojiType;
    public int pageSize;
    public int pageCount;
    public LayoutInflater mLayoutInflater;
    public PageItemClickListener itemClickListener;
    public ArrayList<View> pageViews = new ArrayList<>();

    public EmojiPageAdapter(ArrayList<EmojiChat> emojiChats, int emojiType, int pageSize, LayoutInflater inflater) {
        this.emojiList = emojiChats;
        this.emojiType = emojiType;
        this.pageSize = pageSize;
        this.mLayoutInflater = inflater;
        // A page size of 0 falls back to the default for the emoji type
        if (pageSize == 0) {
            this.pageSize = emojiType == 1 ? 21 : 8;
        }

        // Ceiling division. For example, 50 smileys at 21 per page gives 2 + 1 = 3 pages (21, 21
        // and 8). An empty list gives 0 pages.
        pageCount = this.emojiList.size() / this.pageSize + (this.emojiList.size() % this.pageSize == 0 ?
                0 : 1);
        int layoutId;
        for (int i = 0; i < pageCount; i++) {
            layoutId = 0;
            if (this.emojiType == 1) {
                layoutId = R.layout.fragment_emoji_panel;
            } else {
                layoutId = 0;
            }
            // Inflated with no parent, because instantiateItem attaches the view later.
            pageViews.add(mLayoutInflater.inflate(layoutId, null));
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, position 2 at 21 per page asks for 42 to 63, and the end is clamped to 50
        // for a 50-item list.
        int startIndex = pageSize * position;
        int endIndex = pageSize * position + pageSize;
        if (endIndex > emojiList.size()) {
            endIndex = emojiList.size();
        }
        View view = pageViews.get(position);
        // Each instantiation builds a new grid adapter, so a listener changed later reaches only
        // pages filled after the change.
        fillView(view, emojiList.subList(startIndex, endIndex));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page view itself serves as the key object.
        return arg0 == arg1;
    }

    private void fillView(View layout, final List<EmojiChat> pageData) {
        GridView gridView = layout.findViewById(R.id.gv_emoji);
        EmojiGridAdapter gridViewAdapter = new EmojiGridAdapter(mLayoutInflater, pageData);
        gridViewAdapter.itemClickListener = itemClickListener;
        gridView.setAdapter(gridViewAdapter);
    }

    public interface PageItemClickListener {
        void onClick(EmojiChat emojiChat, int position);
    }
}
