/*
 * Shows a panel of category tags and reports which one was chosen. show adds the fragment to a
 * FragmentManager once, under a fixed tag. onViewCreated binds the views and builds the layout
 * params that all tags share. setCategories must run after that, because it fills the FlowLayout
 * with one TextView per category. sendSelection, called directly or through notifySelected, posts
 * a TemplateEvent on the default EventBus and then hides the root view.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import com.android.igg.widget.FlowLayout;
import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.eventbus.model.TemplateEvent;
import com.syvitia.im.core.module.model.PublishCateInfo;

import app.fragment.BasePresenterFragment;
import app.livephoto.publish.listener.PublishCategoryItemClickListener;
import app.livephoto.publish.listener.PublishCategoryRefreshClickListener;
import app.livephoto.publish.listener.PublishCategoryRetryClickListener;
import app.log.DisplayUtils;
import app.log.UiLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishCategoryFragment extends BasePresenterFragment {
    public static final String TAG = "PublishCategoryFragment";

    public ImageView closeButton;

    /**
     * Copy of the list last passed to setCategories; index i matches the i-th tag view and the
     * index handed to that tag's click listener.
     */
    public List<PublishCateInfo> mList = new ArrayList<>();
    public FlowLayout flowLayout;
    /**
     * Index of the highlighted tag; the initial -1 highlights none because no loop index equals
     * it.
     */
    public int mPosition = -1;
    public View emptyView;
    public View mView;
    /**
     * Built once in onViewCreated and set on every tag view, so all tags share one params object:
     * wrap-content width, 32dp height, 6dp margins on each side.
     */
    public ViewGroup.MarginLayoutParams params;

    public List<PublishCateInfo> allCategories = new ArrayList<>();
    public static void notifySelected(PublishCategoryFragment category,int position){
        category.sendSelection(position);
    }

    public static PublishCategoryFragment show(FragmentManager fm) {
        // A recreated activity's manager holds the restored panel, which is kept.
        PublishCategoryFragment restored = (PublishCategoryFragment) fm.findFragmentByTag("tag_publish_category");
        if (restored != null) {
            return restored;
        }
        Bundle args = new Bundle();
        PublishCategoryFragment fragment = new PublishCategoryFragment();
        fragment.setArguments(args);

        FragmentTransaction trans = fm.beginTransaction();
        trans.add(R.id.stub_publish_category,
                fragment, "tag_publish_category");
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after the
        // activity has saved its state, but the add can then be lost if the activity is recreated.
        trans.commitAllowingStateLoss();

        return fragment;
    }

    public void setCategories(List<PublishCateInfo> infos, int position) {
        mPosition = position;
        try {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            // Clearing first means a null infos leaves mList empty before addAll throws a
            // NullPointerException, which the catch below logs.
            mList.clear();
            mList.addAll(infos);
            allCategories.addAll(infos);

            // Old tags are removed so repeated calls don't stack; with an empty list the panel
            // stays empty and its visibility is left unchanged.
            flowLayout.removeAllViews();
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); ++i) {
                    String name = mList.get(i).getDisplayContent();
                    // Example: with five categories and position 2, only the third tag gets the
                    // selected background.
                    TextView textView = createTagView(name, mPosition == i);
                    textView.setOnClickListener(new PublishCategoryItemClickListener(this,i));
                    flowLayout.addView(textView);
                }

                setContentVisible(true);
            }
        } catch (Exception e) {
            // Failures are only logged, including the NullPointerException when this runs before
            // onViewCreated has set flowLayout.
            UiLog.error(TAG, e.toString());
        }
    }

    // Posts the chosen category position and hides the panel.
    public final void sendSelection(int position){
        TemplateEvent event=new TemplateEvent();
        event.action= TemplateEvent.ACTION_PUBLISH_CATEGORY;
        event.position=position;
        // The event carries only an index, so a receiver has to read it against the same list
        // order that was given to setCategories.
        EventBus.getDefault().post(event);
        setContentVisible(false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_publish_class,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dp2px(6), DisplayUtils.dp2px(6), DisplayUtils.dp2px(6), DisplayUtils.dp2px(6));
        params.height = DisplayUtils.dp2px(32);
        closeButton = (ImageView) view.findViewById(R.id.img_publish_class_close);
        flowLayout = (FlowLayout) view.findViewById(R.id.fl_publish_class_word);
        emptyView = view.findViewById(R.id.id_empty_publish_paper);
        mView = view.findViewById(R.id.rl_root);
        emptyView.setOnClickListener(new PublishCategoryRefreshClickListener(this));
        closeButton.setOnClickListener(new PublishCategoryRetryClickListener(this));
    }

    /**
     * Does nothing until onViewCreated has found the root view; GONE rather than INVISIBLE frees
     * the space the panel took in the layout.
     */
    public void setContentVisible(boolean visible) {
        if (mView == null) {
            return;
        } else {
            if (visible) {
                mView.setVisibility(View.VISIBLE);
            } else {
                mView.setVisibility(View.GONE);
            }
        }
    }

    public final TextView createTagView(String name, boolean isSelected) {
        TextView textView = new TextView(getHostActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(DisplayUtils.dp2px(8), 0, DisplayUtils.dp2px(8), 0);
        textView.setLayoutParams(params);
        if (isSelected) {
            textView.setBackgroundResource(R.drawable.bg_tag_btn_sel);
        } else {
            textView.setBackgroundResource(R.drawable.bg_tag_btn);
        }
        textView.setTextColor(getResources().getColor(R.color.text_color_t2));
        return textView;
    }
}
