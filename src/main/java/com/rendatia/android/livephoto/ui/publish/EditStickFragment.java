/*
 * Shows one sticker set as a horizontal strip of drawable thumbnails, chosen by an int type passed
 * through the fragment arguments. newInstance stores the type, and onViewCreated reads it back and
 * builds the list, wrapping its adapter in a header/footer adapter. It then calls loadStickers,
 * which swaps the matching drawable ids into the adapter. Taps on items go to an
 * EditStickItemListener that holds this fragment.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.EditStickAdapter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import app.fragment.BasePresenterFragment;
import app.livephoto.publish.listener.EditStickItemListener;

import java.util.Arrays;
import java.util.List;

public class EditStickFragment extends BasePresenterFragment {

    /**
     * Argument key under which newInstance stores the sticker type and onViewCreated reads it
     * back.
     */
    public static final String PARAM_STICKY_TYPE = "extra_stick_type";

    /**
     * Sticker set index: 0, 1 and 2 select the three lists in loadStickers. It is set only in
     * onViewCreated, so it stays 0 until the view exists.
     */
    public int stickType;

    public RecyclerView recyclerView;
    public EditStickAdapter adapter;
    /**
     * This wrapper is the adapter actually attached to the RecyclerView; item data still goes
     * through adapter.
     */
    public RecyclerAdapterWithHF headerFooterAdapter;

    /**
     * Only this factory puts the type into the arguments, and onViewCreated calls getArguments()
     * without a null check.
     */
    public static EditStickFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(PARAM_STICKY_TYPE, type);

        EditStickFragment fragment = new EditStickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until onViewCreated has built the adapter. Each call replaces the whole item
     * list rather than appending to it.
     */
    public void loadStickers() {
        if (adapter != null) {
            List<Integer> stickers = null;
            // Type 0 gives 32 drawables, and types 1 and 2 give 24 each; any other value leaves
            // stickers null, and that null is handed to replaceItems.
            switch (stickType) {
                case 0 :
                    stickers = Arrays.asList(R.drawable.ic_emoties_01,R.drawable.ic_emoties_02,R.drawable.ic_emoties_03,R.drawable.ic_emoties_04,R.drawable.ic_emoties_05,R.drawable.ic_emoties_06,R.drawable.ic_emoties_07,R.drawable.ic_emoties_08,R.drawable.ic_emoties_09,R.drawable.ic_emoties_10,R.drawable.ic_emoties_11,R.drawable.ic_emoties_12,R.drawable.ic_emoties_13,R.drawable.ic_emoties_14,R.drawable.ic_emoties_15,R.drawable.ic_emoties_16,R.drawable.ic_emoties_17,R.drawable.ic_emoties_18,R.drawable.ic_emoties_19,
                            R.drawable.ic_emoties_20,R.drawable.ic_emoties_21,R.drawable.ic_emoties_22,R.drawable.ic_emoties_23,R.drawable.ic_emoties_24,R.drawable.ic_emoties_25,R.drawable.ic_emoties_26,R.drawable.ic_emoties_27,R.drawable.ic_emoties_28,R.drawable.ic_emoties_29,R.drawable.ic_emoties_30,R.drawable.ic_emoties_31,R.drawable.ic_emoties_32);
                    break;
                case 1 :
                    stickers = Arrays.asList(R.drawable.ic_jack_01,R.drawable.ic_jack_02,R.drawable.ic_jack_03,R.drawable.ic_jack_04,R.drawable.ic_jack_05,R.drawable.ic_jack_06,R.drawable.ic_jack_07,R.drawable.ic_jack_08,R.drawable.ic_jack_09,R.drawable.ic_jack_10,R.drawable.ic_jack_11,R.drawable.ic_jack_12,R.drawable.ic_jack_13,R.drawable.ic_jack_14,R.drawable.ic_jack_15,R.drawable.ic_jack_16,R.drawable.ic_jack_17,R.drawable.ic_jack_18,R.drawable.ic_jack_19,
                            R.drawable.ic_jack_20,R.drawable.ic_jack_21,R.drawable.ic_jack_22,R.drawable.ic_jack_23,R.drawable.ic_jack_24);
                    break;
                case 2 :
                    stickers = Arrays.asList(R.drawable.ic_shibo_01,R.drawable.ic_shibo_02,R.drawable.ic_shibo_03,R.drawable.ic_shibo_04,R.drawable.ic_shibo_05,R.drawable.ic_shibo_06,R.drawable.ic_shibo_07,R.drawable.ic_shibo_08,R.drawable.ic_shibo_09,R.drawable.ic_shibo_10,R.drawable.ic_shibo_11,R.drawable.ic_shibo_12,R.drawable.ic_shibo_13,R.drawable.ic_shibo_14,R.drawable.ic_shibo_15,R.drawable.ic_shibo_16,R.drawable.ic_shibo_17,R.drawable.ic_shibo_18,R.drawable.ic_shibo_19,
                            R.drawable.ic_shibo_20,R.drawable.ic_shibo_21,R.drawable.ic_shibo_22,R.drawable.ic_shibo_23,R.drawable.ic_shibo_24);
                    break;
            }
            adapter.replaceItems(stickers);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_stick, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run before loadStickers at the end of this method, because the switch there reads
        // stickType.
        stickType = getArguments().getInt(PARAM_STICKY_TYPE);

        recyclerView = view.findViewById(R.id.recycler_video_sticker);
        adapter = new EditStickAdapter(getHostActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        headerFooterAdapter = new RecyclerAdapterWithHF(adapter);
        // The listener is attached before the adapter goes onto the RecyclerView, so items bound
        // in the first layout pass already have it.
        adapter.itemListener = new EditStickItemListener(this);
        recyclerView.setAdapter(headerFooterAdapter);

        // Runs last, after the adapter exists and stickType has been read; called any earlier, it
        // would hit the null-adapter guard and show nothing.
        loadStickers();
    }

}
