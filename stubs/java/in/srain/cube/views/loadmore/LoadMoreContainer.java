// Stand-in for the ultra-ptr fork's load-more container (not in the served ultra-ptr 1.0.11).
package in.srain.cube.views.loadmore;

public interface LoadMoreContainer {

    void setLoadMoreHandler(LoadMoreHandler handler);

    /** Hides the footer while the list is empty. */
    void setHideWhenEmpty(boolean hideWhenEmpty);

    /** Starts the next load a few items before the end of the list is reached. */
    void setPreloading(boolean preloading);

    /** Ends a load: whether the list is empty, whether more can be loaded, and the text shown when not. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore, String noMoreText);

    void loadMoreError(int errorCode, String errorMessage);
}
