// Stand-in for the ultra-ptr fork's load-more handler (not in the served ultra-ptr 1.0.11).
package in.srain.cube.views.loadmore;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
