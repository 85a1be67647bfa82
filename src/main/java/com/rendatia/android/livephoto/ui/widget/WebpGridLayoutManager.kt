/*
 * A vertical grid layout manager that owns a fixed pool of WebpPlayerView instances and moves them
 * into the grid items chosen for playback. While the list scrolls, every player is stopped. When
 * scrolling goes idle, updatePlayers picks items whose holder class matches the Callback and that
 * sit in an edge row or overlap a centred band. It then reparents the players into those items,
 * with a URL and corner size from the Callback. scrollVerticallyBy records the last direction,
 * which decides whether the first or the last row qualifies.
 */
package com.rendatia.android.livephoto.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.widget.listener.GridChildAttachListener
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter
import com.syvitia.im.core.module.model.ContentListInfo

class WebpGridLayoutManager(
    context: Context,
    spanCount: Int,
    @JvmField val recyclerView: RecyclerView,
    private val callback: Callback
) : GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false) {

    /**
     * The pool has exactly spanCount players, so one pass can fill at most spanCount items and any
     * further qualifying items get none.
     */
    private val players = ArrayList<WebpPlayerView>()
    /**
     * Updated on every vertical scroll; dy > 0 means the content moved toward the end of the list.
     */
    private var scrollingDown = false
    // 垂直居中、与 item 等高的目标区域
    private lateinit var targetArea: Rect

    init {
        for (i in 0 until spanCount) {
            players.add(WebpPlayerView(context))
        }
        recyclerView.addOnChildAttachStateChangeListener(GridChildAttachListener(this, spanCount))
    }

    /**
     * Any non-idle state, dragging or settling, stops playback. On idle the players are placed
     * again before start(), so they resume inside the newly chosen items.
     */
    override fun onScrollStateChanged(state: Int) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            for (p in players) {
                p.stop()
            }
        } else {
            updatePlayers()
            for (p in players) {
                p.start()
            }
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scrollingDown = dy > 0
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    fun updatePlayers() {
        // 即将添加 WebpPlayerView 的 RecyclerView 子 item
        val items = ArrayList<RecyclerView.ViewHolder>()
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val holder = recyclerView.getChildViewHolder(child)
            // The classes must match exactly, so subclasses are excluded; if getHolderClass
            // returns null, no holder matches and no item is chosen.
            if (holder.javaClass != callback.getHolderClass()) {
                continue
            }
            val position = recyclerView.getChildAdapterPosition(child)
            val adapter = recyclerView.adapter
            // -1 is RecyclerView.NO_POSITION, for example for a child that is being removed.
            if (position == -1 || adapter == null) {
                continue
            }
            val childRect = Rect()
            child.getHitRect(childRect)
            // 第一排（未向下滚动且顶部对齐）、最后一排（向下滚动且顶部对齐）、与目标区域重叠部分大于 child 高度一半的 item 需要显示 WebpPlayerView
            val filter = (position < spanCount && !scrollingDown && childRect.top == 0) ||
                    (position >= adapter.itemCount - spanCount && scrollingDown && childRect.top == 0) ||
                    run {
                        // The band is built once, from the first child that reaches this branch,
                        // and is then kept. For example, a height of 1000 and a child of 300 give
                        // top 350 and a band from 350 to 650.
                        if (!this::targetArea.isInitialized) {
                            val top = (height - child.height) / 2
                            targetArea = Rect(0, top, width, top + child.height)
                        }
                        // intersect shrinks childRect to the overlap, so the height test compares
                        // the overlap and needs it to be more than half of the band.
                        childRect.intersect(targetArea) && (childRect.height() * 2 > targetArea.height())
                    }
            if (!filter) {
                continue
            }
            val h = recyclerView.getChildViewHolder(child)
            if (h != null) {
                items.add(h)
            }
        }
        // 有需要添加 WebpPlayerView 的 item 时，先将所有 WebpPlayerView 从原 parent 移除
        if (items.isNotEmpty()) {
            // The players are detached only when something qualifies; otherwise they stay in their
            // current items.
            for (view in players) {
                removeFromParent(view)
            }
        }
        // Players are handed out in pool order, and once the iterator is exhausted the remaining
        // items are skipped.
        val itr = players.iterator()
        for (h in items) {
            // An item view that is not a ViewGroup is skipped without using a player.
            val holderView = h.itemView as? ViewGroup ?: continue
            if (!itr.hasNext()) {
                continue
            }
            val v = itr.next()
            removeFromParent(v)
            val position = callback.getPlayerIndex()
            val url = callback.getDisplayUrl(recyclerView, h.adapterPosition)
            val radius = callback.getDisplayCornerSize()
            v.display(url, radius)
            // A negative index appends the player as the last child; DefaultCallback's 1 inserts
            // it as the second child.
            if (position >= 0) {
                holderView.addView(v, position)
            } else {
                holderView.addView(v)
            }
        }
    }

    private fun removeFromParent(view: WebpPlayerView) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    abstract class DefaultCallback: Callback {
        override fun getDisplayUrl(recyclerView: RecyclerView, position: Int): String {
            // A header/footer wrapper is unwrapped so that the inner adapter's items list is
            // indexed.
            var adapter = recyclerView.adapter
            if (adapter is RecyclerAdapterWithHF) {
                adapter = adapter.adapter
            }
            // Out-of-range positions, other adapters and entries that are not ContentListInfo all
            // fall through to the empty string.
            if (adapter is BaseRecyclerAdapter<*, *> && position > -1 && position < adapter.itemCount) {
                when (val entity = adapter.items[position]) {
                    is ContentListInfo -> {
                        return entity.content?.smallCover?.webpUrl ?: ""
                    }
                }
            }
            return ""
        }

        override fun getDisplayCornerSize(): Int {
            // A fixed corner size, passed unchanged to WebpPlayerView.display.
            return 6
        }

        override fun getPlayerIndex(): Int {
            return 1
        }
    }

    /**
     * Supplies the holder filter, the URL, the corner size and the child index that updatePlayers
     * uses for each chosen item.
     */
    interface Callback {
        fun getHolderClass(): Class<*>?

        fun getDisplayUrl(recyclerView: RecyclerView, position: Int): String

        fun getDisplayCornerSize(): Int

        fun getPlayerIndex(): Int
    }
}
