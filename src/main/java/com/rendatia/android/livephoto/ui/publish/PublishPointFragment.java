/*
 * Shows a panel for picking a point value and reports the choice over EventBus. `show` returns the
 * fragment already registered under its tag, or else adds a new one to the point stub container.
 * Once the view exists, `showPoints` loads the values into the list and reveals the panel.
 * `sendPointEvent` posts an `ACTION_CHANGE_POINT` `TemplateEvent` carrying the position and point,
 * then hides the panel. Every visibility change goes through `mView`, so calls made before
 * `onViewCreated` do nothing.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.PublishPointAdapter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.eventbus.model.TemplateEvent;

import app.fragment.BasePresenterFragment;
import app.livephoto.publish.listener.PublishPointItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishPointFragment extends BasePresenterFragment implements View.OnClickListener
{
    private static String TAG = PublishPointFragment.class.getSimpleName();
    public ImageView     closeButton;
    public RecyclerView  mRecyclerView;
    public PublishPointAdapter      adapter;
    public RecyclerAdapterWithHF    wrapperAdapter;
    public View                     mView;
    private List<Integer>            points = new ArrayList<>();
    public View emptyPaperView;
    
    /**
     * Static entry point that forwards to `sendPointEvent`, so code holding only a fragment
     * reference can post a choice.
     */
    public static void sendPointEventTo(PublishPointFragment fragment, int position, int point) {
        fragment.sendPointEvent(position, point);
    }
    
    public static PublishPointFragment show(final FragmentManager fm) {
        // A recreated activity's manager holds the restored panel, which is kept.
        PublishPointFragment restored = (PublishPointFragment) fm.findFragmentByTag("tag_publish_publish");
        if (restored != null) {
            return restored;
        }
        Bundle bundle = new Bundle();
        PublishPointFragment fragment = new PublishPointFragment();
        fragment.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.stub_publish_point, fragment, "tag_publish_publish");
        // The add runs asynchronously and is allowed after state is saved, so the returned
        // fragment has no view yet and `setPanelVisible` on it does nothing until `onViewCreated`
        // has run.
        ft.commitAllowingStateLoss();
        return fragment;
    }
    
    public final void sendPointEvent(final int position, final int point)
    {
        final TemplateEvent event = new TemplateEvent();
        event.action = TemplateEvent.ACTION_CHANGE_POINT;
        event.position = position;
        // The point travels as text, e.g. 5 becomes "5".
        event.point = String.valueOf(point);
        EventBus.getDefault().post(event);
        setPanelVisible( false);
    }
    
    public void showPoints(List<Integer> points) {
        // A null or empty list leaves both the adapter contents and the panel visibility
        // unchanged.
        if (points != null && points.size() > 0) {
            adapter.replaceItems(points);
            setPanelVisible(true);
        }
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_publish_point, container, false);
	}
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mView = view.findViewById(R.id.rl_root);
        emptyPaperView = view.findViewById(R.id.id_empty_publish_paper);
        closeButton = (ImageView)view.findViewById(R.id.img_publish_class_close);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recycle_publish_point);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PublishPointAdapter(getHostActivity());
        // The item listener receives this fragment, which gives list taps access to it.
        adapter.itemListener = new PublishPointItemClickListener(this);
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        emptyPaperView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
    
    /**
     * `GONE` rather than `INVISIBLE`, so the hidden panel takes no layout space.
     */
    public final void setPanelVisible(final boolean visible) {
        if (null == mView) {
            return;
        }
        if (visible) {
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        // Views without an id report a negative id and are ignored.
        if (id > 0) {
            // Both the backdrop and the close icon only hide the panel; no event is posted.
            if (id == R.id.id_empty_publish_paper || id == R.id.img_publish_class_close) {
                setPanelVisible( false);
                return;
            }
        }
    }
}
