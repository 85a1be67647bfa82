/*
 * Removes tags from the fragment's tag list when a tag is clicked or deleted.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.PublishTagFragment;
import com.rendatia.android.livephoto.ui.widget.flowlayout.listener.OnTagClickListener;

import app.widget.tag.FlowTag;

public class PublishTagListener implements OnTagClickListener {

    public final PublishTagFragment fragment;

    public PublishTagListener(PublishTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(FlowTag tag) {
        // A click removes the tag only while fewer than 100 tags are selected: with 99 selected it
        // is removed, and with 100 the click is ignored.
        if (PublishTagFragment.getSelectedTags(fragment).size() < 100) {
            PublishTagFragment.getTagList(fragment).remove(tag);
            PublishTagFragment.getTagListener(fragment);
        }
    }

    @Override
    public void onTagDelete(FlowTag tag) {
        // Deleting has no limit check and always removes the tag.
        PublishTagFragment.getTagList(fragment).remove(tag);
        PublishTagFragment.getTagListener(fragment);
    }
}
