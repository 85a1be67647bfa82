/*
 * Edits the tag list for a post. Recommended tags appear in a vertical list, and chosen tags
 * appear as chips in a `FlowTextLayout`. Tags come from recommended list taps (through listener
 * objects given this fragment) or from the typed name. `addTag` keeps `selectedTags`, `tagItems`
 * and `tagCount` in step and allows at most five tags with no repeated display text. `setTags`
 * clears and refills all three from a given selection. On publish, the chips left in the flow
 * layout rebuild `selectedTags`, which is sent as JSON in an `ACTION_PUBLISH_TAG` event. Static
 * accessors expose the internal lists and counter to that listener code.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.PublishTagAdapter;
import com.rendatia.android.livephoto.ui.widget.flowlayout.FlowTextLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.eventbus.model.TemplateEvent;
import com.syvitia.im.core.module.model.PublishTagItemInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.ui.tracker.ToastUtil;
import app.fragment.BasePresenterFragment;
import app.livephoto.publish.listener.PublishTagClickListener;
import app.livephoto.publish.listener.PublishTagItemClickListener;
import app.livephoto.publish.listener.PublishTagListener;
import app.livephoto.publish.listener.TagNameWatcher;
import app.widget.tag.FlowTag;
import app.widget.tag.TagListenerHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishTagFragment extends BasePresenterFragment implements View.OnClickListener
{
    private static String TAG = PublishTagFragment.class.getSimpleName();
    public ImageView    backButton;
    public ImageView lineImage;
    public EditText        nameInput;
    public TextView                 addTagButton;
    public ImageView                publishButton;
    public FlowTextLayout   tagLayout;
    public RecyclerView       mRecyclerView;
    public PublishTagAdapter        adapter;
    public RecyclerAdapterWithHF    wrapperAdapter;
    public View                     mView;
    public List<PublishTagItemInfo> recommendTags;
    /**
     * Tags the user has chosen, matched by display text; rebuilt from the flow layout on publish.
     */
    public List<PublishTagItemInfo> selectedTags;
    /**
     * `FlowTag` chips created for the selected tags, in the order they were added.
     */
    public List<FlowTag>            tagItems;
    public TagListenerHolder        tagEntries;
    public ArrayList<FlowTag>       flowTagList;
    /**
     * Number of chosen tags; `addTag` refuses new tags once it reaches 5.
     */
    public int                      tagCount;
    /**
     * Created here with a reference to this fragment, but attached to the name field only in
     * `onViewCreated`.
     */
    public final TextWatcher        nameWatcher;
    
    public PublishTagFragment() {
        this.recommendTags = new ArrayList<>();
        this.selectedTags = new ArrayList<>();
        this.tagItems = new ArrayList<>();
        this.tagEntries = new TagListenerHolder();
        this.flowTagList = new ArrayList<>();
        this.tagCount = 0;
        this.nameWatcher = new TagNameWatcher(this);
    }
    
    public static List getSelectedTags(PublishTagFragment fragment) {
        return fragment.selectedTags;
    }
    
    public static int getTagCount(PublishTagFragment fragment) {
        return fragment.tagCount;
    }
    
    // Returns the count before decrementing it.
    public static int decrementTagCount(PublishTagFragment fragment) {
        return fragment.tagCount--;
    }
    
    public static ImageView getLineImage(PublishTagFragment fragment) {
        return fragment.lineImage;
    }
    
    public static ArrayList getFlowTagList(PublishTagFragment fragment) {
        return fragment.flowTagList;
    }
    
    public static List getTagItems(PublishTagFragment fragment) {
        return fragment.tagItems;
    }
    
    /**
     * Instance forms of the static accessors above, working on the same fields.
     */
    public List<PublishTagItemInfo> getSelectedTags() {
        return selectedTags;
    }

    public int getTagCount() {
        return tagCount;
    }

    public int decrementTagCount() {
        // Postfix decrement: a count of 3 returns 3 and leaves 2.
        return tagCount--;
    }

    public ImageView getLineImage() {
        return lineImage;
    }

    public void addTagTo(PublishTagItemInfo item, int position) {
        addTag(item, position);
    }

    public static ArrayList<FlowTag> getTagList(PublishTagFragment fragment) {
        return fragment.flowTagList;
    }

    public static TagListenerHolder getTagListener(PublishTagFragment fragment) {
        return fragment.tagEntries;
    }

    public static void addTagTo(PublishTagFragment fragment, PublishTagItemInfo item, int position) {
        fragment.addTag(item, position);
    }
    
    /**
     * A second call while the first panel is still attached returns that panel instead of stacking
     * a new one.
     */
    public static PublishTagFragment show(final FragmentManager fm) {
        // A recreated activity's manager holds the restored panel, which is kept.
        PublishTagFragment restored = (PublishTagFragment) fm.findFragmentByTag("tag_publish_tag");
        if (restored != null) {
            return restored;
        }
        final Bundle bundle = new Bundle();
        final PublishTagFragment fragment = new PublishTagFragment();
        fragment.setArguments(bundle);
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.stub_publish_tag, fragment, "tag_publish_tag");
        // The add runs asynchronously, so the returned fragment has no views yet.
        ft.commitAllowingStateLoss();
        return fragment;
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_publish_tag, container, false);
	}
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.lineImage = (ImageView)view.findViewById(R.id.img_line_publish_tag);
        this.mView = view.findViewById(R.id.root_view_tag);
        this.backButton = (ImageView)view.findViewById(R.id.img_back_publish_paper);
        this.publishButton = (ImageView)view.findViewById(R.id.txt_publish_paper);
        this.nameInput = (EditText)view.findViewById(R.id.edt_name_publish_tag);
        this.addTagButton = (TextView)view.findViewById(R.id.txt_add_publish_tag);
        this.tagLayout = (FlowTextLayout) view.findViewById(R.id.flow_tag);
        // Chip taps in the flow layout go to a listener holding this fragment.
        this.tagLayout.setOnTagClickListener(new PublishTagClickListener(this));
        this.mRecyclerView = (RecyclerView)view.findViewById(R.id.recycle_publish_tag);
        // The divider line stays hidden until `addTag` shows it for the first tag.
        this.lineImage.setVisibility(View.GONE);
        final EditText nameInput = this.nameInput;
        // Input is cut to 20 characters, whether typed or pasted.
        final InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);
        nameInput.setFilters(new InputFilter[]{lengthFilter});
        this.nameInput.addTextChangedListener(this.nameWatcher);
        this.nameInput.requestFocus();
        this.publishButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.addTagButton.setOnClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.mRecyclerView.setLayoutManager(layoutManager);
        this.adapter = new PublishTagAdapter(getHostActivity());
        this.adapter.itemListener = new PublishTagItemClickListener(this);
        this.wrapperAdapter = new RecyclerAdapterWithHF(this.adapter);
        this.mRecyclerView.setAdapter(this.wrapperAdapter);
        this.tagLayout.setIsEdit(true);
        // The constructor already creates `tagEntries`, so this only matters if the field was set
        // to null afterwards.
        if (this.tagEntries == null) {
            this.tagEntries = new TagListenerHolder();
        }
        // The holder's listener also receives this fragment.
        this.tagEntries.setOnTagClickListener(new PublishTagListener(this));
    }
    
    public final void setPanelVisible(final boolean visible) {
        if (null == this.mView) {
            return;
        }
        if (visible) {
            this.mView.setVisibility(View.VISIBLE);
        }
        else {
            this.mView.setVisibility(View.GONE);
        }
    }
    
    public final void addTag(final PublishTagItemInfo item, final int position) {
        // Counts 0 to 4 may add a tag; at 5 the user sees a tip and nothing changes.
        if (this.tagCount < 5) {
            boolean exist = false;
            if (this.selectedTags != null && this.selectedTags.size() > 0) {
                for (final PublishTagItemInfo selected : this.selectedTags) {
                    // Duplicates are found by exact, case-sensitive text equality and are dropped
                    // silently, with no tip and no change to the count.
                    if (selected.getDisplayContent().equals(item.getDisplayContent())) {
                        exist = true;
                        break;
                    }
                }
            }
            if (exist) {
                return;
            }
            this.selectedTags.add(item);
            final FlowTag flowTag = new FlowTag();
            // The id is the position the caller passes in; typed tags pass `tagCount + 1`, so ids
            // need not be unique or 0-based.
            flowTag.tagId = String.valueOf(position);
            flowTag.tagName = item.getDisplayContent();
            this.tagLayout.addTag(flowTag, true);
            this.tagItems.add(flowTag);
            ++this.tagCount;
            this.lineImage.setVisibility(View.VISIBLE);
        }
        else {
            ToastUtil.showTip(R.string.lp_do_release_toast_label);
        }
    }
    
    public void setTags(final List<PublishTagItemInfo> tags, final List<PublishTagItemInfo> selected) {
        if (this.recommendTags == null) {
            this.recommendTags = new ArrayList<>();
        }
        if (this.selectedTags == null) {
            this.selectedTags = new ArrayList<>();
        }
        // `selected` must not be null, because its size is read before any check.
        this.tagCount = selected.size();
        // All three selection structures and the layout are cleared before refilling, so the
        // result reflects only the arguments.
        this.recommendTags.clear();
        this.selectedTags.clear();
        this.tagItems.clear();
        // Clears both the chip views and the layout's own tag store, which publish reads from.
        this.tagLayout.removeAllViews();
        this.tagLayout.clearTags();
        // With an empty or null `tags`, `recommendTags` stays empty but the adapter keeps whatever
        // items it had before.
        if (this.adapter != null) {
            if (tags != null && tags.size() > 0) {
                this.recommendTags.addAll(tags);
                this.adapter.replaceItems(tags);
            }
        }
        if (selected.size() > 0) {
            this.selectedTags.addAll(selected);
            this.tagCount = selected.size();
            for (int i = 0; i < selected.size(); ++i) {
                final PublishTagItemInfo item = selected.get(i);
                final FlowTag flowTag = new FlowTag();
                flowTag.tagName = item.getDisplayContent();
                // Ids here are 0-based indexes, e.g. the third selected tag gets "2".
                flowTag.tagId = String.valueOf(i);
                this.tagItems.add(flowTag);
                this.tagLayout.addTag(flowTag, true);
            }
        }
        // The panel is shown even when both lists are empty.
        this.setPanelVisible( true);
    }
    
    public static void reset(PublishTagFragment fragment) {
    }
    
    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id > 0) {
            if (id == R.id.img_back_publish_paper) {
                this.setPanelVisible( false);
                return;
            }
            if (id == R.id.txt_publish_paper) {
                try {
                    // The layout's chips are the final selection, so chips removed there drop out;
                    // the rebuilt items carry only display text.
                    final List<FlowTag> tagInfos = this.tagLayout.getTagInfos();
                    // A null chip list keeps the previous `selectedTags`, while an empty one
                    // publishes an empty list.
                    if (tagInfos != null) {
                        this.selectedTags.clear();
                        if (tagInfos.size() > 0) {
                            for (final FlowTag f : tagInfos) {
                                final PublishTagItemInfo tagItemInfo = new PublishTagItemInfo();
                                tagItemInfo.setDisplayContent(f.getTagName());
                                this.selectedTags.add(tagItemInfo);
                            }
                        }
                    }
                    final TemplateEvent event = new TemplateEvent();
                    event.action = TemplateEvent.ACTION_PUBLISH_TAG;
                    // Gson turns the list into a JSON array that the receiver parses back.
                    event.key = GsonUtil.gson.toJson(this.selectedTags);
                    EventBus.getDefault().post(event);
                    this.setPanelVisible( false);
                }
                catch (Exception ex) {}
                return;
            }
            if (id == R.id.txt_add_publish_tag && this.nameInput != null) {
                // Trimmed input is used, so a name made only of spaces is ignored.
                final String name = this.nameInput.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    final PublishTagItemInfo item = new PublishTagItemInfo();
                    item.setDisplayContent(name);
                    this.addTag(item, this.tagCount + 1);
                    // The field is cleared even when `addTag` rejects the tag for the limit or as
                    // a duplicate.
                    this.nameInput.setText("");
                }
            }
        }
    }
}
