/*
 * Tells a load-more container whether the list behind it is empty and how the last load ended. The
 * adapter field may be a list adapter, a RecyclerView adapter or an expandable list adapter, and
 * its type picks how emptiness is counted.
 */
package app.ui.widget.bridge.loadmore;

import android.content.Context;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.syvitia.app.framework.wl.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.List;

public class LoadMoreController {
    public LoadMoreContainer loadMoreContainer;
    public final Context mContext;
    public Object adapter;
    public boolean hideWhenEmpty;

    public LoadMoreController(Context context) {
        mContext = context;
    }

    public void setupLoadMore(LoadMoreHandler loadMoreHandler) {
        if (null == loadMoreHandler) {
            return;
        }

        this.loadMoreContainer = this.loadMoreContainer;
        // loadMoreContainer must already be assigned before this call, as PtrLoadMoreHelper does.
        this.loadMoreContainer.setLoadMoreHandler(loadMoreHandler);
        if (hideWhenEmpty) {
            this.loadMoreContainer.setHideWhenEmpty(true);
        }
        // Reports an initial successful finish with the no-more text so the container starts with
        // the current empty state.
        finishLoadMore(true, mContext.getString(R.string.lp_like_txt_no_more));
    }

    public void finishLoadMore(boolean loadMoreResult, String errorText) {
        if (null == loadMoreContainer) {
            return;
        }

        // Stays true for a null adapter or any other type, so such lists are reported as empty.
        boolean empty = true;
        if (adapter instanceof Adapter) {
            Adapter innerAdapter = (Adapter) adapter;
            empty = innerAdapter.getCount() == 0;
        } else if (adapter instanceof RecyclerView.Adapter) {
            int itemCount = 0;
            if (adapter instanceof BaseRecyclerAdapter) {
                // Counts the items list itself, treating a null list as zero items.
                final List<?> items = ((BaseRecyclerAdapter) adapter).items;
                if (items != null) {
                    itemCount = items.size();
                }
            } else {
                itemCount = ((RecyclerView.Adapter) adapter).getItemCount();
            }
            empty = itemCount == 0;
        } else if (adapter instanceof ExpandableListAdapter) {
            ExpandableListAdapter expandableListAdapter = (ExpandableListAdapter) adapter;
            // For expandable lists only the groups count; children are not checked.
            empty = expandableListAdapter.getGroupCount() == 0;
        }

        loadMoreContainer.loadMoreFinish(empty, loadMoreResult, errorText);
    }
}
